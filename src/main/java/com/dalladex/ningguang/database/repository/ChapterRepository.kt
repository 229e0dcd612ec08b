package com.dalladex.ningguang.database.repository

import android.content.Context
import android.util.Log
import com.blankj.utilcode.util.ThreadUtils
import com.dalladex.ningguang.database.AppDatabase
import com.dalladex.ningguang.database.bean.Chapter
import com.dalladex.ningguang.database.bean.Section

/**
 * Adds and renames chapters and sections. Work runs on AppDatabase.databaseWriteExecutor and each
 * callback is posted to the UI thread.
 */
class ChapterRepository(context: Context) {
    // Read on every use: a backup or a restore closes the database and a new instance takes its
    // place.
    private val appContext = context.applicationContext
    private val chapterDao get() = AppDatabase.getDatabase(appContext).chapterDao()
    private val sectionDao get() = AppDatabase.getDatabase(appContext).sectionDao()

    /**
     * The callback gets the new chapter's id, or -1 when it was not added.
     */
    fun insertChapter(chapter: Chapter, callback: BaseRepository.ResultCallback<Int>) {
        AppDatabase.databaseWriteExecutor.execute {
            val id = try {
                chapterDao.insert(chapter).toInt()
            } catch (e: Exception) {
                Log.e("TAG", "Error insert chapter: ${e.message}")
                -1
            }
            ThreadUtils.runOnUiThread { callback.onResult(id) }
        }
    }

    fun updateChapter(chapter: Chapter, callback: BaseRepository.ResultCallback<Boolean>) {
        AppDatabase.databaseWriteExecutor.execute {
            val updated = try {
                chapterDao.update(chapter) > 0
            } catch (e: Exception) {
                Log.e("TAG", "Error update chapter: ${e.message}")
                false
            }
            ThreadUtils.runOnUiThread { callback.onResult(updated) }
        }
    }

    /**
     * The callback gets the new section's id, or -1 when it was not added.
     */
    fun insertSection(section: Section, callback: BaseRepository.ResultCallback<Int>) {
        AppDatabase.databaseWriteExecutor.execute {
            val id = try {
                sectionDao.insert(section).toInt()
            } catch (e: Exception) {
                Log.e("TAG", "Error insert section: ${e.message}")
                -1
            }
            ThreadUtils.runOnUiThread { callback.onResult(id) }
        }
    }

    fun updateSection(section: Section, callback: BaseRepository.ResultCallback<Boolean>) {
        AppDatabase.databaseWriteExecutor.execute {
            val updated = try {
                sectionDao.update(section) > 0
            } catch (e: Exception) {
                Log.e("TAG", "Error update section: ${e.message}")
                false
            }
            ThreadUtils.runOnUiThread { callback.onResult(updated) }
        }
    }
}
