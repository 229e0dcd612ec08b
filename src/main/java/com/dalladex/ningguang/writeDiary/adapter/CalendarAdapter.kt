/*
 * Supplies a 42-cell, Monday-first month grid for a date picker. The constructor and updateMonth
 * both point calendar at the first day of the shown month. They also work out daysInMonth and
 * firstDayPosition, and getView turns each cell position into a day number from those two fields.
 * Cells are styled in priority order: selected, then today, then future. Tapping a past or current
 * day stores it as selectedDate, redraws the grid and then reports it through onDateSelected,
 * while tapping a future day only shows a toast.
 */
package com.dalladex.ningguang.writeDiary.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.dalladex.ningguang.R
import com.dalladex.ningguang.writeDiary.tool.DateUtils
import java.util.Calendar
import java.util.Date

class CalendarAdapter(
    private val context: Context,
    private var selectedDate: Date? = null,
    private val onDateSelected: (Date) -> Unit
) : BaseAdapter() {
    private val calendar = Calendar.getInstance().apply {
        // 将周一设置为一周的第一天（数值2）
        firstDayOfWeek = Calendar.MONDAY
    }
    /**
     * Midnight of the day the adapter was built, computed once; each cell's midnight is compared
     * against it in millis to decide today and future.
     */
    private val today = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
    private var daysInMonth = 0
    private var firstDayPosition = 0

    init {
        calendar.time = selectedDate ?: Date()
        // Keeping calendar on day 1 makes DAY_OF_WEEK give the weekday the month starts on, and
        // getView copies its year and month into every cell.
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)

        // 适配周一开始的日历布局
        // 获取每月1号是星期几，调整为周一到周日（0-6）
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        // Gives the number of leading blank cells; for a month starting on Wednesday this is 2, so
        // cells 0 and 1 are blank and cell 2 shows day 1.
        firstDayPosition = when (dayOfWeek) {
            Calendar.MONDAY -> 0    // 星期一对应position 0
            Calendar.TUESDAY -> 1  // 星期二对应position 1
            Calendar.WEDNESDAY -> 2 // 星期三对应position 2
            Calendar.THURSDAY -> 3  // 星期四对应position 3
            Calendar.FRIDAY -> 4    // 星期五对应position 4
            Calendar.SATURDAY -> 5  // 星期六对应position 5
            Calendar.SUNDAY -> 6    // 星期天对应position 6
            else -> 0
        }
    }

    /**
     * 6 rows of 7 cells; the largest need is a 31-day month starting on Sunday, which uses 6 + 31
     * = 37 cells.
     */
    override fun getCount() = 42

    override fun getItem(position: Int) = null

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view = convertView
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.date_picker_item, parent, false)
        }

        val textView = view!!.findViewById<TextView>(R.id.date_picker_item)

        // 重置样式，避免复用问题
        textView.background = null
        textView.setTextColor(ContextCompat.getColor(context, R.color.grey_700))
        textView.isEnabled = true

        // With firstDayPosition 2, position 2 gives day 1 and position 32 gives day 31; any day
        // outside 1..daysInMonth is a padding cell.
        val day = position - firstDayPosition + 1

        if (day >= 1 && day <= daysInMonth) {
            textView.text = day.toString()

            // Built from the month anchor with the time zeroed, so its millis can be compared
            // directly with today.
            val dayCal = Calendar.getInstance().apply {
                time = calendar.time
                set(Calendar.DAY_OF_MONTH, day)
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }

            val isToday = dayCal.timeInMillis == today.timeInMillis
            val isFuture = dayCal.timeInMillis > today.timeInMillis

            // The when has no else branch, so a past day that is not selected keeps the grey_700
            // style reset above.
            when {
                // 1. 选中日期：最高优先级
                selectedDate != null && DateUtils.isSameDay(selectedDate!!, dayCal.time) -> {
                    textView.setBackgroundResource(R.drawable.picked_date_background)
                }
                // 2. 今日
                isToday -> {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.background2))
                    textView.setBackgroundResource(R.drawable.calendar_same_day_background)
                }
                // 3. 未来日期：灰色不可点
                isFuture -> {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.grey_400))
                    textView.isEnabled = false
                }
            }

            // 日期点击事件
            view.setOnClickListener {
                if (!isFuture) {
                    selectedDate = dayCal.time
                    // Redrawing before the callback moves the highlight to the new cell;
                    // selectedDate is what makes the first branch above match.
                    notifyDataSetChanged()
                    onDateSelected(dayCal.time)
                } else {
                    Toast.makeText(context, context.getString(R.string.select_previous_date_hint), Toast.LENGTH_SHORT).show()
                }
            }
        } else {
            textView.text = ""
            textView.isEnabled = false
            // Clears any listener left on a recycled view that last showed a real day.
            view.setOnClickListener(null)
        }

        return view
    }

    /**
     * Only the shown month changes and selectedDate is kept, so it is highlighted only when the
     * new month contains it.
     */
    fun updateMonth(date: Date) {
        calendar.time = date
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)

        // 同步更新日历布局的星期位置计算逻辑
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        firstDayPosition = when (dayOfWeek) {
            Calendar.MONDAY -> 0    // 星期一对应position 0
            Calendar.TUESDAY -> 1  // 星期二对应position 1
            Calendar.WEDNESDAY -> 2 // 星期三对应position 2
            Calendar.THURSDAY -> 3  // 星期四对应position 3
            Calendar.FRIDAY -> 4    // 星期五对应position 4
            Calendar.SATURDAY -> 5  // 星期六对应position 5
            Calendar.SUNDAY -> 6    // 星期天对应position 6
            else -> 0
        }

        notifyDataSetChanged()
    }
}
