package com.dalladex.ningguang.app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalladex.ningguang.R
import com.dalladex.ningguang.database.repository.DiaryEntryRepository
import java.time.LocalDate

class WeekPagerAdapter(
    private val context: Context,
    private val weeks: List<LocalDate>,
    private val diaryEntryRepository: DiaryEntryRepository,
    private val onDateSelectedListener: OnDateSelectedListener
) : RecyclerView.Adapter<WeekPagerAdapter.WeekViewHolder>() {
    // Week adapters keyed by the week they were bound to. Positions shift when the window slides,
    // so a position key would let another week's bind drop a page that is still shown.
    private val boundWeeklyAdapters = mutableMapOf<LocalDate, WeeklyAdapter>()

    // The most recently selected date, applied to pages as they are bound.
    private var weekSelectedDate: LocalDate? = null

    interface OnDateSelectedListener {
        // 日期选择监听器
        fun onWeeklyDateSelected(weeklySelectedDate: LocalDate)
    }

    class WeekViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val calendarGrid: RecyclerView = itemView.findViewById(R.id.common_calendar_view)
    }

    // 创建ViewHolder
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): WeekViewHolder {
        // Week pages reuse the monthly item layout, which supplies the common_calendar_view grid.
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_monthly_view, parent, false)
        return WeekViewHolder(view)
    }

    // 绑定数据
    override fun onBindViewHolder(holder: WeekViewHolder, position: Int) {
        // Any date inside the week works here, because WeeklyAdapter derives Monday to Sunday from
        // it.
        val adapter = WeeklyAdapter(
            context,
            weeks[position],
            object : WeeklyAdapter.OnSelectedDateListener {
                override fun onSelectedDate(weeklySelectedDate: LocalDate) {
                    onDateSelectedListener.onWeeklyDateSelected(weeklySelectedDate)
                }
            },
            diaryEntryRepository
        )
        weekSelectedDate?.let { adapter.updateSelectedDate(it) }
        boundWeeklyAdapters[weeks[position]] = adapter
        holder.calendarGrid.adapter = adapter
    }

    // 更新选中的日期
    fun updateWeekSelectedDate(newSelectedDate: LocalDate) {
        // Reaches every bound page; pages bound later pick up the stored date.
        weekSelectedDate = newSelectedDate
        // Weeks that have left the window are forgotten.
        boundWeeklyAdapters.keys.retainAll(weeks.toSet())
        boundWeeklyAdapters.values.forEach { it.updateSelectedDate(newSelectedDate) }
    }
    // 获取列表大小
    override fun getItemCount(): Int {
        return weeks.size
    }
}
