/*
 * Exports every diary the activity returns to a PDF file, choosing the standard or the plain
 * layout from the template type. An empty diary list returns false without calling any generator.
 */
package com.dalladex.ningguang.paperBook.activity

import com.dalladex.ningguang.settings.tools.PDFTemplateType
import com.dalladex.ningguang.utils.ExportFileUtils

internal class ExportPdfAction(
    private val activity: PaperBookInfoActivity,
    private val pdfTemplateType: PDFTemplateType
) {
    suspend operator fun invoke(): Boolean {
        val diaries = activity.getAllDiaries()
        return if (diaries.isEmpty()) {
            false
        } else if (pdfTemplateType == PDFTemplateType.STANDER) {
            ExportFileUtils.generatePdf(
                diaries,
                activity.mContext
            )
        } else {
            ExportFileUtils.generatePlainPdf(
                diaries,
                activity.mContext
            )
        }
    }
}
