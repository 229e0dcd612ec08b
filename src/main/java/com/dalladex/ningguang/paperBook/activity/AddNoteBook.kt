/*
 * Activity that creates a new notebook or edits an existing one, chosen by the "id" int extra,
 * where -1 means create. onCreate reads the id, and initView wires the views and calls either
 * addView or editView; editView loads the stored notebook and shows its image with Glide. Picking
 * an image only decodes it into selectedBitmap. On save, the name is validated, that bitmap is
 * written to internal storage under a timestamped png name, and the notebook is inserted or
 * updated through NotebookRepository. An update also posts an EditPaperBook event on EventBus
 * before the screen closes.
 */
package com.dalladex.ningguang.paperBook.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.PictureSelectorStyle
import com.dalladex.ningguang.R
import com.dalladex.ningguang.app.activity.MyApplication
import com.dalladex.ningguang.app.base.BaseActivity
import com.dalladex.ningguang.app.function.PublicFunction
import com.dalladex.ningguang.database.bean.Notebook
import com.dalladex.ningguang.database.repository.NotebookRepository
import com.dalladex.ningguang.event.EditPaperBook
import com.dalladex.ningguang.tools.customDialog.CustomProgressDialog
import com.dalladex.ningguang.tools.screen.FullScreenUtil
import com.dalladex.ningguang.tools.toast.CustomDialog
import com.dalladex.ningguang.writeDiary.tool.DateUtils
import com.dalladex.ningguang.writeDiary.tool.FileSizeUtil
import com.dalladex.ningguang.writeDiary.tool.GlideEngine
import com.dalladex.ningguang.writeDiary.tool.ImageCompressEngine
import com.dalladex.ningguang.writeDiary.tool.StorageHelper
import android.content.Context
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus

class AddNoteBook: BaseActivity(), View.OnClickListener, CustomDialog.CustomDialogListener{
    /**
     * Date of the notebook being edited, filled by editView and passed back unchanged on update,
     * so editing keeps the original date.
     */
    private var paperBookTime:String?=null
    /**
     * Stored image reference; in edit mode it starts as the saved value and is replaced only when
     * a newly picked bitmap is saved.
     */
    private var noteBookImageUrl: String?=null
    private var progressDialog: CustomProgressDialog?=null
    /**
     * -1 marks add mode; any other value is the id of the notebook to edit.
     */
    private var paperBookId: Int=-1
    private lateinit var title: TextView
    private lateinit var storagePrivacyAim: TextView
    private lateinit var selectPaperBookImage: ImageView
    private lateinit var paperBookName: EditText
    private lateinit var saveButton: TextView
    /**
     * Stays null until the user picks an image, and save then leaves noteBookImageUrl as it was.
     */
    private var selectedBitmap:Bitmap?=null
    private lateinit var notebookRepository: NotebookRepository
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FullScreenUtil.getInstance().fullScreen(this,true)
        setContentView(R.layout.activity_add_new_paper_book)
        // Defaults to -1 when the extra is absent, so starting the activity with no extras opens
        // the add screen.
        paperBookId = intent.getIntExtra("id",-1)
        initView()
    }

    private fun initView(){
        // Must be created before editView, which queries it straight away.
        notebookRepository = NotebookRepository(mContext)
        findViewById<View>(R.id.back).setOnClickListener(this)
        title = findViewById(R.id.msg_detail_text)
        storagePrivacyAim = findViewById(R.id.privacy_aim)
        selectPaperBookImage = findViewById(R.id.select_paper_book_image)
        selectPaperBookImage.setOnClickListener(this)
        paperBookName = findViewById(R.id.paper_book_name)
        saveButton = findViewById(R.id.save_button)
        saveButton.setOnClickListener(this)
        Log.e("TAG", "paperBookId: $paperBookId", )
        if (paperBookId!=-1){
            editView()
        }else{
            addView()
        }
    }

    //显示进度框
    private fun showProgressDialog(){
        // Created on the first save and reused on later ones.
        if (progressDialog==null){
            progressDialog=CustomProgressDialog(mContext)
        }
        progressDialog?.show(getString(R.string.add_note_book_now))
    }

    private fun addView(){
        title.text = getString(R.string.new_paper_book_title)
    }

    private fun editView(){
        title.text = getString(R.string.edit_paper_title)
        // If no notebook is found the fields stay blank, but saving still goes through
        // updatePaperBook with this id.
        notebookRepository.getNotebookById(paperBookId) {
            if (it == null) return@getNotebookById
            paperBookTime = it.date
            noteBookImageUrl = it.imageUrl
            paperBookName.setText(it.name)
            // The image is only loaded when a reference was stored, and the path is resolved
            // through StorageHelper.
            noteBookImageUrl?.let { url ->
                // 加载已保存的图片
                val path = StorageHelper.getImageFilePath(mContext, url)
                Glide.with(mContext)
                    .load(path)
                    .into(selectPaperBookImage)
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.back -> {
                finish()
            }

            R.id.save_button -> {
                // Disabled against repeated taps; the add path re-enables it in onComplete, while
                // the update path re-enables it only on a validation failure, because success
                // finishes the activity.
                saveButton.isEnabled = false
                if (paperBookId != -1) {
                    updatePaperBook()
                } else {
                    addPaperBook {
                        progressDialog?.dismiss()
                        saveButton.isEnabled = true
                    }
                }
            }

            R.id.select_paper_book_image -> {
                //选择照片
                selectImages()
            }
        }
    }

    private fun updatePaperBook() {
        var inputPaperName = paperBookName.text.toString().trim()
        if (showErrorMessage(inputPaperName)) {
            saveButton.isEnabled = true
            return
        }

        // 处理图片保存
        selectedBitmap?.let { bitmap ->
            // 先删除原有图片
            val oldFileName = noteBookImageUrl?.let { oldPath -> StorageHelper.getImageFileName(oldPath) }
            val isDeleted = oldFileName?.let { StorageHelper.deleteImageFromInternalStorage(mContext, it) }
            Log.e("StorageHelper", "isDeleted original image: $isDeleted", )
            // 生成新的图片文件名
            val newFileName = "tzrj_${System.currentTimeMillis()}.png"
            // 保存新图片
            noteBookImageUrl = StorageHelper.saveImageToInternalStorage(mContext, bitmap, newFileName)
        }

        // Reuses the date loaded in editView rather than the current date used when adding.
        val notebook=Notebook(paperBookId,null,inputPaperName,paperBookTime,noteBookImageUrl)
        notebookRepository.updateNotebook(notebook)
        // Posted before finish so subscribers receive the updated notebook together with its id.
        val editPaperBook= EditPaperBook(notebook,true,paperBookId)
        EventBus.getDefault().post(editPaperBook)
        finish()
        Log.e("TAG", "update paperBook success")
    }

    private fun addPaperBook(onComplete: () -> Unit) {
        var inputPaperName = paperBookName.text.toString().trim()
        if (showErrorMessage(inputPaperName)) {
            onComplete()
            return
        }
        // Shown only after validation passes; the onComplete passed from onClick dismisses it.
        showProgressDialog()
        Log.d("AddNote", "isRepeat")
        // 保存图片
        selectedBitmap?.let { bitmap ->
            val fileName = "tzrj_${System.currentTimeMillis()}.png"
            noteBookImageUrl = StorageHelper.saveImageToInternalStorage(mContext, bitmap, fileName)
        }
        //准备写入数据库
        val notebook=Notebook(null,inputPaperName, DateUtils.getCurrentDate(),noteBookImageUrl)
        // The callback value is tested as a Boolean; onComplete runs first in both cases, so the
        // dialog is dismissed and the button re-enabled before the activity finishes or the
        // failure toast shows.
        notebookRepository.insertNotebook(notebook) { notebookId ->
            onComplete()
            if (notebookId){
                finish()
            }else{
                showToast(getString(R.string.add_paper_book_failed))
            }
        }
    }

    /**
     * Returns true after showing a toast when the name is invalid. Callers trim first, so a name
     * of only spaces counts as empty, and a name of 18 characters is rejected while 17 passes.
     */
    private fun showErrorMessage(inputPaperName: String): Boolean{
        if (inputPaperName.isEmpty()){
            showToast(getString(R.string.input_paper_book_name))
            return true
        }else if (inputPaperName.length > 17) {
            showToast(getString(R.string.input_paper_book_name_limit))
            return true
        }
        return false
    }
    private fun selectImages() {
        //检查存储权限
        val requestPermissionResult = PublicFunction.getStorePermission(mContext)
        // The rationale text is hidden on every tap and only shown again below, on a first-time
        // request.
        storagePrivacyAim.visibility=View.GONE
        if (requestPermissionResult) {
            PictureSelector.create(mContext)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(PictureSelectorStyle())
                .setImageEngine(GlideEngine.createGlideEngine())//显示图片的引擎
                .setCompressEngine(ImageCompressEngine())  //压缩图片的引擎
                .setMaxSelectNum(1)
                .setImageSpanCount(3)
                .forResult(object : OnResultCallbackListener<LocalMedia> {

                    override fun onResult(result: ArrayList<LocalMedia>) {
                        //result: 选择的图片的信息
                        Log.e("TAG", "uploadImages--> result$result")
                        if (result.isNotEmpty()) {
                            val media = result[0]

                            // When the size reported by FileSizeUtil exceeds 100 the compressed
                            // copy is decoded, otherwise the original file.
                            val imgPath = if (FileSizeUtil.getAutoFileOrFilesSize(media.realPath) > 100) media.compressPath else media.realPath
                            // BitmapFactory returns null if the file cannot be decoded, which
                            // leaves selectedBitmap null and clears the preview.
                            selectedBitmap = BitmapFactory.decodeFile(imgPath)
                            selectPaperBookImage.setImageBitmap(selectedBitmap)
                        }
                    }

                    override fun onCancel() {}
                })
        } else {
            //没有权限
            val storageRefuseStatus = MyApplication.getInstance().storageRefuseStatus
            Log.e("TAG", "current state$storageRefuseStatus")
            // A previous refusal leads to a dialog offering the app settings; otherwise the
            // rationale is shown and the permission is requested directly.
            if (storageRefuseStatus) {
                //拒绝过
                Log.e("TAG", "之前拒绝过权限，现在重新再次申请")
                showPermissionDialog(mContext,R.string.user_permission_upload_content)
            } else {
                //没有拒绝过
                Log.e("TAG", "之前没有拒绝过权限，现在第一次申请")
                storagePrivacyAim.text = getString(R.string.user_permission_write_diary_aim)
                storagePrivacyAim.visibility = View.VISIBLE
                PublicFunction.commonRequestPermission(this, storagePrivacyAim)
            }
        }
    }

    private fun showPermissionDialog(context: Context, contentID:Int) {
        // The activity is passed as the listener, so the dialog's buttons call onYesClick and
        // onNoClick below.
        val customDialog = CustomDialog(this, this)
        customDialog.setMessage(context.getString(contentID))
        customDialog.show()
    }

    override fun onYesClick() {
        // Opens the app settings, where storage permission can be granted after an earlier
        // refusal.
        openAppSetting()
    }

    /**
     * Nothing is done when No is chosen.
     */
    override fun onNoClick() {
    }
}
