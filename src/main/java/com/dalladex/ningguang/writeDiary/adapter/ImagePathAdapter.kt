/*
 * Binds a list of stored image names into a RecyclerView. Each name is resolved through
 * StorageHelper.getImageFilePath and loaded with Glide. Tapping an image passes its position and
 * the whole list to CallbackListener.item. Tapping the delete icon opens a popup whose button
 * passes the position to CallbackListener.delete. The adapter never removes entries itself. The
 * list changes only through setImageList, which rebinds every row, so a deletion appears only
 * after the owner supplies a new list.
 */
package com.dalladex.ningguang.writeDiary.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dalladex.ningguang.R
import com.dalladex.ningguang.tools.appreance.DipPx
import com.dalladex.ningguang.writeDiary.tool.StorageHelper

/**
 * 图片显示路径集合
 */
class ImagePathAdapter(private val mContext: Context) :
    RecyclerView.Adapter<ImagePathAdapter.SelectHolder>() {
    //存放所有图片路径
    private var imagePathList: List<String> = ArrayList()
    /**
     * Stays null until setListener is called; while null, image taps and delete taps do nothing.
     */
    private var listener: CallbackListener? = null

    fun setImageList(imagePathList: List<String>) {
        this.imagePathList = imagePathList
        // A full redraw is used because no per-item change is reported.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectHolder {

        val view = LayoutInflater.from(mContext).inflate(R.layout.item_select_img, parent, false)

        return SelectHolder(view)
    }

    override fun onBindViewHolder(holder: SelectHolder, @SuppressLint("RecyclerView") position: Int) {
        Glide.with(mContext).load(
            StorageHelper.getImageFilePath(
                mContext,
                imagePathList[position]
            )
        ).into(holder.selectedImg)
        holder.delSelectImg.visibility = View.VISIBLE


        // The position is captured at bind time; it stays matched to the list because every list
        // change goes through setImageList, which rebinds all rows.
        holder.delSelectImg.setOnClickListener { view ->
            displayDeleteImagePop(view, position)
        }

        holder.selectedImg.setOnClickListener {
            listener?.item(position, imagePathList)

        }
    }

    /**
     * 显示删除图片的popwindow
     *
     * @param view
     */
    private fun displayDeleteImagePop(view: View?, img: Int) {
        val popView = LayoutInflater.from(mContext).inflate(R.layout.delete_image_pop, null)
        // -2 is WRAP_CONTENT for both width and height, and the last argument makes the popup
        // focusable.
        val popupWindow = PopupWindow(popView, -2, -2, true)
        popView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true

        val delete = popView.findViewById<View>(R.id.delete_image)
        delete.setOnClickListener {
            // img is the adapter position captured when the row was bound.
            listener?.delete(img)
            popupWindow.dismiss()
        }

        val yOff = mContext.resources.getDimensionPixelOffset(R.dimen.dp_4)

        if (view != null) {
            // Shown below the tapped delete icon, shifted 66 pixels left and dp_4 down; nothing is
            // shown when view is null.
            popupWindow.showAsDropDown(view, -66, yOff)
        }


    }


    override fun getItemCount(): Int {
        return imagePathList.size
    }

    class SelectHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val selectedImg: ImageView = itemView.findViewById(R.id.selected_img)
        val delSelectImg: ImageView = itemView.findViewById(R.id.del_select_img) // 删除图片显示


    }

    /**
     * Implemented by the owner, which decides what deleting or opening an image does.
     */
    interface CallbackListener {
        fun delete(position: Int)
        fun item(position: Int, imagePathList: List<String>)
    }

    fun setListener(listener: CallbackListener?) {
        this.listener = listener
    }
}
