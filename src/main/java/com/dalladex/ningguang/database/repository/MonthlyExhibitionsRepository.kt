/*
 * Runs MonthlyExhibition inserts, updates and month lookups as tasks on
 * AppDatabase.databaseWriteExecutor, then passes each result to its callback on the UI thread
 * through ThreadUtils. Each task fetches the dao only when it runs, so it uses whichever database
 * instance is current at that moment. In every method, a caught exception is reported to the
 * callback as false or null.
 */
package com.dalladex.ningguang.database.repository

import android.content.Context
import android.util.Log

import com.blankj.utilcode.util.ThreadUtils
import com.dalladex.ningguang.database.AppDatabase
import com.dalladex.ningguang.database.bean.MonthlyExhibition
import com.dalladex.ningguang.database.dao.MonthlyExhibitionDao
import com.dalladex.ningguang.writeDiary.tool.DateUtils

class MonthlyExhibitionsRepository(context: Context) {
    private val appContext = context.applicationContext

    /**
     * Read on every use: a backup or a restore closes the database and a new instance takes its
     * place.
     */
    private val dao: MonthlyExhibitionDao get() = AppDatabase.getDatabase(appContext).monthlyExhibitionDao()

    fun insert(exhibition: MonthlyExhibition, callback: (Boolean) -> Unit) {
        AppDatabase.databaseWriteExecutor.execute {
            try {
                val result = dao.insert(exhibition)
                // The dao returns the new row id, and -1 means no row was written; on success the
                // id is copied into the passed object before the callback fires.
                if (result.toInt() != -1) {
                    exhibition.id = result
                    ThreadUtils.runOnUiThread { callback(true) }
                } else {
                    ThreadUtils.runOnUiThread { callback(false) }
                }
            } catch (e: Exception) {
                Log.e("TAG", "Error insert monthlyExhibitionWord")
                ThreadUtils.runOnUiThread { callback(false) }
            }
        }
    }

    fun update(exhibition: MonthlyExhibition, callback: (Boolean) -> Unit) {
        AppDatabase.databaseWriteExecutor.execute {
            try {
                val updateResult = dao.update(exhibition)
                // The dao returns the number of rows changed, so an object whose id matches no row
                // gives 0 and reports false.
                ThreadUtils.runOnUiThread { callback(updateResult > 0) }
            } catch (e: Exception) {
                Log.e("TAG", "Error update monthlyExhibitionWord")
                ThreadUtils.runOnUiThread { callback(false) }
            }
        }
    }

    fun getMonthlyExhibitionWord(time: String, callback: (MonthlyExhibition?) -> Unit) {
        // The incoming time is reformatted to the yyyy-MM pattern on the caller's thread, before
        // the task is queued, so lookups match by year and month.
        val target = DateUtils.convertDateFormat(time, null, "yyyy-MM")
        AppDatabase.databaseWriteExecutor.execute {
            try {
                // Reads are queued on the same executor as insert and update.
                val result = dao.getByYearAndMonth(target)
                ThreadUtils.runOnUiThread { callback(result) }
            } catch (e: Exception) {
                ThreadUtils.runOnUiThread { callback(null) }
            }
        }
    }

}
