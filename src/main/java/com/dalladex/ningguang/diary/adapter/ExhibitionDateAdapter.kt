/*
 * Fills a month calendar grid: each cell shows its day number and, when a diary matches that date,
 * a small indicator image, while days outside the viewed month stay blank. getView reuses recycled
 * cells through a ViewHolder kept in the view tag and clears any leftover image. It then compares
 * the cell's month with the month of currentDate. For in-month days it calls showDiaryIndicator,
 * which scans diaryList for entries whose date, after StringUtils.subString, equals the cell
 * formatted as yyyy-MM-dd.
 */
package com.dalladex.ningguang.diary.adapter

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.bumptech.glide.Glide
import com.dalladex.ningguang.R
import com.dalladex.ningguang.diary.bean.LocalDiaryBean
import com.dalladex.ningguang.utils.StringUtils
import com.dalladex.ningguang.writeDiary.tool.DateUtils
import com.dalladex.ningguang.writeDiary.tool.StorageHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ExhibitionDateAdapter(
    private val context: Context,
    days: List<Date>,
    private val currentDate: Date,  // 传递当前查看的月份
    private val diaryList: List<LocalDiaryBean>,
    private val displayDate: Boolean,
) : ArrayAdapter<Date>(context, R.layout.item_calendar_view, days) {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        // A missing item yields a bare placeholder View instead of an inflated cell.
        val item = getItem(position) ?: return View(context)
        val itemTv: TextView
        val itemImage: ImageView
        val view: View
        if (convertView == null) {
            view = layoutInflater.inflate(R.layout.monthly_card_item_calendar_item_view, parent, false)
            itemTv = view.findViewById(R.id.monthly_day)
            itemImage = view.findViewById(R.id.monthly_image)
            // Storing the holder in the tag lets the recycled branch below skip findViewById by
            // casting the tag back.
            view.tag = ViewHolder(itemTv, itemImage)
        } else {
            view = convertView
            val holder = convertView.tag as ViewHolder
            itemTv = holder.itemTv
            itemImage = holder.itemImage
        }

        // 获取日期和现在的月份
        val calendar = Calendar.getInstance().apply { time = item }
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        // 获取当前展览的月份（月份）
        val (_, curMonth) = DateUtils.getYearAndMonth(currentDate)

        // 判断当前是否是展览日期所在的月份
        val isCurrentMonth =
            (calendar.get(Calendar.MONTH)) + 1 == curMonth

        Log.e("TAG", "time: calendar" + calendar.get(Calendar.MONTH).toString() + ", dateUtilsMonth: " + DateUtils.getMonth())
        // Recycled cells may still hold an earlier day's image or a pending Glide load, so both
        // are cleared before this cell is drawn.
        Glide.with(context).clear(itemImage)
        itemImage.setImageDrawable(null)
        if (isCurrentMonth) {
            // 只显示当前月的日期
            itemTv.text = day.toString()

            Log.d("ExhibitionDateAdapter", "DisplayDate: ${displayDate}")
            // With displayDate false the number is hidden but the diary indicator is still drawn.
            itemTv.visibility = if (!displayDate) View.GONE else View.VISIBLE
            showDiaryIndicator(itemImage, item)
        } else {
            // 非当前月的日期应该不可见
            itemTv.visibility = View.GONE
            itemImage.setBackgroundColor(Color.TRANSPARENT)
        }

        return view
    }

    /**
     * The loop never breaks, so if several diaries share a date the last match decides the image.
     * A content-only diary gets a placeholder drawable, and a diary with images shows its first
     * one. A diary with neither leaves the cell empty.
     */
    private fun showDiaryIndicator(itemImage: ImageView, date: Date) {
        for (diary in diaryList) {
            if (StringUtils.subString(diary.date) == SimpleDateFormat(
                    "yyyy-MM-dd",
                    Locale.getDefault()
                ).format(date)
            ) {
                if (diary.images.isEmpty() && diary.content.isNotEmpty()) {
                    // 内容有但没有图片
                    itemImage.setImageDrawable(
                        AppCompatResources.getDrawable(
                            context,
                            R.drawable.without_diary_background
                        )
                    )
                } else if (diary.images.isNotEmpty()) {
                    // 显示第一张图片
                    val image = diary.images[0]
                    // 如果imageUrl不为空，则load这个
                    if (image.imageUrl != null) {
                        // A stored file reference is resolved to a path by StorageHelper and
                        // loaded through Glide. Otherwise the image's base64 data is decoded
                        // directly into a bitmap.
                        Glide.with(context)
                            .load(StorageHelper.getImageFilePath(context, image.imageUrl))
                            .centerCrop()
                            .into(itemImage)
                    } else {
                        itemImage.setImageBitmap(StringUtils.byteArrayToBitmap(image.imageBase64))
                    }
                }
            }
        }
    }

    data class ViewHolder(
        val itemTv: TextView,
        val itemImage: ImageView,
    )
}
