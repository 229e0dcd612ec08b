/*
 * Exports all of the activity's diaries to text. It returns false straight away when there are
 * none, and otherwise returns the exporter's own result.
 */
package com.dalladex.ningguang.paperBook.activity

import com.dalladex.ningguang.utils.ExportFileUtils

internal class ExportTextAction(private val activity: PaperBookInfoActivity) {
    suspend operator fun invoke(): Boolean {
        val diaries = activity.getAllDiaries()
        return if (diaries.isEmpty()) {
            false
        } else {
            ExportFileUtils
                .exportDiaryEntriesToText(diaries)
        }
    }
}
