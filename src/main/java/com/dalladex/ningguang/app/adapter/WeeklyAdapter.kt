/*
 * Shows the seven days, Monday to Sunday, of the week that contains weeklyDate as a row of day
 * cells. Each cell shows its day number and marks the selected date. It also fetches the day's
 * first diary entry from the repository and uses it for the background. An entry with text but no
 * images gets a rounded placeholder, and otherwise its first image is loaded through Glide.
 * Clicking a day that is not in the future goes through updateSelectedDate, which redraws only the
 * old and new cells, and then the date is reported to the listener.
 */
package com.dalladex.ningguang.app.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.dalladex.ningguang.R
import com.dalladex.ningguang.app.function.PublicFunction
import com.dalladex.ningguang.database.repository.DiaryEntryRepository
import com.dalladex.ningguang.utils.StringUtils
import com.dalladex.ningguang.writeDiary.tool.DateUtils
import com.dalladex.ningguang.writeDiary.tool.StorageHelper
import java.time.DayOfWeek
import java.time.LocalDate

class WeeklyAdapter(
    private val context: Context,
    private var weeklyDate: LocalDate,
    private val onSelectedDateListener: OnSelectedDateListener,
    private val diaryEntryRepository: DiaryEntryRepository
) : RecyclerView.Adapter<WeeklyAdapter.DayViewHolder>() {

//     存储一周的日期
      private val weekList = getAllDate()
//     日期选中监听器
    interface OnSelectedDateListener {
        // 当用户选择某个日期时调用
        fun onSelectedDate(weeklySelectedDate: LocalDate)
    }

//     更新选中日期，并刷新旧的和新的选中项
    fun updateSelectedDate(date: LocalDate) {
        // The previous selection is kept so its cell can be redrawn without the highlight.
        val oldSelectedDate = selectedDate

        selectedDate = date
        Log.d("WeeklyAdapter", "WeeklyAdapter selectedDate: $date monthList: ${weekList.first()}")

        for ((index, item) in weekList.withIndex()) {
            // At most two cells are redrawn. If the old and new dates are the same, that cell is
            // notified once. A date outside this week matches no cell.
            if (item == oldSelectedDate || item == selectedDate) {
                notifyItemChanged(index)
            }
        }
    }

    // 为每个ViewHolder绑定数据
    inner class DayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val dayText: TextView = itemView.findViewById(R.id.day_text) // 日期
        private val weekItem: LinearLayout = itemView.findViewById(R.id.monthly_item)
        private val containerItem: ConstraintLayout = itemView.findViewById(R.id.container_item)
        private val weekImage: ImageView = itemView.findViewById(R.id.calendar_image)

        /**
         * position is used only in the click log.
         */
        fun bindDay(date: LocalDate, position: Int) {
            dayText.text = date.dayOfMonth.toString()
            PublicFunction.setMargin(weekItem, 0, 0, 4, 12)

            // Null-safe compare: with no selection the result is null, which is not true, so the
            // cell is unselected.
            weekItem.isSelected = (selectedDate?.isEqual(date) == true)

            // 根据日记存在情况加载背景图片
            weekImage.setImageDrawable(null)
            // The result arrives through a callback, possibly after this holder has been recycled
            // for another day.
            diaryEntryRepository.getDiaryByFirstWithImage(DateUtils.toDate(date)) { diaryEntry ->
                if (weekList.getOrNull(bindingAdapterPosition)?.isEqual(date) != true) return@getDiaryByFirstWithImage
                // With no entry, the image stays cleared from the step above.
                if (diaryEntry == null) return@getDiaryByFirstWithImage
                // An entry with neither images nor content passes both checks and shows nothing.
                if (diaryEntry.images.isEmpty() && diaryEntry.content.isNotEmpty()) {
                    weekImage.setImageDrawable(
                        AppCompatResources.getDrawable(
                            context,
                            R.drawable.without_diary_background_has_radius
                        )
                    )
                    return@getDiaryByFirstWithImage
                }

                if (diaryEntry.images.isNotEmpty()) {
                    val firstImage = diaryEntry.images[0]
                    // The corner radius in pixels, truncated to an Int.
                    val corners =
                        context.resources.getDimension(R.dimen.dp_6).toInt()

                    var multiTransformation: RequestBuilder<Drawable>? = null
                    // A stored file path takes priority over the inline image bytes. If both are
                    // null, nothing is loaded.
                    if (firstImage.imageUrl != null) {
                        multiTransformation = Glide.with(context)
                            .load(
                                StorageHelper.getImageFilePath(
                                    context, firstImage.imageUrl!!
                                )
                            )
                    } else if (firstImage.imageBase64 != null) {
                        multiTransformation = Glide.with(context)
                            .load(StringUtils.byteArrayToBitmap(firstImage.imageBase64))
                    }

                    if (multiTransformation != null) {
                        multiTransformation
                            .transform(
                                CenterCrop(),
                                RoundedCorners(corners)
                            )
                            .into(weekImage)
                    }
                }
            }

            // 点击事件
            weekItem.setOnClickListener {
                Log.d("weeklyItem", "bindDay: $position date: ${date.dayOfMonth}")
                // Compared against today's date from the device clock at the moment of the click.
                // Today itself can be selected.
                if (date.isAfter(LocalDate.now())) {
                    Toast.makeText(
                        context,
                        context.getString(R.string.wait_for_the_future),
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setOnClickListener
                }
                // The cell highlight is updated before the listener hears of the date.
                updateSelectedDate(date)
                onSelectedDateListener.onSelectedDate(date)
            }
        }
    }

    // 初始化当前选择的日期
    var selectedDate : LocalDate? = null

    // 获取本周从周一开始的七天日期
    private fun getAllDate(): List<LocalDate> {
        // Moves back to the Monday of the same ISO week. For a Sunday the 10th, this gives Monday
        // the 4th.
        val monday = weeklyDate.with(DayOfWeek.MONDAY)
        // Always seven dates, so getItemCount is always 7 and positions run from 0 to 6.
        return (0..6).map { monday.plusDays(it.toLong()) }
    }

    // 创建ViewHolder
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DayViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_monthly_calendar, parent, false)
        return DayViewHolder(view)
    }

    // 绑定数据
    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
        val weeklyItem = weekList[position]
        holder.bindDay(weeklyItem, position)
    }

    // 获取列表大小
    override fun getItemCount(): Int {
        return weekList.size
    }
}
