/*
 * Lets the user write a new diary entry or edit an existing one, with the mode taken from the
 * "isEdit" intent extra. In new mode, changes to text, images, date, weather, mood and notebook
 * placement are written to a draft through helpers such as saveTempContent and read back with
 * getTempDiary, so an unfinished entry is kept. In edit mode the entry is loaded by id from
 * DiaryEntryRepository and the draft is never touched. Both modes pass a LocalDiaryBean to
 * setEditView, which fills the views and the fields that later build the DiaryEntry. Confirm
 * inserts or updates that entry, posts EventBus events, and then finishes or returns to
 * MainActivity.
 */
package com.dalladex.ningguang.writeDiary.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.PictureSelectorStyle
import com.dalladex.ningguang.R
import com.dalladex.ningguang.app.activity.MainActivity
import com.dalladex.ningguang.app.activity.MyApplication
import com.dalladex.ningguang.app.base.BaseActivity
import com.dalladex.ningguang.app.function.PublicFunction
import com.dalladex.ningguang.database.bean.DiaryEntry
import com.dalladex.ningguang.database.bean.Image
import com.dalladex.ningguang.database.repository.BaseRepository
import com.dalladex.ningguang.database.repository.DiaryEntryRepository
import com.dalladex.ningguang.database.repository.NotebookRepository
import com.dalladex.ningguang.diary.bean.LocalDiaryBean
import com.dalladex.ningguang.event.UpdateDiaryItem
import com.dalladex.ningguang.event.UpdateInsertDiaryForCalendar
import com.dalladex.ningguang.event.UpdateNoteInfoDiary
import com.dalladex.ningguang.settings.tools.MainStyle
import com.dalladex.ningguang.tools.customDialog.CustomProgressDialog
import com.dalladex.ningguang.tools.info.APKVersionCodeUtils
import com.dalladex.ningguang.tools.screen.FullScreenUtil
import com.dalladex.ningguang.tools.toast.CustomDialog
import com.dalladex.ningguang.utils.ConstantsString
import com.dalladex.ningguang.writeDiary.adapter.ImagePathAdapter
import com.dalladex.ningguang.writeDiary.component.DatePickerView
import com.dalladex.ningguang.writeDiary.component.SelectWeatherMoodDialog
import com.dalladex.ningguang.writeDiary.component.selectNote.MenuDisplayItem
import com.dalladex.ningguang.writeDiary.component.selectNote.SelectNoteBottomSheet
import com.dalladex.ningguang.writeDiary.dialog.DraftHintDialog
import com.dalladex.ningguang.writeDiary.tool.DateUtils
import com.dalladex.ningguang.writeDiary.tool.GlideEngine
import com.dalladex.ningguang.writeDiary.tool.ImageCompressEngine
import com.dalladex.ningguang.writeDiary.tool.StorageHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import java.util.Date

/**
 * Receives view clicks, the permission dialog's yes/no callbacks and the draft hint dialog's
 * continue/clear callbacks.
 */
class WriteDiaryActivity : BaseActivity(),  View.OnClickListener, CustomDialog.CustomDialogListener,
    DraftHintDialog.HintDraftSheetListener{
    private val TAG="WriteDiaryActivity"

    /**
     * Each view is looked up on first access, so none of them may be read before setContentView
     * runs in onCreate.
     */
    private val diaryContent: EditText by lazy { findViewById(R.id.diary_content) }
    private val imageView: RecyclerView by lazy { findViewById(R.id.diary_img_view) }
    private val weatherIcon: ImageView by lazy { findViewById(R.id.icon_weather) }
    private val weatherView: LinearLayout by lazy { findViewById(R.id.weather_view) }
    private val moodIcon: ImageView by lazy { findViewById(R.id.icon_mood) }
    private val diaryMonthDay: TextView by lazy { findViewById(R.id.diary_info_month_day) }
    private val diaryYear: TextView by lazy { findViewById(R.id.diary_info_year) }
    private val diaryWeek: TextView by lazy { findViewById(R.id.diary_info_week) }
    private val storagePrivacyAim: TextView by lazy { findViewById(R.id.privacy_aim) }
    private val hours: TextView by lazy { findViewById(R.id.diary_info_hours) }
    private val paperBookName: TextView by lazy { findViewById(R.id.note_book_name) }
    private val noteView: LinearLayout by lazy { findViewById(R.id.note_view) }

    /**
     * Paths shown in the image strip. Adapter positions index into this list. In new mode it is
     * mirrored to the draft. In edit mode it holds the loaded image urls followed by files copied
     * in this session.
     */
    val allSelectList = ArrayList<String>()

    /**
     * Read once in getIntentData. Every draft write below is guarded by !isEdit.
     */
    private var isEdit = false  // 是否为编辑模式

    /**
     * Id of the entry to load and the id set on the updated DiaryEntry. It is 0 when the extra is
     * absent.
     */
    private var editDiaryID = 0
    /**
     * Only sent back in UpdateDiaryItem after a successful edit.
     */
    private var editPosition = 0
    /**
     * Images of the loaded entry, used by addImageIdsToDelete to map a removed path back to its
     * database id.
     */
    private var editImages = ArrayList<Image>()
    /**
     * Start time for the date picker. In edit mode it is replaced by the stored date once that
     * date parses.
     */
    private var currentDate: Date = Date()//日记时间，默认为当前时间
    private var progressDialog: CustomProgressDialog?=null

    /**
     * Icon strings passed unchanged into DiaryEntry. Null means none is chosen.
     */
    private var nowWeatherIcon: String?=null
    private var nowMoodIcon: String?=null

    /**
     * Placement written into DiaryEntry. Set by setEditView and by the note tree sheet, and
     * cleared by resetNoteBook.
     */
    private var paperBookID: Int? = null
    private var sectionID: Int? = null
    private var chapterID: Int? = null
    /**
     * After getIntentData this is -1 when the extra is absent, or the id of the notebook page that
     * opened the activity. It is never null.
     */
    private var noteBookFromPaperBook: Int? = null
    private var noteBookNameFromPaperBook: String? = null


    /**
     * Edit mode only: files copied during this session, which the update inserts as new images.
     */
    val newImagesPath=ArrayList<String>()
    /**
     * Every path removed from the strip, in both modes. In edit mode it drives both the database
     * id lookup and the file deletion after a successful update.
     */
    private val deleteImagePath=ArrayList<String>()

    lateinit var imgAdapter: ImagePathAdapter

    private lateinit var notebookRepository :NotebookRepository
    private lateinit var diaryEntryRepository: DiaryEntryRepository

    /**
     * Set when the loaded entry already has a version_code. On update a new one is generated only
     * then; otherwise version_code is sent as null.
     */
    private var needAddDiaryCount=false//是否需要重新生成版本号，取决于日记是否已有版本号

    private var draftHintDialog:DraftHintDialog?=null
    /**
     * Date string stored in DiaryEntry, produced by DateUtils.getStanderDate or taken from the
     * loaded bean. The date header is formatted from it.
     */
    private var uploadTime :String= ""
    /**
     * Draft snapshot read in initView and reread after the draft is cleared.
     */
    private var tempDiary: LocalDiaryBean = LocalDiaryBean()

    /**
     * The order matters. The intent must be read before initView checks isEdit, and the
     * repositories must exist before editView queries diaryEntryRepository.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FullScreenUtil.getInstance().fullScreen(this,true)
        setContentView(R.layout.write_diary_view)

        getIntentData()
        initDateBase()
        initView()
    }

    /**
     * Any missing date extra, or one of another type, falls back to the current time.
     */
    private fun getIntentData() {
        val intent = intent
        isEdit = intent.getBooleanExtra("isEdit",false)
        // On TIRAMISU and later the typed getSerializableExtra is used. Older versions use the
        // untyped call with a safe cast.
        currentDate = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("date", Date::class.java) ?: Date()
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("date") as? Date ?: Date()
        }
        editDiaryID = intent.getIntExtra("id",0)
        editPosition = intent.getIntExtra("editPosition",0)
        // -1 is the "not opened from a notebook page" value that displayDefaultView, submitDiary
        // and cleanDraftListener check.
        noteBookFromPaperBook = intent.getIntExtra("noteBookFromPaperBook",-1)
        noteBookNameFromPaperBook = intent.getStringExtra("paperBookName")
    }

    private fun initDateBase() {
        notebookRepository = NotebookRepository(mContext)
        diaryEntryRepository = DiaryEntryRepository(mContext)
    }

    /**
     * initImageAdapter must run before editView, because handleImages calls imgAdapter, which is
     * lateinit. The text watcher is attached before editView, so the setText in setEditView also
     * rewrites the draft content in new mode.
     */
    private fun initView() {
        initClick()
        tempDiary=getTempDiary()//得到当前存在sp中的数据
        // The draft dialog is offered only when draftDiary reports a draft and the activity is in
        // new mode.
        if (draftDiary(tempDiary)&&!isEdit){//有草稿，并且是新建模式，否则编辑时弹出提示草稿框未免不妥
            // Passing this as the listener routes the dialog's buttons to continueDraftListener
            // and cleanDraftListener.
            draftHintDialog= DraftHintDialog(mContext,null,null,null,this).apply {
                show()
            }
        }
        formatDiaryTime()
        initImageAdapter()
        editTextListener()
        editView()
    }

    /**
     * 修改时间显示
     */
    private fun formatDiaryTime(date:String?=null) {
        //默认显示时间
        uploadTime=if (date.isNullOrEmpty()) DateUtils.getStanderDate(currentDate) else date
        // With no date string, uploadTime comes from currentDate. A given string is always
        // displayed, but it is parsed back into currentDate only in edit mode, so in new mode the
        // picker keeps opening at currentDate.
        if (isEdit){
            if (!date.isNullOrEmpty()) {
                val standerDate = DateUtils.getDateTimeByString(date)
                standerDate?.let {
                    currentDate=it
                }
            }
        }
        // Year, month-day and weekday come from formatDate, and the hour text comes from
        // DateUtils.extractTime of the same string.
        formatDate(diaryYear,diaryMonthDay,diaryWeek,uploadTime)
        hours.text=DateUtils.extractTime(uploadTime)
    }

    /**
     * Both select_date and write_time_view open the same date picker.
     */
    private fun initClick() {
        findViewById<View>(R.id.clear_note).setOnClickListener(this)
        findViewById<View>(R.id.enable_edit_space).setOnClickListener(this)
        findViewById<View>(R.id.confirm_diary).setOnClickListener(this)
        findViewById<View>(R.id.select_weather).setOnClickListener(this)
        findViewById<View>(R.id.select_mood).setOnClickListener(this)
        findViewById<View>(R.id.select_date).setOnClickListener(this)
        findViewById<View>(R.id.select_photo).setOnClickListener(this)
        findViewById<View>(R.id.select_paper).setOnClickListener(this)
        findViewById<View>(R.id.write_time_view).setOnClickListener(this)
    }

    private fun editTextListener() {
        diaryContent.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // In new mode every text change rewrites the whole draft content. Edit mode keeps the
            // loaded entry untouched until confirm.
            override fun afterTextChanged(s: Editable) {
                if (!isEdit)saveTempContent(s.toString())
            }

        })
    }

    /**
     * 文本显示
     */
    private fun editView() {
        if (isEdit){//编辑模式，用于修改日记
            loadDiaryForEditing()
        }else{
            displayDefaultView()
        }
    }

    /**
     * 编辑模式：观察初始数据显示
     */
    private fun loadDiaryForEditing() {
        // If the callback delivers null, nothing is displayed and the views keep their empty
        // state.
        diaryEntryRepository.getDiaryEntryById(editDiaryID) {
            it?.let {localDiaryBean->
                Log.d("DiaryEdit", "Loaded images count: ${localDiaryBean.images.size}")
                // This must be set before confirm is pressed, because editDiary reads it to decide
                // whether a version_code is generated.
                needAddDiaryCount=!localDiaryBean.version_code.isNullOrEmpty()//日记已有版本号时为true

                setEditView(it)
            }
        }
    }

    /**
     * 新建日记模式
     */
    private fun displayDefaultView() {
        // When opened from a notebook page, the draft is first forced onto that notebook.
        // Otherwise the draft is shown as stored.
        noteBookFromPaperBook?.let {
            if (it != -1) {
                //如果是从笔记页跳转过来的，那直接显示本条笔记
                setEditView(onlyDisplayPaperBook(it))
                return
            }
        }
        setEditView(tempDiary)
    }

    /*
    * 如果从笔记选择跳转过来，那么只显示笔记内容
    * */
    private fun onlyDisplayPaperBook(noteBookId: Int?):LocalDiaryBean{
        // The page's notebook is written into the draft first, so the bean returned by
        // getTempDiary already carries it, and no chapter or section of another notebook.
        noteBookId?.let {
            saveTempNoteBook(noteBookNameFromPaperBook, noteBookId)
            saveTempChapter(null, -1)
            saveTempSection(null, -1)
        }
        return getTempDiary()
    }

    /**
     * 设置文本
    * */
    private fun setEditView(result: LocalDiaryBean?) {
        // A null bean leaves every view and field unchanged.
        result?.let {
            diaryContent.setText(it.content)

            // Resolved from the bean's weather value, the ConstantsString.weatherIcon array and
            // icon_weather. The mood icon is resolved the same way from its own fields.
            nowWeatherIcon = PublicFunction.resolveIcon(
                mContext,
                it.weather,
                ConstantsString.weatherIcon,
                it.icon_weather
            )

            nowMoodIcon = PublicFunction.resolveIcon(mContext, it.mood, ConstantsString.moodIcon, it.icon_mood)
            PublicFunction.visibleOrGoneWeatherIcon(nowWeatherIcon,weatherIcon,weatherView)
            PublicFunction.visibleOrGoneMoodIcon(nowMoodIcon, moodIcon)

            // In edit mode this also moves currentDate to the stored date.
            formatDiaryTime(it.date)
            // Appends the bean's images to allSelectList and refreshes the adapter.
            handleImages(it)

            // 笔记本、章节、部分信息显示
            paperBookID = null
            // The three ids are cleared first, so a placement from an earlier bean does not
            // survive when the new bean has fewer levels.
            chapterID = null
            sectionID = null
            // The deepest level wins. For example, a bean with section_id 5, chapter_id 2 and
            // notebook_id 1 sets all three ids and uses the belongs_section text. A bean with only
            // notebook_id shows just the notebook name.
            if (it.section_id != null) {
                noteView.visibility= View.VISIBLE
                paperBookID=result.notebook_id
                sectionID=result.section_id
                chapterID=result.chapter_id
                paperBookName.text=getString(R.string.belongs_section,it.noteBookName,it.chapterName,it.sectionName)
            } else if (it.chapter_id != null) {
                noteView.visibility= View.VISIBLE
                paperBookID=result.notebook_id
                chapterID=result.chapter_id
                paperBookName.text=getString(R.string.belongs_chapter,it.noteBookName,it.chapterName)
            } else if (it.notebook_id != null) {
                noteView.visibility= View.VISIBLE
                paperBookID=result.notebook_id
                paperBookName.text=result.noteBookName
            } else {
                noteView.visibility= View.GONE
            }
        }
    }

    /**
     * 处理图片加载逻辑 更新用户图片
     */
    private fun handleImages(diary:LocalDiaryBean) {
        // Paths are appended to allSelectList. The list is cleared only in the new-mode branch,
        // when the draft holds no images. In edit mode an empty image list leaves the strip's
        // visibility as it was.
        if (isEdit) {
            diary.images
                .takeIf { it.isNotEmpty() }?.let { imageList ->
                    imageView.visibility = View.VISIBLE
                    // Kept so that paths removed later can be matched to their database ids.
                    editImages = diary.images
                    allSelectList.addAll(imageList.map { it.imageUrl })
                    imgAdapter.setImageList(allSelectList)
                }
        } else {
            // In new mode the strip is rebuilt from the image paths saved in the draft.
            val imagePathList = loadImagePathList()
            if (imagePathList.isNotEmpty()) {
                imageView.visibility= View.VISIBLE
                allSelectList.addAll(imagePathList)
                imgAdapter.setImageList(allSelectList)
            } else {
                imageView.visibility = View.GONE
                allSelectList.clear()
                imgAdapter.setImageList(allSelectList)
            }
        }
    }

    /**
     * 图片相关操作，保存，读取等
     */
    private fun initImageAdapter() {
        // The strip scrolls horizontally. The adapter is given allSelectList before any data is
        // loaded.
        imgAdapter = ImagePathAdapter(mContext)
        //设置布局管理器
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        imageView.layoutManager = linearLayoutManager

        imgAdapter.setImageList(allSelectList)
        imageView.adapter = imgAdapter
        imgAdapter.setListener(object :ImagePathAdapter.CallbackListener{
            override fun item(position: Int, imagePathList: List<String>) {

            }

            // position indexes allSelectList, so the adapter must report positions in that list's
            // order. The path is recorded before removal so that edit mode can resolve it later.
            override fun delete(position: Int) {
                deleteImagePath.add(allSelectList[position])
                Log.e("deleteImagePath", "deleteImagePath:"+deleteImagePath.size)
                // In new mode no saved entry refers to the copied file, so it is deleted from
                // internal storage at once. In edit mode the file stays until the update succeeds.
                if (!isEdit){//新建日记时，清空图片
                    if (allSelectList.isNotEmpty()){
                        val imageFileName = StorageHelper.getImageFileName(allSelectList[position])
                        val delete = StorageHelper.deleteImageFromInternalStorage(mContext, imageFileName)
                        Log.e("StorageHelper", "isDeleted image: $delete")
                    }

                }
                allSelectList.removeAt(position)
                //当前草稿更新
                if (!isEdit)saveImagePathList(allSelectList)
                if (allSelectList.isNotEmpty()){
                    imageView.visibility= View.VISIBLE
                }else{
                    imageView.visibility= View.GONE
                }
                imgAdapter.setImageList(allSelectList)
            }

        })
    }

    /*
    * 开始选择图片
    * */
    private fun selectImages(){
        // The privacy hint is hidden on every attempt and shown again only on a first permission
        // request.
        val storePermission = PublicFunction.getStorePermission(mContext)
        storagePrivacyAim.visibility= View.GONE
        if (storePermission){
            // The gallery limit is whatever is left of 9 images in total. For example, with 4
            // already chosen the gallery allows 5 more.
            val remainingCount = 9 - allSelectList.size
            PictureSelector.create(mContext)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(PictureSelectorStyle())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(ImageCompressEngine())
                .setMaxSelectNum(remainingCount)//选择图片数量
                .setImageSpanCount(3)//每行显示多少个
                .isOriginalControl(isPro())
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: java.util.ArrayList<LocalMedia>) {
                        Log.e("TAG", "uploadImages--> result$result")
                        handleSelectedImages(result)
                    }

                    override fun onCancel() {

                    }
                })
        }else{
            // If the user refused before, a dialog is shown whose yes button leads to app settings
            // through onYesClick. Otherwise the purpose text is shown and the permission is
            // requested.
            val storageRefuseStatus = MyApplication.getInstance().storageRefuseStatus
            Log.e("TAG", "current state$storageRefuseStatus")
            if (storageRefuseStatus){//被拒绝过了
                Log.e("TAG", "之前拒绝过权限，现在重新再次申请")
                showPermissionDialog(mContext)
            }else{//没有
                Log.e("TAG", "之前没有拒绝过权限，现在第一次申请")
                storagePrivacyAim.setText(mContext.resources.getText(R.string.user_permission_write_diary_aim))
                storagePrivacyAim.visibility= View.VISIBLE
                PublicFunction.commonRequestPermission(this,storagePrivacyAim)
            }
        }
    }

    private fun showPermissionDialog(mContext: Context) {
        var customDialog=CustomDialog(this, this)//布局弹窗提示
        customDialog.setMessage(mContext.getString(R.string.user_permission_upload_content))
        customDialog.show()
    }

    /**
     * One progress dialog is created lazily and reused for later loads.
     */
    private fun showProgressDialog(dialogContent:String){
        if (progressDialog == null) {//屏幕加载圈
            progressDialog= CustomProgressDialog(this)
        }
        progressDialog?.show(dialogContent)
    }

    /*
    * 选择完图片后，将图片显示在日记页面
    * */
    private fun handleSelectedImages(result: java.util.ArrayList<LocalMedia>) {
        // An empty selection returns before the strip or the progress dialog is shown.
        if (result.isEmpty()) return

        imageView.visibility = View.VISIBLE
        val dialogContent=getString(R.string.load_image)
        showProgressDialog(dialogContent)
        lifecycleScope.launch{
            try {
                // Files are copied off the main thread. The adapter is refreshed on Main only
                // after every file has been processed.
                withContext(Dispatchers.IO){
                    result.forEachIndexed { index, media ->
                        val realPath = media.realPath
                        // When the user picked originals, compressPath is forced empty so the real
                        // path is copied. A missing compressed path also falls back to the real
                        // path.
                        val compressPath = if (media.isOriginal) "" else media.compressPath
                        // index + 1 gives each file of the batch its own number for copyImageFile.
                        // A null result drops that image.
                        val copyImageFile = StorageHelper.copyImageFile(if (compressPath.isNullOrEmpty()) realPath else compressPath, index + 1, mContext)
                        copyImageFile?.let {
                            allSelectList.add(it)
                            // In edit mode only newImagesPath records the file for insertion. In
                            // new mode the draft list is rewritten after each copied file.
                            if (isEdit){
                                newImagesPath.add(it)
                            }else{
                                saveImagePathList(allSelectList)
                            }

                        }

                    }
                }

                withContext(Dispatchers.Main){
                    imgAdapter.setImageList(allSelectList)
                    Log.d( TAG,"保存完成，共 ${allSelectList.size} 张图片" )
                }

            } catch (e: Exception) {
                Log.e(TAG, "保存图片失败", e)
                showToast("SAVE_IMAGE_FILE_FAILED - ${mContext.getString(R.string.save_image_file_failed)}")
            } finally {
                progressDialog?.dismiss()
            }
        }
    }

    private fun handleConfirmAction() {
        if (isEdit) {//编辑模式，用于修改日记
            postEditDiary()
        } else {//添加模式
            postDiary()
        }
    }

    override fun onClick(v: View) {
        // The mood picker uses ConstantsString.moodIcon and the weather picker uses
        // ConstantsString.weatherIcon2. The Boolean tells the dialog callback which field to set.
        when (v.id) {
            R.id.clear_note -> resetNoteBook()
            R.id.confirm_diary -> handleConfirmAction()
            R.id.enable_edit_space -> showSoft(diaryContent,mContext)
            R.id.select_date -> selectDateSheet()
            R.id.select_mood -> showWeatherMoodDialog(ConstantsString.moodIcon,false)
            R.id.select_paper ->displayNoteTreeSheet()
            R.id.select_photo -> selectImages()
            R.id.select_weather -> showWeatherMoodDialog(ConstantsString.weatherIcon2,true)
            R.id.write_time_view -> selectDateSheet()
        }
    }

    /*
    * 展示时间选择弹窗
    * */
    private fun selectDateSheet(){
        // The picker opens at currentDate in milliseconds.
        var dateTimePickerFragment = DatePickerView.newInstance(currentDate.time)
        dateTimePickerFragment.setOnSelectedDateListener { selectedDate ->
            handleSelectedDateTime(selectedDate)
        }

        dateTimePickerFragment.show(supportFragmentManager, "DateTimePicker")
    }

    /*
    * 选择笔记本
    * */
    private fun displayNoteTreeSheet() {
        // An empty notebook tree shows a toast instead of the sheet.
        notebookRepository.getNotebookTree { notebooks ->
            if (notebooks.isEmpty()) {
                showToast("没有数据")
            } else {
                // Each branch sets the ids for the level chosen, updates the label and, in new
                // mode, writes those levels into the draft. For chapters and sections a missing
                // parent leaves the notebook or chapter id null.
                SelectNoteBottomSheet(mContext, notebooks) { menuItem ->
                    when (menuItem) {
                        is MenuDisplayItem.NotebookItem -> {
                            val notebook = menuItem.notebook
                            noteView.visibility= View.VISIBLE
                            paperBookID = notebook.id
                            if (!isEdit)saveTempNoteBook(notebook.name,notebook.id)//草稿保存
                            paperBookName.text = notebook.name
                            Log.d("SelectNoteSheet", "selected: ${notebook.name}")
                        }
                        is MenuDisplayItem.ChapterItem -> {
                            noteView.visibility= View.VISIBLE
                            val chapter = menuItem.chapter
                            val notebook=menuItem.parent?.notebook
                            paperBookID=notebook?.id
                            chapterID = chapter.id
                            if (!isEdit){
                                notebook?.let {
                                    saveTempNoteBook(it.name,it.id)//草稿保存
                                }
                                saveTempChapter(chapter.name,chapter.id)
                            }

                           paperBookName.text = getString(R.string.belongs_chapter,notebook?.name,chapter.name)
                            Log.d("SelectNoteSheet",
                                "selected: ${notebook?.name} chapterName: ${chapter.name}")
                        }

                        is MenuDisplayItem.SectionItem ->{
                            noteView.visibility= View.VISIBLE
                            val section = menuItem.section
                            val chapter = menuItem.parent?.chapter
                            val notebook = menuItem.parent?.parent?.notebook
                            paperBookID=notebook?.id
                            chapterID = chapter?.id
                            sectionID =section.id
                            if (!isEdit){
                                notebook?.let {
                                    saveTempNoteBook(it.name,it.id)//草稿保存
                                }
                                chapter?.let {
                                    saveTempChapter(it.name,it.id)
                                }
                                saveTempSection(section.name,section.id)//草稿保存
                            }
                            paperBookName.text =getString(R.string.belongs_section,notebook?.name,chapter?.name,section.name)
                            Log.d("SelectNoteSheet",
                                "selected: ${notebook?.name} chapterName: ${chapter?.name} sectionName: ${section.name}")
                        }
                    }
                }.show()
            }
        }
    }

    /*
    * 处理具体日期信息
    * */
    private fun handleSelectedDateTime(selectedDate: Date) {
        // currentDate, the header, the hour text and uploadTime are all updated from the same
        // Date, so the stored string matches what is shown.
        currentDate =selectedDate
        //转换为指定格式日期
        DateUtils.getStanderDate(selectedDate).let { formatDate->
            formatDate(diaryYear,diaryMonthDay,diaryWeek,formatDate)
            hours.text=DateUtils.getHours(selectedDate)
            uploadTime=formatDate
            if (!isEdit)saveTempDate(formatDate)
        }
        Log.e("TAG", "onDateTimeSelected: $selectedDate")
    }

    /*
    * 清除笔记本
    * */
    private fun resetNoteBook() {
        // Clears all three levels. The draft stores a null name and -1 for each level, the same
        // "none" value that onlyDisplayPaperBook writes.
        paperBookID=null
        chapterID=null
        sectionID=null
        noteView.visibility= View.GONE
        if (!isEdit){
            saveTempNoteBook(null,-1)//草稿保存
            saveTempChapter(null,-1)
            saveTempSection(null,-1)
        }
    }

    /**
     * 提交修改日记
     */
    private fun postEditDiary() {
        // The trimmed text is what gets saved. Whitespace-only input is rejected with a toast.
        val content = diaryContent.text.toString().trim()
        if (content.isEmpty()){
            showToast(mContext.getString(R.string.write_diary_content_empty))
            return
        }
        editDiary(content)
    }

    /*
    * 修改日记
    * */
    private fun editDiary(content:String) {
        // The entry is built with a null id, which is then set to editDiaryID so that the
        // repository updates the existing row.
        val diaryEntry = DiaryEntry(null,content,uploadTime, nowWeatherIcon,
            nowMoodIcon, paperBookID,chapterID,sectionID)
        diaryEntry.id=editDiaryID
        diaryEntry.version_code = if (needAddDiaryCount) APKVersionCodeUtils.generateVersionCode(mContext,isPro()) else null

        // Must run before the update. It collects ids of removed images and drops removed new
        // images from newImagesPath, so the repository inserts only images still shown.
        val imageIdsToDelete = addImageIdsToDelete(deleteImagePath, editImages, newImagesPath,mContext)

        // On true, the files of every removed path are deleted, UpdateDiaryItem is posted, and the
        // activity finishes. A false or null result does nothing, and the screen stays open.
        diaryEntryRepository.updateDiaryEntryWithImages(diaryEntry,imageIdsToDelete,newImagesPath,object : BaseRepository.DataResultCallback<Boolean>{
            override fun onSuccess(result: Boolean?) {
                if (result==true){
                    deleteImagePath.forEach { imagePath ->
                        val imageFileName = StorageHelper.getImageFileName(imagePath)
                        val isDeleted = StorageHelper.deleteImageFromInternalStorage(mContext, imageFileName)
                        Log.d("StorageHelper", "Deleted image $imageFileName: $isDeleted")
                    }
                    showToast(mContext.getString(R.string.edit_success))
                    //更新列表
                    EventBus.getDefault().post(UpdateDiaryItem(editDiaryID, editPosition))
                    finish()
                }
            }

            // A failure with no message shows nothing.
            override fun onError(error: Throwable?) {
                error?.message?.let { showToast(it) }
            }
        })

    }

    /*
    * 收集需要从数据库删除的图片id，本地图片在保存成功后删除
    * */
    private fun addImageIdsToDelete(deleteImage: ArrayList<String>, editImages: ArrayList<Image>,newImagesPath:ArrayList<String>,context:Context): List<Int> {
        // Mutates the newImagesPath it receives. Example: editImages holds a with id 7 and b with
        // id 8, newImagesPath is [c], and the removed paths are [b, c]. The result is [8] and
        // newImagesPath becomes empty.
        val imageIdsToDelete = mutableListOf<Int>()
        // Local files are deleted only after the database update succeeds.
        deleteImage.forEach { imagePath-> //循环、收集 数据库信息

            val imageIdToDelete = editImages.find { it.imageUrl == imagePath }?.id
            if (imageIdToDelete != null) {
                imageIdsToDelete.add(imageIdToDelete)
            } else {
                //不在已有日记图片列表中，删除新图片列表对应的图片
                if (newImagesPath.contains(imagePath)) {
                    newImagesPath.remove(imagePath)
                    Log.d("StorageHelper", "Removed deleted new image from newImagesPath: $imagePath")
                }
            }
        }
        Log.d("StorageHelper", "imageIdsToDelete: $imageIdsToDelete")
        return imageIdsToDelete
    }

    /*
    * 提交新日记
    * */
    private fun postDiary() {
        // Same validation as postEditDiary, trimmed text included.
        val content = diaryContent.text.toString().trim()
        if (content.isEmpty()){
            showToast(mContext.getString(R.string.write_diary_content_empty))
            return
        }
        submitDiary(content)
    }

    private fun submitDiary(content:String) {
        // A new entry always gets a freshly generated version_code. All paths in allSelectList are
        // inserted as its images.
        val diaryEntry = DiaryEntry(null,content,uploadTime,nowWeatherIcon,nowMoodIcon,
                                paperBookID,chapterID,sectionID)
        diaryEntry.version_code=APKVersionCodeUtils.generateVersionCode(mContext,isPro())

        diaryEntryRepository.insertDiaryEntryWithImage(diaryEntry,allSelectList,object : BaseRepository.DataResultCallback<Boolean>{
            override fun onSuccess(result: Boolean?) {
                // The draft is cleared only after a successful insert, so a failed insert keeps
                // it.
                if (result==true){
                    clearTempDiary()//清空草稿
                    val loadMainStyle = loadMainStyle()
                    // noteBookFromPaperBook is never null here, so the -1 check alone decides the
                    // route. From a notebook page, UpdateNoteInfoDiary is posted, plus the
                    // calendar event in calendar style, and the activity finishes.
                    noteBookFromPaperBook?.let {
                        if (it!=-1){
                            EventBus.getDefault().post(UpdateNoteInfoDiary(true))
                            if (loadMainStyle == MainStyle.CALENDAR){
                                EventBus.getDefault().post(UpdateInsertDiaryForCalendar(true))
                            }
                            finish()
                            return
                        }

                    }
                    // In calendar style the calendar is told to refresh and the activity finishes.
                    // Otherwise MainActivity is started on a cleared task.
                    if(loadMainStyle == MainStyle.CALENDAR){
                        EventBus.getDefault().post(UpdateInsertDiaryForCalendar(true))
                        finish()

                    }else{
                        navigateToWithFlagAndParams(MainActivity::class.java, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,0)
                    }
                }
            }

            override fun onError(error: Throwable?) {
                error?.message?.let { showToast(it) }
            }
        })
    }

    /*
    * 显示天气心情弹窗
    * */
    private fun showWeatherMoodDialog(array: Array<Int>,weatherArray: Boolean) {
        // The Boolean decides whether the chosen icon replaces the weather or the mood. Only that
        // icon's view is refreshed.
        SelectWeatherMoodDialog.newInstance(array, weatherArray) { selectedIcon ->
            Log.e("TAG", "selectedIcon: $selectedIcon")
            if (weatherArray){
                nowWeatherIcon=selectedIcon
                PublicFunction.visibleOrGoneWeatherIcon(nowWeatherIcon,weatherIcon,weatherView)
            }else{
                nowMoodIcon=selectedIcon
                PublicFunction.visibleOrGoneMoodIcon(nowMoodIcon,moodIcon)
            }
            // Weather and mood reach the draft only in new mode; a cleared icon is stored as "".
            if (!isEdit)saveTempWeatherMood(nowMoodIcon ?: "", nowWeatherIcon ?: "")
        }.show(supportFragmentManager, "SelectWeatherMoodDialog")
    }

    /**
     * Yes on the permission dialog opens the app's settings. No does nothing.
     */
    override fun onYesClick() {
        openAppSetting()
    }

    override fun onNoClick() {

    }

    /*
    * 继续草稿
    * */
    override fun continueDraftListener() {
        // The draft is already displayed, so continuing only closes the dialog.
        draftHintDialog?.dismiss()
    }

    /*
    * 清空草稿
    * */
    override fun cleanDraftListener() {
        // The dialog exists only in new mode, so setEditView below takes the draft branches of
        // handleImages.
        draftHintDialog?.dismiss()
        clearTempDiary(true)
        // noteBookFromPaperBook is -1 rather than null when no page opened the activity, so the
        // let branch runs here in either case. onlyDisplayPaperBook writes that id, plus chapter
        // and section -1, into the draft and rereads it.
        tempDiary=noteBookFromPaperBook?.let { onlyDisplayPaperBook(it) }?:getTempDiary()
        setEditView(tempDiary)//重新设置
    }

}
