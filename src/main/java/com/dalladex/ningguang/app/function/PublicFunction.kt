/*
 * Collects stateless helpers used across the app's screens. They launch activities with fixed
 * Intent extra keys, turn lists of Image records into bytes, paths or bitmaps, and fill or hide
 * diary ownership and weather or mood views. They also check and request storage permissions
 * according to the SDK level, adjust view sizes and margins, and format numbers and phone strings.
 * Permission requests and date formatting go through one lazily created BaseActivity held in the
 * companion. Weather and mood icons come from name-keyed maps in ConstantsString, and a missing
 * entry hides the icon.
 */
package com.dalladex.ningguang.app.function

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.dalladex.ningguang.R
import com.dalladex.ningguang.app.base.BaseActivity
import com.dalladex.ningguang.database.bean.Image
import com.dalladex.ningguang.diary.bean.LocalDiaryBean
import com.dalladex.ningguang.paperBook.bean.ChapterSectionBean
import com.dalladex.ningguang.utils.ConstantsString
import com.dalladex.ningguang.utils.StringUtils
import com.dalladex.ningguang.writeDiary.tool.StorageHelper
import java.io.File
import java.util.Date

class PublicFunction {

    companion object {

        /**
         * Built on the first call to requestPhonePermission, commonRequestPermission or
         * formatDate, then reused by all three. The calling activity is always passed in
         * separately.
         */
        private val instance: BaseActivity by lazy {
            BaseActivity()
        }

        /**
         * The overloads differ only in which extra keys they set, so the target activity must read
         * the same key names; this one adds the caller type under "from".
         */
        fun goToActivity(cls: Class<*>, id: Int, position: Int, context: Context, fromType: Int) {

            val intent = Intent(context, cls)
            intent.putExtra("id", id)
            intent.putExtra("position", position)
            intent.putExtra("from", fromType)
            context.startActivity(intent)
        }

        fun goToActivity(cls: Class<*>, id: Int, position: Int, context: Context) {

            val intent = Intent(context, cls)
            intent.putExtra("id", id)
            intent.putExtra("position", position)
            context.startActivity(intent)
        }

        fun goToActivity(cls: Class<*>, id: Int, type: Int, info: String, context: Context) {
            val intent = Intent(context, cls)
            intent.putExtra("id", id)
            intent.putExtra("type", type)
            intent.putExtra("info", info)
            context.startActivity(intent)
        }

        fun goToActivity(cls: Class<*>, id: Int, type: Int, info: String, context: Context, selfID: Int) {
            val intent = Intent(context, cls)
            intent.putExtra("id", id)
            intent.putExtra("type", type)
            intent.putExtra("info", info)
            intent.putExtra("selfID", selfID)
            context.startActivity(intent)
        }

        /**
         * Unlike the other overloads, the position goes under "editPosition" here, not "position".
         */
        fun goToActivity(cls: Class<*>, id: Int, position: Int, isEdit: Boolean, context: Context) {
            val intent = Intent(context, cls)
            intent.putExtra("isEdit", isEdit)
            intent.putExtra("id", id)
            intent.putExtra("editPosition", position)
            context.startActivity(intent)
        }

        /**
         * The paper book id travels under "noteBookFromPaperBook" rather than "id".
         */
        fun goToActivity(
            cls: Class<*>,
            context: Context,
            paperBookID: Int,
            paperBookName: String
        ) {
            val intent = Intent(context, cls)
            intent.putExtra("noteBookFromPaperBook", paperBookID)
            intent.putExtra("paperBookName", paperBookName)
            context.startActivity(intent)
        }

        /**
         * Date is Serializable, so it is passed through the Serializable overload of putExtra.
         */
        fun goToActivity(cls: Class<*>, context: Context, date: Date) {
            val intent = Intent(context, cls)
            intent.putExtra("date", date)
            context.startActivity(intent)
        }

        fun goToActivity(cls: Class<*>, id: Int, context: Context) {
            val intent = Intent(context, cls)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }

        /**
         * Returns one byte array per image, in input order, taken straight from imageBase64
         * without decoding.
         */
        fun getImagesByte(images: ArrayList<Image>):ArrayList<ByteArray>{

            val result = ArrayList<ByteArray>()

            for (i in images) {
                result.add(i.imageBase64)
            }

            return result
        }

        /**
         * Images with a null imageUrl are skipped, so the result can be shorter than the input and
         * its indexes need not match the input's.
         */
        fun getImagePath(images: ArrayList<Image>):ArrayList<String>{

            val result = ArrayList<String>()

            for (i in images) {
                if (i.imageUrl != null) {
                    result.add(i.imageUrl!!)
                }
            }

            return result
        }

        /**
         * Decodes every image from its stored bytes, ignoring imageUrl, and keeps the input order.
         */
        fun getBitmaps(images: ArrayList<Image>):ArrayList<Bitmap>{

            val result = ArrayList<Bitmap>()

            for (image in images){
                val bitmap = StringUtils.byteArrayToBitmap(image.imageBase64)
                result.add(bitmap)
            }

            return result
        }

        /**
         * Adds up the sections of every chapter; chapters with 2, 0 and 3 sections give 5, and an
         * empty list gives 0.
         */
        fun getSectionCount(chapterSectionBeans: List<ChapterSectionBean>): Int {
            var count = 0
            for (chapter in chapterSectionBeans) {
                count += chapter.sections.size
            }
            return count
        }

        /**
         * Shows the most specific owner: a section shows chapter and section text, a chapter shows
         * chapter text, and a notebook only shows the book name with the chapter line hidden. With
         * no owner at all, the whole block is hidden.
         */
        fun setDiaryBelongs(result: LocalDiaryBean, chapterSectionName: TextView, noteBookName: TextView, chapterSectionLine: LinearLayout, diaryBelongs: LinearLayout, mContext: Context) {

            diaryBelongs.visibility = View.VISIBLE

            if (result.section_id != null) {
                chapterSectionName.text =
                    mContext.getString(R.string.belongs_chapter,result.chapterName, result.sectionName)
                noteBookName.text = result.noteBookName
                chapterSectionLine.visibility = View.VISIBLE
            } else if (result.chapter_id != null) {
                chapterSectionName.text =
                    mContext.getString(R.string.belongs_book,result.chapterName)
                noteBookName.text = result.noteBookName
                chapterSectionLine.visibility = View.VISIBLE
            } else if (result.notebook_id != null) {
                noteBookName.text = result.noteBookName
                chapterSectionLine.visibility = View.GONE
            }else{
                diaryBelongs.visibility = View.GONE
            }
        }

        /**
         * Since target is typed Any, a non-Int target never matches and gives -1. With duplicates,
         * the first matching index wins.
         */
        fun getIndex(array: List<Int>, target: Any): Int {
            for (i in array.indices) {
                val element = array[i]
                if (target is Int && element == target) {
                    return i
                }
            }
            return -1
        }

        /**
         * SDK 33 and above check the media-image and media-video permissions, and older levels
         * check the storage group; the 34-and-above and exactly-33 branches do the same thing.
         */
        fun getStorePermission(mContext: Context): Boolean {

            return if (Build.VERSION.SDK_INT >= 34) {
                XXPermissions.hasPermission(mContext, STORAGE_UP)
            } else {
                if (Build.VERSION.SDK_INT == 33) {
                    XXPermissions.hasPermission(mContext, STORAGE_UP)
                } else {
                    XXPermissions.hasPermission(mContext, Permission.Group.STORAGE)
                }
            }
        }

        /**
         * Passes the phone-state permission to the shared BaseActivity together with the caller's
         * activity and hint TextView.
         */
        fun requestPhonePermission(activity: AppCompatActivity, storagePrivacyAim: TextView) {
            // 申请电话权限
            instance.requestPermissionsPhone(
                activity,
                storagePrivacyAim,
                Manifest.permission.READ_PHONE_STATE
            )
        }

        /**
         * Picks the same permission set per SDK level as getStorePermission, so a later check
         * tests exactly what was requested.
         */
        fun commonRequestPermission(activity: AppCompatActivity, storagePrivacyAim: TextView) {
            // 申请存储权限
            if (Build.VERSION.SDK_INT >= 34) {
                instance.requestPermissions(
                    activity,
                    storagePrivacyAim,
                    STORAGE_UP
                )
            } else {
                if (Build.VERSION.SDK_INT == 33) {
                    instance.requestPermissions(
                        activity,
                        storagePrivacyAim,
                        STORAGE_UP
                    )
                } else {
                    instance.requestPermissions(
                        activity,
                        storagePrivacyAim,
                        Permission.Group.STORAGE
                    )
                }

            }
        }

        fun formatDate(
            tvYear: TextView,
            tvMonthDay: TextView,
            tvWeek: TextView,
            date: String
        ) {
            // Lets the year, month-day and week TextViews be filled from a date string without an
            // activity subclass.
            instance.formatDate(
                tvYear,
                tvMonthDay,
                tvWeek,
                date
            )
        }


        // Android 13 及以上读取媒体文件所需的权限
        val STORAGE_UP: Array<String> = arrayOf(Permission.READ_MEDIA_IMAGES, Permission.READ_MEDIA_VIDEO)

        /**
         * Does nothing when the view has no margin-capable layout params, such as a view whose
         * params are null. Assigning layoutParams back makes the view request a new layout.
         */
        fun setMargin(view: View, left: Int, top: Int, right: Int, bottom: Int): Unit = with(view) {
            (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.setMargins(left, top, right, bottom)
                layoutParams = it
            }
        }

        fun setFixedSize(view: View, widthPx: Int, heightPx: Int): Unit = with(view) {
            // A view with no params yet gets plain ViewGroup.LayoutParams, so margins set later
            // through setMargin would be ignored.
            val params = layoutParams ?: ViewGroup.LayoutParams(widthPx, heightPx)
            params.width = widthPx
            params.height = heightPx
            layoutParams = params
        }

        /**
         * A stored file path takes priority over the byte array. A failed decode gives null and so
         * false, and a square image also counts as not landscape.
         */
        fun isImageLandscape(image: Image, context: Context): Boolean {
            val bitmap = if (image.imageUrl != null){
                val filepath = StorageHelper.getImageFilePath(context, image.imageUrl!!)
                BitmapFactory.decodeFile(filepath)
            }else{
                StringUtils.byteArrayToBitmap(image.imageBase64)
            }

            return bitmap != null && bitmap.width > bitmap.height
        }

        fun switchEditBackground(editText: EditText, verificationFail: Boolean){
            editText.setBackgroundResource(
                if (!verificationFail) R.drawable.edit_border
                else R.drawable.edit_border_danger
            )
        }

        /**
         * Masks the middle four of each eleven-digit run: "13812345678" becomes "138****5678",
         * while shorter strings come back unchanged.
         */
        fun formatPhoneNumberRegex(phone: String): String {
            return phone.replace("(\\d{3})\\d{4}(\\d{4})".toRegex(), "$1****$2")
        }

        /**
         * Integer division truncates, so 12345 gives "12k". 1234 gives "1,234" with the default
         * locale's grouping, and 999 or any negative number is printed plainly.
         */
        fun formatNumber(number: Long): String {
            return when {
                number >= 10000 -> "${number / 1000}k"
                number >= 1000 -> String.format("%,d", number)
                else -> number.toString()
            }
        }

        fun getFileName(fileUrl: String): String {
            // Keeps only the last path segment, so "a/b/c.jpg" gives "c.jpg".
            return File(fileUrl).name
        }

        /**
         * When the icon name is null or not in the map, both the icon and its surrounding weather
         * container are hidden, not left empty.
         */
        fun visibleOrGoneWeatherIcon(icon: String?, ivWeatherIcon: ImageView, weatherView:LinearLayout){
            // 天气图标
            val weatherIconRes = if (icon != null) getWeatherIconRes(icon) else null
            if (weatherIconRes != null) {
                weatherView.visibility = View.VISIBLE
                ivWeatherIcon.visibility = View.VISIBLE
                ivWeatherIcon.setImageResource(weatherIconRes)
            } else {
                weatherView.visibility = View.GONE
                ivWeatherIcon.visibility = View.GONE
            }
        }

        fun visibleOrGoneWeatherIcon(icon: String?, ivWeatherIcon: ImageView){

            // 天气图标
            val weatherIconRes = if (icon != null) getWeatherIconRes(icon) else null
            if (weatherIconRes != null) {
                ivWeatherIcon.visibility = View.VISIBLE
                ivWeatherIcon.setImageResource(weatherIconRes)
            } else {
                ivWeatherIcon.visibility = View.GONE
            }
        }

        /**
         * Follows the same rule as the weather helper: an unknown or null mood name hides the
         * icon.
         */
        fun visibleOrGoneMoodIcon(icon: String?, ivMoodIcon: ImageView){
            // 情绪图标
            val moodIconRes = if (icon != null) getMoodIconRes(icon) else null
            if (moodIconRes != null) {
                ivMoodIcon.visibility = View.VISIBLE
                ivMoodIcon.setImageResource(moodIconRes)
            } else {
                ivMoodIcon.visibility = View.GONE
            }

        }

        /**
         * Returns null for a name missing from the map, which the visibility helpers read as
         * "hide".
         */
        fun getWeatherIconRes(name: String) = ConstantsString.weatherIconMap[name]

        fun getMoodIconRes(name: String) = ConstantsString.moodIconMap[name]

        /**
         * 生成指定长度的随机大小写字母与数字字符串
         * @param length 字符串长度
         * @return 随机字符串
         */
        fun generateRandomString(length: Int = 32): String {
            // Uses 62 characters. A length of 0 or below gives an empty string because the range
            // 1..length is then empty.
            val charPool = ('a'..'z') + ('A'..'Z') + ('0'..'9')
            return (1..length)
                .map { charPool.random() }
                .joinToString("")
        }

        /**
         * 通过资源ID获取资源名称
         * @param context 上下文对象
         * @param resId 资源ID
         * @return 资源名称（如 "icon_tornado"）
         */
        fun getResourceName(context: Context, resId: Int): String {
            // Resources throws NotFoundException for an id that does not exist.
            return context.resources.getResourceEntryName(resId)
        }


        /**
         * The index is 1-based, so 1 maps to icons[0]. A value of 0, a negative value or one past
         * the array size falls back to icon_tornado.
         */
        fun getIcon(index: Int, icons: Array<Int>): Int {
            return if (index in 1..icons.size) {
                icons[index - 1]
            } else {
                R.drawable.icon_tornado
            }
        }

        /**
         * A non-zero number wins and is turned into a resource entry name, and 0 returns
         * stringValue unchanged. With five icons, 2 gives the name of iconArray[1] and 99 gives
         * "icon_tornado".
         */
        fun resolveIcon(context: Context, numericValue: Int, iconArray: Array<Int>, stringValue: String?): String? {
            return if (numericValue != 0) {
                getResourceName(context, getIcon(numericValue, iconArray))
            } else {
                stringValue
            }
        }
    }

}
