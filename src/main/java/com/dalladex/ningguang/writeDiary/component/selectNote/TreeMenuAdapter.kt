/*
 * Shows a notebook → chapter → section tree as a flat RecyclerView list in which only the children
 * of expanded nodes appear. The adapter rebuilds displayList from the root list when it is created
 * and after every expand toggle, setting each shown child's parent link along the way, then
 * redraws every row. Each row's view type comes from its item class, and three view holders bind
 * the title, indentation, expand icon and selected marker. Selection is one shared selectedItem:
 * clicking any row replaces it and redraws all rows, so only the matching row shows its marker.
 */
package com.dalladex.ningguang.writeDiary.component.selectNote

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalladex.ningguang.R

class TreeMenuAdapter(
    private val context: Context,
    private val data: List<MenuDisplayItem.NotebookItem> // 根节点为NotebookItem
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows currently visible, in display order; adapter positions index into this list, and only
     * updateDisplayList rewrites it.
     */
    private val displayList = mutableListOf<MenuDisplayItem>()
    /**
     * Each holder compares it with its own item using ==; while it is null, no row shows the
     * selected icon.
     */
    var selectedItem: MenuDisplayItem? = null // 当前被选中的那个 item


    init {
        Log.d("buildDisplayList", "init")
        // Fills the list before the first layout so getItemCount is already correct.
        updateDisplayList()
    }
    /** 重要：每当展开/收起变化时，手动刷新展开结构 */
    private fun updateDisplayList() {
        displayList.clear()
        displayList.addAll(buildDisplayList(data))
        // Refreshes the whole list because one toggle can add or remove any number of rows at
        // once.
        notifyDataSetChanged()
    }

    /** 核心：按展开状态构造扁平的可显示列表 */
    private fun buildDisplayList(data: List<MenuDisplayItem.NotebookItem>): List<MenuDisplayItem> {
        // Example: expanded notebook A with expanded chapter C1 (sections S1, S2) and collapsed
        // chapter C2 gives [A, C1, S1, S2, C2]. A collapsed notebook adds only itself, and its
        // chapters keep their expanded flags for when it is opened again.
        val result = mutableListOf<MenuDisplayItem>()
        for (notebook in data) {
            result.add(notebook)
            if (notebook.expanded) {
                for (chapter in notebook.children) {
                    // Parent links are set again on each rebuild, but only for children that are
                    // currently shown.
                    chapter.parent = notebook
                    result.add(chapter)
                    if (chapter.expanded) {
                        for (section in chapter.children) {
                            section.parent = chapter
                            result.add(section)
                        }
                    }
                }
            }
        }

        return result
    }

    override fun getItemCount(): Int = displayList.size

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so these three cases cover every MenuDisplayItem; the
        // numbers 0, 1 and 2 must match the branches in onCreateViewHolder.
        return when (displayList[position]) {
            is MenuDisplayItem.NotebookItem -> 0
            is MenuDisplayItem.ChapterItem -> 1
            is MenuDisplayItem.SectionItem -> 2
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> NotebookViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_note, parent, false))
            // Any view type other than 0 or 1 gets a section holder. Only chapter and section
            // holders take context, because they read dimension resources.
            1 -> ChapterViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_select_chapter_sheet, parent, false), context)
            else -> SectionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_select_section_sheet, parent, false), context)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = displayList[position]
        // One callback shared by all three row kinds; the full redraw clears the marker on the row
        // that was selected before.
        val onSelectItem: (MenuDisplayItem) -> Unit = {
            selectedItem = it // 更新当前选中的 item
            notifyDataSetChanged() // 刷新视图，以正确显示选中状态
        }

        // The holder casts depend on getItemViewType's mapping. A toggle flips that item's own
        // flag and then rebuilds, so its children appear or disappear.
        when (item) {
            is MenuDisplayItem.NotebookItem -> (holder as NotebookViewHolder).bind(
                item,
                onToggleExpand = { item.expanded = !item.expanded; updateDisplayList() },
                onSelect = onSelectItem,
                selectedItem = selectedItem // 传递选中状态
            )
            is MenuDisplayItem.ChapterItem -> (holder as ChapterViewHolder).bind(
                item,
                onToggleExpand = { item.expanded = !item.expanded; updateDisplayList() },
                onSelect = onSelectItem,
                selectedItem = selectedItem // 传递选中状态
            )
            is MenuDisplayItem.SectionItem -> (holder as SectionViewHolder).bind(item, onSelect = onSelectItem, selectedItem = selectedItem) // 传递选中状态
        }
    }

    // === ViewHolder 定义 === //

    class NotebookViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvTitle: TextView = itemView.findViewById(R.id.note_name)
        private val expandIcon: ImageView = itemView.findViewById(R.id.icon_expand)
        private val expandContainer: View = itemView.findViewById(R.id.note_expand)
        private val iconSelected: View = itemView.findViewById(R.id.icon_selected)

        fun bind(item: MenuDisplayItem.NotebookItem, onToggleExpand: () -> Unit, onSelect: (MenuDisplayItem) -> Unit, selectedItem: MenuDisplayItem?) {
            tvTitle.text = item.notebook.name
            // 当前 item 为选中项时显示选中图标，否则隐藏
            iconSelected.visibility = if (item == selectedItem) View.VISIBLE else View.INVISIBLE
            // The listener is set on every bind because holders are recycled for different items.
            itemView.setOnClickListener { onSelect(item) } // item选中并通知adapter重新画布局

            if (item.children.isEmpty()) {
                // INVISIBLE, unlike GONE, keeps the control's space in the layout even though the
                // notebook has no children to expand.
                expandContainer.visibility = View.INVISIBLE
            } else {
                expandContainer.visibility = View.VISIBLE
                // An expanded node shows icon_unfold and a collapsed node shows icon_fold.
                val resId = if (item.expanded) R.drawable.icon_unfold else R.drawable.icon_fold
                expandIcon.setImageResource(resId)
                expandContainer.setOnClickListener { onToggleExpand() }
            }
        }
    }

    class ChapterViewHolder(itemView: View, private val context: Context) : RecyclerView.ViewHolder(itemView) {
        private val tvTitle: TextView = itemView.findViewById(R.id.chapter_name)
        private val expandIcon: ImageView = itemView.findViewById(R.id.icon_expand)
        private val expandContainer: View = itemView.findViewById(R.id.chapter_expand)
        private val chapter = itemView.findViewById<View>(R.id.item_chapter)
        private val iconSelected: View = itemView.findViewById(R.id.icon_selected)

        fun bind(item: MenuDisplayItem.ChapterItem, onToggleExpand: () -> Unit, onSelect: (MenuDisplayItem) -> Unit, selectedItem: MenuDisplayItem?) {
            // Padding is set again on every bind. The dp_12 start inset for chapters, against
            // dp_66 for sections, creates the visible tree indentation.
            val paddingStart = context.resources.getDimension(R.dimen.dp_12).toInt()
            val paddingTop = context.resources.getDimension(R.dimen.dp_4).toInt()
            chapter.setPadding(paddingStart, paddingTop, 0, paddingTop)

            tvTitle.text = item.chapter.name
            // 当前 item 为选中项时显示选中图标，否则隐藏
            iconSelected.visibility = if (item == selectedItem) View.VISIBLE else View.INVISIBLE
            itemView.setOnClickListener { onSelect(item) } // item选中并通知adapter重新画布局
            if (item.children.isEmpty()) {
                expandContainer.visibility = View.INVISIBLE
            } else {
                expandContainer.visibility = View.VISIBLE
                val resId = if (item.expanded) R.drawable.icon_unfold else R.drawable.icon_fold
                expandIcon.setImageResource(resId)
                expandContainer.setOnClickListener { onToggleExpand() }
            }
        }
    }

    class SectionViewHolder(itemView: View, private val context: Context) : RecyclerView.ViewHolder(itemView) {
        private val tv: TextView = itemView.findViewById(R.id.section_name)
        private val section = itemView.findViewById<View>(R.id.item_section)
        private val iconSelected: View = itemView.findViewById(R.id.icon_selected)

        /**
         * Sections are leaves, so they get no expand control and no toggle callback.
         */
        fun bind(item: MenuDisplayItem.SectionItem, onSelect: (MenuDisplayItem) -> Unit, selectedItem: MenuDisplayItem?) {
            val paddingStart = context.resources.getDimension(R.dimen.dp_66).toInt()
            val paddingTop = context.resources.getDimension(R.dimen.dp_4).toInt()
            section.setPadding(paddingStart, paddingTop, 0, paddingTop)
            tv.text = item.section.name
            // 当前 item 为选中项时显示选中图标，否则隐藏
            iconSelected.visibility = if (item != selectedItem) View.INVISIBLE else View.VISIBLE
            itemView.setOnClickListener { onSelect(item) } // item选中并通知adapter重新画布局
        }
    }
}
