/*
 * Sealed row types for a notebook, chapter and section tree, where each row holds its child rows
 * and its parent link stays null until set.
 */
package com.dalladex.ningguang.writeDiary.component.selectNote

import com.dalladex.ningguang.database.bean.Chapter
import com.dalladex.ningguang.database.bean.Notebook
import com.dalladex.ningguang.database.bean.Section

sealed class MenuDisplayItem {
    /**
     * Because expanded is a constructor property, it takes part in equals and hashCode, so
     * toggling it changes equality.
     */
    data class NotebookItem(val notebook: Notebook, var expanded: Boolean = false, val children: List<ChapterItem>) : MenuDisplayItem()

    data class ChapterItem(val chapter: Chapter, var expanded: Boolean = false, val children: List<SectionItem>, var parent: NotebookItem? = null) : MenuDisplayItem()
    
    data class SectionItem(val section: Section, var parent: ChapterItem? = null) : MenuDisplayItem()
}
