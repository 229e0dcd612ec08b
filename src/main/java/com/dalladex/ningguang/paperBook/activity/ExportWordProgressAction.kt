/*
 * Updates the activity's progress dialog text with the display string of the month being exported.
 */
package com.dalladex.ningguang.paperBook.activity

import com.dalladex.ningguang.utils.MonthDate

internal class ExportWordProgressAction(
    private val activity: PaperBookInfoActivity,
    private val monthDate: MonthDate
) {
    operator fun invoke() {
        val progressDialog = activity.progressDialog
        // The safe call makes this a no-op when the activity has no progress dialog.
        progressDialog?.setTextViewMessage("正在导出: ${monthDate.displayStr}...")
    }
}
