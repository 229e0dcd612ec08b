/*
 * Shows one card per Notebook in a RecyclerView. The adapter keeps the notebooks in a private
 * mutable list that it owns. setData replaces the whole list and redraws every card, while
 * updateItemById and removeItemById find a card by notebook id and notify only the positions
 * affected. Each bind sets the title, a "since" date, a cover image and spacer visibility that
 * depends on position and the current item count.
 */
package com.dalladex.ningguang.paperBook.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dalladex.ningguang.R
import com.dalladex.ningguang.database.bean.Notebook
import com.dalladex.ningguang.database.repository.NotebookRepository
import com.dalladex.ningguang.utils.StringUtils
import com.dalladex.ningguang.writeDiary.tool.StorageHelper

class ItemPaperBook(
    private val context: Context,
    private val notebookRepository: NotebookRepository,
    private val onItemClick: (Notebook) -> Unit
) : RecyclerView.Adapter<ItemPaperBook.ViewHolder>() {

    private val paperBooks = mutableListOf<Notebook>()
    /**
     * Copies the given items into the owned list, so later changes to the caller's list don't
     * reach the adapter, then rebinds every row.
     */
    fun setData(data: List<Notebook>) {
        paperBooks.clear()
        paperBooks.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Does nothing when no item has this id; with duplicate ids only the first match is replaced.
     */
    fun updateItemById(id: Int, newNotebook: Notebook) {
        // 1. 找到该 ID 在当前列表中的位置
        val index = paperBooks.indexOfFirst { it.id == id }
        Log.w("refreshNoteBookItem", "index: refreshNoteBookItem $index")

        // 2. 如果找到了，则处理局部刷新
        if (index != -1) {
            // 更新内存中的数据
            paperBooks[index] = newNotebook

            // 3. 通知该位置的 Item 刷新
            notifyItemChanged(index)
        }
    }

    fun removeItemById(id: Int) {
        val index = paperBooks.indexOfFirst { it.id == id }
        Log.w("removeNoteBookById", "index: delete $index")
        if (index != -1) {
            paperBooks.removeAt(index)
            notifyItemRemoved(index) // 局部删除动画
            // 确保 index 之后的 Item 位置重新校准
            // 末尾两项的底部间距依赖总数的奇偶，也需重新绑定
            val start = minOf(index, maxOf(0, paperBooks.size - 2))
            notifyItemRangeChanged(start, paperBooks.size - start)
        }
    }

    // 判断列表是否为空
    fun isEmpty(): Boolean = paperBooks.isEmpty()

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val paperBookTitle: TextView = itemView.findViewById(R.id.paper_book_title)
        private val paperBookTime: TextView = itemView.findViewById(R.id.paper_book_time)
        private val paperBookImage: ImageView = itemView.findViewById(R.id.paper_book_image)
        private val firstSpacing: View = itemView.findViewById(R.id.first_spacing)
        private val lastSpacing: View = itemView.findViewById(R.id.last_spacing)

        // position is used only for spacer visibility, so it must be the position the row is shown
        // at.
        fun bind(notebook: Notebook, position: Int) {
            paperBookTitle.text = notebook.name
            val format = context.getString(R.string.paper_book_since_time)
            // The repository answers through a callback, and a null earliest date falls back to
            // the notebook's own date, formatted with the same string resource as below.
            getNoteDiaryTime(notebook.id) { earliestDate ->
                val dateToFormat = earliestDate?: notebook.date
                val dateString = StringUtils.getPaperBookDate(dateToFormat)
                return@getNoteDiaryTime paperBookTime.setText(format.format(dateString))
            }
            // Shows the notebook's own date at once; the earliest-diary text above replaces it
            // only if that callback runs after this line.
            val dateString = StringUtils.getPaperBookDate(notebook.date)
            paperBookTime.text = context.getString(R.string.paper_book_since_time, dateString)

            // Cover priority: stored image bytes first, then an image file resolved from imageUrl
            // and loaded with Glide, else the default drawable.
            if (notebook.imageBase64 != null) {
                paperBookImage.setImageBitmap(StringUtils.byteArrayToBitmap(notebook.imageBase64))
            } else if (notebook.imageUrl != null) {
                Glide.with(context).load(StorageHelper.getImageFilePath(context, notebook.imageUrl)).centerCrop()
                    .into(paperBookImage)
            } else {
                paperBookImage.setImageDrawable(
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.default_paper_book_img
                    )
                )
            }
            // Only the first two positions show the top spacer.
            firstSpacing.visibility = if (position == 0 || position == 1) View.VISIBLE else View.GONE

            // Example: with 6 items positions 4 and 5 show the bottom spacer, and with 5 items
            // only position 4 does. This parity rule is why a removal rebinds the last two rows.
            val itemCount = getItemCount()
            lastSpacing.visibility = if (itemCount > 0 && itemCount % 2 == 0) {
                // 情况 A：偶数项，需要展示“最后两项”底部的间距
                if (position == itemCount - 1 || position == itemCount - 2) View.VISIBLE else View.GONE
            } else {
                // 情况 B：奇数项，仅展示“最后一项”底部的间距
                if (position == itemCount - 1) View.VISIBLE else View.GONE
            }
            // The callback receives the Notebook bound at this moment, not one looked up by
            // position.
            itemView.setOnClickListener { onItemClick.invoke(notebook) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_paper_book, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return paperBooks.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(paperBooks[position], position)
    }

    /**
     * Passes the repository's earliest diary date for the notebook, or null, to the caller
     * unchanged.
     */
    private fun getNoteDiaryTime(paperBookId: Int, callback: (String?) -> Unit) {
        notebookRepository.getNoteDiaryEarliestTime(paperBookId, callback = {
            callback.invoke(it)
        })
    }
}
