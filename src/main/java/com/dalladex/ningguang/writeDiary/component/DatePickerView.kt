package com.dalladex.ningguang.writeDiary.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import com.dalladex.ningguang.R
import com.dalladex.ningguang.app.base.BaseBottomSheetDialogFragment
import com.dalladex.ningguang.databinding.DatePickerViewBinding
import com.dalladex.ningguang.writeDiary.adapter.CalendarAdapter
import com.dalladex.ningguang.writeDiary.tool.DateUtils
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.min

/**
 * Bottom sheet for picking a date and time. It edits one Calendar in place and only hands its time
 * to the listener when the user confirms.
 */
class DatePickerView : BaseBottomSheetDialogFragment(), View.OnClickListener {

    companion object {
        /**
         * The start time is stored in the arguments under "dateTime" as epoch milliseconds, so
         * onCreate can read it back.
         */
        fun newInstance(dateTime: Long): DatePickerView {
            val fragment = DatePickerView()
            val args = Bundle().apply {
                putLong("dateTime", dateTime)
            }
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: DatePickerViewBinding
    private lateinit var adapter: CalendarAdapter
    private var showPickerHour = false
    private var showPickerYear = false
    private val currentCalendar = Calendar.getInstance()

    private var onSelectedDate: ((Date) -> Unit)? = null

    fun setOnSelectedDateListener(listener: (Date) -> Unit) {
        onSelectedDate = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system (after a rotation, say), it has lost its callback, so it closes.
        if (savedInstanceState != null) dismiss()
        setStyle(STYLE_NORMAL, R.style.FullScreenBottomSheetDialog)  // 设置BottomSheetDialogFragment样式
        // Falls back to the current time only when the fragment has no arguments at all.
        val time = arguments?.getLong("dateTime") ?: System.currentTimeMillis()
        currentCalendar.time = Date(time)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DatePickerViewBinding.inflate(inflater,container,false)
        // 设置点击监听器
        binding.changePickerType.setOnClickListener(this)
        binding.selectHours.setOnClickListener(this)
        binding.previousMonth.setOnClickListener(this)
        binding.nextMonth.setOnClickListener(this)
        binding.titleView.iconBackClick.setOnClickListener(this)
        binding.titleView.iconConfirmClick.setOnClickListener(this)
        binding.titleView.dialogTitle.text = getString(R.string.select_time)

        // 初始化日期显示
        updateMonthTitle()
        updateHourView()
        // 初始化日历 GridView 的适配器
        adapter = CalendarAdapter(requireContext(),this.currentCalendar.time){ date->
            val calendar = Calendar.getInstance().apply {
                this.time = date
            }
            // Copies only the year, month and day from the tapped cell, so the hour, minute and
            // second already chosen stay as they are.
            this.currentCalendar.set(Calendar.YEAR,calendar.get(Calendar.YEAR))
            this.currentCalendar.set(Calendar.MONTH,calendar.get(Calendar.MONTH))
            this.currentCalendar.set(Calendar.DAY_OF_MONTH,calendar.get(Calendar.DAY_OF_MONTH))
        }
        binding.datePickerGridView.adapter = adapter

        /* 年份选择器 */
        binding.pickerYear.setOnValueChangedListener { picker, oldVal, newVal ->
            setMonthKeepingDay(currentCalendar.get(Calendar.MONTH), newVal)
            updateMonthPickerRange(newVal)  // 当年份改变时，重新设置月份选择器范围
            updateCalendarView()
        }
        /* 月份选择器 */
        binding.pickerMonth.setOnValueChangedListener { picker, oldVal, newVal ->
            setMonthKeepingDay(newVal-1)
            // The month picker shows 1 to 12 while Calendar.MONTH counts from zero, which is why
            // one is subtracted before this refresh.
            updateCalendarView()
        }
        /* 小时选择器 */
        binding.pickerHours.setOnValueChangedListener { picker, oldVal, newVal ->
            currentCalendar.set(Calendar.HOUR_OF_DAY, newVal)
            // The time text under the grid is refreshed after every hour, minute or second change.
            updateHourView()
        }
        /* 分钟选择器 */
        binding.pickerMinute.setOnValueChangedListener { picker, oldVal, newVal ->
            currentCalendar.set(Calendar.MINUTE, newVal)
            updateHourView()
        }
        /* 秒钟选择器 */
        binding.pickerSecond.setOnValueChangedListener { picker, oldVal, newVal ->
            currentCalendar.set(Calendar.SECOND, newVal)
            updateHourView()
        }

        return binding.root
    }

    private fun showYearView(){
        // The year picker runs from 1900 to the current year, and the month picker from 1 to the
        // current month in the current year (to 12 in earlier years).
        val currentYear = DateUtils.getYear()
        val currentMonth = DateUtils.getMonth()
        val calendarYear = currentCalendar.get(Calendar.YEAR)
        val calendarMonth = currentCalendar.get(Calendar.MONTH) + 1
        // False leaves years and months without the two-digit formatter.
        setMaxMinValue(binding.pickerYear,currentYear,calendarYear,1900,false)
        setMaxMinValue(binding.pickerMonth,if (calendarYear == currentYear) currentMonth else 12,calendarMonth,1,false)
    }

    /**
     * Limits the month picker to the current month when the current year is picked, and to 1 to 12
     * otherwise.
     */
    private fun updateMonthPickerRange(selectedYear: Int) {
        val currentDate = Calendar.getInstance()
        val currentYear = currentDate.get(Calendar.YEAR)
        val currentMonth = currentDate.get(Calendar.MONTH) + 1

        // 根据选择的年份重新设置 pickerMonth 的最大值
        val maxMonth = if (selectedYear == currentYear) {
            currentMonth
        } else {
            12
        }
        // Keeps the shown month inside the new maximum. For example, month 11 becomes 6 when the
        // current month is 6.
        val value = min(binding.pickerMonth.value, maxMonth)
        // 更新 pickerMonth 的最大值
        setMaxMinValue(binding.pickerMonth, maxMonth,value,1)
        setMonthKeepingDay(value - 1)
    }

    // 设置年月，日期超出该月天数时取该月最后一天
    private fun setMonthKeepingDay(month: Int, year: Int = currentCalendar.get(Calendar.YEAR)) {
        val day = currentCalendar.get(Calendar.DAY_OF_MONTH)
        currentCalendar.set(Calendar.DAY_OF_MONTH, 1)
        currentCalendar.set(Calendar.YEAR, year)
        currentCalendar.set(Calendar.MONTH, month)
        currentCalendar.set(Calendar.DAY_OF_MONTH, min(day, currentCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)))
    }

    /**
     * Hours run 0 to 23 and minutes and seconds 0 to 59, shown as two digits such as "07".
     */
    private fun showHourView(){
        val calendarHour = currentCalendar.get(Calendar.HOUR_OF_DAY)
        val calendarMin = currentCalendar.get(Calendar.MINUTE)
        val calendarSec = currentCalendar.get(Calendar.SECOND)
        setMaxMinValue(binding.pickerHours,23,calendarHour)
        setMaxMinValue(binding.pickerMinute,59,calendarMin)
        setMaxMinValue(binding.pickerSecond,59,calendarSec)
    }

    private fun prevMonth() {
        // Calendar.add carries into the year, so one month before January is December of the
        // previous year.
        currentCalendar.add(Calendar.MONTH, -1)
        updateCalendarView()
    }

    private fun nextMonth() {
        currentCalendar.add(Calendar.MONTH, 1)
        updateCalendarView()
    }

    private fun updateCalendarView() {
        adapter.updateMonth(currentCalendar.time)
        updateMonthTitle()
    }

    private fun updateHourView(){
        val time = currentCalendar.time
        // Puts a space on each side of every colon, so "09:05" reads "09 : 05".
        binding.currentDateHours.text = DateUtils.getHours(time).replace(":"," : ")
    }

    // 显示年月的方法
    private fun updateMonthTitle() {
        val time = currentCalendar.time
        binding.currentDate.text = DateUtils.getYearAndMonthString(time)
    }

    // 设置NumberPicker的最大最小值
    private fun setMaxMinValue(numberPicker:NumberPicker,maxValue:Int,currentValue:Int,minValue:Int = 0,setTwoNumber:Boolean = true){
        // The range is set before the value, so the value is checked against the new bounds.
        numberPicker.maxValue =  maxValue
        numberPicker.minValue = minValue
        numberPicker.value = currentValue
        if (setTwoNumber){
            // 创建一个格式化器，确保NumberPicker显示两位数字，例如 "01", "02", "03"
            val formatter = NumberPicker.Formatter { value ->
                String.format(Locale.getDefault(), "%02d", value)
            }
            numberPicker.setFormatter(formatter)
        }
    }

    // 打开/关闭选择小时的状态
    private fun openSelectHourStatus(showSelectHour: Boolean) {
        binding.selectHours.setImageResource(
            if (showSelectHour) R.drawable.icon_fold_up700 else R.drawable.icon_unfold700
        )
        binding.timePickerLayout.visibility = if (showSelectHour) View.VISIBLE else View.GONE

        // The time pickers are refilled each time the section opens, so they show the calendar's
        // current time.
        if(binding.timePickerLayout.visibility == View.VISIBLE){
            showHourView()
        }
    }

    // 切换选择器视图
    private fun changePickerView(showNumberPicker: Boolean) {
        binding.changePickerType.setImageResource(
            if (showNumberPicker) R.drawable.icon_fold_up700 else R.drawable.icon_unfold700
        )
        // Number-picker mode hides the day grid and the previous/next month arrows.
        binding.yearPickerLayout.visibility = if (showNumberPicker) View.VISIBLE else View.GONE
        binding.pickerDayLayout.visibility = if (showNumberPicker) View.GONE else View.VISIBLE
        binding.changeMonth.visibility = if (showNumberPicker) View.GONE else View.VISIBLE

        if(binding.yearPickerLayout.visibility == View.VISIBLE){
            showYearView()
        }
    }

    // 实现点击事件的监听
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.select_hours -> {
                // Each tap flips the stored flag, so the same button both opens and closes its
                // section.
                showPickerHour = !showPickerHour
                openSelectHourStatus(showPickerHour)
            }
            R.id.change_picker_type -> {
                showPickerYear = !showPickerYear
                changePickerView(showPickerYear)
            }
            R.id.next_month -> {
                nextMonth()
            }
            R.id.previous_month -> {
                prevMonth()
            }
            R.id.icon_confirm_click -> {
                // Only confirm passes the date to the listener. Back dismisses without calling it.
                onSelectedDate?.invoke(currentCalendar.time)
                dismiss()
            }
            R.id.icon_back_click -> {
                dismiss()
            }
        }
    }

}
