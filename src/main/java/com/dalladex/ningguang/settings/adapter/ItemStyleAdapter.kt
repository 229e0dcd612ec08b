/*
 * Feeds the style grid, building one cell per MainStyle with its title, preview image, Pro badge
 * and selection border. Recycled cells keep their looked-up views in a ViewHolder stored in the
 * view's tag. The activity changes the highlighted cell with updateSelectedStyle, which asks the
 * grid to rebind every visible cell.
 */
package com.dalladex.ningguang.settings.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources

import com.dalladex.ningguang.R
import com.dalladex.ningguang.settings.tools.MainStyle

class ItemStyleAdapter(
    private val context: Context,
    private val styles: List<MainStyle>,
    private var selectedStyle: MainStyle,
    private val isProUser: Boolean
) : BaseAdapter() {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * ViewHolder模式优化列表性能
     */
    data class ViewHolder(
        val itemTv: TextView,
        val itemPor: RelativeLayout,
        val itemStyle: ImageView,
        val itemView: RelativeLayout
    )

    /**
     * 更新选中的样式
     */
    fun updateSelectedStyle(style: MainStyle) {
        selectedStyle = style
        // This makes the grid call getView again, so the old cell loses its border and the new one
        // gains it.
        notifyDataSetChanged()
    }

    override fun getCount(): Int = styles.size

    override fun getItem(position: Int): MainStyle = styles[position]

    /**
     * The position is the only id available, so ids follow list order.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: layoutInflater.inflate(R.layout.item_select_style, parent, false)
        // A recycled view reuses its tagged holder. A new view, or one without a ViewHolder tag,
        // gets fresh lookups stored in its tag.
        val holder = (convertView?.tag as? ViewHolder) ?: createViewHolder(view).also { view.tag = it }

        bindViewHolder(holder, getItem(position))
        return view
    }

    private fun createViewHolder(view: View): ViewHolder {
        val itemTv = view.findViewById<TextView>(R.id.style_name)
        val itemPor = view.findViewById<RelativeLayout>(R.id.style_pro)
        val itemStyle = view.findViewById<ImageView>(R.id.style_image)
        val itemView = view.findViewById<RelativeLayout>(R.id.style_select_item)
        return ViewHolder(itemTv, itemPor, itemStyle, itemView)
    }

    private fun bindViewHolder(holder: ViewHolder, style: MainStyle) {
        // 设置文本
        holder.itemTv.text = context.getString(style.titleRes)

        // 设置图标
        holder.itemStyle.setImageDrawable(
            AppCompatResources.getDrawable(context, style.imageRes)
        )

        // 显示/隐藏Pro标记（免费用户点击高级样式将跳转到Pro页面）
        holder.itemPor.visibility = if (isProUser || style == MainStyle.TIMELINE) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // 设置选中状态
        holder.itemView.setBackgroundResource(
            if (style == selectedStyle) R.drawable.style_selected_border else 0
        )
    }
}
