/*
 * Shows one notebook with its header details and a paged list of its diary entries. From here the
 * user can filter the list by chapter or section, write a new entry, edit or delete the notebook,
 * and export its entries as text, PDF or Word files. onCreate reads the notebook id from the
 * intent and loads page 1, and onResume reloads the header each time. EventBus events from other
 * screens either patch noteDiaryLists in place or trigger a full reload. The list is either paged,
 * with load-more on and page advancing, or a one-shot chapter or section filter with load-more
 * off, and resetChapterSection switches back. Exports run in exportScope on the IO dispatcher,
 * gated by storage permission and, for PDF and Word, a pro check.
 */
package com.dalladex.ningguang.paperBook.activity

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.ZipUtils
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.dalladex.ningguang.R
import com.dalladex.ningguang.app.activity.MyApplication
import com.dalladex.ningguang.app.base.BaseActivity
import com.dalladex.ningguang.app.function.PublicFunction
import com.dalladex.ningguang.database.bean.Notebook
import com.dalladex.ningguang.database.repository.BaseRepository
import com.dalladex.ningguang.database.repository.DiaryEntryRepository
import com.dalladex.ningguang.database.repository.NotebookRepository
import com.dalladex.ningguang.databinding.ActivityPaperBookInfoBinding
import com.dalladex.ningguang.diary.bean.LocalDiaryBean
import com.dalladex.ningguang.event.DeletePapBookEvent
import com.dalladex.ningguang.event.MineItemIsDelete
import com.dalladex.ningguang.event.UpdateDiaryItem
import com.dalladex.ningguang.event.UpdateNoteInfoDiary
import com.dalladex.ningguang.paperBook.adapter.PaperBookDiaryAdapter
import com.dalladex.ningguang.paperBook.bean.ChapterSectionBean
import com.dalladex.ningguang.paperBook.component.ExportPDFDialog
import com.dalladex.ningguang.paperBook.component.SelectChapterSectionSheet
import com.dalladex.ningguang.paperBook.component.SelectionResult
import com.dalladex.ningguang.pro.activity.ProActivity
import com.dalladex.ningguang.settings.tools.PDFTemplateType
import com.dalladex.ningguang.tools.customDialog.CustomDeleteDialog
import com.dalladex.ningguang.tools.customDialog.CustomExportPaperBookDialog
import com.dalladex.ningguang.tools.customDialog.CustomProgressDialog
import com.dalladex.ningguang.tools.screen.FullScreenUtil
import com.dalladex.ningguang.tools.toast.CustomDialog
import com.dalladex.ningguang.utils.ConstantsString
import com.dalladex.ningguang.utils.ExportFileUtils
import com.dalladex.ningguang.utils.StringUtils
import com.dalladex.ningguang.writeDiary.activity.WriteDiaryActivity
import com.dalladex.ningguang.writeDiary.tool.StorageHelper

import java.io.File

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Export sheet callbacks lead into exportFile, the permission dialog's Yes opens the app settings,
 * and every header and button click goes through onClick.
 */
class PaperBookInfoActivity : BaseActivity(), CustomExportPaperBookDialog.BottomSheetListener, CustomDialog.CustomDialogListener, View.OnClickListener {

    /**
     * Set in onCreate from the "id" extra, which falls back to 0 when missing, so -1 only holds
     * before onCreate. Every repository query here is keyed on it.
     */
    private var paperBookId = -1
    /**
     * Filled by getPaperBookInfo and passed to WriteDiaryActivity. It stays empty until the
     * notebook lookup's callback has run.
     */
    private var paperBookName = ""
    /**
     * Assigned only inside getPaperBookInfo's callback when the lookup returns a notebook.
     * showMorePop's actions, turnByteImageToImageFile and deletePaperBook read it, so they need
     * that load to have finished.
     */
    private lateinit var notebook: Notebook
    private lateinit var binding: ActivityPaperBookInfoBinding
    /**
     * The entries shown in the list. A refresh or a filter replaces it, load-more appends to it,
     * and the EventBus handlers edit it in place. After each load it is handed to the adapter
     * through setLocalDiaryLists.
     */
    private var noteDiaryLists = mutableListOf<LocalDiaryBean>()
    private lateinit var notebookRepository: NotebookRepository
    private lateinit var diaryEntryRepository: DiaryEntryRepository
    private var modifyPaperBookPop: PopupWindow? = null
    /**
     * Taken from the "position" extra and only forwarded to AddNoteBook.
     */
    private var paperBookPosition = 0
    /**
     * Kept so exportFile can dismiss the export sheet before showing the progress dialog.
     */
    private var exportPaperBookDialog: CustomExportPaperBookDialog? = null
    /**
     * The SupervisorJob keeps one failed export from cancelling the scope for later exports. The
     * Main dispatcher lets the toast and progress dismissal after each export touch the UI. The
     * scope is cancelled in onDestroy.
     */
    private val exportScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * One-based page number for the paged query, which uses a page size of 10. Load-more
     * increments it, and a full refresh or clearing the filter resets it to 1.
     */
    private  var page = 1
    /**
     * Together with sectionID this is the current filter, and both being null means no filter.
     * Choosing a whole chapter sets only chapterID. Choosing a section sets both.
     */
    private var chapterID :Int ?= null
    private var sectionID :Int?= null
    private lateinit var noteDiaryAdapter: PaperBookDiaryAdapter

    companion object {
        private const val TAG = "PaperBookInfoActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FullScreenUtil.getInstance().fullScreen(this, true)
        // Guarded because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding = ActivityPaperBookInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Both repositories must exist before initView, because initView queries page 1 straight
        // away.
        notebookRepository = NotebookRepository(this)
        diaryEntryRepository = DiaryEntryRepository(this)
        paperBookId = intent.getIntExtra("id", 0)
        paperBookPosition = intent.getIntExtra("position", 0)
        initView()
    }

    /**
     * Pull-to-refresh is turned off, so the only gesture left is load-more at the bottom. Each
     * load-more advances page and then appends the next page to the list.
     */
    private fun initView() {
        binding.run {
            noteHeader.run {
                closePaperBookInfo.setOnClickListener(this@PaperBookInfoActivity)
                managerChapterSection.setOnClickListener(this@PaperBookInfoActivity)
                clearChapterSection.setOnClickListener(this@PaperBookInfoActivity)
                selectChapterSection.setOnClickListener(this@PaperBookInfoActivity)
            }
            writeDiaryFromPaperBook.setOnClickListener(this@PaperBookInfoActivity)
            noteRefreshLayout.setEnableRefresh(false)
            noteRefreshLayout.setOnLoadMoreListener {
                page += 1
                getLocalDiaryInfo(false)
            }
            // A grid with a span count of 1 lays the entries out as a single column.
            val gridLayoutManager = GridLayoutManager(mContext, 1)
            localDiaryList.layoutManager = gridLayoutManager
            noteDiaryAdapter = PaperBookDiaryAdapter(this@PaperBookInfoActivity)
            localDiaryList.adapter = noteDiaryAdapter
        }
        getLocalDiaryInfo(true)
    }

    /**
     * Runs on every resume, so a rename in AddNoteBook or chapter changes in
     * ChapterSectionManagerActivity appear on return. The entry list itself is not reloaded here;
     * only onCreate and the events reload it.
     */
    private fun initData() {
        getPaperBookInfo()
        getChapterSectionInfo()
    }

    override fun onResume() {
        super.onResume()
        initData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun MessageEventBus(event: MineItemIsDelete) {
        // Only events that mark a real deletion remove the matching entry from the loaded list.
        if (event.isDelete) {
            val removedByDeleteID = event.deleteDiaryID
            removeById(removedByDeleteID )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun UpdateDiaryItem(event: UpdateDiaryItem) {
        // Fetches the edited entry again by id and swaps it into the loaded list. If the fetch
        // returns null, the list is still re-sorted and redrawn.
        diaryEntryRepository.getDiaryEntryById(event.editDiaryID) { data ->
            Log("UpdateDiaryItem", "current event " + data?.content)
            if(data != null)
                refreshItemById(event.editDiaryID, data)
            // An edit can change an entry's date, so the list is sorted again. It is newest first
            // when getNoteDiaryOrder() is true and oldest first otherwise.
            noteDiaryLists.sortWith(
                if (getNoteDiaryOrder()) compareByDescending<LocalDiaryBean> { it.date }
                else compareBy<LocalDiaryBean> { it.date }
            )
            noteDiaryAdapter.notifyDataSetChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun RefreshDiaryInfo(event: UpdateNoteInfoDiary) {
        Log("RefreshDiaryInfo", "RefreshDiaryInfo diaryList refresh")
        // A full refresh restarts paging at page 1 and drops the chapter or section filter.
        resetChapterSection()
        page = 1
        getLocalDiaryInfo(true)
    }

    /**
     * Replaces the first entry with the same id. If that id is not among the loaded pages or the
     * filtered result, nothing is replaced and the whole list is redrawn.
     */
    private fun refreshItemById(id: Int, newData: LocalDiaryBean) {

        val position = noteDiaryLists.indexOfFirst { it.id == id }
        Log("refreshItemById", "refreshItemById $position")
        if(position != -1){
            noteDiaryLists[position] = newData
            noteDiaryAdapter.notifyItemChanged(position)
        } else {
            Log.e("refreshItemById", "No matching diary for ID: $id")
            noteDiaryAdapter.notifyDataSetChanged()
        }
    }

    /**
     * After removing the entry, the items behind it are rebound so views that depend on position
     * stay correct. For example, with 5 items, removing index 1 leaves 4 and rebinds range (1, 3).
     * Removing the last index makes position equal the new size, so nothing is rebound.
     */
    private fun removeById(id: Int) {
        val position = noteDiaryLists.indexOfFirst { it.id == id }
        Log("removeById", "removeById $position")
        if (position != -1) {
            noteDiaryLists.removeAt(position)
            noteDiaryAdapter.notifyItemRemoved(position)
            if (position != noteDiaryLists.size) {
                noteDiaryAdapter.notifyItemRangeChanged(position, noteDiaryLists.size - position)
            }
            // Removing the final entry switches the screen to the empty view.
            if (noteDiaryLists.isEmpty()) showNoteDiaryView(true)
        } else {
            Log.w("removeById", "No item found for id: $id")
            noteDiaryAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Queries the current page in the order from getNoteDiaryOrder and first ends whichever
     * spinner (refresh or load-more) started this call. A refresh replaces the list and a
     * load-more appends to it.
     */
    private fun getLocalDiaryInfo(isRefresh:Boolean) {
        notebookRepository.getDiaryByNoteBookIdWithPagination(paperBookId,getNoteDiaryOrder(),10,page) { diaryList ->
            if(isRefresh){
                binding.noteRefreshLayout.finishRefresh(true)
            }else{
                binding.noteRefreshLayout.finishLoadMore(true)
            }
            // An empty first page means the notebook has no entries, so the empty view is shown. A
            // later page that comes back empty leaves the list unchanged, and a load-more then
            // shows the bottom-reached toast.
            if (page == 1 && diaryList.isEmpty()) {
                showNoteDiaryView(true)
            }else{
                showNoteDiaryView(false)
                if (diaryList.isNotEmpty()) {
                    if (isRefresh) {
                        noteDiaryLists = diaryList
                    }else{
                        noteDiaryLists.addAll(diaryList)
                    }
                    noteDiaryAdapter.setLocalDiaryLists(noteDiaryLists)
                } else {
                    if (!isRefresh) {
                        showToast(mContext.getString(R.string.refresh_bottom_toast))
                    }
                }
            }
        }
    }

    /**
     * Switches between the empty view and the list view.
     */
    private fun showNoteDiaryView(isEmpty: Boolean){
        binding.run {
            noteEmptyView.visibility = if(isEmpty) View.VISIBLE else View.GONE
            noteDiaryView.visibility = if(!isEmpty) View.VISIBLE else View.GONE
            if(noteEmptyView.visibility == View.VISIBLE)
                noteEmpty.emptyViewContent.text = getString(R.string.add_paper_book_diary_hint)
        }
        val params = binding.collapsingToolbar.layoutParams as AppBarLayout.LayoutParams
        // With no entries the scroll flags are cleared, which pins the collapsing header. With
        // entries it scrolls and exits until collapsed. The params are assigned back so the new
        // flags take effect.
        if(isEmpty) {
            params.scrollFlags = 0
        }else{
            params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
        }
        binding.collapsingToolbar.layoutParams = params
    }

    /**
     * A null result is ignored. Otherwise the header shows the chapter count and the total section
     * count from PublicFunction.getSectionCount, or 0 and 0 when there are no chapters.
     */
    private fun getChapterSectionInfo(){
        notebookRepository.getChapterSections(paperBookId){ allChapterSections ->
            allChapterSections ?: return@getChapterSections
            val chapterInfo = if(allChapterSections.isEmpty()) {
                getString(R.string.paper_book_info_chapter_info, 0, 0)
            }else{
                val totalSections = PublicFunction.getSectionCount(allChapterSections)
                getString(R.string.paper_book_info_chapter_info, allChapterSections.size, totalSections)
            }
            binding.noteHeader.paperBookChapterSectionCount.text = chapterInfo
        }
    }

    private fun getNoteDiaryTime(callback: (String?) -> Unit) {
        notebookRepository.getNoteDiaryEarliestTime(paperBookId) { earliestTime ->
            callback(earliestTime)
        }
    }

    /**
     * Runs two independent queries: one for the name, start date and cover image, and one for the
     * entry count. A null count is shown as 0.
     */
    private fun getPaperBookInfo() {
        notebookRepository.getNotebookById(paperBookId) { notebookNullable ->
            notebookNullable?.let {
                this.notebook = it
                paperBookName = it.name
                binding.noteHeader.run {
                    paperBookName.text = it.name
                    val sinceTimeText = mContext.getString(R.string.paper_book_since_time)
                    getNoteDiaryTime { earliestTime ->
                        val finalTime = earliestTime ?: it.date
                        val sinceTime = String.format(sinceTimeText, StringUtils.getPaperBookDate(finalTime))
                        binding.noteHeader.paperBookSinceTime.text = sinceTime
                    }
                    // The cover comes from the stored image bytes first, then from the saved file
                    // path through Glide, and otherwise falls back to the default drawable.
                    if(it.imageBase64 != null) {
                        paperBookImage.setImageBitmap(StringUtils.byteArrayToBitmap(it.imageBase64))
                    }else if(it.imageUrl != null) {
                        Glide.with(mContext)
                            .load(StorageHelper.getImageFilePath(mContext, it.imageUrl!!))
                            .centerCrop()
                            .into(binding.noteHeader.paperBookImage)
                    }else{
                        paperBookImage.setImageDrawable(AppCompatResources.getDrawable(this@PaperBookInfoActivity, R.drawable.default_paper_book_img))
                    }
                }
            }
        }
        notebookRepository.getNoteDiaryCount(paperBookId) { count ->
            binding.noteHeader.paperBookDiaryCount.text = getString(R.string.paper_book_info_diary_count, count?: 0)
        }
    }

    /**
     * The fourth PopupWindow argument makes the popup focusable.
     */
    private fun showMorePop(view: View) {
        val popView = View.inflate(mContext, R.layout.diary_info_more_dialog, null)
        modifyPaperBookPop = PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,true)
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val x = location[0] // 控件左上角 X 坐标
        val y = location[1]

        // The popup view is measured with UNSPECIFIED specs to learn its natural width before it
        // is shown.
        popView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val popupWidth = popView.measuredWidth
        // The popup's right edge is aligned with the anchor's left edge, and the popup sits just
        // below the anchor. For example, an anchor at x=900 with a popup 300 wide shows the popup
        // at x=600.
        val adjustedX = x - popupWidth

        val popupY = y + view.height
        Log.e(TAG,"X: $x adjustedX, $adjustedX popupWidth: $popupWidth")
        modifyPaperBookPop?.showAtLocation(view, Gravity.NO_GRAVITY, adjustedX, popupY)

        // Reuses the diary_info_more_dialog layout and relabels its rows for notebook actions:
        // edit, manage chapters and delete. The export row is made visible here.
        val firstText = popView.findViewById<TextView>(R.id.first_text)
        firstText.text = mContext.getString(R.string.edit_paper_book)

        val secondText = popView.findViewById<TextView>(R.id.second_text)
        secondText.text = mContext.getString(R.string.manager_chapter)
        val imageSecondText = popView.findViewById<ImageView>(R.id.second_image)
        val dpMinus1 = mContext.resources.getDimension(R.dimen.dp_m_1).toInt()
        val dp4 = mContext.resources.getDimension(R.dimen.dp_4).toInt()
        imageSecondText.run {
            setImageDrawable(AppCompatResources.getDrawable(mContext, R.drawable.icon_chapter_20))
            PublicFunction.setMargin(this, 0,0,dp4,dpMinus1)
        }
        val thirdText = popView.findViewById<TextView>(R.id.third_text)
        thirdText.text = mContext.getString(R.string.delete_paper_book)

        val layoutExport = popView.findViewById<LinearLayout>(R.id.export_paper_book)
        layoutExport.run {
            visibility = View.VISIBLE
            setOnClickListener {
                showExportFileDialog()
                modifyPaperBookPop?.dismiss()
            }
        }

        // Each row starts its action and then dismisses the popup.
        popView.findViewById<View>(R.id.second_line)
            .setOnClickListener {
                PublicFunction.goToActivity(ChapterSectionManagerActivity::class.java, paperBookId, 1, notebook.name,mContext)
                modifyPaperBookPop?.dismiss()
            }
        popView.findViewById<View>(R.id.third_line)
            .setOnClickListener {
                deletePaperBook()
                modifyPaperBookPop?.dismiss()
            }

        // 编辑笔记本
        popView.findViewById<View>(R.id.first_line)
            .setOnClickListener {
                turnByteImageToImageFile()
                modifyPaperBookPop?.dismiss()
            }
    }

    /**
     * Before the edit screen opens, a cover that exists only as bytes is written to internal
     * storage as a PNG and its path is stored with updateImageUrl. The current time in
     * milliseconds goes into the file name. Navigation happens whether or not anything was saved.
     */
    private fun turnByteImageToImageFile() {
        if (notebook.imageBase64 != null && notebook.imageUrl == null) {
            val imageBase64 = notebook.imageBase64
            val bitmap =
                BitmapFactory.decodeByteArray(imageBase64, 0, imageBase64!!.size)
            val fileName = "tzrj_" + System.currentTimeMillis() + ".png"
            val path = StorageHelper.saveImageToInternalStorage(mContext, bitmap, fileName)
            Log.e(TAG, "imagePath: $path")
            if (path != null) {
                notebookRepository.updateImageUrl(notebook.id, path) { success ->
                }
            }
        }
        navToNoteBook()
    }

    private fun navToNoteBook() {
        PublicFunction.goToActivity(AddNoteBook::class.java, paperBookId,paperBookPosition,mContext)
    }

    /**
     * The export sheet cannot be cancelled by tapping outside it, and a reference is kept so
     * exportFile can dismiss it.
     */
    private fun showExportFileDialog() {
        val bottomSheet = CustomExportPaperBookDialog()
        bottomSheet.setCancelable(false)
        bottomSheet.show(supportFragmentManager, bottomSheet.tag)
        exportPaperBookDialog = bottomSheet
    }

    /**
     * Asks for confirmation and then deletes the notebook along with its image path. On success,
     * DeletePapBookEvent carries the id to other screens and this screen finishes. On failure a
     * toast is shown and the screen stays open. Cancelling calls lighton() before dismissing the
     * dialog.
     */
    private fun deletePaperBook(){
        val builder = CustomDeleteDialog(this)
        builder.show()
        builder.setMessage(mContext.getString(R.string.deleter_note_book))
        builder.setDeleteOnclickListener {
            notebookRepository.deleteNookBookID(paperBookId,notebook.imageUrl,mContext){ success ->
                if(success){
                    EventBus.getDefault().post(DeletePapBookEvent(true,paperBookId))
                    finish()
                }else{
                    showToast(mContext.getString(R.string.delete_fails))
                }
                builder.dismiss()
            }
        }
        builder.setCancelOnclickListener {
            lighton()
            builder.dismiss()
        }
    }

    /**
     * A notebook without chapters only gets a toast, and the selection sheet is never opened.
     */
    private fun onSelectChapterSection() {
        val noteBookId = paperBookId
        notebookRepository.getChapterSections(noteBookId) { allChapterSections ->
            if(allChapterSections.isEmpty()){
                showToast(mContext.getString(R.string.selected_chapter_is_null))
            }else{
                showChapterSectionSheet(allChapterSections)
            }
        }

    }

    /**
     * Clears the filter and reloads from page 1, just as RefreshDiaryInfo does.
     */
    private fun onClearSelectedChapterSection(){
        resetChapterSection()
        page = 1
        getLocalDiaryInfo(true)
    }

    private fun showChapterSectionSheet(allChapterSections: MutableList<ChapterSectionBean>) {
        // Each selection updates the filter fields and the header label, then loads the filtered
        // entries. NoSelection leaves the current filter and list unchanged.
        val sheet = SelectChapterSectionSheet.newInstance(allChapterSections) { result ->
            when (result) {
                is SelectionResult.ChapterSelection -> {
                    val chapter = result.chapter
                    chapterID = chapter.id
                    // a whole chapter is selected, so no section filter applies
                    sectionID = null
                    binding.noteHeader.chapterSection.text = chapter.name
                    getSectionDiary(paperBookId, chapterID, sectionID)
                    Log("TAG", "选中章节: ${chapter.name} chapterID: ${chapter.id}")
                }
                is SelectionResult.SectionSelection -> {
                    val section = result.section
                    val parentChapter = result.parentChapter
                    chapterID = parentChapter.id
                    sectionID = section.id
                    binding.noteHeader.chapterSection.text = getString(R.string.section_chapter_name,parentChapter.name,section.name)
                    getSectionDiary(paperBookId, chapterID, sectionID)
                    Log("TAG", "选中小节: ${section.name} (来自章节: ${parentChapter.name})")
                }
                is SelectionResult.NoSelection -> {

                }
            }
        }
        sheet.show(supportFragmentManager, "SelectChapterSectionSheet")
    }

    /**
     * Restores the "all" label, hides the clear button, clears both ids and turns load-more back
     * on. It does not reload anything, so each caller resets page and queries again.
     */
    private fun resetChapterSection(){
        binding.noteHeader.chapterSection.text = getString(R.string.all_chapter_section)
        binding.noteHeader.clearChapterSection.visibility = View.GONE
        chapterID = null
        sectionID = null
        binding.noteRefreshLayout.setEnableLoadMore(true)
    }

    /**
     * The parameters shadow the fields of the same names, and callers pass the fields' current
     * values. The whole filtered result arrives at once and replaces the list.
     */
    private fun getSectionDiary(paperBookId:Int,chapterID:Int?,sectionID:Int?) {
        notebookRepository.getDiaryBySection(paperBookId,chapterID, sectionID,getNoteDiaryOrder()) { diary ->
            Log.d(TAG,"result: ${diary.size}")
            binding.noteHeader.clearChapterSection.visibility = View.VISIBLE
            // The filtered list has no further pages; edits and deletions update it in place.
            binding.noteRefreshLayout.setEnableLoadMore(false)
            noteDiaryLists = diary.toMutableList()
            noteDiaryAdapter.setLocalDiaryLists(noteDiaryLists)
        }
    }

    /**
     * Flow: if storage permission is granted and the user is pro or needPro is false, the sheet is
     * dismissed, progress is shown and exportAction runs on IO. Without pro the user is sent to
     * ProActivity. Without permission, requestPermissionAgain runs. Only the text export passes
     * needPro as false.
     */
    private fun exportFile(
        stringResId: Int,
        exportAction: suspend () -> Boolean,
        successMsg: String,
        failMsg: String,
        needPro: Boolean = true
    ) {
        val storePermission = PublicFunction.getStorePermission(mContext)
        binding.permission.privacyAim.visibility = View.GONE
        if (storePermission) {
            if (isPro() || !needPro) {
                exportPaperBookDialog?.dismiss()
                showProgressDialog(stringResId)
                exportScope.launch {
                    val result = try {
                        withContext(Dispatchers.IO) { exportAction() }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        Log.e(TAG, "export failed", e)
                        false
                    }
                    // After the export returns, a toast reports the outcome and the progress
                    // dialog is dismissed.
                    showToast(if (result) successMsg else failMsg)
                    progressDialog?.dismiss()
                }
            } else {
                navigateTo(ProActivity::class.java)
            }
        } else {
            requestPermissionAgain()
        }
    }

    override fun exportTextFileListener() {
        exportFile(
            R.string.exporting_text_file,
            { withContext(Dispatchers.IO) { ExportTextAction(this@PaperBookInfoActivity)() } },
            "导出为txt成功",
            "导出为txt失败",
            false
        )
    }

    /**
     * Loads every entry of this notebook in the current order on IO, without paging.
     */
    suspend fun getAllDiaries(): List<LocalDiaryBean>{
        return withContext(Dispatchers.IO) {
            notebookRepository.getDiaryByNoteBookId(paperBookId,getNoteDiaryOrder())
        }
    }

    /**
     * The pro check runs when a template is picked, and exportFile checks it again because needPro
     * defaults to true there.
     */
    override fun exportPDFFileListener() {
        val dialog = ExportPDFDialog()
        dialog.setOnExportPDFListener { pdfTemplateType ->
            if (!isPro()) {
                navigateTo(ProActivity::class.java)
            } else {
                exportPDF(pdfTemplateType)
            }
        }
        dialog.show(supportFragmentManager, "exportPDFDialog")
    }

    private fun exportPDF(pdfTemplateType: PDFTemplateType) {
        exportFile(
            R.string.exporting_pdf_file,
            { withContext(Dispatchers.IO) { ExportPdfAction(this@PaperBookInfoActivity, pdfTemplateType)() } },
            "导出为pdf成功",
            "导出为pdf失败"
        )
    }

    /**
     * Writes one .docx file per month into a temporary cache folder, zips them into Downloads and
     * removes the folder. For example, with months Jan, Feb and Mar where Feb has no entries, the
     * zip holds two files. No months, or no file written, returns false.
     */
    override fun exportWordFileListener() {
        exportFile(
            R.string.exporting_word_file,
            {
                val allMonthLists = notebookRepository.getAvailableMonths(paperBookId)
                if (allMonthLists.isEmpty()) return@exportFile false

                // The folder name carries the current time, and any folder already at that path is
                // removed first.
                val tempExportDir = File(mContext.cacheDir, "export_temp_${System.currentTimeMillis()}")
                if (tempExportDir.exists()) tempExportDir.deleteRecursively()
                tempExportDir.mkdirs()
                try {

                val generatedFiles = mutableListOf<File>()
                allMonthLists.forEach { monthDate ->
                    withContext(Dispatchers.Main) {
                        ExportWordProgressAction(this@PaperBookInfoActivity,monthDate)()
                    }
                    val monthDiaries = notebookRepository.getDiaryByNoteBookIdInMonth(paperBookId,getNoteDiaryOrder(),monthDate.year, monthDate.month)
                    if (monthDiaries.isNotEmpty()) {
                        val wordFile = File(tempExportDir, "${monthDate.displayStr}.docx")
                        val success = ExportFileUtils.saveMonthDiariesToWord(
                            monthDiaries,
                            wordFile,
                            mContext,
                        )
                        // A month whose Word file fails to save is left out of the zip without
                        // stopping the export.
                        if (success) generatedFiles.add(wordFile)
                    }
                }

                if (generatedFiles.isEmpty()) return@exportFile false

                val downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                // getUniqueFile picks a file name in Downloads that does not clash with an
                // existing file.
                val finalZipFile = ExportFileUtils.getUniqueFile(downloadDir, "${ConstantsString.EXPORT_FILE_NAME}_全部", "zip")
                val isZipSuccess = ZipUtils.zipFiles(generatedFiles, finalZipFile)
                tempExportDir.deleteRecursively()
                isZipSuccess
                } finally {
                    // The finally block removes the temporary folder even after an early return or
                    // an exception.
                    tempExportDir.deleteRecursively()
                }
            },
            "导出成功，已保存至Download目录",
            "导出失败"
        )
    }

    /**
     * If storage permission was refused before, the dialog's Yes sends the user to the app
     * settings. Otherwise a banner explaining why the permission is needed is shown while the
     * system request runs.
     */
    private fun requestPermissionAgain() {
        val refuseStorePermission = MyApplication.getInstance().storageRefuseStatus
        Log.e(TAG, "current state$refuseStorePermission")
        if (refuseStorePermission) {
            Log.e(TAG, "之前拒绝过权限，现在重新再次申请")
            showPermissionDialog(mContext, R.string.user_permission_export_file)
        } else {
            Log.e(TAG, "之前没有拒绝过权限，现在第一次申请")
            binding.permission.privacyAim.run {
                text = mContext.resources.getText(R.string.user_permission_export_file_aim)
                visibility = View.VISIBLE
            }
            PublicFunction.commonRequestPermission(this,binding.permission.privacyAim)
        }
    }

    /**
     * Created on first use and reused afterwards, with its message reset on each show.
     */
    private var customPermissionDialog: CustomDialog? = null
    /**
     * Reused across exports, and its text is set on each show.
     */
    var progressDialog: CustomProgressDialog? = null

    private fun showPermissionDialog(mContext: Context, contentID: Int) {
        if (customPermissionDialog == null) {
            customPermissionDialog = CustomDialog(this, this)
        }
        customPermissionDialog?.setMessage(mContext.getString(contentID))
        customPermissionDialog?.show()
    }

    private fun showProgressDialog(stringID: Int) {
        if (progressDialog == null){
            progressDialog = CustomProgressDialog(this)
        }
        progressDialog?.show(mContext.getString(stringID))
    }

    /**
     * Choosing No leaves the export undone and takes no further action.
     */
    override fun onNoClick() {}

    override fun onYesClick() {
        openAppSetting()
    }

    /**
     * Cancelling exportScope stops an export that is still running, and unregistering matches the
     * guarded register in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        exportScope.cancel()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.close_paper_book_info -> {
                finish()
            }
            R.id.manager_chapter_section -> {
                // A matching id means v is non-null here.
                showMorePop(v!!)
            }
            R.id.clear_chapter_section -> {
                onClearSelectedChapterSection()
            }
            R.id.select_chapter_section -> {
                onSelectChapterSection()
            }
            R.id.write_diary_from_paper_book -> {
                checkDiaryLimitAndPost()
            }
        }
    }

    /**
     * Pro users go straight to the writing screen. Other users may write while their free count is
     * below 100, with null counted as 0. For example, 99 opens the writing screen and 100 shows
     * the limit dialog. A failed count shows the error message, or a generic failure text.
     */
    private fun checkDiaryLimitAndPost() {
        if(isPro()){
            PublicFunction.goToActivity(WriteDiaryActivity::class.java,mContext, paperBookId, paperBookName)
        }else{
            diaryEntryRepository.getFreeDiary(object : BaseRepository.DataResultCallback<Int> {
                override fun onSuccess(data: Int?) {
                    if(100 > (data ?: 0)){
                        PublicFunction.goToActivity(WriteDiaryActivity::class.java,mContext, paperBookId, paperBookName)
                    }else{
                        showDiaryLimitDialog()
                    }
                }

                override fun onError(error: Throwable?) {
                    showToast(error?.message ?: getString(R.string.add_dairy_failed))
                }
            })
        }
    }
}
