/*
 * Pages through a list of months, each page holding a calendar grid driven by its own
 * MonthlyAdapter that is built when the page is bound. A date picked in any page's grid is passed
 * on to the outer listener. A selection made from outside goes through updateMonthSelectedDate,
 * which stores the date and pushes it to the bound adapter for that date's month. Pages bound
 * later read the stored date.
 */
package com.dalladex.ningguang.app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalladex.ningguang.R
import com.dalladex.ningguang.database.repository.DiaryEntryRepository
import com.dalladex.ningguang.diary.adapter.MonthlyAdapter
import java.time.LocalDate
import java.time.YearMonth

class MonthPagerAdapter(
    private val context: Context,
    private val months: List<YearMonth>,
    private val diaryEntryRepository: DiaryEntryRepository,
    private val onDateSelectedListener: OnDateSelectedListener
) : RecyclerView.Adapter<MonthPagerAdapter.MonthViewHolder>() {
    /**
     * Holds the latest adapter for each month. A rebind overwrites the entry, and entries are
     * never removed.
     */
    private val monthlyAdapters = mutableMapOf<YearMonth, MonthlyAdapter>()
    /**
     * Stays null until updateMonthSelectedDate is first called.
     */
    private var selectedDate: LocalDate? = null

    interface OnDateSelectedListener {
        // 日期被选中
        fun onDateSelected(monthlySelectedDate: LocalDate)
    }

    class MonthViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val calendarGrid: RecyclerView = itemView.findViewById(R.id.common_calendar_view)
    }

    // 创建ViewHolder
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MonthViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_monthly_view, parent, false)
        return MonthViewHolder(view)
    }

    // 绑定数据
    override fun onBindViewHolder(holder: MonthViewHolder, position: Int) {
        // A fresh MonthlyAdapter is built on every bind, even when the holder is reused.
        val adapter = MonthlyAdapter(
            context,
            months[position],
            object : MonthlyAdapter.OnMonthlySelectedDateListener {
                override fun onMonthlySelectedDate(monthlySelectedDate: LocalDate) {
                    onDateSelectedListener.onDateSelected(monthlySelectedDate)
                }
            },
            diaryEntryRepository
        )
        holder.calendarGrid.adapter = adapter
        monthlyAdapters[months[position]] = adapter
        // Only the page whose month contains the stored date gets it: a stored date in March marks
        // the March page and leaves the others unselected.
        selectedDate?.let { date ->
            if (YearMonth.from(date) == months[position]) adapter.updateSelectedDate(date)
        }
    }

    // 更新选中日期
    fun updateMonthSelectedDate(newSelectedDate: LocalDate) {
        // The date is kept for later binds; the page of the date's month is updated if bound.
        selectedDate = newSelectedDate
        // If no page for that month has been bound, the lookup yields null and nothing is
        // notified. The stored date covers that page once it is bound.
        monthlyAdapters[YearMonth.from(newSelectedDate)]?.updateSelectedDate(newSelectedDate)
    }

    // 获取列表大小
    override fun getItemCount(): Int {
        return months.size
    }
}
