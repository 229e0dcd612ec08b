/*
 * Runs every diary query and write on AppDatabase.databaseWriteExecutor and hands the outcome back
 * on the main thread through ResultCallback or DataResultCallback, so each public method returns
 * before its result exists. The read methods load diary entries first, then fetch the related
 * images and parent notebook, chapter and section rows in batched id queries. They turn those rows
 * into maps and build one LocalDiaryBean per chosen entry. The insert and update paths write the
 * entry and its image rows inside one database transaction, so a failed step discards the whole
 * save. Deleting a diary removes its image files from internal storage before removing the entry
 * row.
 */
package com.dalladex.ningguang.database.repository

import android.content.Context
import android.util.Log
import com.blankj.utilcode.util.ThreadUtils
import com.dalladex.ningguang.database.AppDatabase
import com.dalladex.ningguang.database.bean.DiaryEntry
import com.dalladex.ningguang.database.bean.Image
import com.dalladex.ningguang.database.repository.BaseRepository.DataResultCallback
import com.dalladex.ningguang.database.repository.BaseRepository.ResultCallback
import com.dalladex.ningguang.diary.bean.LocalDiaryBean
import com.dalladex.ningguang.writeDiary.tool.DateUtils
import com.dalladex.ningguang.writeDiary.tool.StorageHelper
import java.util.Date

class DiaryEntryRepository(context: Context) {

    companion object {
        private const val TAG = "DiaryRepository"
    }

    // Read on every use: a backup or a restore closes the database and a new instance takes its
    // place.
    private val appContext = context.applicationContext
    private val appDatabase get() = AppDatabase.getDatabase(appContext)
    private val notebookDao get() = appDatabase.notebookDao()
    private val chapterDao get() = appDatabase.chapterDao()
    private val sectionDao get() = appDatabase.sectionDao()
    private val diaryEntryDao get() = appDatabase.diaryEntryDao()
    private val imageDao get() = appDatabase.imageDao()
    private val postScriptDao get() = appDatabase.postScriptDao()

    /**
     * 更新图片地址
     */
    fun updateImageUrl(imageID: Int, imageUrl: String, callback: ResultCallback<Boolean?>) {
        // A positive row count is reported as true and zero rows as false; any exception is logged
        // and also reported as false, so the caller never receives the exception itself.
        AppDatabase.databaseWriteExecutor.execute {
            try {
                val affectedRows = imageDao.updateImageUrlAndClearBase64(imageID, imageUrl)
                ThreadUtils.runOnUiThread { callback.onResult(affectedRows > 0) }
            } catch (e: Exception) {
                Log.e(TAG, "Error update image: " + e.message)
                ThreadUtils.runOnUiThread { callback.onResult(false) }
            }
        }
    }

    /**
     * 删除日记
     */
    fun deleteDiary(diaryID: Int, context: Context, callback: ResultCallback<Boolean>) {
        // The image files are removed before the entry row. The result of each file delete is only
        // logged, so a file that cannot be removed does not stop the row delete. An exception
        // anywhere skips the row delete and reports false.
        AppDatabase.databaseWriteExecutor.execute {
            try {
                //删除关联图片
                val images = imageDao.getImagesForEntry(diaryID)
                for (image in images) {
                    // Images with a null URL have no stored file to remove and are skipped.
                    if (image.imageUrl != null) {
                        // The stored URL is reduced to a file name, and that name is what the
                        // internal-storage delete uses. The context passed to this method is used
                        // here, not appContext.
                        val imageNameFromUrl = StorageHelper.getImageFileName(image.imageUrl!!)
                        val deleteSuccess =
                            StorageHelper.deleteImageFromInternalStorage(context, imageNameFromUrl)
                        Log.d("StorageHelper", "图片是否删除成功: $deleteSuccess")
                    }
                }
                // 删除日记
                val affectedRows = diaryEntryDao.deleteById(diaryID)
                // True only when deleteById removed at least one row, so an unknown diaryID
                // reports false.
                ThreadUtils.runOnUiThread { callback.onResult(affectedRows > 0) }
            } catch (e: Exception) {
                Log.e(TAG, "Error deleting diary: " + e.message)
                ThreadUtils.runOnUiThread { callback.onResult(false) }
            }
        }
    }


    /**
     * 获取日记数量
     */
    fun getAllDiaryCounts(callback: ResultCallback<Long>) {
        AppDatabase.databaseWriteExecutor.execute {
            // The DAO property is read on the executor thread and its value is posted unchanged;
            // getAllWordCounts and getDiaryDaysCount follow the same pattern with their own
            // properties.
            val count = diaryEntryDao.entryCount
            ThreadUtils.runOnUiThread { callback.onResult(count) }
        }
    }

    /**
     * 获取总字数
     *
     */
    fun getAllWordCounts(callback: ResultCallback<Long>) {
        AppDatabase.databaseWriteExecutor.execute {
            val count = diaryEntryDao.totalWordCount
            ThreadUtils.runOnUiThread { callback.onResult(count) }
        }
    }

    /**
     * 获取写过日记的天数
     *
     */
    fun getDiaryDaysCount(callback: ResultCallback<Long>) {
        AppDatabase.databaseWriteExecutor.execute {
            val count = diaryEntryDao.uniqueDiaryDaysCount
            ThreadUtils.runOnUiThread { callback.onResult(count) }
        }
    }

    /**
     * 获取一个月的日记信息（一天只显示一个封面图片）
     */
    fun getMonthDiaryWithImages(
        startTime: String,
        lastTime: String,
        callback: ResultCallback<List<LocalDiaryBean>>
    ) {
        // Reduces a date range to at most one bean per day. An entry with images takes priority
        // over one without, and within each group the first entry returned by the range query
        // wins. For example, if one day yields A (no image), then B and C (both with images), A is
        // held as the fallback, B is chosen, C is skipped, and the day shows B.
        AppDatabase.databaseWriteExecutor.execute {
            val monthEntries = diaryEntryDao.getEntriesForDateRange(startTime, lastTime)
            // An empty or null range result posts an empty list at once and skips the image query.
            if (monthEntries.isNullOrEmpty()) {
                ThreadUtils.runOnUiThread { callback.onResult(emptyList()) }
                return@execute
            }

            val entryIds = monthEntries.map { it.id }

            // 查询所有日记关联图片
            val images = imageDao.getImagesByEntryIds(entryIds)
            // Maps entry id to its images; entries with no images have no key, which the
            // getOrDefault below turns into an empty list.
            val imagesMap = images.groupBy { it.entry_id }

            val diaryMap = HashMap<String?, LocalDiaryBean>()
            val diaryMapWithoutImage =
                HashMap<String?, LocalDiaryBean>()
            for (entry in monthEntries) {
                val rawDateString = entry.date
                // All entries from the same day must produce the same key, because the day key is
                // what limits each day to one bean.
                val dayStringOnly =
                    DateUtils.convertDateFormat(rawDateString, null, null)

                // First matching picture return
                if (diaryMap.containsKey(dayStringOnly)) {
                    continue
                }

                val entryImages =
                    imagesMap.getOrDefault(entry.id, ArrayList<Image>())
                val hadImage = !entryImages!!.isEmpty()
                // The bean keeps every image of its entry, not just one; "one cover per day" means
                // one entry per day.
                val bean = AppDatabase.createLocalDiaryBeanFromEntry(entry)
                bean.id = entry.id
                bean.images = ArrayList(entryImages)
                if (hadImage) {
                    diaryMap[dayStringOnly] = bean
                } else if (!diaryMapWithoutImage.containsKey(dayStringOnly)) {
                    diaryMapWithoutImage[dayStringOnly] = bean
                }
            }

            // Combine one picture per day
            val uniqueDates: MutableSet<String?> = HashSet()
            uniqueDates.addAll(diaryMap.keys)
            uniqueDates.addAll(diaryMapWithoutImage.keys)

            val finalDiaries: MutableList<LocalDiaryBean> = ArrayList()
            for (dateString in uniqueDates) {
                val selectedBean =
                    if (diaryMap.containsKey(dateString)) diaryMap[dateString] else diaryMapWithoutImage[dateString]
                finalDiaries.add(selectedBean!!)
            }
            // Orders the per-day beans by their date field, ascending.
            finalDiaries.sortBy { it.date }


            ThreadUtils.runOnUiThread { callback.onResult(finalDiaries) }
        }
    }

    /**
     * 通过时间查询是否有日记
     */
    fun haveDiaryInCurrentDate(targetDate: Date, callback: ResultCallback<Boolean?>) {
        AppDatabase.databaseWriteExecutor.execute {
            // The date is formatted to a day string so the DAO matches on that day; the callback
            // gets true when at least one entry exists.
            val date = DateUtils.dateToString(targetDate, "yyyy-MM-dd")
            val entries = diaryEntryDao.getEntriesForDate(date)
            ThreadUtils.runOnUiThread { callback.onResult(!entries!!.isEmpty()) }
        }
    }

    /**
     * 通过时间查询日记(优先返回带图日记)
     */
    fun getDiaryByFirstWithImage(targetDate: Date, callback: ResultCallback<LocalDiaryBean?>) {
        AppDatabase.databaseWriteExecutor.execute {
            // Remains null when the day has no entries or when any query throws, and the callback
            // receives null in both cases.
            var diaryBean: LocalDiaryBean? = null

            try {
                val date = DateUtils.dateToString(targetDate, "yyyy-MM-dd")
                // 查询这一天所有的日记条目
                val dayEntries = diaryEntryDao.getEntriesForDate(date)
                // Returns early so that first() below is reached only with a non-empty list.
                if (dayEntries.isNullOrEmpty()) {
                    ThreadUtils.runOnUiThread { callback.onResult(diaryBean) }
                    return@execute
                }
                // 查询这些条目关联的所有图片并分组
                val ids = BaseRepository.getIds(dayEntries, 4)
                val images = imageDao.getImagesByEntryIds(ids)
                val imagesMap = images.groupBy { it.entry_id }
                // 批量查询关联父类信息并转换为 Map，方便快速匹配
                val notebooks = notebookDao.getNoteBooksByIds(BaseRepository.getIds(dayEntries, 1))
                val notebookMap = notebooks.associateBy { it.id }

                val chapters = chapterDao.getChaptersByIds(BaseRepository.getIds(dayEntries, 2))
                val chapterMap = chapters.associateBy { it.id }

                val sections = sectionDao.getSectionsByIds(BaseRepository.getIds(dayEntries, 3))
                val sectionMap = sections.associateBy { it.id }
                // Sorting ascending by date makes the selection loop below find the earliest entry
                // with images.
                val sortDayEntries = dayEntries.sortedBy { it.date}
                // 智能挑选日记 (如果有带图的优先，否则拿最早的一篇)

                var selected: DiaryEntry? = null
                for (entry in sortDayEntries) {
                    val imgs = imagesMap[entry.id]
                    if (!imgs.isNullOrEmpty()) {
                        selected = entry
                        break
                    }
                }
                // With no entry having images, the earliest entry of the day is used. For example,
                // 08:00 without images and 20:00 with images picks 20:00; if neither has images,
                // it picks 08:00.
                val bestEntry = selected ?: sortDayEntries.first()
                val bean = AppDatabase.createLocalDiaryBeanFromEntry(bestEntry)
                bean.id = bestEntry.id
                bean.images = ArrayList(imagesMap.getOrDefault(bestEntry.id, mutableListOf()))
                // 给这一篇推荐的日记填充笔记本名等信息
                bean.noteBookName = notebookMap[bestEntry.notebook_id]?.name
                bean.chapterName = chapterMap[bestEntry.chapter_id]?.name
                bean.sectionName = sectionMap[bestEntry.section_id]?.name
                diaryBean = bean
            } catch (e: Exception) {
                Log.e(TAG, "Error fetching diary entries by date: " + e.message)
            }
            ThreadUtils.runOnUiThread { callback.onResult(diaryBean) }

        }
    }


    /**
     * 通过时间查询所有日记
     *
     * @param targetDate 需要获取的时间
     */
    fun getDiaryByDate(
        targetDate: Date,
        isDescending: Boolean,
        callback: ResultCallback<MutableList<LocalDiaryBean>>
    ) {
        // Returns every entry of the day as a bean, in the order the chosen ascending or
        // descending DAO query gives.
        AppDatabase.databaseWriteExecutor.execute {
            val result = ArrayList<LocalDiaryBean>()
            try {
                val date = DateUtils.dateToString(targetDate, "yyyy-MM-dd")
                val entries = if (isDescending)
                    diaryEntryDao.getEntriesForDateDesc(date)
                else
                    diaryEntryDao.getEntriesForDateAsc(date)
                // No entries means an empty list is posted and the related-data queries are
                // skipped.
                if (entries.isNullOrEmpty()) {
                    ThreadUtils.runOnUiThread { callback.onResult(result) }
                    return@execute
                }
                val bulkImages =
                    imageDao.getImagesByEntryIds(BaseRepository.getIds(entries, 4))
                // Entries without images get an empty list through getOrDefault, so the images
                // field of each bean is set.
                val imagesMap = bulkImages.groupBy { it.entry_id }
                // 批量查询关联父类信息并转换为 Map，方便快速匹配
                val notebooks = notebookDao.getNoteBooksByIds(BaseRepository.getIds(entries, 1))
                val notebookMap = notebooks.associateBy { it.id }

                val chapters = chapterDao.getChaptersByIds(BaseRepository.getIds(entries, 2))
                val chapterMap = chapters.associateBy { it.id }

                val sections = sectionDao.getSectionsByIds(BaseRepository.getIds(entries, 3))
                val sectionMap = sections.associateBy { it.id }
                // One bean per entry, added in query order; if an exception is thrown partway, the
                // beans built so far are still posted after the catch.
                for (entry in entries) {
                    val diaryCard = AppDatabase.createLocalDiaryBeanFromEntry(entry)
                    diaryCard.id = entry.id
                    diaryCard.images = ArrayList(imagesMap.getOrDefault(entry.id, mutableListOf()))
                    diaryCard.noteBookName = notebookMap[entry.notebook_id]?.name
                    diaryCard.chapterName = chapterMap[entry.chapter_id]?.name
                    diaryCard.sectionName = sectionMap[entry.section_id]?.name
                    result.add(diaryCard)
                }
            } catch (e: Exception) {
                Log.e(TAG, "Error fetching diary entries by date: " + e.message)
            }
            ThreadUtils.runOnUiThread { callback.onResult(result) }
        }
    }

    /**
     * 分页获取所有日记, 或者查询所有含指定关键词的日记
     *
     * @param pageSize   每页大小
     * @param page       第几页
     * @param callback   回调
     * @param searchText 查询关键词(可空)
     */
    fun getUserWithPagination(
        pageSize: Int,
        page: Int,
        isDescending: Boolean,
        searchText: String? = null,
        callback: ResultCallback<MutableList<LocalDiaryBean>>
    ) {
        // Serves both plain paging and keyword search. Both use the same limit and offset, so the
        // page numbers mean the same thing in both modes.
        AppDatabase.databaseWriteExecutor.execute {
            val result = ArrayList<LocalDiaryBean>()
            // Calculate offset (page starts from 1)
            val offset = (page - 1) * pageSize
            try {
                val diaryEntries: MutableList<DiaryEntry>?
                if (searchText.isNullOrEmpty()) {
                    // normal pagination
                    diaryEntries =
                        if (isDescending)
                            diaryEntryDao.getEntriesDesc(pageSize, offset)
                        else
                            diaryEntryDao.getEntriesAsc(pageSize, offset)
                } else {
                    // filter search
                    diaryEntries =
                        if (isDescending)
                            diaryEntryDao.searchEntriesDesc(searchText, pageSize, offset)
                        else
                            diaryEntryDao.searchEntriesAsc(searchText, pageSize, offset)
                }

                // A page past the end returns no rows, so the empty list is posted and the batched
                // lookups are skipped.
                if (diaryEntries.isNullOrEmpty()) {
                    // no data
                    ThreadUtils.runOnUiThread { callback.onResult(result) }
                    return@execute
                }

                // query relational data
                val imageIds =
                    BaseRepository.getIds(diaryEntries, 4)
                val notebookIds =
                    BaseRepository.getIds(diaryEntries, 1)
                val chapterIds =
                    BaseRepository.getIds(diaryEntries, 2)
                val sectionIds =
                    BaseRepository.getIds(diaryEntries, 3)

                val allImages = imageDao.getImagesByEntryIds(imageIds)
                val imagesMap = allImages.groupBy { it.entry_id }

                val notebooks = notebookDao.getNoteBooksByIds(notebookIds)
                // Unlike the date queries, these maps store the name directly, so the lookups
                // below read the name without dereferencing a row.
                val notebookMap =
                    notebooks.associateBy({ it.id }, { it.name })

                val chapters = chapterDao.getChaptersByIds(chapterIds)
                val chapterMap =
                    chapters.associateBy({ it.id }, { it.name })

                val sections = sectionDao.getSectionsByIds(sectionIds)
                val sectionMap =
                    sections.associateBy({ it.id }, { it.name })

                // 拼装结果返回

                for (entry in diaryEntries) {
                    val diaryCard = AppDatabase.createLocalDiaryBeanFromEntry(entry)
                    diaryCard.id = entry.id
                    diaryCard.images = ArrayList(imagesMap.getOrDefault(entry.id, mutableListOf()))
                    diaryCard.noteBookName = notebookMap[entry.notebook_id]
                    diaryCard.chapterName = chapterMap[entry.chapter_id]
                    diaryCard.sectionName = sectionMap[entry.section_id]
                    result.add(diaryCard)
                }
            } catch (e: Exception) {
                Log.e("TAG", "Error fetching paginated diary entries: " + e.message)
            }
            ThreadUtils.runOnUiThread { callback.onResult(result) }
        }
    }

    fun getDiaryEntryById(id: Int, callback: ResultCallback<LocalDiaryBean?>) {
        // Loads one entry with its images and parent names using single-row lookups instead of the
        // batched id queries. An unknown id posts null.
        AppDatabase.databaseWriteExecutor.execute {
            // 1. 获取日记主体
            val diaryEntry = diaryEntryDao.getById(id)
            if (diaryEntry == null) {
                ThreadUtils.runOnUiThread { callback.onResult(null) }
                return@execute
            }

            // 2. 获取关联图片（由于是一对多，这里返回的是 List）
            val images = imageDao.getImagesForEntry(id)

            // 3. 查询关联父类信息
            val notebook = diaryEntry.notebook_id?.let { notebookDao.getById(it) }
            val chapter = diaryEntry.chapter_id?.let { chapterDao.getById(it) }
            val section = diaryEntry.section_id?.let { sectionDao.getById(it) }

            // 4. 构建最终的 ViewBean 对象
            val localBean = AppDatabase.createLocalDiaryBeanFromEntry(diaryEntry)
            localBean.id = id
            // This is the only method here that sets version_code on the bean.
            localBean.version_code = diaryEntry.version_code
            localBean.images = ArrayList(images)
            localBean.noteBookName =notebook?.name
            localBean.chapterName = chapter?.name
            localBean.sectionName = section?.name
            // 5. 回到主线程返回结果
            ThreadUtils.runOnUiThread { callback.onResult(localBean) }
        }
    }

    fun updateDiaryEntryWithImages(
        diaryEntry: DiaryEntry, imageIdsToDelete: List<Int>?,
        newImagesUrl: List<String>?, callback: DataResultCallback<Boolean>
    ) {
        // All three steps run in one transaction. Any RuntimeException thrown inside ends it
        // without committing, so a failed save leaves the entry and its images as they were, and
        // the exception reaches callback.onError.
        AppDatabase.databaseWriteExecutor.execute {
            try {
                appDatabase.runInTransaction {
                    // 1. 更新日记本身
                    val affectedRows = diaryEntryDao.update(diaryEntry)
                    // Zero updated rows, for example because no stored entry has this id, aborts
                    // the whole save.
                    if (affectedRows <= 0) {
                        throw RuntimeException("1002-保存失败")
                    }

                    // 2. 删除标记要删除的图片
                    if (imageIdsToDelete != null) {
                        for (imageId in imageIdsToDelete) {
                            if (imageDao.deleteImagesForEntry(imageId) != 1) {
                                throw RuntimeException("1003-保存失败")
                            }
                        }
                    }

                    // 3. 插入新图片
                    if (newImagesUrl != null) {
                        for (picUrl in newImagesUrl) {
                            val image = Image(diaryEntry.id, picUrl)
                            val imageId = imageDao.insert(image)
                            // An insert result of -1 aborts the transaction, which also rolls back
                            // the entry update and any image deletions above.
                            if (imageId != null && imageId == -1L) {
                                throw RuntimeException("1004-保存失败")
                            }
                            image.id = imageId.toInt()
                        }
                    }
                }
                ThreadUtils.runOnUiThread { callback.onSuccess(true) }
            } catch (e: Exception) {
                Log.e("DiaryRepository", "数据库事务错误", e)
                ThreadUtils.runOnUiThread { callback.onError(e) }
            }
        }
    }

    fun insertDiaryEntryWithImage(
        diaryEntry: DiaryEntry, imagesUrl: ArrayList<String>,
        callback: DataResultCallback<Boolean>
    ) {
        AppDatabase.databaseWriteExecutor.execute {
            try {
                // The entry is inserted first because its generated id is needed by every image
                // row. A failure at any step rolls back the entry and the images inserted so far.
                appDatabase.runInTransaction {
                    val diaryId = diaryEntryDao.insert(diaryEntry)
                    if (diaryId != null && diaryId == -1L) {
                        throw RuntimeException("1005-保存失败")
                    }
                    // The generated id is written into the caller's DiaryEntry object, so after
                    // success the caller holds the stored id.
                    diaryEntry.id = diaryId.toInt()
                    //插入图片
                    for (picUrl in imagesUrl) {
                        val image = Image(diaryEntry.id, picUrl)
                        val imageId = imageDao.insert(image)
                        if (imageId != null && imageId == -1L) {
                            throw RuntimeException("1004-保存失败")
                        }
                        image.id = imageId.toInt()
                    }

                }
                ThreadUtils.runOnUiThread { callback.onSuccess(true) }
            } catch (e: Exception) {
                Log.e("DiaryRepository", "数据库事务错误", e)
                ThreadUtils.runOnUiThread { callback.onError(e) }
            }
        }
    }

    /**
     * 获取免费日记数量
     */
    fun getFreeDiary(callback: DataResultCallback<Int>) {
        AppDatabase.databaseWriteExecutor.execute {
            try {
                // The count is read inside a transaction, and the success callback is posted from
                // within it. An exception from the transaction is posted to onError.
                appDatabase.runInTransaction(Runnable {
                    val totalNoteCount =
                        diaryEntryDao.countAllFreeDiaries()
                    ThreadUtils.runOnUiThread { callback.onSuccess(totalNoteCount) }
                })
            } catch (e: Exception) {
                ThreadUtils.runOnUiThread { callback.onError(e) }
            }
        }
    }
}
