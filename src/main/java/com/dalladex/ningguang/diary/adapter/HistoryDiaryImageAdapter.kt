/*
 * Backs a list or grid of images given as path strings, one cell per entry, with the position
 * doubling as the item id. getView reuses recycled cells through a ViewHolder stored in the view
 * tag. It then has Glide load the path at that position, centre-cropped, into the cell's
 * ImageView.
 */
package com.dalladex.ningguang.diary.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.dalladex.ningguang.R
import java.util.ArrayList

class HistoryDiaryImageAdapter(
    private val context: Context,
    private val images: ArrayList<String>,
) : BaseAdapter() {
    override fun getCount(): Int {
        return images.size
    }

    override fun getItem(position: Int): String {
        return images[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolder
        val view: View
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_image, parent, false)
            holder = ViewHolder(view.findViewById(R.id.diary_image))
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ViewHolder
        }

        val imagePath = images[position]
        // Calling into on the recycled ImageView replaces Glide's earlier request for it, so a
        // stale image from another position is not left showing.
        Glide.with(context)
            .load(imagePath)
            .centerCrop()
            .into(holder.imageView)

        return view
    }

    private class ViewHolder(val imageView: ImageView)
}
