/*
 * Shows one stored diary entry, looked up by the "id" intent extra, with its date, time, text,
 * notebook and chapter placement, weather and mood icons, and a horizontal strip of images. Each
 * time the screen resumes, getInfoArticle loads the entry from DiaryEntryRepository and fills the
 * views; the loaded images are also kept in diaryImages for the edit flow. Scroll position
 * switches the title bar between a transparent bar with white icons over the images and an opaque
 * bar with default icons. The top-end popup leads to editing, exporting or deleting the entry.
 * Tapping an image opens a full-screen zoomable gallery that can save the current picture to the
 * device gallery after a storage-permission check.
 */
package com.dalladex.ningguang.diary.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.luck.picture.lib.photoview.PhotoView
import com.dalladex.ningguang.R
import com.dalladex.ningguang.app.activity.MyApplication
import com.dalladex.ningguang.app.base.BaseActivity
import com.dalladex.ningguang.app.function.PublicFunction
import com.dalladex.ningguang.database.bean.Image
import com.dalladex.ningguang.database.repository.DiaryEntryRepository
import com.dalladex.ningguang.diary.adapter.DiaryInfoImageAdapter
import com.dalladex.ningguang.event.MineItemIsDelete
import com.dalladex.ningguang.tools.customDialog.CustomDeleteDialog
import com.dalladex.ningguang.tools.customDialog.CustomProgressDialog
import com.dalladex.ningguang.tools.screen.FullScreenUtil
import com.dalladex.ningguang.tools.toast.CustomDialog
import com.dalladex.ningguang.tools.toast.MyToast
import com.dalladex.ningguang.utils.ConstantsString
import com.dalladex.ningguang.utils.StringUtils
import com.dalladex.ningguang.writeDiary.activity.WriteDiaryActivity
import com.dalladex.ningguang.writeDiary.tool.DateUtils
import com.dalladex.ningguang.writeDiary.tool.StorageHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

class LocalDiaryInfoActivity : BaseActivity(), View.OnClickListener,
    CustomDialog.CustomDialogListener {

    /**
     * Entry key from the "id" extra; it is used for loading, editing, exporting, deleting and the
     * delete event, and defaults to 0 when the extra is absent.
     */
    private var localDiaryID: Int = 0
    /**
     * Passed on unchanged to WriteDiaryActivity when editing.
     */
    private var position: Int = 0
    private var fromWhichDiary: Int = 0

    /**
     * Each view is looked up on first access, so none may be touched before setContentView in
     * onCreate.
     */
    @delegate:SuppressLint("MissingInflatedId")
    private val infoDiaryWeather: ImageView by lazy { findViewById(R.id.icon_weather) }

    @delegate:SuppressLint("MissingInflatedId")
    private val diaryMonthDay: TextView by lazy { findViewById(R.id.diary_info_month_day) }

    @delegate:SuppressLint("MissingInflatedId")
    private val diaryYear: TextView by lazy { findViewById(R.id.diary_info_year) }

    @delegate:SuppressLint("MissingInflatedId")
    private val weatherView: LinearLayout by lazy { findViewById(R.id.weather_view) }

    @delegate:SuppressLint("MissingInflatedId")
    private val infoDiaryMood: ImageView by lazy { findViewById(R.id.icon_mood) }

    @delegate:SuppressLint("MissingInflatedId")
    private val infoDiaryContent: TextView by lazy { findViewById(R.id.info_diary_content) }

    @delegate:SuppressLint("MissingInflatedId")
    private val diaryWeek: TextView by lazy { findViewById(R.id.diary_info_week) }

    @delegate:SuppressLint("MissingInflatedId")
    private val infoDiaryImg: RecyclerView by lazy { findViewById(R.id.info_diary_image) }

    @delegate:SuppressLint("MissingInflatedId")
    private val infoHour: TextView by lazy { findViewById(R.id.diary_info_hours) }

    @delegate:SuppressLint("MissingInflatedId")
    private val titleBarWithImage: View by lazy { findViewById(R.id.title_bar_with_image) }

    @delegate:SuppressLint("MissingInflatedId")
    private val iconBackView: View by lazy { findViewById(R.id.info_back) }

    @delegate:SuppressLint("MissingInflatedId")
    private val detailMoreView: View by lazy { findViewById(R.id.detail_more) }

    @delegate:SuppressLint("MissingInflatedId")
    private val iconBack: ImageView by lazy { findViewById(R.id.icon_back) }

    @delegate:SuppressLint("MissingInflatedId")
    private val iconMore: ImageView by lazy { findViewById(R.id.icon_more) }

    @delegate:SuppressLint("MissingInflatedId")
    private val nestedScroll: NestedScrollView by lazy { findViewById(R.id.nested_scroll_view) }

    @delegate:SuppressLint("MissingInflatedId")
    private val spacing: View by lazy { findViewById(R.id.spacing) }

    @delegate:SuppressLint("MissingInflatedId")
    private val diaryBelongs: LinearLayout by lazy { findViewById(R.id.diary_belongs) }

    @delegate:SuppressLint("MissingInflatedId")
    private val chapterSectionLine: LinearLayout by lazy { findViewById(R.id.chapter_section_line) }

    @delegate:SuppressLint("MissingInflatedId")
    private val noteBookName: TextView by lazy { findViewById(R.id.note_book_name) }

    @delegate:SuppressLint("MissingInflatedId")
    private val chapterSectionName: TextView by lazy { findViewById(R.id.chapter_section_name) }

    /**
     * Makes the horizontal image strip stop on one image per fling instead of scrolling freely.
     */
    private val snapHelper = PagerSnapHelper()

    /**
     * Only assigned in showMorePop, so the popup-row branches in onClick and showDeleteDialog rely
     * on the popup having been opened first.
     */
    private lateinit var diaryInfoMoreDialog: PopupWindow

    /**
     * Set on each load by getInfoArticle and read by turnByteImageToImageFile; while it is still
     * null, that method treats it as an empty list.
     */
    private var diaryImages: ArrayList<Image>? = null

    /**
     * Created on first need and reused for later permission prompts.
     */
    private var permissionManager: CustomDialog? = null

    lateinit var diaryEntryRepository: DiaryEntryRepository
    /**
     * Created lazily by showProgressDialog and reused across edit attempts.
     */
    private var progressDialog: CustomProgressDialog? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 沉浸式状态栏处理
        FullScreenUtil.getInstance().fullScreen(this, true)
        setContentView(R.layout.diary_info_view)
        // The repository needs mContext, so it is created here rather than at field declaration.
        diaryEntryRepository = DiaryEntryRepository(mContext)
        localDiaryID = intent.getIntExtra("id", 0)
        position = intent.getIntExtra("position", 0)
        fromWhichDiary = intent.getIntExtra("from", 0)
        // Data is not loaded here; onResume loads it, which also runs after onCreate.
        initView()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        iconBackView.setOnClickListener(this)
        detailMoreView.setOnClickListener(this)
        snapHelper.attachToRecyclerView(infoDiaryImg) // 让图片也可以滚动

        // 在不同滚动位置处理不同的图标反色显示
        setupScrollListener()
    }

    private fun setupScrollListener() {
        // Scroll handling only runs while the image strip is visible. When it is hidden, the title
        // bar keeps the opaque style that toggleVisibility(false) set.
        nestedScroll.setOnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            Log.e("setupScrollListener: ", "scrollY: $scrollY")
            if (infoDiaryImg.visibility == View.VISIBLE) {
                when {
                    // With a strip height of 600 px, scrollY 700 means the images are scrolled out
                    // of view, so the bar turns opaque. At scrollY 500 the next branch applies
                    // only when scrolling upward (oldScrollY 520, not 480). Scrolling down within
                    // the image area leaves the bar unchanged.
                    scrollY > infoDiaryImg.height -> changeTitleBarIcon(styleIcon = false)
                    scrollY <= infoDiaryImg.height && scrollY < oldScrollY -> changeTitleBarIcon(styleIcon = true)
                }
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun changeTitleBarIcon(styleIcon: Boolean) {
        // When styleIcon is true, the icons get a backdrop drawable, white artwork and a
        // transparent bar, for display over an image. When it is false, the backdrops are cleared
        // (resource 0), default icons are used and the bar takes the background2 colour.
        iconBackView.setBackgroundResource(if (styleIcon) R.drawable.icon_background_12 else 0)
        detailMoreView.setBackgroundResource(if (!styleIcon) 0 else R.drawable.icon_background_12)
        iconBack.setImageDrawable(
            AppCompatResources.getDrawable(
                mContext,
                if (styleIcon) R.drawable.icon_back_white else R.drawable.icon_back_title
            )
        )
        iconMore.setImageDrawable(
            AppCompatResources.getDrawable(
                mContext,
                if (styleIcon) R.drawable.icon_more_white else R.drawable.icon_more_default
            )
        )
        titleBarWithImage.setBackgroundColor(if (!styleIcon) getColor(R.color.background2) else Color.TRANSPARENT)
    }

    override fun onClick(view: View) {
        val id = view.id
        when (id) {
            // The first, second and third rows belong to the popup inflated in showMorePop, which
            // registers this activity as their listener.
            R.id.detail_more -> showMorePop()
            R.id.info_back -> finish()
            R.id.first_line -> {
                diaryInfoMoreDialog.dismiss()
                // Editing goes through image conversion first, so WriteDiaryActivity is opened
                // only after any stored bytes have been written out as files.
                turnByteImageToImageFile()
            }

            R.id.second_line -> {
                diaryInfoMoreDialog.dismiss()
                PublicFunction.goToActivity(
                    ExportDiaryActivity::class.java,
                    localDiaryID,
                    mContext
                )
            }

            // showDeleteDialog dismisses the popup itself.
            R.id.third_line -> showDeleteDialog()
        }
    }

    @SuppressLint("SuspiciousIndentation")
    private fun turnByteImageToImageFile() {
        val diaryImages = diaryImages ?: listOf()
        var goNext = true
        if (diaryImages.isNotEmpty()) {
            // Conversion starts when at least one image has no imageUrl. With three images of
            // which two have a URL, the count is 2 against a size of 3, so the background pass
            // runs. With an empty list, or when every image has a URL, goNext stays true and the
            // editor opens at once.
            if (diaryImages.count { it.imageUrl != null } != diaryImages.size) {
                // Prevents the synchronous navigation below, since the coroutine opens the editor
                // itself after the conversion finishes.
                goNext = false
                showProgressDialog()
                lifecycleScope.launch {
                    // Decoding bitmaps and writing files run on the IO dispatcher, so the progress
                    // dialog stays responsive.
                    withContext(Dispatchers.IO) {
                        for (image in diaryImages) {
                            // Every image with non-null bytes is decoded and saved under a
                            // timestamped name. The repository then records the returned path;
                            // when saving returns null, that image is left unchanged.
                            if (image.imageBase64 != null) {
                                val bitmap = BitmapFactory.decodeByteArray(
                                    image.imageBase64,
                                    0,
                                    image.imageBase64.size
                                )
                                val savedImagePath = StorageHelper.saveImageToInternalStorage(
                                    mContext,
                                    bitmap,
                                    "tzrj_${System.currentTimeMillis()}.png"
                                )
                                if (savedImagePath != null) {
                                    diaryEntryRepository.updateImageUrl(image.id, savedImagePath) { }
                                }
                            }
                        }
                    }
                    // This runs back on the lifecycleScope's main context once the IO block has
                    // finished. Because the work is tied to the activity lifecycle, leaving the
                    // screen cancels the work and skips the navigation.
                    progressDialog?.dismiss()

                    PublicFunction.goToActivity(WriteDiaryActivity::class.java, localDiaryID, position, true, mContext)
                }
            }
        }
        if (goNext) {
            PublicFunction.goToActivity(WriteDiaryActivity::class.java, localDiaryID, position, true, mContext)
        }
    }

    private fun showProgressDialog() {
        // Reusing the single instance avoids stacking several dialogs when editing is tapped
        // again.
        if (progressDialog == null) {
            progressDialog = CustomProgressDialog(this)
        }
        progressDialog?.show(mContext.getString(R.string.optimize_image_storage))
    }

    override fun onResume() {
        super.onResume()
        Log.e("TAG", "id: $localDiaryID")
        // The entry is reloaded on every resume, so changes made in WriteDiaryActivity appear when
        // the user returns.
        getInfoArticle()
    }

    private fun getInfoArticle(){
        diaryEntryRepository.getDiaryEntryById(localDiaryID) { bean ->
            bean?.let {
                diaryImages = bean.images
                val date = bean.date
                formatDate(diaryYear, diaryMonthDay, diaryWeek, date)
                infoDiaryContent.text = StringUtils.changeCharacter(bean.content)
                infoHour.text = DateUtils.extractTime(bean.date)
                PublicFunction.setDiaryBelongs(bean, chapterSectionName, noteBookName, chapterSectionLine, diaryBelongs, mContext)
                // Toggling visibility before building the adapter also sets the starting title-bar
                // style: white icons over images, or the opaque bar when there are none.
                if (bean.images.isEmpty()) {
                    toggleVisibility(false)
                } else {
                    toggleVisibility(true)
                    val images = bean.images
                    displayImages(images)
                }
                PublicFunction.visibleOrGoneWeatherIcon(
                    PublicFunction.resolveIcon(
                        mContext,
                        bean.weather,
                        ConstantsString.weatherIcon,
                        bean.icon_weather
                    ), infoDiaryWeather, weatherView
                )
                PublicFunction.visibleOrGoneMoodIcon(
                    PublicFunction.resolveIcon(mContext, bean.mood, ConstantsString.moodIcon, bean.icon_mood),
                    infoDiaryMood
                )
            }
        }
    }


    private fun toggleVisibility(hasImage: Boolean) {
        // The style matches what is at the top of the page: with images the bar sits over a
        // picture, without them it sits over plain background.
        changeTitleBarIcon(hasImage)
        // The spacer takes the place of the image strip when there are no images. The 8dp bottom
        // margin separates the strip from the content only when it is shown.
        spacing.visibility = if (hasImage) View.GONE else View.VISIBLE
        infoDiaryImg.visibility = if (hasImage) View.VISIBLE else View.GONE
        PublicFunction.setMargin(
            infoDiaryImg,
            0,
            0,
            0,
            if (hasImage) resources.getDimension(R.dimen.dp_8).toInt() else 0
        )
    }

    private fun displayImages(images: ArrayList<Image>) {
        // A new layout manager and adapter are attached on every load, so the strip always
        // reflects the latest image list.
        val layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        infoDiaryImg.layoutManager = layoutManager
        infoDiaryImg.adapter =
            DiaryInfoImageAdapter(this, images, object : DiaryInfoImageAdapter.OnImageClickListener {
                override fun onImageClick(position: Int, bitmaps: List<Image>) {
                    // The gallery receives the list captured from this load; the list passed by
                    // the adapter is ignored.
                    showImageGallery(position, images)
                }
            })
    }

    @Suppress("DEPRECATION")
    @SuppressLint("ObsoleteSdkInt")
    private fun getStatusBarHeight(): Int {
        // On API 30 and above, the status-bar inset is read through the typed insets API, and on
        // older versions through the deprecated system-window top inset. Both give 0 when the
        // decor view has no insets yet, for example before it is attached.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.decorView.rootWindowInsets?.getInsets(WindowInsets.Type.statusBars())?.top ?: 0
        } else {
            window.decorView.rootWindowInsets?.systemWindowInsetTop ?: 0
        }
    }

    private fun showImageGallery(initialPosition: Int, images: List<Image>) {
        // A full-screen dialog with black system bars, extended into the display cutout on API 28
        // and above, hosts the pager.
        val dialog = Dialog(this, R.style.FullScreenBlackStatusBarTheme)

        dialog.window?.apply {
            statusBarColor = Color.BLACK
            navigationBarColor = Color.BLACK
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                attributes.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        }

        dialog.setContentView(R.layout.activity_photo_view)

        val statusBarHeight = getStatusBarHeight()
        val rootLayout = dialog.findViewById<RelativeLayout>(R.id.root_layout)
        // The top padding equals the status-bar height, so the count and controls are not drawn
        // under the status bar.
        rootLayout.setPadding(0, statusBarHeight, 0, 0)

        val viewPager = dialog.findViewById<ViewPager2>(R.id.viewpager)
        val indicator = dialog.findViewById<TextView>(R.id.mTvImageCount)
        val storagePrivacyAim = dialog.findViewById<TextView>(R.id.privacy_aim)
        viewPager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): RecyclerView.ViewHolder {
                // One PhotoView per page is zoomable from 1x to 5x, with 3x as the middle step.
                val photoView = PhotoView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    maximumScale = 5f
                    mediumScale = 3f
                    minimumScale = 1f
                    setRotationTo(0f)
                    setRotationBy(0f)
                }
                return object : RecyclerView.ViewHolder(photoView) {}
            }

            override fun onBindViewHolder(
                holder: RecyclerView.ViewHolder,
                position: Int
            ) {
                val photoView = holder.itemView as PhotoView
                val bitmap = images[position]
                // A stored file path takes precedence and is loaded through Glide. Only images
                // without a path fall back to decoding their bytes. If both are null the page
                // stays blank.
                if (bitmap.imageUrl != null) {
                    Glide.with(dialog.context)
                        .load(StorageHelper.getImageFilePath(dialog.context, bitmap.imageUrl))
                        .fitCenter()
                        .into(photoView)
                } else if (bitmap.imageBase64 != null) {
                    photoView.setImageBitmap(StringUtils.byteArrayToBitmap(bitmap.imageBase64))
                }
                photoView.attacher?.update()
                // Resetting the scale stops a recycled page from keeping the previous image's
                // zoom.
                photoView.setScale(1f)
            }

            override fun getItemCount(): Int {
                return images.size
            }
        }

        // Without animation, the gallery opens directly on the tapped image.
        viewPager.setCurrentItem(initialPosition, false)

        // The indicator is 1-based: the tapped image at index 0 of 4 shows "1/4".
        updateIndicator(indicator, initialPosition + 1, images.size)


        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            @SuppressLint("CutPasteId")
            override fun onPageSelected(position: Int) {
                updateIndicator(indicator, position + 1, images.size)

                // The save click listener is replaced on every page selection, so it captures the
                // position of the page currently shown.
                val tvSave = dialog.findViewById<TextView>(R.id.save_image)
                tvSave.setOnClickListener {
                    val bitmap = images[position]
                    if (bitmap.imageUrl != null) {
                        // Both branches produce a Bitmap before the permission check, from the
                        // stored file or from the bytes.
                        val bitmaps = BitmapFactory.decodeFile(StorageHelper.getImageFilePath(dialog.context, bitmap.imageUrl))
                        requestPermission(storagePrivacyAim, bitmaps)
                    } else if (bitmap.imageBase64 != null) {
                        val bitmaps = StringUtils.byteArrayToBitmap(bitmap.imageBase64)
                        requestPermission(storagePrivacyAim, bitmaps)
                    }
                }
            }
        })

        dialog.show()
    }

    @SuppressLint("SetTextI18n")
    fun updateIndicator(
        indicator: TextView,
        currentPosition: Int,
        total: Int
    ) {
        // Renders as "current/total", such as "2/5".
        indicator.text = "$currentPosition/$total"
    }


    private fun showDeleteDialog() {
        diaryInfoMoreDialog.dismiss()
        val deleteDialog = CustomDeleteDialog(this)
        deleteDialog.show()
        deleteDialog.setMessage(mContext.getString(R.string.delete_diary))
        deleteDialog.setDeleteOnclickListener {
            // When the deletion succeeds, the MineItemIsDelete event carries the id so that
            // subscribers can drop the entry, and the screen closes. When it fails, only a toast
            // is shown. The dialog is dismissed in both cases.
            diaryEntryRepository.deleteDiary(localDiaryID, mContext) { beDelete ->
                if (beDelete) {
                    showToast(mContext.getString(R.string.delete_success))
                    EventBus.getDefault().post(MineItemIsDelete(true, localDiaryID))
                    finish()
                } else {
                    showToast(mContext.getString(R.string.delete_fails))
                }
                deleteDialog.dismiss()
            }
        }
        deleteDialog.setCancelOnclickListener {
            lighton()
            deleteDialog.dismiss()
        }
    }

    @SuppressLint("InflateParams")
    private fun showMorePop() {
        // A new popup is inflated on each tap. Because it is focusable (last constructor
        // argument), touching outside dismisses it.
        val view = View.inflate(mContext, R.layout.diary_info_more_dialog, null)
        diaryInfoMoreDialog = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        // It is anchored to the window's top-end corner, 20dp in from the end and 100dp down.
        diaryInfoMoreDialog.showAtLocation(view, Gravity.TOP or Gravity.END, mContext.resources.getDimensionPixelSize(R.dimen.dp_20), mContext.resources.getDimensionPixelSize(R.dimen.dp_100))
        view.findViewById<View>(R.id.third_line).setOnClickListener(this)
        view.findViewById<View>(R.id.first_line).setOnClickListener(this)
        view.findViewById<View>(R.id.second_line).setOnClickListener(this)
    }


    fun requestPermission(
        storagePrivacyAim: TextView,
        bitmap: Bitmap
    ) {
        // 检查权限并保存图片
        val storePermission = PublicFunction.getStorePermission(mContext)
        // The purpose text is hidden first, so it shows only when a fresh permission request is
        // made below.
        storagePrivacyAim.visibility = View.GONE
        if (storePermission) {
            saveImage(bitmap)
        } else {
            // storageRefuseStatus marks an earlier refusal. In that case a dialog offers the app
            // settings instead of asking again; otherwise the purpose text is shown next to the
            // request.
            val value = MyApplication.getInstance().storageRefuseStatus
            Log.e("TAG", "current state" + value)
            if (value) {
                Log.e("TAG", "之前拒绝过权限，现在重新再次申请")
                showPermissionDialog(mContext)
            } else {
                Log.e("TAG", "之前没有拒绝过权限，现在第一次申请")
                storagePrivacyAim.text =
                    mContext.resources.getText(R.string.user_permission_export_diary_aim)
                storagePrivacyAim.visibility = View.VISIBLE
                PublicFunction.commonRequestPermission(this, storagePrivacyAim)
            }
        }
    }


    private fun showPermissionDialog(mContext: Context) {
        if (permissionManager == null) {
            // The activity is both context and listener, so the dialog's buttons come back to
            // onYesClick and onNoClick.
            permissionManager = CustomDialog(this, this)
        }
        // The mContext parameter shadows the inherited field of the same name.
        permissionManager?.setMessage(mContext.getString(R.string.user_permission_save_content))
        permissionManager?.show()
    }

    private fun saveImage(bitmap: Bitmap) {
        // insertImage returns the new content URI as a string, or null on failure.
        // TextUtils.isEmpty covers both null and an empty result when choosing the success or
        // failure toast.
        val url = MediaStore.Images.Media.insertImage(contentResolver, bitmap, "TZRJ", "TZRJImg")
        if (!TextUtils.isEmpty(url)) {
            val text = mContext.getString(R.string.save_success)
            MyToast.showToast(
                this, text,
                AppCompatResources.getDrawable(mContext, R.drawable.save_success)
            )
        } else {
            val text = mContext.getString(R.string.save_fail)
            MyToast.showToast(
                this, text,
                AppCompatResources.getDrawable(mContext, R.drawable.save_fail)
            )
        }
    }

    override fun onYesClick() {
        // Confirming the permission dialog sends the user to the app settings, where a refused
        // storage permission can be granted by hand.
        openAppSetting()
    }

    override fun onNoClick() {
    }

}
