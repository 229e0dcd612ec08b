/*
 * Shows a diary's images as full-width RecyclerView items built in code. Each item is a white
 * frame with a fixed height, holding a centred, resizable image frame and an "n/total" counter.
 * Binding first decodes the image, from a stored file path or from Base64 data, to learn its size.
 * The most recent bind of position 0 sets fixedContainerHeight, which every later bind reuses, and
 * the image frame is then sized to fill either the width or that height. File images are loaded
 * again through Glide, while Base64 images use the decoded bitmap directly. Taps report the bound
 * position and the whole image list to OnImageClickListener.
 */
package com.dalladex.ningguang.diary.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.dalladex.ningguang.R
import com.dalladex.ningguang.database.bean.Image
import com.dalladex.ningguang.utils.StringUtils
import com.dalladex.ningguang.writeDiary.tool.StorageHelper

class DiaryInfoImageAdapter(
    private val context: Context,
    private val images: List<Image>,
    private val listener: OnImageClickListener
) : RecyclerView.Adapter<DiaryInfoImageAdapter.ImageViewHolder>() {

    interface OnImageClickListener {
        fun onImageClick(position: Int, bitmaps: List<Image>)
    }

    // 动态尺寸计算
    private val screenWidth: Int by lazy {
        context.resources.displayMetrics.widthPixels
    }
    /**
     * Dimension resources are converted to pixels once, at construction; minHeight and maxHeight
     * bound the height of a landscape first image.
     */
    private val minHeight = context.resources.getDimensionPixelSize(R.dimen.dp_309)
    private val maxHeight = context.resources.getDimensionPixelSize(R.dimen.dp_548)
    private val margin = context.resources.getDimensionPixelSize(R.dimen.dp_16)
    private val imageSizeWidth = context.resources.getDimensionPixelSize(R.dimen.dp_27)
    private val imageSizeHeight = context.resources.getDimensionPixelSize(R.dimen.dp_18)

    /**
     * Shared by all holders. It stays at maxHeight until position 0 binds, and each item uses the
     * value from the latest bind of position 0.
     */
    private var fixedContainerHeight = maxHeight // 默认最大高度


    /**
     * Keeps the views built in onCreateViewHolder so that binding does not need to look them up.
     */
    inner class ImageViewHolder(
        val container: FrameLayout, // 用来存放图片的容器，固定长度
        val imageContainer: FrameLayout, // 用来适应图像动态大小的容器
        val imageView: ImageView,
        private val counterView: TextView
    ) : RecyclerView.ViewHolder(container) {


        init {

            // Set once per holder. bindingAdapterPosition is read at tap time, so it stays correct
            // after recycling; taps that arrive while the position is NO_POSITION, such as during
            // pending layout changes, are ignored.
            itemView.setOnClickListener {
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    listener.onImageClick(position, images)
                }
            }
        }

        /**
         * For example, the third of five images shows "3/5".
         */
        fun showCounter(current: Int, total: Int) {
            counterView.text = "$current/$total"
            counterView.visibility = View.VISIBLE
        }

        fun hideCounter() {
            counterView.visibility = View.GONE
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        // 创建主容器
        val container = FrameLayout(context).apply {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the height is replaced with
            // fixedContainerHeight on every bind.
            layoutParams = ViewGroup.LayoutParams(-1, -2)
            setPadding(0, 0, 0, 0)
            setBackgroundColor(Color.WHITE)
        }


        //适应动态大小的容器
        val imageContainer = FrameLayout(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER // 将容器本身居中
            }
        }

        // 图片视图
        val imageView = ImageView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,  // 宽度匹配容器
                FrameLayout.LayoutParams.MATCH_PARENT // 高度匹配容器
            )
            scaleType = ImageView.ScaleType.FIT_CENTER
        }

        // 计数器
        val counterView = TextView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                imageSizeWidth,
                imageSizeHeight
            ).apply {
                gravity =
                    Gravity.BOTTOM or Gravity.END // 将计数器位于图片容器的右下角
                // Places the counter dp_16 in from the bottom and end edges of the outer
                // container.
                setMargins(0, 0, margin, margin)
            }
            gravity = Gravity.CENTER
            setBackgroundResource(R.drawable.imgs_size_bg)
            setTextAppearance(R.style.note1)
            setTextColor(context.getColor(R.color.content2))
            // Stays hidden until onBindViewHolder decides whether the list has more than one
            // image.
            visibility = View.GONE
        }

        // 组合视图
        imageContainer.addView(imageView)
        container.addView(imageContainer)
        // The counter is added after imageContainer, so it is drawn on top of the image.
        container.addView(counterView)
        return ImageViewHolder(container, imageContainer, imageView, counterView)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val image = images[position]

        // 安全获取 Bitmap
        val bitmap = try {
            if (image.imageUrl != null) {
                var loadedBitmap: Bitmap? = null
                // 从文件路径加载
                loadedBitmap =
                    BitmapFactory.decodeFile(StorageHelper.getImageFilePath(context, image.imageUrl))
                if (loadedBitmap != null) {
                    Log.d("onBindViewHolder", "Loaded bitmap from file: ${loadedBitmap.width}x${loadedBitmap.height}")
                }
                loadedBitmap
            } else if (image.imageBase64 != null) {
                // 从 Base64 解码
                val loadedBitmap = StringUtils.byteArrayToBitmap(image.imageBase64)
                if (loadedBitmap != null) {
                    Log.d("onBindViewHolder", "Loaded bitmap from Base64: ${loadedBitmap.width}x${loadedBitmap.height}")
                }
                loadedBitmap
            } else {
                // 返回空图或默认图
                val emptyBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).apply {
                    eraseColor(Color.WHITE)
                }
                Log.d("onBindViewHolder", "Created default bitmap")
                emptyBitmap
            }
        } catch (e: Exception) {
            Log.e("onBindViewHolder", "Failed to load bitmap: ${e.message}")
            null
        }

        // 如果 bitmap 有效，继续处理
        if (bitmap == null || bitmap.isRecycled) {
            Log.e("onBindViewHolder", "Invalid bitmap at position $position")
            Glide.with(context).clear(holder.imageView)
            holder.imageView.setImageDrawable(null)
            holder.container.layoutParams.height = fixedContainerHeight
            holder.imageContainer.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply { gravity = Gravity.CENTER }
            if (images.size > 1) {
                holder.showCounter(position + 1, images.size)
            } else {
                holder.hideCounter()
            }
            return
        }

        Log.e("DiaryInfoImageAdapter", "bitmap.width: ${bitmap.width} bitmap.height: ${bitmap.height}")

        // Square images count as landscape.
        val isLandscape = bitmap.width >= bitmap.height

        // Only position 0 changes the shared height, so the first image sets the height for the
        // whole list.
        if (position == 0) {
            // 固定容器高度仅基于第一个图片
            val aspectRatio = bitmap.width.toFloat() / bitmap.height.toFloat()
            if (aspectRatio > 1.2f || aspectRatio < 0.8f) { // 超宽或超高图片
                holder.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            } else {
                holder.imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            }

            // 逻辑：横图适应屏幕宽度（锁定高度），竖图直接使用 maxHeight
            fixedContainerHeight = if (isLandscape) {
                // The height at which the image fills the screen width, clamped to the min and
                // max. For example, with screenWidth 1080, a 4000x3000 image gives 1080*3000/4000
                // = 810, which is kept if it lies within the range.
                val heightByWidth = (screenWidth * bitmap.height.toFloat() / bitmap.width).toInt()
                heightByWidth.coerceIn(minHeight, maxHeight)
            } else {
                maxHeight
            }
        }

        // 应用固定高度到 container
        holder.container.layoutParams.height = fixedContainerHeight

        // 处理 imageContainer（关键调整）
        if (isLandscape || isNearRatio(bitmap.width, bitmap.height)) {
            // 横图：宽度填满，高度按比例或截断
            val heightByWidth = (screenWidth * bitmap.height.toFloat() / bitmap.width).toInt()
            val containerHeight =
                if (heightByWidth >= fixedContainerHeight) {
                    fixedContainerHeight
                } else {
                    heightByWidth
                }
            holder.imageContainer.layoutParams = FrameLayout.LayoutParams(
                screenWidth, containerHeight
            ).apply { gravity = Gravity.CENTER }
        } else {
            // 竖图：高度填满，宽度按比例或填满
            val widthByHeight = (fixedContainerHeight * bitmap.width.toFloat() / bitmap.height).toInt()
            val containerWidth = if (screenWidth - widthByHeight < 5) {
                screenWidth // 容差，确保填满
            } else {
                widthByHeight
            }
            holder.imageContainer.layoutParams = FrameLayout.LayoutParams(
                containerWidth, fixedContainerHeight
            ).apply { gravity = Gravity.CENTER }
        }

        // 图片缩放逻辑
        if (isApprox34or43(bitmap.width, bitmap.height)) {
            holder.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        } else {
            holder.imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        }

        // 加载图片
        if (image.imageUrl != null) {
            // Loads the file again from the same path through Glide; the bitmap decoded above was
            // used only for sizing.
            Glide.with(context)
                .load(StorageHelper.getImageFilePath(context, image.imageUrl))
                .fitCenter()
                .into(holder.imageView)
        } else if (image.imageBase64 != null) {
            // Cancels any earlier Glide load on this recycled view so that it cannot later
            // overwrite the Base64 bitmap.
            Glide.with(context).clear(holder.imageView)
            holder.imageView.setImageBitmap(bitmap)
        }

        // 只有当图片数量大于1时才显示计数器
        if (images.size > 1) {
            holder.showCounter(position + 1, images.size)
        } else {
            holder.hideCounter()
        }
    }


    override fun getItemCount() = images.size


    // 辅助函数：检查是否接近 4:3 或 3:4
    private fun isApprox34or43(width: Int, height: Int): Boolean {
        // The tolerance is absolute on the ratio, so near 3:4 means a ratio strictly between 0.70
        // and 0.80. For example, 1200x900 gives 1.333, which matches, while 1600x1000 gives 1.6,
        // which does not.
        val ratio = width.toFloat() / height.toFloat()
        val threshold = 0.05f // 允许 5% 误差
        return Math.abs(ratio - 3f / 4f) < threshold || Math.abs(ratio - 4f / 3f) < threshold
    }


    private fun isNearRatio(width: Int, height: Int): Boolean {
        // Matches ratios strictly between 0.95 and 1.05. For example, 1000x980 gives about 1.02,
        // so the image is sized like a landscape one.
        val aspectRatio = width.toFloat() / height.toFloat()
        val tolerance = 0.05f // 误差范围
        return Math.abs(aspectRatio - 1f) < tolerance
    }


}
