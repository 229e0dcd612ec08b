/*
 * Wraps the Room DAOs for notebooks, chapters, sections, diary entries and images behind
 * callback-style calls that the UI can make from the main thread. Most public methods post their
 * work to AppDatabase.databaseWriteExecutor, run the DAO queries there, and hand the result back
 * through ThreadUtils.runOnUiThread. getAvailableMonths, getDiaryByNoteBookIdInMonth and
 * getDiaryByNoteBookId instead run on the calling thread and return their result directly. Diary
 * reads go through transformToLocalDiaryBeans, which batch-loads images and names and builds
 * LocalDiaryBean objects. The delete methods first collect the affected diary entry IDs, remove
 * the image files of those entries, and only then delete the database row.
 */
package com.dalladex.ningguang.database.repository

import android.content.Context
import android.util.Log
import com.blankj.utilcode.util.ThreadUtils
import com.dalladex.ningguang.database.AppDatabase
import com.dalladex.ningguang.database.bean.Chapter
import com.dalladex.ningguang.database.bean.DiaryEntry
import com.dalladex.ningguang.database.bean.Notebook
import com.dalladex.ningguang.database.bean.Section
import com.dalladex.ningguang.diary.bean.LocalDiaryBean
import com.dalladex.ningguang.paperBook.bean.ChapterSectionBean
import com.dalladex.ningguang.utils.MonthDate
import com.dalladex.ningguang.writeDiary.component.selectNote.MenuDisplayItem
import com.dalladex.ningguang.writeDiary.tool.StorageHelper
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean

class NotebookRepository(context: Context) {
    /**
     * The database and the DAOs below are read on every use, because a backup or a restore closes
     * the database and a new instance takes its place. Only the application context is kept.
     */
    private val appContext = context.applicationContext

    private val appDatabase get() = AppDatabase.getDatabase(appContext)

    private val notebookDao get() = appDatabase.notebookDao()

    private val chapterDao get() = appDatabase.chapterDao()

    private val sectionDao get() = appDatabase.sectionDao()

    private val diaryEntryDao get() = appDatabase.diaryEntryDao()

    private val imageDao get() = appDatabase.imageDao()

    private val postScriptDao get() = appDatabase.postScriptDao()

    fun updateImageUrl(noteBookID: Int,imageUrl: String, callback: BaseRepository.ResultCallback<Boolean>){
        AppDatabase.databaseWriteExecutor.execute{
            try {
                // The row count from the DAO update becomes the result, so an ID that matches no
                // notebook gives 0 rows and is reported as false rather than as an error.
                val rowsAffected = notebookDao.updateImageUrlAndClearBase64(noteBookID,imageUrl)
                ThreadUtils.runOnUiThread { callback.onResult(rowsAffected>0) }
            }
            catch (e:Exception){
                android.util.Log.e("TAG","Error update image: ${e.message}")
                ThreadUtils.runOnUiThread { callback.onResult(false) }
            }
        }
    }

    fun getNoteDiaryCount(noteBookID: Int,callback: BaseRepository.ResultCallback<Int>){
        AppDatabase.databaseWriteExecutor.execute{
            // The DAO count is posted to the UI thread unchanged.
            val diaryEntries = diaryEntryDao.getDiaryCountByNotebookId(noteBookID)
            ThreadUtils.runOnUiThread { callback.onResult(diaryEntries) }
        }
    }

    fun getNoteDiaryEarliestTime(noteBookID: Int,callback: BaseRepository.ResultCallback<String?>){
        AppDatabase.databaseWriteExecutor.execute{
            val diaryEntries = diaryEntryDao.getEarliestDiaryByNotebookId(noteBookID)
            // Posts null when the DAO finds no earliest entry, because the result is null-checked
            // before its date is read; otherwise it posts the stored date string.
            ThreadUtils.runOnUiThread { callback.onResult(diaryEntries?.date) }
        }
    }

    fun deleteNookBookID(noteBookID: Int,noteBookUrl: String?,context: Context,callback: BaseRepository.ResultCallback<Boolean>){
        AppDatabase.databaseWriteExecutor.execute{
            try {
                // This is a set because the same entry can be returned by the notebook, chapter
                // and section queries. For example, entry 7 found by both the notebook query and a
                // chapter query is kept only once.
                val allDiaryIds = mutableSetOf<Int>()
                allDiaryIds.addAll(diaryEntryDao.getEntryIdsByNotebookId(noteBookID))

                // Walks every chapter of the notebook and every section of each chapter, so
                // entries reachable only through a chapter ID or a section ID are also collected.
                val chapters = chapterDao.getChaptersByNotebookId(noteBookID)
                chapters.forEach { chapter ->
                    allDiaryIds.addAll(diaryEntryDao.getEntryIdsByChapterId(chapter.id))
                    val sections = sectionDao.getSectionsByChapterId(chapter.id)
                    sections.forEach { section ->
                        allDiaryIds.addAll(diaryEntryDao.getEntryIdsBySectionId(section.id))
                    }
                }
                // Image files are removed while their image records can still be queried, before
                // the notebook row is deleted.
                deleteAllRelatedImages(context,allDiaryIds.toList())
                // The cover file is removed only when a URL was passed. Its outcome is only
                // logged, so a failed file delete does not stop the row delete.
                if(noteBookUrl != null) {
                    val fileName = StorageHelper.getImageFileName(noteBookUrl)
                    val deleteImageResult =
                        StorageHelper.deleteImageFromInternalStorage(context, fileName)
                    Log.d("StorageHelper", "图片是否删除成功: $deleteImageResult")
                }
                // Success means at least one notebook row was removed. An exception during
                // collection, file deletion or the row delete reports false instead.
                val rowsAffected = notebookDao.deleteById(noteBookID)
                ThreadUtils.runOnUiThread { callback.onResult(rowsAffected>0) }
            }
            catch (e:Exception){
                android.util.Log.e("TAG","Error deleting notebook: ${e.message}")
                ThreadUtils.runOnUiThread { callback.onResult(false) }
            }
        }
    }

    fun getDiaryBySection(noteID: Int?, chapterID: Int?, sectionID: Int?, isDescending: Boolean,
                          callback: BaseRepository.ResultCallback<List<LocalDiaryBean>>){
        AppDatabase.databaseWriteExecutor.execute{
            try {
                // The entry query and the image and name lookups in transformToLocalDiaryBeans run
                // in one transaction, so they all see the same database state.
                val diaryClickedList: List<LocalDiaryBean> = appDatabase.runInTransaction(Callable {
                    // With no noteID nothing is queried and the result is an empty list. chapterID
                    // and sectionID may be null and are passed to the DAO as given.
                    val diaryEntryList = if (noteID != null) {
                        if (isDescending)
                            diaryEntryDao.getEntriesDesc(noteID, chapterID, sectionID)
                        else
                            diaryEntryDao.getEntriesAsc(noteID, chapterID, sectionID)
                    } else null
                    if (diaryEntryList.isNullOrEmpty()) {
                        emptyList()
                    } else {
                        val localDiaryBeans = transformToLocalDiaryBeans(diaryEntryList)
                        localDiaryBeans
                    }
                })
                // The callback receives an empty list when nothing matches, and null only when an
                // exception was thrown.
                ThreadUtils.runOnUiThread { callback.onResult(diaryClickedList) }
            }catch (e:Exception){
                android.util.Log.e("TAG","Error in getDiaryBySection: ${e.message}")
                ThreadUtils.runOnUiThread { callback.onResult(null) }
            }
        }
    }

    fun deleteChapter(context: Context,chapterID: Int,callback: BaseRepository.ResultCallback<Boolean>){
        AppDatabase.databaseWriteExecutor.execute{
            try {
                // Starts from the entries attached directly to the chapter and adds those of each
                // of its sections. Because this is a plain list, an ID returned by both queries
                // can appear twice.
                val allDiaryIds = diaryEntryDao.getEntryIdsByChapterId(chapterID).toMutableList()
                val sections = sectionDao.getSectionsByChapterId(chapterID)
                sections.forEach { section ->
                    allDiaryIds.addAll(diaryEntryDao.getEntryIdsBySectionId(section.id))
                }
                deleteAllRelatedImages(context,allDiaryIds)
                // The chapter row is deleted only after the image files of its entries are gone.
                // The callback reports whether any row was removed.
                val rowsAffected = chapterDao.deleteById(chapterID)
                ThreadUtils.runOnUiThread { callback.onResult(rowsAffected>0) }
            }
            catch (e:Exception){
                android.util.Log.e("TAG","Error deleting chapter: ${e.message}")
                ThreadUtils.runOnUiThread { callback.onResult(false) }
            }
        }
    }

    fun deleteSection(context: Context,sectionID: Int,callback: BaseRepository.ResultCallback<Boolean>){
        AppDatabase.databaseWriteExecutor.execute{
            try {
                // Uses the same order for a single section: gather its entry IDs, delete their
                // image files, then delete the section row.
                val allDiaryIds = diaryEntryDao.getEntryIdsBySectionId(sectionID)
                deleteAllRelatedImages(context,allDiaryIds)
                val rowsAffected = sectionDao.deleteById(sectionID)
                ThreadUtils.runOnUiThread { callback.onResult(rowsAffected>0) }
            }
            catch (e:Exception){
                android.util.Log.e("TAG","Error deleting section: ${e.message}")
                ThreadUtils.runOnUiThread { callback.onResult(false) }
            }
        }
    }

    /**
     * 私有的辅助方法，用于删除一批日记IDs关联的所有图片文件。
     * @param entryIds 日记条目的ID列表。
     */
    private fun deleteAllRelatedImages(context: Context, entryIds: List<Int>) {
        // An empty ID list skips the image query entirely, so callers can pass their collected IDs
        // without checking them first.
        if (entryIds.isEmpty()) return

        // 1. 获取所有相关的图片记录
        val allImages = imageDao.getImagesByEntryIds(entryIds)

        // 2. 遍历并删除每一个图片文件
        allImages.forEach { image ->
            image.imageUrl?.let { fullPath ->
                val fileName = StorageHelper.getImageFileName(fullPath)
                // Only the file name part of the stored path is passed to StorageHelper. Images
                // with a null URL are skipped, and a failed delete is logged without stopping the
                // loop.
                val deleteResult = StorageHelper.deleteImageFromInternalStorage(context, fileName)
                Log.d("StorageHelper", "图片是否删除成功: $deleteResult")
            }
        }
    }

    fun getChapterSections(noteID: Int,callback: BaseRepository.ResultCallback<ArrayList<ChapterSectionBean>>) {
        AppDatabase.databaseWriteExecutor.execute {
            // This flag is shared between the transaction body and the UI-thread post. It starts
            // true, so a notebook without chapters still reports success with an empty list.
            val success = AtomicBoolean(true)
            val responseList = ArrayList<ChapterSectionBean>()
            try {
                // The sections of all chapters are fetched in one query and then distributed in
                // memory, instead of running one query per chapter.
                appDatabase.runInTransaction(Runnable {
                    val chapters = chapterDao.getChaptersByNotebookId(noteID)
                    if (chapters.isEmpty()) {
                        success.set(true)
                        return@Runnable
                    }
                    val chapterIds = chapters.map { it.id }

                    val allSections = sectionDao.getSectionsByChapterIds(chapterIds)

                    // 使用 Map 提高查找效率
                    val chapterBeanMap = mutableMapOf<Int, ChapterSectionBean>()

                    // 首先，将所有 Chapter 初始化并放入 Map
                    for (chapter in chapters) {
                        // Each chapter becomes a bean that carries the chapter id and an empty
                        // section list, keyed by that id so sections can find their chapter.
                        val chapterBean = ChapterSectionBean(chapter.name, chapter.notebook_id)
                        chapterBean.id = chapter.id
                        chapterBean.sections = ArrayList()
                        chapterBeanMap[chapter.id] = chapterBean
                    }

                    // 然后，将每个小节 (section) 放入其对应的 Chapter 的 sections 列表中
                    for (section in allSections) {
                        // A section whose chapter_id matches none of the loaded chapters is
                        // dropped, because the map lookup returns null.
                        chapterBeanMap[section.chapter_id]?.sections?.add(section)
                    }

                    // 最后，将 Map 的值放入 responseList 并排序
                    responseList.addAll(chapterBeanMap.values)

                    // Chapters are sorted by id, and then each chapter's sections by section id.
                    // For example, chapters with ids 5 and 2 are returned as 2, then 5.
                    if (responseList.size > 1) {
                        responseList.sortBy { it.id }
                    }
                    responseList.forEach {
                        if ((it.sections?.size ?: 0) > 1) {
                            it.sections?.sortBy { section -> section.id }
                        }
                    }
                })
            } catch (e: Exception) {
                android.util.Log.e("TAG", "Error during database transaction: ${e.message}")
                success.set(false)
            }

            com.blankj.utilcode.util.ThreadUtils.runOnUiThread {
                if (success.get()) {
                    // Posts a copy of the assembled list, or null when the transaction threw.
                    callback.onResult(ArrayList(responseList))
                } else {
                    callback.onResult(null)
                }
            }
        }
    }

    fun getChapterByID(chapterID: Int,callback: BaseRepository.ResultCallback<Chapter?>){
        AppDatabase.databaseWriteExecutor.execute {
            try {
                // A missing chapter and a failed query both reach the callback as null.
                val chapter = chapterDao.getById(chapterID)
                ThreadUtils.runOnUiThread { callback.onResult(chapter) }
            } catch (e: Exception) {
                android.util.Log.e("TAG", "Error retrieving chapter: ${e.message}")
                ThreadUtils.runOnUiThread { callback.onResult(null) }
            }
        }
    }

    fun getSectionByID(sectionID: Int,callback: BaseRepository.ResultCallback<Section?>){
        AppDatabase.databaseWriteExecutor.execute {
            try {
                // A missing section and a failed query both reach the callback as null.
                val section = sectionDao.getById(sectionID)
                ThreadUtils.runOnUiThread { callback.onResult(section) }
            } catch (e: Exception) {
                android.util.Log.e("TAG", "Error retrieving section: ${e.message}")
                ThreadUtils.runOnUiThread { callback.onResult(null) }
            }
        }
    }

    fun getAllNoteBooks(callback: BaseRepository.ResultCallback<List<Notebook>>){
        AppDatabase.databaseWriteExecutor.execute {
            try {
                // An exception yields an empty list, which the caller cannot tell apart from
                // having no notebooks.
                val notebooks  = notebookDao.getAllNoteBooks()
                ThreadUtils.runOnUiThread { callback.onResult(notebooks) }
            } catch (e: Exception) {
                android.util.Log.e("TAG", "Error retrieving all notebooks: ${e.message}")
                ThreadUtils.runOnUiThread { callback.onResult(emptyList()) }
            }
        }
    }

    /**
     * Runs on the calling thread. Each string from the DAO is split on "-", and its first two
     * parts are read as year and month. A part that is not a number throws NumberFormatException.
     * The label joins the values unpadded with 年 and 月, so month 3 appears as 3月.
     */
    fun getAvailableMonths(noteID: Int): List<MonthDate> =
        diaryEntryDao.getDistinctMonths(noteID).map { dateStr ->
            val parts = dateStr.split("-")
            val year = parts[0].toInt()
            val month = parts[1].toInt()
            MonthDate(year, month, "${year}年${month}月")
        }

    private fun transformToLocalDiaryBeans(diaryEntries: List<DiaryEntry>): List<LocalDiaryBean>{
        // Empty input returns at once and skips every batch query.
        if (diaryEntries.isEmpty()) return emptyList()
        // Four ID lists are built from the same entries using different selector arguments. They
        // feed the batch lookups below, so each table is queried once rather than once per entry.
        // Images are grouped by entry_id, and an entry with no images gets an empty list.
        val entryIds = BaseRepository.getIds(diaryEntries,4)
        val notebookIds = BaseRepository.getIds(diaryEntries,1)
        val chapterIds = BaseRepository.getIds(diaryEntries,2)
        val sectionIds = BaseRepository.getIds(diaryEntries,3)

        // 批量查询所有关联图片
        val imagesGroupedByEntryId = imageDao.getImagesByEntryIds(entryIds)
            .groupBy { it.entry_id }

        // 批量查询基础名称映射
        val notebookNamesMap = notebookDao.getNoteBooksByIds(notebookIds).associateBy ({ it.id }, { it.name })
        val chapterNamesMap = chapterDao.getChaptersByIds(chapterIds).associateBy ({ it.id }, { it.name })
        val sectionNamesMap = sectionDao.getSectionsByIds(sectionIds).associateBy ({ it.id }, { it.name })

        // 组装最终数据
        return diaryEntries.map { diaryEntity ->
            AppDatabase.createLocalDiaryBeanFromEntry(diaryEntity).also { localDiaryBean ->
                localDiaryBean.id = diaryEntity.id

                // 设置图片
                localDiaryBean.images = ArrayList(imagesGroupedByEntryId[diaryEntity.id] ?: emptyList())

                // 设置相关名称
                localDiaryBean.noteBookName = diaryEntity.notebook_id?.let { notebookNamesMap[it] }
                // A null foreign key, or an ID missing from its name map, leaves the corresponding
                // name null.
                localDiaryBean.chapterName = diaryEntity.chapter_id?.let { chapterNamesMap[it] }
                localDiaryBean.sectionName = diaryEntity.section_id?.let { sectionNamesMap[it] }
            }
        }
    }

    // 全按月序列模块
    fun getDiaryByNoteBookIdInMonth(noteID: Int, isDescending: Boolean, year: Int, month: Int):List<LocalDiaryBean>{
        // 计算年月
        val monthStr = "%04d-%02d".format(year, month)
        // The bounds are timestamp strings with the year padded to four digits and the month to
        // two. For example, month 7 gives a start ending in -07-01 00:00:00 and an end ending in
        // -07-31 23:59:59.
        val startOfMonth = "$monthStr-01 00:00:00"
        val endOfMonth = "$monthStr-31 23:59:59"
        // Runs synchronously on the calling thread. The month query and the name and image lookups
        // share one transaction.
        return appDatabase.runInTransaction(Callable {
            val list = if(isDescending) diaryEntryDao.getEntriesByNotebookIdAndMonthDESC(noteID,startOfMonth, endOfMonth)
            else diaryEntryDao.getEntriesByNotebookIdAndMonthAsc(noteID,startOfMonth, endOfMonth)
            transformToLocalDiaryBeans(list)
        })
    }

    // 全量模块
    fun getDiaryByNoteBookId(noteID: Int,isDescending: Boolean) : List<LocalDiaryBean> {
        // Uses the same synchronous pattern for the whole notebook, and the direction flag chooses
        // between the descending and ascending queries.
        return appDatabase.runInTransaction(Callable {
            val diaryEntries: MutableList<DiaryEntry>? = if(isDescending) diaryEntryDao.getEntriesByNotebookIdDesc(noteID)
            else diaryEntryDao.getEntriesByNotebookIdAsc(noteID)
            transformToLocalDiaryBeans(diaryEntries!!)
      })
    }

    // 懒加载模块
    fun getDiaryByNoteBookIdWithPagination(noteID: Int,isDescending: Boolean,limit: Int, page: Int,
                                           callback: BaseRepository.ResultCallback<MutableList<LocalDiaryBean>>){
        AppDatabase.databaseWriteExecutor.execute {
            try {
                // Pages count from 1. Page 1 gives offset 0, and page 3 with a limit of 20 gives
                // offset 40.
                val offset = ((page - 1) * limit)
                val diaryEntries = if(isDescending) diaryEntryDao.getEntriesByNotebookIdDescPaged(noteID, limit, offset)
                else diaryEntryDao.getEntriesByNotebookIdAscPaged(noteID, limit, offset)

                // An empty page posts an empty list and skips the batch lookups. Null is posted
                // only when an exception is thrown.
                if (diaryEntries.isEmpty()) {
                    ThreadUtils.runOnUiThread { callback.onResult(ArrayList()) }
                    return@execute
                }
                val resultList = transformToLocalDiaryBeans(diaryEntries)
                ThreadUtils.runOnUiThread { callback.onResult(resultList.toMutableList()) }
            } catch (e: Exception) {
                // 错误处理
                android.util.Log.e("TAG", "Error fetching diary entries: ${e.message}")
                ThreadUtils.runOnUiThread { callback.onResult(null) }
            }
        }
    }

    fun getNotebookById(id: Int,callback: BaseRepository.ResultCallback<Notebook?>){
        AppDatabase.databaseWriteExecutor.execute {
            try {
                val notebook = notebookDao.getById(id)
                ThreadUtils.runOnUiThread { callback.onResult(notebook) }
            } catch (e: Exception) {
                android.util.Log.e("TAG", "Error retrieving notebook by ID: ${e.message}")
                ThreadUtils.runOnUiThread { callback.onResult(null) }
            }
        }
    }

    fun updateNotebook(notebook: Notebook) {
        AppDatabase.databaseWriteExecutor.execute {
            // No result or error is reported to the caller.
            notebookDao.update(notebook)
        }
    }

    /**
     * The generated ID is written into the passed notebook on the executor thread before the
     * callback is posted, so the caller can read notebook.id inside the callback.
     */
    fun insertNotebook(notebook: Notebook, callback: BaseRepository.ResultCallback<Boolean>) {
        AppDatabase.databaseWriteExecutor.execute {
            val newRowId = notebookDao.insert(notebook)

            // Room 在插入成功时会返回新行的 rowId。失败时返回 -1。
            if (newRowId != -1L) {
                // 插入成功。将生成的 ID 写回 notebook 对象，
                // 调用者可以获取这个数据。
                notebook.id = newRowId.toInt()

                // 将成功结果切换到主线程并回调
                ThreadUtils.runOnUiThread { callback.onResult(true) }
            } else {
                // 插入失败
                ThreadUtils.runOnUiThread { callback.onResult(false) }
            }
        }
    }

    fun getAllNoteBooksCounts(callback: BaseRepository.ResultCallback<Int>) {
        AppDatabase.databaseWriteExecutor.execute {
            try {
                val count = notebookDao.getNoteBookCount()
                ThreadUtils.runOnUiThread{
                    callback.onResult(count)
                }
            }
            catch (e:Exception){
                android.util.Log.e("TAG","Error get notebook count: ${e.message}")
                // A failed count is reported as 0.
                ThreadUtils.runOnUiThread { callback.onResult(0) }
            }
        }
    }

    /**
     * Builds a three-level menu tree of all notebooks. Chapters and sections are each loaded once
     * in full and matched in memory by notebook_id and chapter_id.
     */
    fun getNotebookTree(
        callback: (List<MenuDisplayItem.NotebookItem>) -> Unit
    ) {
        AppDatabase.databaseWriteExecutor.execute {
            try {
                // 顺序执行，它们会自动在后台线程中完成
                val allNotebooks = notebookDao.getAllNoteBooks()
                val allChapters = chapterDao.getAllChapters()
                val allSections = sectionDao.getAllSections()

                // Each notebook and chapter item is first created with empty children. Its child
                // items receive that childless instance as their parent, and the value placed in
                // the list is a copy that carries the children.
                val menuDisplayItems = allNotebooks.map { notebookEntity ->
                    val notebookItem = MenuDisplayItem.NotebookItem(
                        notebookEntity,
                        false,
                        emptyList() // 先放空
                    )
                    // Notebooks without chapters, and chapters without sections, keep empty child
                    // lists.
                    val chaptersForNotebook = allChapters
                        .filter { it.notebook_id == notebookEntity.id }

                    notebookItem.copy(
                        children = chaptersForNotebook.map { chapterEntity ->
                            val chapterItem = MenuDisplayItem.ChapterItem(
                                chapterEntity,
                                false,
                                emptyList(), // 先放空
                                notebookItem
                            )
                            chapterItem.copy(
                                children = allSections
                                    .filter { it.chapter_id == chapterEntity.id }
                                    .map { sectionEntity ->
                                        MenuDisplayItem.SectionItem(
                                            sectionEntity,
                                            chapterItem
                                        )
                                    }
                            )
                        }
                    )
                }

                ThreadUtils.runOnUiThread { callback(menuDisplayItems) }

            } catch (e: Exception) {
                android.util.Log.e("TAG","Error: ${e.message}")
                // On any exception the callback receives an empty list.
                ThreadUtils.runOnUiThread { callback(emptyList()) }
            }
        }
    }
}
