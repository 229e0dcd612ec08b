/*
 * Shows a grid of drawable resource ids, wrapping each one in a Picture and caching views through
 * a ViewHolder kept in each view's tag. When weatherArray is true, every icon is sized to a dp_32
 * square with dp_12 padding on its container. Otherwise the layout's own sizes are kept. The cell
 * whose position equals selectedIndex gets a border background. The adapter does not redraw itself
 * when selectedIndex changes.
 */
package com.dalladex.ningguang.writeDiary.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import com.dalladex.ningguang.R

class IconAdapter(
    images: Array<Int>,
    private val context: Context,
    private val weatherArray: Boolean
) : BaseAdapter() {

    private val pictures = images.map { Picture(it) }
    /**
     * Null matches no position, so no cell shows the border.
     */
    var selectedIndex: Int? = null

    override fun getCount(): Int = pictures.size

    override fun getItem(position: Int): Any = pictures[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val viewHolder: ViewHolder
        val view: View

        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.grid_item, parent, false)
            viewHolder = ViewHolder(
                view.findViewById(R.id.chooseImg),
                view.findViewById(R.id.ll_item)
            )
            view.tag = viewHolder
        } else {
            view = convertView
            // Assumes every convertView came from this adapter, since only views inflated above
            // carry a ViewHolder tag.
            viewHolder = view.tag as ViewHolder
        }

        val picture = pictures[position]
        viewHolder.image.setImageResource(picture.imageId)

        // 设置图片大小
        val layoutParams = viewHolder.image.layoutParams
        if (weatherArray) {
            val width = context.resources.getDimension(R.dimen.dp_32).toInt()
            val height = width
            val padding = context.resources.getDimension(R.dimen.dp_12).toInt()

            layoutParams.width = width
            layoutParams.height = height

            // 四周使用相同的内边距
            viewHolder.item.setPadding(padding, padding, padding, padding)
        }
        // Setting layoutParams back on the view applies the changed width and height.
        viewHolder.image.layoutParams = layoutParams

        // 选中效果
        if (selectedIndex == position) {
            view.setBackgroundResource(R.drawable.selected_icon_border)
        } else {
            // 重置背景为透明，避免重用问题
            view.setBackgroundColor(Color.TRANSPARENT)
        }

        return view
    }

    private data class Picture(val imageId: Int)

    private class ViewHolder(val image: ImageView, val item: LinearLayout)
}
