/*
 * Shows one diary entry in an export layout and saves that layout as an image. onCreate reads the
 * entry id from the intent and sets up the title bar, then loads the entry through
 * DiaryEntryRepository. The load callback fills in the date, text, notebook placement, images,
 * weather and mood, and only then sets loadReady. The download button saves the layout only when
 * loadReady is true; otherwise it loads again. Saving first checks storage permission, and without
 * it either asks the system or shows a dialog that leads to the app settings.
 */
package com.dalladex.ningguang.diary.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.content.res.AppCompatResources

import com.bumptech.glide.Glide
import com.dalladex.ningguang.R
import com.dalladex.ningguang.app.activity.MyApplication
import com.dalladex.ningguang.app.base.BaseActivity
import com.dalladex.ningguang.app.function.PublicFunction
import com.dalladex.ningguang.database.repository.DiaryEntryRepository
import com.dalladex.ningguang.databinding.ExportViewBinding
import com.dalladex.ningguang.diary.utils.ImageSaveUtils
import com.dalladex.ningguang.tools.appreance.DipPx
import com.dalladex.ningguang.tools.screen.FullScreenUtil
import com.dalladex.ningguang.tools.toast.CustomDialog
import com.dalladex.ningguang.utils.ConstantsString
import com.dalladex.ningguang.utils.StringUtils
import com.dalladex.ningguang.writeDiary.tool.DateUtils
import com.dalladex.ningguang.writeDiary.tool.StorageHelper

class ExportDiaryActivity : BaseActivity(), View.OnClickListener, CustomDialog.CustomDialogListener {
    private lateinit var binding: ExportViewBinding
    private lateinit var diaryEntryRepository: DiaryEntryRepository
    private var permissionManager: CustomDialog? = null
    /**
     * Holds 0 when the intent carries no "id" extra.
     */
    private var localDiaryID = 0
    /**
     * Set only at the very end of a load that returns an entry, so a half-filled layout is never
     * saved.
     */
    private var loadReady = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FullScreenUtil.getInstance().fullScreen(this, true)
        binding = ExportViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        localDiaryID = intent.getIntExtra("id", 0)
        diaryEntryRepository = DiaryEntryRepository(mContext)
        initView()
        getArticleInfo()
    }

    private fun initView() {
        with(binding.titleView) {
            back.setOnClickListener(this@ExportDiaryActivity)
            msgDetailText.text = getString(R.string.export_title)
            titleRightIcon.setImageDrawable(
                AppCompatResources.getDrawable(
                    mContext,
                    R.drawable.icon_download
                )
            )
            rightIconClick.apply {
                visibility = View.VISIBLE
                setOnClickListener(this@ExportDiaryActivity)
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.back -> finish()
            // If the first load returned no entry, loadReady is still false, so this click shows a
            // wait message and starts the load again.
            R.id.right_icon_click -> if (loadReady) {
                requestPermission()
            } else {
                showToast(getString(R.string.save_image_wait))
                getArticleInfo()
            }
        }
    }


    private fun requestPermission() {
        val storePermission = PublicFunction.getStorePermission(mContext)
        // The purpose text is hidden before any branch, so it shows only while the system
        // permission request is up.
        binding.permissionView.privacyAim.visibility = View.GONE
        if (storePermission) {
            saveImage(binding.exportLayout)
        } else {
            (MyApplication.getInstance().storageRefuseStatus).let { hasAsked ->
                if (hasAsked) {
                    // 用户已拒绝过，弹出引导设置的对话框
                    showPermissionDialog()
                } else {
                    // Explains why storage access is needed while the system prompt is on screen.
                    binding.permissionView.privacyAim.text = getString(R.string.user_permission_export_diary_aim)
                    binding.permissionView.privacyAim.visibility = View.VISIBLE
                    // 否则直接弹出系统权限申请框
                    PublicFunction.commonRequestPermission(
                        this,
                        binding.permissionView.privacyAim
                    )
                }
            }
        }
    }


    private fun saveImage(view: View) {
        // Saves exportLayout exactly as it is drawn, so every view filled by getArticleInfo ends
        // up in the image.
        ImageSaveUtils.ImageSaver.saveImageFromView(this, view)
    }


    private fun showPermissionDialog() {
        // The dialog is built on first use and kept for later clicks; its message is set again
        // each time it is shown.
        if (permissionManager == null) {
            permissionManager = CustomDialog(this, this)
        }
        permissionManager?.setMessage(getString(R.string.user_permission_save_content))
        permissionManager?.show()
    }


    private fun getArticleInfo(){
        // When the callback gets a null entry, no view changes and loadReady stays false.
        diaryEntryRepository.getDiaryEntryById(localDiaryID) { bean ->
            bean?.let { it ->
                val list = StringUtils.formatDate(it.date)!!
               // Indexes 0, 1 and 2 are used as year, month-day and weekday; an empty list leaves
               // these views unchanged.
               if(list.isNotEmpty()){
                   binding.diaryDate.diaryInfoYear.text = list[0]
                   binding.diaryDate.diaryInfoMonthDay.text = list[1]
                   binding.diaryDate.diaryInfoWeek.text = list[2]
               }
                binding.diaryDate.diaryInfoHours.text =
                    it.date?.let { it1 -> DateUtils.extractTime(it1) }
                binding.exportArticleContent.text = it.content
                // The checks go from the most specific placement to the least: a section shows the
                // chapter and section names, a chapter shows the chapter name, a notebook alone
                // hides the chapter line, and no placement hides the whole block.
                if(it.section_id != null){
                    binding.noteTo.chapterSectionName.text = getString(R.string.belongs_chapter, it.chapterName, it.sectionName)
                    binding.noteTo.noteBookName.text = it.noteBookName
                } else if(it.chapter_id != null){
                    binding.noteTo.chapterSectionName.text = getString(R.string.belongs_book, it.chapterName)
                    binding.noteTo.noteBookName.text = it.noteBookName
                } else if(it.notebook_id != null){
                    binding.noteTo.noteBookName.text = it.noteBookName
                    binding.noteTo.chapterSectionLine.visibility = View.GONE
                } else {
                    binding.diaryBelongs.visibility = View.GONE
                }
                if(it.images.isEmpty()){
                    binding.exportImg.visibility = View.GONE
                } else{
                    binding.exportImg.visibility = View.VISIBLE
                    // Old image views are cleared first, so a repeated load from onClick does not
                    // add the same images twice.
                    binding.exportImg.removeAllViews()
                    // All image views share these params: full width, a 16dp top gap, and a height
                    // that follows the image through adjustViewBounds.
                    val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    layoutParams.setMargins(
                        0, DipPx.dip2px(mContext, 16f), 0, 0 // left, top, right, bottom margin
                    )
                    it.images?.forEach { i ->
                        val imageView = ImageView(mContext)
                        imageView.layoutParams = layoutParams
                        imageView.adjustViewBounds = true
                        // A stored file path comes first and is loaded by Glide; otherwise the
                        // image is decoded from its base64 bytes.
                        if(i.imageUrl != null) {
                            Glide.with(mContext)
                                .load(
                                    StorageHelper.getImageFilePath(
                                        mContext,
                                        i.imageUrl
                                    )
                                )
                                .fitCenter()
                                .into(imageView)
                        } else {
                            imageView.setImageBitmap(StringUtils.byteArrayToBitmap(i.imageBase64))
                        }
                        binding.exportImg.addView(imageView)
                    }
                }
                // The weather icon is resolved from the weather value, the weather icon table and
                // the stored icon field; the next helper shows or hides the weather row based on
                // that result.
                val icon = PublicFunction.resolveIcon(
                    mContext, it.weather, ConstantsString.weatherIcon, it.icon_weather
                )
                PublicFunction.visibleOrGoneWeatherIcon(
                    icon,
                    binding.weatherView.iconWeather,
                    binding.weatherView.root
                )
                // The mood icon is resolved the same way from the mood value, and its view is
                // shown or hidden by the next helper.
                val iconMood = PublicFunction.resolveIcon(
                    mContext, it.mood, ConstantsString.moodIcon, it.icon_mood
                )
                PublicFunction.visibleOrGoneMoodIcon(
                    iconMood,
                    binding.diaryDate.iconMood
                )
                // Set only after every view is filled, which allows the download button to save.
                loadReady = true
            }
        }
    }

    override fun onYesClick() {
        // Opens the app's settings so the user can grant storage access that was refused before.
        openAppSetting()
    }

    /**
     * Choosing No in the dialog does nothing here.
     */
    override fun onNoClick() {

    }

}
