/*
 * Describes the three outcomes of the chapter and section picker. A section result also carries
 * its parent chapter, and NoSelection covers the case where nothing was chosen.
 */
package com.dalladex.ningguang.paperBook.component

import com.dalladex.ningguang.database.bean.Chapter
import com.dalladex.ningguang.database.bean.Section

sealed class SelectionResult {
    data class ChapterSelection(val chapter: Chapter) : SelectionResult()
    data class SectionSelection(
        val section: Section,
        val parentChapter: Chapter
    ) : SelectionResult()

    data object NoSelection : SelectionResult()
}
