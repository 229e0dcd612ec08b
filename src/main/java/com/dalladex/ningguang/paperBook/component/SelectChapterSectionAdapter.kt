/*
 * Backs a two-level expandable list of chapters and their sections, and tracks a single choice:
 * either a whole chapter or one section inside it. The choice lives in two position fields. A tap
 * on a chapter name or a section row rewrites them and calls notifyDataSetChanged, so every
 * visible row is rebound and only the chosen row shows its check mark. Rows reuse inflated views
 * and cache their holders in the view tag. The hosting sheet reads the outcome through
 * getSelectedResult.
 */
package com.dalladex.ningguang.paperBook.component

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible

import com.dalladex.ningguang.R
import com.dalladex.ningguang.database.bean.Chapter
import com.dalladex.ningguang.database.bean.Section
import com.dalladex.ningguang.paperBook.bean.ChapterSectionBean

class SelectChapterSectionAdapter(
    private var parentItems: List<ChapterSectionBean>,
    private val context: Context
) : BaseExpandableListAdapter() {
    /**
     * A value of -1 means no chapter is chosen. A chapter paired with section -1 means the chapter
     * itself is selected: (2, -1) selects chapter 2, and (2, 0) selects its first section.
     */
    private var selectedChapterPosition: Int = -1
    private var selectedSectionPosition: Int = -1

    /**
     * Maps the two positions to a result. Both set gives a section selection, only the chapter set
     * gives a chapter selection, and anything else gives NoSelection. If the chapter's sections
     * list is null, the section case also falls back to NoSelection.
     */
    fun getSelectedResult(): SelectionResult {
        return when {
            selectedChapterPosition != -1 && selectedSectionPosition != -1 -> {
                val chapter = parentItems[selectedChapterPosition]
                Log.e("SelectChapterSectionAdapter", "chapter.id: ${chapter.id}")
                chapter.sections?.get(selectedSectionPosition)?.let { section ->
                    SelectionResult.SectionSelection(section, chapter as Chapter)
                } ?: SelectionResult.NoSelection
            }

            selectedChapterPosition != -1 -> {
                Log.e("SelectChapterSectionAdapter", "chapter.id: ${parentItems[selectedChapterPosition].id}")
                SelectionResult.ChapterSelection(parentItems[selectedChapterPosition])
            }

            else -> SelectionResult.NoSelection
        }
    }
    override fun getGroupCount(): Int = parentItems.size
    override fun getChildrenCount(groupPosition: Int): Int = parentItems[groupPosition].childItems.size
    override fun getGroup(groupPosition: Int): Any = parentItems[groupPosition]
    override fun getChild(groupPosition: Int, childPosition: Int): Any =
        parentItems[groupPosition].childItems[childPosition]

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        // A view is inflated only when no recycled one is passed in, and the holder kept in the
        // tag avoids repeating findViewById on reuse.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_select_chapter_sheet, parent, false)
        val holder =
            (view.tag as? GroupViewHolder) ?: GroupViewHolder(view).also { view.tag = it }

        holder.bind(
            parentItems[groupPosition],
            isExpanded,
            selectedChapterPosition == groupPosition && selectedSectionPosition == -1
        )
        // Listeners are set again on every bind so they capture this call's groupPosition and
        // isExpanded, not those of an earlier group that used the same recycled view. Choosing the
        // chapter clears any section choice.
        holder.tvChapterName.setOnClickListener {
            selectedChapterPosition = groupPosition
            selectedSectionPosition = -1
            notifyDataSetChanged()
        }
        holder.ivExpand.setOnClickListener {
            // Expanding or collapsing through the ExpandableListView makes it rebind the group
            // with the new isExpanded, which refreshes both the arrow icon and this listener.
            if (isExpanded) (parent as? ExpandableListView)?.collapseGroup(groupPosition)
            else (parent as? ExpandableListView)?.expandGroup(groupPosition)
        }
        return view
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_select_section_sheet, parent, false)
        val holder = (view.tag as? ChildViewHolder) ?: ChildViewHolder(view).also { view.tag = it }
        val section = parentItems[groupPosition].sections?.get(childPosition)

        holder.bind(
            section,
            selectedChapterPosition == groupPosition && selectedSectionPosition == childPosition
        )

        // Choosing a section also records its chapter, so getSelectedResult sees both positions.
        // For example, tapping the second section of chapter 0 stores (0, 1).
        view.setOnClickListener {
            selectedChapterPosition = groupPosition
            selectedSectionPosition = childPosition
            notifyDataSetChanged()
        }
        return view
    }

    private inner class GroupViewHolder(view: View) {
        val tvChapterName: TextView = view.findViewById(R.id.chapter_name)
        val ivExpand: ImageView = view.findViewById(R.id.icon_expand)
        private val iconSelected: LinearLayout = view.findViewById(R.id.icon_selected)

        fun bind(chapter: ChapterSectionBean, isExpanded: Boolean, isSelected: Boolean) {
            tvChapterName.text = chapter.name
            // The expand arrow is hidden for chapters with no sections, leaving only the name to
            // tap.
            ivExpand.isVisible = chapter.sections.isNotEmpty()
            ivExpand.setImageResource(if (isExpanded) R.drawable.icon_unfold else R.drawable.icon_fold)
            iconSelected.isVisible = isSelected
        }
    }

    private inner class ChildViewHolder(view: View) {
        private val tvSectionName: TextView = view.findViewById(R.id.section_name)
        private val iconSelected: ImageView = view.findViewById(R.id.icon_selected)

        fun bind(section: Section?, isSelected: Boolean) {
            // A null section is shown with a blank name.
            tvSectionName.text = section?.name ?: ""
            iconSelected.isVisible = isSelected
        }
    }
    /**
     * Ids are plain positions within the group or within the list.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()
    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()
    override fun hasStableIds(): Boolean = true
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true
}
