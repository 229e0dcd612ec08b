/*
 * Shows a bottom sheet of six NumberPickers for year, month, day, hour, minute and second, seeded
 * from the given date, and hands the chosen moment to a DateTimePickerListener. onCreate copies
 * the date into calendar, and onCreateView finds the pickers, sets their ranges and values and
 * then wires the buttons. Changing the year or the month runs updateDayPicker again, so the day
 * range matches that month. On confirm the picker values are written back into calendar, with the
 * month shifted from 1-based to 0-based, and the resulting Date goes to the listener before the
 * sheet closes.
 */
package com.dalladex.ningguang.writeDiary.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dalladex.ningguang.R
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DateTimePicker(private val dateTime: Date = Date()) : BottomSheetDialogFragment() {
    /**
     * Set through setListener before the sheet is shown; when it is null, confirm only closes the
     * sheet.
     */
    private var listener: DateTimePickerListener? = null

    private lateinit var yearPicker: NumberPicker
    private lateinit var monthPicker: NumberPicker
    private lateinit var dayPicker: NumberPicker
    private lateinit var hourPicker: NumberPicker
    private lateinit var minutePicker: NumberPicker
    private lateinit var secondPicker: NumberPicker
    /**
     * calendar holds the value being edited, while currentCalendar is the moment of creation and
     * only supplies the year picker's upper limit.
     */
    private val calendar: Calendar = Calendar.getInstance()
    private val currentCalendar: Calendar = Calendar.getInstance()

    interface DateTimePickerListener {
        fun onDateTimeSelected(date: Date)
    }

    fun setListener(listener: DateTimePickerListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system (after a rotation, say), it has lost its callback, so it closes.
        if (savedInstanceState != null) dismiss()
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialog)
        calendar.time = dateTime
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.date_time_picker_view, container, false)
        // The pickers are lateinit, so they must be found here before initNumberPicker touches
        // them.
        initSelectPicker(view)
        initNumberPicker()
        view.findViewById<TextView>(R.id.dialog_title).text = getString(R.string.select_time)
        view.findViewById<View>(R.id.icon_back_click).apply {
            setOnClickListener {
                dismiss()
            }
        }
        view.findViewById<View>(R.id.icon_confirm_click).apply {
            setOnClickListener {
                val year = yearPicker.value
                // 注意月份从 0 开始
                val month = monthPicker.value - 1
                val day = dayPicker.value
                val hour = hourPicker.value
                val minute = minutePicker.value
                val second = secondPicker.value
                // Only these six fields are set, so the milliseconds stay as they were in
                // calendar.
                calendar.set(year, month, day, hour, minute, second)
                listener?.onDateTimeSelected(calendar.time)
                dismiss()
            }
        }
        // Month length depends on both year and month, for example 29 days for February 2024 but
        // 28 for February 2023.
        yearPicker.setOnValueChangedListener { _, _, _ ->
            updateDayPicker()
        }
        monthPicker.setOnValueChangedListener { _, _, _ ->
            updateDayPicker()
        }

        return view
    }

    // 回到今天
    private fun backToToday() {
        calendar.time = Date()
        yearPicker.value = calendar.get(Calendar.YEAR)
        monthPicker.value = calendar.get(Calendar.MONTH) + 1
        // The month is set before this call and the day after it, so the day range already fits
        // the new month when the day is applied.
        updateDayPicker()
        dayPicker.value = calendar.get(Calendar.DAY_OF_MONTH)
        hourPicker.value = calendar.get(Calendar.HOUR_OF_DAY)
        minutePicker.value = calendar.get(Calendar.MINUTE)
        secondPicker.value = calendar.get(Calendar.SECOND)
    }

    // 初始化 NumberPicker 的最大值、最小值等
    private fun initNumberPicker() {

        // 年份 NumberPicker
        setMaxMinValue(yearPicker, currentCalendar.get(Calendar.YEAR), calendar.get(Calendar.YEAR), 1900)
        // 月份 NumberPicker
        setMaxMinValue(monthPicker, 12, calendar.get(Calendar.MONTH) + 1, 1, false)
        // 月份单独处理
        monthPicker.setFormatter { value -> String.format("%02d", value) }

        // 日期单独处理
        updateDayPicker()
        // Set after updateDayPicker so that the range 1 to days-in-month already exists; set
        // earlier, the value would be limited by the picker's old range.
        dayPicker.value = calendar.get(Calendar.DAY_OF_MONTH)
        dayPicker.setFormatter { value -> String.format("%02d", value) }

        // 小时 NumberPicker
        setMaxMinValue(hourPicker, 23, calendar.get(Calendar.HOUR_OF_DAY))

        // 分钟 NumberPicker
        setMaxMinValue(minutePicker, 59, calendar.get(Calendar.MINUTE))

        // 秒 NumberPicker
        setMaxMinValue(secondPicker, 59, calendar.get(Calendar.SECOND))
    }

    // 设置最大最小值等
    private fun setMaxMinValue(numberPicker: NumberPicker, maxValue: Int, currentValue: Int, minValue: Int = 0, formatTwoNumber: Boolean = true) {
        // Both bounds are set before the value, so the value is applied within the new range.
        numberPicker.maxValue = maxValue
        numberPicker.minValue = minValue
        numberPicker.value = currentValue
        if (formatTwoNumber) {
            numberPicker.setFormatter { value -> String.format(Locale.getDefault(), "%02d", value) }
        }
    }

    private fun initSelectPicker(view: View) {
        yearPicker = view.findViewById(R.id.picker_year)
        monthPicker = view.findViewById(R.id.picker_month)
        dayPicker = view.findViewById(R.id.picker_day)
        hourPicker = view.findViewById(R.id.picker_hours)
        minutePicker = view.findViewById(R.id.picker_minute)
        secondPicker = view.findViewById(R.id.picker_second)
    }

    private fun updateDayPicker() {
        val year = yearPicker.value
        val month = monthPicker.value

        // The day of month is forced to 1 before asking for the maximum, so today's date cannot
        // spill into the next month: on the 31st, choosing February would otherwise roll over to
        // March and report 31 days.
        val dayCalendar = Calendar.getInstance()
        dayCalendar.set(Calendar.YEAR, year)
        dayCalendar.set(Calendar.MONTH, month - 1)
        dayCalendar.set(Calendar.DAY_OF_MONTH, 1)

        val maxDaysInMonth = dayCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        val currentDayInPicker = dayPicker.value
        // A value of 0 or less, as before any range is set, falls back to 1; otherwise the old day
        // is kept but clamped, so 31 becomes 30 when switching to April.
        val adjustedDayInPicker = if (currentDayInPicker > 0) {
            currentDayInPicker.coerceAtMost(maxDaysInMonth)
        } else {
            1
        }

        dayPicker.minValue = 1
        dayPicker.maxValue = maxDaysInMonth
        dayPicker.value = adjustedDayInPicker
    }
}
