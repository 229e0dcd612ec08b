/*
 * Base activity that other screens extend for shared helpers: input checks that show a toast on
 * failure, intent builders for navigation, keyboard and window-dimming helpers, permission
 * requests and SharedPreferences storage. A diary draft is kept in the "diary" preferences file:
 * the saveTemp methods and saveImagePathList write it piece by piece, getTempDiary and
 * loadImagePathList read it back, draftDiary tests it, and clearTempDiary erases it. List and
 * calendar display choices and sort orders live in the "style" file. Note and diary edit drafts
 * use separate files and are written with synchronous commit. Every helper that reads mContext
 * needs onCreate to have run first.
 */
package com.dalladex.ningguang.app.base

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.hjq.permissions.OnPermission
import com.hjq.permissions.XXPermissions
import com.dalladex.ningguang.R
import com.dalladex.ningguang.app.activity.MyApplication
import com.dalladex.ningguang.app.dialog.HintLoginDialog
import com.dalladex.ningguang.diary.bean.LocalDiaryBean
import com.dalladex.ningguang.oauth.activity.LoginActivity
import com.dalladex.ningguang.pro.activity.ProActivity
import com.dalladex.ningguang.pro.bean.ProType
import com.dalladex.ningguang.settings.tools.CalendarStyle
import com.dalladex.ningguang.settings.tools.MainStyle
import com.dalladex.ningguang.tools.customDialog.BaseDialog
import com.dalladex.ningguang.utils.StringUtils
import com.dalladex.ningguang.writeDiary.tool.StorageHelper
import java.io.File

/**
 * Open so that screens can inherit these helpers. The lint suppressions cover the preference
 * editors created in the storage helpers and the Context field below.
 */
@SuppressLint("CommitPrefEdits", "StaticFieldLeak")
open class BaseActivity : AppCompatActivity() {
    /**
     * Set to the activity itself in onCreate. Any call that reads it before then, such as
     * showToast or a navigate method, throws UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this // 初始化 mContext
    }

    /**
     * Opens the system app-details screen for this package, for example so the user can grant a
     * permission that was refused.
     */
    fun openAppSetting(){
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", packageName, null)
        startActivity(intent)
    }

    /**
     * Requests every permission in store at once. The given TextView is hidden whether the request
     * succeeds or fails. Only a refusal is recorded in the application object, so a later screen
     * can see that storage access was denied.
     */
    fun requestPermissions(
        activity: AppCompatActivity,
        textView: TextView,
        store: Array<String>
    ) {
        XXPermissions.with(activity)
            .permission(*store)
            .request(object : OnPermission {
                override fun hasPermission(granted: List<String?>, all: Boolean) {
                    textView.visibility = View.GONE
                }

                override fun noPermission(denied: List<String?>, never: Boolean) {
                    MyApplication.getInstance().setStorageRefuseStatus()
                    textView.visibility = View.GONE
                }
            })

    }

    /**
     * Same flow as requestPermissions, but for one permission, and a refusal is recorded with the
     * phone-refusal flag.
     */
    fun requestPermissionsPhone(
        activity: AppCompatActivity,
        textView: TextView,

        phoneState: String
    ) {
        XXPermissions.with(activity)
            .permission(phoneState)
            .request(object : OnPermission {
                override fun hasPermission(granted: List<String?>, all: Boolean) {
                    textView.visibility = View.GONE
                }

                override fun noPermission(denied: List<String?>, never: Boolean) {
                    MyApplication.getInstance().setPhoneRefuseStatus()
                    textView.visibility = View.GONE
                }
            })
    }

    /**
     * Short toast shown through mContext, so it must not be called before onCreate.
     */
    fun showToast(msg:String){
        Toast.makeText(mContext,msg, Toast.LENGTH_SHORT).show()
    }


    /**
     *  (手机号)是否为空
     */
    fun isEmptyPhoneNum(phone: String): Boolean {
        if (phone.isEmpty()){
            val msg = mContext.getString(R.string.mine_changenum_inputnum_hint)
            showToast(msg)
            return false
        }
        return true
    }

    /**
     *  (手机号)是否有效
     */
    fun isCorrectPhoneNum(phone: String): Boolean {
        if (!StringUtils.isPhone(phone))  {
            val msg = mContext.getString(R.string.oauth_input_correct_phone_num)
            showToast(msg)
           return false
        }
        return true
    }


    /**
     *  (验证码)是否为空
     */
    fun isEmptyVerificationCode(code:String): Boolean {
        if (code.isEmpty()){
            val msg = mContext.getString(R.string.oauth_input_verification_code)
            showToast(msg)
            return false
        }
        return true
    }

    /**
     *  (密码)是否有效
     */
    fun isCorrectPassword(password:String): Boolean {
        if (password.length<6) {
            val msg = mContext.getString(R.string.input_correct_password)
            showToast(msg)
            return false
        }
        return true
    }

    /**
     *  两次密码是否相同
     */
    fun isEqualPassword(password: String, confirmPassword: String): Boolean {
        if (!TextUtils.equals(password, confirmPassword)){
            val msg = mContext.getString(R.string.password_input_not_equal)
            showToast(msg)
            return false
        }
        return true
    }

    /**
     *  新旧密码是否相同
     */
    fun isEqualOldNewPassword(oldPassword: String, newPassword: String): Boolean {
        if (TextUtils.equals(oldPassword, newPassword)) {
            val msg = mContext.getString(R.string.new_password_not_equal_old_password)
            showToast(msg)
            return false
        }
        return true
    }


    /**
     * 跳转
     */
    fun navigateTo(cls: Class<*>) {
        startActivity(Intent(mContext, cls))
    }

    /**
     * CLEAR_TOP with SINGLE_TOP brings back an existing instance of cls and removes the activities
     * above it, rather than stacking a new copy. The current activity then finishes as well.
     */
    fun navigateToTop(cls: Class<*>) {
        val intent = Intent(mContext, cls)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
        finish()
    }

    /**
     * The Boolean extra uses the fixed key "isWeiChatLogin". The overload below lets the caller
     * choose the key.
     */
    fun navigateToWithFlag(cls: Class<*>, isWeiChatLogin:Boolean) {
        val intent = Intent(mContext, cls)
        intent.putExtra("isWeiChatLogin", isWeiChatLogin)
        startActivity(intent)
    }
    fun navigateToWithFlag(cls: Class<*>, withBoolean:Boolean,extraName:String) {
        val intent = Intent(mContext, cls)
        intent.putExtra(extraName, withBoolean)
        startActivity(intent)
    }
    /**
     * Replaces all intent flags with the given value rather than adding to the defaults.
     */
    fun navigateToWithFlag(cls: Class<*>, flags: Int) {
        val intent = Intent(mContext, cls)
        intent.flags = flags
        startActivity(intent)
    }

    fun navigateTo(cls: Class<*>, id: Int) {
        val intent = Intent(mContext, cls)
        intent.putExtra("id",id)
        startActivity(intent)
    }

    /**
     * Combines caller flags with an Int extra under the key "position".
     */
    fun navigateToWithFlagAndParams(cls: Class<*>,flags: Int, position: Int) {
        val intent = Intent(mContext, cls)
        intent.flags = flags
        intent.putExtra("position",position)
        startActivity(intent)
    }


    /**
     * 调暗后背屏幕
     */
    fun lightoff() {
        val lp = window.attributes
        lp.alpha = 0.3f
        window.attributes = lp
    }

    /**
     * Puts alpha back to fully opaque, undoing lightoff.
     */
    fun lighton() {
        val lp = window.attributes
        lp.alpha = 1f
        window.attributes = lp
    }

    /**
     * Finds out whether the keyboard is showing by trying to hide it. If hideSoftInputFromWindow
     * reports that it hid something, the keyboard is shown again and true is returned. Otherwise
     * nothing was visible and false is returned.
     */
    fun isSHowKeyboard(context: Context, v: View): Boolean {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        return if (imm.hideSoftInputFromWindow(v.windowToken, 0)) {
            imm.showSoftInput(v, 0)
            true
        } else {
            false
        }
    }

    // 隐藏软输入法
    fun hideSoftKeyboard(view: View?) {
        // A null view has no window token, so the method returns without doing anything.
        if (view == null) return
        val inputMethodManager =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(
            view.windowToken, 0
        )
    }

    //显示软输入法
    fun showSoft(editText: EditText, mContext: Context) {
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        editText.showSoftInputOnFocus = true

        // Focus is requested first, and the keyboard is shown 100 ms later on the current thread's
        // looper. An immediate call can be ignored while the view is still taking focus.
        Handler().postDelayed({
            val inputMethodManager = mContext.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(editText, 0)
        }, 100) // 延迟100毫秒
    }

    /**
     * 申请发送验证码后倒计时
     */
    fun countDownTime(textView: TextView) {
        // Runs for 60 s and ticks once a second. Each tick shows the whole seconds left, so 45 000
        // ms gives 45, in gray.
        val downTime = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                Log.i("TAG", "millisUntilFinished: $millisUntilFinished")
                textView.text = mContext.getString(R.string.oauth_verification_get_time, millisUntilFinished / 1000)
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.gray))
            }

            // When the timer ends, the view is enabled again and its normal label and primary
            // color come back, so the user can ask for a new code.
            override fun onFinish() {
                textView.isEnabled = true
                textView.text = mContext.resources?.getString(R.string.oauth_get_verification_code)
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.primary_color))
                cancel()
            }
        }
        downTime.start()
        // The view is disabled straight after start, which blocks repeat taps until onFinish.
        textView.isEnabled = false
    }

    /**
     * 拆分日期
     */
    fun formatDate(tvYear: TextView,tvMonthDay: TextView, tvWeek: TextView,date:String){
        val formatDate = StringUtils.formatDate(date)
        tvYear.text = formatDate[0]
        tvMonthDay.text = formatDate[1]
        tvWeek.text = formatDate[2]
    }

    /**
     * Any user id of zero or below counts as not logged in.
     */
    fun unLogin():Boolean{
        return MyApplication.getInstance().myUserId<=0
    }
    fun isPro():Boolean{
        return MyApplication.getInstance().pro
    }
    fun proType(): ProType {
        return MyApplication.getInstance().proType()
    }
    fun getMonthlyProTime():String{
        return MyApplication.getInstance().getMonthlyProTime()
    }
    fun isAuthorization():Boolean{
        return MyApplication.getInstance().authorization
    }
    fun getCloudTime():String{
        return MyApplication.getInstance().upCloudTime
    }

    /**
     * Both private writers use the "diary" file with apply(), which writes to disk in the
     * background. getTempDiary and clearTempDiary use the same file.
     */
    private fun saveTempStringData(key:String,value:String){
        val sharedPreferences = getSharedPreferences("diary",Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putString(key,value)
        editor.apply()
    }
    private fun saveTempIntData(key:String,value:Int){
        val sharedPreferences = getSharedPreferences("diary",Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putInt(key,value)
        editor.apply()
    }

    /**
     * A null name is stored as "". The id is stored as given, and getTempDiary turns -1 into null.
     */
    fun saveTempNoteBook(noteName: String?,notebookID:Int) {
        saveTempStringData("notebook_name",noteName?:"")
        saveTempIntData("notebook_id", notebookID)
    }
    fun saveTempChapter(chapterName: String?,chapterID:Int) {
        saveTempStringData("chapter_name",chapterName?:"")
        saveTempIntData("chapter_id", chapterID)
    }
    fun saveTempSection(sectionName: String?,sectionID:Int) {
        saveTempStringData("section_name",sectionName?:"")
        saveTempIntData("section_id", sectionID)
    }

    fun saveTempContent(content: String) {
        saveTempStringData("content",content)
    }
    fun saveTempDate(date: String) {
        saveTempStringData("date",date)
    }
    fun saveTempWeatherMood(mood: String,weather:String) {
        saveTempStringData("icon_weather",weather)
        saveTempStringData("icon_mood",mood)
    }
    /**
     * The size is stored under "imagePath_size" and each path under "imagePath_<index>". If a
     * shorter list is saved later, the higher-index keys stay in the file. loadImagePathList reads
     * only up to the stored size, so it ignores them.
     */
    fun saveImagePathList(imagePathList: ArrayList<String>) {
        val sharedPreferences = getSharedPreferences("diary",Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()

        // 将List的大小存储为int
        editor.putInt("imagePathList_size", imagePathList.size)

        // 逐个存储List中的String
        for (i in imagePathList.indices) {
            editor.putString("imagePath_$i", imagePathList[i])
        }

        editor.apply()
        Log("loadImagePathList","saveImagePathList${imagePathList}")
    }

    /**
     * A missing size gives 0 and so an empty list. Any index whose key is absent is skipped, so
     * the result can be shorter than the stored size.
     */
    fun loadImagePathList(): ArrayList<String> {
        val sharedPreferences = getSharedPreferences("diary",Context.MODE_PRIVATE)
        val imagePathList = ArrayList<String>()

        // 获取List的大小
        val size = sharedPreferences.getInt("imagePathList_size", 0)

        // 根据大小恢复List中的String
        for (i in 0 until size) {
            val path = sharedPreferences.getString("imagePath_$i", null)
            if (path != null) {
                imagePathList.add(path)
            }
        }

        Log("loadImagePathList","imagePathList${imagePathList}")
        return imagePathList
    }

    /**
     * Rebuilds the draft from the "diary" file. A missing id is read as -1 and mapped to null, so
     * unset notebook, chapter and section come back as null. Missing strings come back as "".
     * Images is left empty here, and image paths are read separately with loadImagePathList.
     */
    fun getTempDiary():LocalDiaryBean{
        val localDiaryBean = LocalDiaryBean()
        val sharedPreferences = getSharedPreferences("diary",Context.MODE_PRIVATE)
        localDiaryBean.content = sharedPreferences.getString("content","")?:""
        localDiaryBean.date =  sharedPreferences.getString("date","")?:""
        val chapterID =  sharedPreferences.getInt("chapter_id",-1)
        val noteBookID = sharedPreferences.getInt("notebook_id",-1)
        val sectionID = sharedPreferences.getInt("section_id",-1)
        localDiaryBean.chapter_id = if(chapterID == -1) null else chapterID
        localDiaryBean.section_id = if(sectionID == -1) null else sectionID
        localDiaryBean.notebook_id = if(noteBookID == -1) null else noteBookID
        localDiaryBean.icon_mood = sharedPreferences.getString("icon_mood","")
        localDiaryBean.icon_weather = sharedPreferences.getString("icon_weather","")
        localDiaryBean.images = arrayListOf()

        localDiaryBean.chapterName = sharedPreferences.getString("chapter_name","")?:""
        localDiaryBean.noteBookName = sharedPreferences.getString("notebook_name","")?:""
        localDiaryBean.sectionName = sharedPreferences.getString("section_name","")?:""
        return localDiaryBean
    }

    // 根据全局保存的草稿判断是否还有数据
    fun draftDiary(diary: LocalDiaryBean):Boolean{
        return !(diary.content.isEmpty() && diary.date.isEmpty()
                &&(diary.chapter_id==null)&&(diary.notebook_id==null)&&
                (diary.section_id==null)&&diary.icon_mood.isNullOrEmpty()&&diary.icon_weather.isNullOrEmpty()
                && loadImagePathList().isEmpty()
                )
    }

    /**
     * The enum ordinal is stored, so reordering the MainStyle entries changes which style a saved
     * value maps to.
     */
    fun saveMainStyle(style: MainStyle) {
        val sharedPreferences = getSharedPreferences("style",Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putInt("list_style",style.ordinal)
        editor.apply()
    }
    /**
     * Defaults to TIMELINE when nothing has been saved. The stored ordinal is used to index
     * MainStyle.entries directly.
     */
    fun loadMainStyle(): MainStyle {
        val sharedPreferences = getSharedPreferences("style",Context.MODE_PRIVATE)
        val ordinal = sharedPreferences.getInt("list_style",MainStyle.TIMELINE.ordinal)
        return MainStyle.entries[ordinal]
    }

    fun saveCalendarStyle(style: CalendarStyle) {
        val sharedPreferences = getSharedPreferences("style",Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putString("calendar_style",style.name)
        editor.apply()
    }
    /**
     * The name is stored, but only "WEEKLY" is matched. A missing value or any other name gives
     * MONTHLY.
     */
    fun loadCalendarStyle(): CalendarStyle {
        val sharedPreferences = getSharedPreferences("style",Context.MODE_PRIVATE)
        val styleString = sharedPreferences.getString("calendar_style", "MONTHLY") // 默认值为 MONTHLY

        return if (styleString == "WEEKLY")  CalendarStyle.WEEKLY else  CalendarStyle.MONTHLY
    }

    fun saveSearchBarStatus(searchBarStatus: Boolean) {
        val sharedPreferences = getSharedPreferences("style",Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putBoolean("search_view_status",searchBarStatus)
        editor.apply()
    }
    /**
     * The search bar counts as shown (true) until a value is saved.
     */
    fun getSearchBarStatus():Boolean{
        val sharedPreferences = getSharedPreferences("style",Context.MODE_PRIVATE)
        return sharedPreferences.getBoolean("search_view_status",true)
    }
    fun saveHomeDiaryOrder(descOrder:Boolean){
        val sharedPreferences = getSharedPreferences("style",Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putBoolean("home_diary_order",descOrder)
        editor.apply()
    }
    /**
     * Defaults to true. The saver's parameter name suggests true means descending, and the
     * note-list order below follows the same rule.
     */
    fun getHomeDiaryOrder():Boolean{
        val sharedPreferences = getSharedPreferences("style",Context.MODE_PRIVATE)
        return sharedPreferences.getBoolean("home_diary_order",true)
    }

    fun saveNoteDiaryOrder(descOrder:Boolean){
        val sharedPreferences = getSharedPreferences("style",Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putBoolean("note_diary_order",descOrder)
        editor.apply()
    }
    fun getNoteDiaryOrder():Boolean{
        val sharedPreferences = getSharedPreferences("style",Context.MODE_PRIVATE)
        return sharedPreferences.getBoolean("note_diary_order",true)
    }


    /**
     * When clearImage is set, the stored image paths are read before the file is cleared, because
     * clearing erases them. A path that contains "/" is reduced to its file name, for example
     * "/data/x/img.jpg" becomes "img.jpg", before the delete. Without the flag, the image files
     * stay on disk and only their references are dropped.
     */
    fun clearTempDiary(clearImage:Boolean = false) {
        if (clearImage){
            val loadImagePathList = loadImagePathList()
            loadImagePathList.forEach { str ->
                var strNew = str
                if (str.contains("/")){
                    strNew = File(str).name
                }
                val result =  StorageHelper.deleteImageFromInternalStorage(mContext, strNew)
                Log.d("StorageHelper", "图片是否删除成功$result")
            }
        }
        val sharedPreferences = getSharedPreferences("diary", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        // clear() wipes every key in the "diary" file: the draft text, date, ids, names, icons and
        // image list.
        editor.clear() // 清空所有数据
        editor.apply()
    }

    /**
     * This member shadows the Log class inside BaseActivity. Calls with two strings reach this
     * method and log at error level. Log.e still refers to android.util.Log.
     */
    fun Log(tag:String,message:String){
        Log.e(tag,message)
    }

    /** 提示登录的弹窗*/
    fun showHintLoginDialog() {
        val bottomSheetDialog = HintLoginDialog(mContext)
        bottomSheetDialog.setListener(object : HintLoginDialog.HintLoginSheetListener {
            override fun cleanUserInfoListener() {
                MyApplication.getInstance().removeInfo()
                bottomSheetDialog.dismiss()

            }

            override fun toLoginListener() {
                navigateTo(LoginActivity::class.java)
                bottomSheetDialog.dismiss()
            }
        })
        bottomSheetDialog.show()
    }

    /**
     *显示日记数量达到上限提示用户去升级的弹窗
     */
    fun showDiaryLimitDialog() {
        BaseDialog.Builder(mContext)
            .setIcon(R.drawable.icon_warning)
            .setTitle(getString(R.string.no_free_diary))
            .setContent(getString(R.string.upgrade_pro_have_no_limit))
            .setSecondContent(getString(R.string.free_dairy_hint))
            .setPrimaryButton(getString(R.string.upgrade_pro),) {dialog->
                navigateTo(ProActivity::class.java)
                dialog.dismiss()
            }
            .setSecondaryButton(getString(R.string.not_upgrade_pro)) {dialog->
                dialog.dismiss()
            }
            .show()
    }



    // ---- from the older base.BaseActivity, for the article, publishing and report screens

    fun navigateToWithParams(cls: Class<*>, article_id: Int) {
        val intent = Intent(mContext, cls)
        intent.putExtra("article_id", article_id)
        startActivity(intent)
    }

    //保存Zhitiao 数据
    fun saveZhitiaoText(content: String, photoPath: ArrayList<String>, visition: Int) {
        val edit = getSharedPreferences("zhitiaoData", MODE_PRIVATE).edit()
        edit.putString("zhitiaoContent", content)
        edit.putInt("visition", visition)
        edit.putInt("size", photoPath.size)
        for (i in photoPath.indices) {
            edit.putString("type$i", photoPath[i])
        }
        edit.commit()
        finish()
    }

    /**
     * Removes only the indices in the given list. The caller should pass a list at least as long
     * as the one that was saved, or some "type" keys remain.
     */
    fun removeZhitiaoText(photoPath: ArrayList<String>) {
        val edit = getSharedPreferences("zhitiaoData", MODE_PRIVATE).edit()
        edit.remove("zhitiaoContent")
        edit.remove("visition")
        edit.remove("size")
        for (i in photoPath.indices) {
            edit.remove("type$i")
        }
        edit.commit()
    }

    //保存编辑的草稿的Zhitiao 数据
    fun saveEditDraftZhitiaoText(isDraft: Boolean, articleId: String, content: String, photoPath: ArrayList<String>, visition: Int) {
        val edit = getSharedPreferences("editDraftZhitiaoData$articleId", MODE_PRIVATE).edit()
        edit.putBoolean("isDraft", isDraft)
        edit.putString("zhitiaoContent", content)
        edit.putInt("visition", visition)
        edit.putInt("size", photoPath.size)
        for (i in photoPath.indices) {
            edit.putString("type$i", photoPath[i])
        }
        edit.commit()
        finish()
    }

    /**
     * Clears the scalar keys and the fixed photo slots type0 to type2 in the file for this
     * article. The stored size is not read.
     */
    fun removeEditDraftZhitiaoText(articleId: String) {
        val edit = getSharedPreferences("editDraftZhitiaoData$articleId", MODE_PRIVATE).edit()
        edit.remove("isDraft")
        edit.remove("visition")
        edit.remove("zhitiaoContent")
        edit.remove("size")
        for (i in 0 until 3) {
            edit.remove("type$i")
        }
        edit.commit()
    }

    //保存编辑的Zhitiao 数据
    fun saveEditZhitiaoText(content: String, photoPath: ArrayList<String>, visition: Int) {
        val edit = getSharedPreferences("editZhitiaoData", MODE_PRIVATE).edit()
        edit.putString("zhitiaoContent", content)
        edit.putInt("visition", visition)
        edit.putInt("size", photoPath.size)
        for (i in photoPath.indices) {
            edit.putString("type$i", photoPath[i])
        }
        edit.commit()
    }

    /**
     * Removes the content, visibility value, size and photo slots type0 to type2 from
     * "editZhitiaoData".
     */
    fun removeEditZhitiaoText() {
        val edit = getSharedPreferences("editZhitiaoData", MODE_PRIVATE).edit()
        edit.remove("zhitiaoContent")
        edit.remove("visition")
        edit.remove("size")
        for (i in 0 until 3) {
            edit.remove("type$i")
        }
        edit.commit()
    }

    //保存编辑的Dirary 数据
    fun saveEditDiaryText(content: String, photoPath: ArrayList<String>, weatherIcon: Int, moodIcon: Int, visition: Int) {
        val edit = getSharedPreferences("editDiaryData", MODE_PRIVATE).edit()
        edit.putString("diaryContent", content)
        edit.putInt("weather", weatherIcon)
        edit.putInt("mood", moodIcon)
        edit.putInt("visition", visition)
        edit.putInt("size", photoPath.size)
        for (i in photoPath.indices) {
            edit.putString("type$i", photoPath[i])
        }
        edit.commit()
    }

    /**
     * Removes every scalar key and photo slots type0 to type2, committing synchronously.
     */
    fun removeEditDiaryText() {
        val edit = getSharedPreferences("editDiaryData", MODE_PRIVATE).edit()
        edit.remove("diaryContent")
        edit.remove("weather")
        edit.remove("mood")
        edit.remove("visition")
        edit.remove("size")
        for (i in 0 until 3) {
            edit.remove("type$i")
        }
        edit.commit()
    }
}
