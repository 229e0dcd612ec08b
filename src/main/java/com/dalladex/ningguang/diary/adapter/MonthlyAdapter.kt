/*
 * Draws one month as a grid of seven columns that starts on Monday, with blank cells before day 1
 * and after the last day filling out whole weeks. Each adapter position is shifted by the leading
 * blank count to find a day, which is then bound to a DayViewHolder. Binding a day asks
 * DiaryEntryRepository for that date's diary and, in its callback, shows a cover image or a
 * default background. Clicking a past or current day moves the selection, redraws only the old and
 * new cells, and reports the date to OnMonthlySelectedDateListener.
 */
package com.dalladex.ningguang.diary.adapter

import android.content.Context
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
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.dalladex.ningguang.R
import com.dalladex.ningguang.app.function.PublicFunction
import com.dalladex.ningguang.database.repository.DiaryEntryRepository
import com.dalladex.ningguang.diary.bean.Monthly
import com.dalladex.ningguang.utils.StringUtils
import com.dalladex.ningguang.writeDiary.tool.DateUtils
import com.dalladex.ningguang.writeDiary.tool.StorageHelper
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth

//MonthlyAdapter 是 RecyclerView 適配器，負責顯示每個月的日曆，並將數據（diary entries）顯示到對應的日期上
class MonthlyAdapter(
    private val context: Context,
    private var month: YearMonth,
    private val onMonthlySelectedDateListener: OnMonthlySelectedDateListener,
    private val diaryEntryRepository: DiaryEntryRepository
) : RecyclerView.Adapter<MonthlyAdapter.DayViewHolder> ()
{
    /**
     * Null means no cell is highlighted; updateSelectedDate writes it and bindDay compares each
     * cell's date against it.
     */
    var selectedDate: LocalDate? = null
    /**
     * Holds one Monthly per day of the month, so index 0 is day 1.
     */
    private var monthList: List<Monthly> = generateMonthList(month)
    private val daysInMonth: Int
        get() = month.lengthOfMonth()

    /**
     * Number of blank cells before day 1 in a Monday-first week, e.g. a month starting on
     * Wednesday gets 2 blanks and day 1 sits at position 2.
     */
    private val firstDayOfMonth: Int
        get() = when (month.atDay(1).dayOfWeek) {
            DayOfWeek.MONDAY -> 0  // 星期一開始，偏移 0 次
            DayOfWeek.TUESDAY -> 1  // 星期二開始，偏移 1 次
            DayOfWeek.WEDNESDAY -> 2  // 星期三開始，偏移 2 次
            DayOfWeek.THURSDAY -> 3  // 星期四開始，偏移 3 次
            DayOfWeek.FRIDAY -> 4  // 星期五開始，偏移 4 次
            DayOfWeek.SATURDAY -> 5  // 星期六開始，偏移 5 次
            DayOfWeek.SUNDAY -> 6  // 星期日開始，偏移 6 次
            else -> 0
        }

    //生成月份列表，包含每一天的 Monthly 實例
    private fun generateMonthList(month: YearMonth): List<Monthly> {
        // Maps days 1 to lengthOfMonth onto list indexes 0 to length minus 1, which
        // onBindViewHolder relies on.
        return (1..month.lengthOfMonth()).map { day ->
            val date = LocalDate.of(month.year, month.monthValue, day)
            Monthly(day, date, isCurrentMonth = true)
        }
    }

    //更新 RecyclerView 中選定日期（selectedDate）的顯示
    fun updateSelectedDate(date: LocalDate) {
        // 取得選中、未選中日期（舊、新）
        val selectedOldDate = selectedDate
        // The old date is saved before selectedDate is overwritten so that both the cell losing
        // the highlight and the cell gaining it can be redrawn.
        val selectedNewDate = date
        selectedDate = date

        Log.d("MonthlyAdapter", "MonthlyAdapter selectedDate: ${date} monthList: ${monthList.first().date}")
        //找到位置並更新 RecyclerView，通知 RecyclerView 更新舊的和新的選定日期位置
        // 比對 monthlyList 中的每一項，找到 date 属性与两个日期匹配的项，进行局部通知更新
        monthList.forEachIndexed { index, monthly ->
            // 只更新舊日期和新日期對應的 view。
            if (monthly.date == selectedOldDate || monthly.date == selectedNewDate) {
                // List indexes skip the leading blanks, so the offset is added back, e.g. day 10
                // in a month starting on Friday is index 9, position 13.
                notifyItemChanged(index + firstDayOfMonth) // 更新對應位置的視圖
            }
        }
    }

    inner class DayViewHolder(itemView: View) : RecyclerView.ViewHolder (itemView) {
        private val dayText: TextView = itemView.findViewById(R.id.day_text)
        private val monthlyItem: LinearLayout = itemView.findViewById(R.id.monthly_item)
        private val containerItem: ConstraintLayout = itemView.findViewById(R.id.container_item)
        private val calendarImage: ImageView = itemView.findViewById(R.id.calendar_image)
        /**
         * Captured once when the holder is created so bindDay can restore the look after bindEmpty
         * has replaced the background and text color on a recycled holder.
         */
        private val defaultBackground = monthlyItem.background
        private val defaultTextColors = dayText.textColors
        /**
         * Records which date this holder shows now and is null for blank cells; the repository
         * callback checks it to drop results for a date the holder no longer shows.
         */
        private var boundDate: LocalDate? = null

        fun bindDay(monthly: Monthly, position: Int) {
            //1. 設定日期
            dayText.text = monthly.day.toString()
            monthlyItem.background = defaultBackground
            dayText.setTextColor(defaultTextColors)
            boundDate = monthly.date
            PublicFunction.setMargin(monthlyItem, 0, 0, 4, 12)

            //2. 該日期已選定
            // 單純說明這個日期在同一個月份內，和使用者點擊的那天比對
            // 如果日期與選定日期相同，則將 isSelected 設為 true
            monthlyItem.isSelected = selectedDate?.isEqual(monthly.date) == true

            //3. 測試元件已選定
            Log.d("monthlyItem", "isSelected: ${monthlyItem.isSelected} ${position} selectedDate: ${selectedDate} monthly.date: ${monthly.date}")

            //4. 讀取日記的封面圖片
            calendarImage.setImageDrawable(null)
            // Captured locally so the callback compares against the date requested here, not
            // whatever the holder is bound to when the result comes back.
            val selectingDate = monthly.date
            diaryEntryRepository.getDiaryByFirstWithImage(DateUtils.toDate(monthly.date)) { diary ->
                // 確認當前 Holder 的日記與正在查詢的日記一致，再更新 View
                if (boundDate == selectingDate) {
                    // With no diary, or a diary with neither images nor content, the image stays
                    // cleared from the reset above.
                    if (diary != null) {
                        val hasImage = diary.images.isNotEmpty()
                        val hasContent = diary.content.isNotEmpty()

                        if (!hasImage && hasContent) {
                            // 沒有圖片但有內容，使用預設背景圖
                            calendarImage.setImageDrawable(
                                AppCompatResources.getDrawable(
                                    context,
                                    R.drawable.without_diary_background_has_radius
                                )
                            )
                        } else if (hasImage) {
                            // 檢查並加載圖片
                            val imageItem = diary.images[0]
                            // Converts the dimension resource to whole pixels for RoundedCorners.
                            val radius = context.resources.getDimension(R.dimen.dp_6).toInt()

                            // A stored file path is preferred over base64 data; if an image has
                            // neither, nothing is loaded.
                            val glideRequest = when {
                                imageItem.imageUrl != null -> Glide.with(context)
                                    .load(
                                        StorageHelper.getImageFilePath(
                                            context,
                                            imageItem.imageUrl
                                        )
                                    )

                                imageItem.imageBase64 != null -> Glide.with(context)
                                    .load(StringUtils.byteArrayToBitmap(imageItem.imageBase64))

                                else -> null
                            }

                            glideRequest?.transform(CenterCrop(), RoundedCorners(radius))
                                ?.into(calendarImage)
                        }

                    }
                }

            }


            //5. 該日期點擊
            monthlyItem.setOnClickListener {
                Log.d("monthlyItem", "bindDay: ${position} date: ${monthly.day}")
                // Only dates after today are refused, so today itself can be selected.
                val today = LocalDate.now()
                // 若點選明日起日期，彈出提示
                if (monthly.date.isAfter(today) ) {
                    Toast.makeText(context, context.getString(R.string.wait_for_the_future), Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }

                // 並更新已選定日期
                updateSelectedDate(monthly.date)
                // 通知監聽器
                onMonthlySelectedDateListener.onMonthlySelectedDate(monthly.date)


            }

        }

        /**
         * Clears every piece of state bindDay sets, because RecyclerView may hand this holder a
         * filled day cell.
         */
        fun bindEmpty() {
            dayText.text = ""
            boundDate = null
            monthlyItem.isSelected = false
            monthlyItem.setBackgroundResource(android.R.color.transparent)
            dayText.setTextColor(ContextCompat.getColor(context, R.color.content5))
            calendarImage.setImageDrawable(null)

            // Blank cells must not react to taps.
            monthlyItem.setOnClickListener(null)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_monthly_calendar, parent, false)
        return DayViewHolder(view)
    }

    /**
     * dayOfMonth is zero-based: in a month starting on Thursday (3 blanks), position 3 gives 0,
     * which is day 1.
     */
    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {

        // 根據位置設置每個日期
        val dayOfMonth = position - firstDayOfMonth //月曆中實際當期日期

        // 7. 如果 position 在 firstDayOfMonth 之前，或 dayOfMonth 不在有效範圍內（即大於等於當月的總天數 daysInMonth）使用 bindEmpty()
        if (position < firstDayOfMonth || dayOfMonth >= daysInMonth) {
            holder.bindEmpty()
        } else {
            val monthly = monthList[dayOfMonth]
            holder.bindDay(monthly, position)
        }
    }

    private fun createLocalDateForDay(day: Int): LocalDate {
        return LocalDate.of(month.year, month.monthValue, day)
    }

    override fun getItemCount(): Int {
        val totalDays = daysInMonth
        val firstDay = firstDayOfMonth
        val totalItems = totalDays + firstDay
        // Rounds up to whole weeks, e.g. 31 days starting on Sunday: 31 + 6 = 37 cells, 5 full
        // rows plus 1 partial row makes 6 rows, so 42 items.
        val rows = (totalItems / 7) + if (totalItems % 7 != 0) 1 else 0
        return rows * 7
    }

    /**
     * Called only for clicks on dates that are not in the future, after selectedDate has been
     * updated.
     */
    interface OnMonthlySelectedDateListener {
        fun onMonthlySelectedDate(monthlySelectedDate: LocalDate)
    }

}
