/*
 * getView fills one grid cell per Image and reuses the binding of a recycled view when one is
 * passed in. The list is held by reference, so a caller that changes it has to notify the adapter
 * itself.
 */
package com.dalladex.ningguang.diary.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.bumptech.glide.Glide
import com.dalladex.ningguang.database.bean.Image
import com.dalladex.ningguang.databinding.AdapterImageBinding
import com.dalladex.ningguang.utils.StringUtils
import com.dalladex.ningguang.writeDiary.tool.StorageHelper

/**
 * The pictures of a diary in a list row's grid: the stored file, or the inline bytes of an older
 * picture that has none.
 */
class DiaryImageAdapter(
    private val context: Context,
    private val images: ArrayList<Image>,
) : BaseAdapter() {
    override fun getCount(): Int = images.size

    override fun getItem(position: Int): Image = images[position]

    /**
     * Ids are plain positions, so they are not stable when the list changes.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding = if (convertView == null) {
            AdapterImageBinding.inflate(LayoutInflater.from(context), parent, false)
        } else {
            AdapterImageBinding.bind(convertView)
        }
        val image = images[position]
        if (image.imageUrl != null) {
            Glide.with(context)
                .load(StorageHelper.getImageFilePath(context, image.imageUrl))
                .centerCrop()
                .into(binding.diaryImage)
        } else {
            // Clearing first cancels any Glide load still pending from this view's earlier use.
            // Such a load could finish later and replace the bitmap built from imageBase64.
            Glide.with(context).clear(binding.diaryImage)
            binding.diaryImage.setImageBitmap(StringUtils.byteArrayToBitmap(image.imageBase64))
        }
        return binding.root
    }
}
