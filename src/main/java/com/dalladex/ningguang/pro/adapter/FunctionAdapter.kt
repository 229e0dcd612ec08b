/*
 * Binds a fixed list of FunctionItem entries to rows that show each title, with a divider between
 * rows but none after the last row.
 */
package com.dalladex.ningguang.pro.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalladex.ningguang.R
import com.dalladex.ningguang.pro.bean.FunctionItem

/**
 * The list is read directly, and this adapter does not tell RecyclerView about changes made to it
 * after creation.
 */
class FunctionAdapter(private val items: List<FunctionItem>) :
    RecyclerView.Adapter<FunctionAdapter.FunctionViewHolder>() {

    class FunctionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.pro_function_text)
        val dividerView: View = view.findViewById(R.id.divider)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FunctionViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.pro_function_component_item, parent, false)
        return FunctionViewHolder(view)
    }

    override fun onBindViewHolder(holder: FunctionViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        // 判断是否是最后一项，是则隐藏 Divider，否则显示
        if (position == items.size - 1) {
            holder.dividerView.visibility = View.GONE  // 隐藏 Divider
        } else {
            holder.dividerView.visibility = View.VISIBLE  // 显示 Divider
        }
    }

    override fun getItemCount(): Int = items.size
}
