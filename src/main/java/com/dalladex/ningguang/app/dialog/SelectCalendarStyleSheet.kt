/*
 * Bottom sheet for picking a date with year, month and day pickers and choosing a weekly or
 * monthly calendar style. currentTime is the shared state: each picker change rewrites it and
 * re-bounds the day picker to the chosen month. The result goes to the listener only when the save
 * icon is tapped, after which the sheet closes; the back button closes it without reporting.
 */
package com.dalladex.ningguang.app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.NumberPicker
import androidx.appcompat.content.res.AppCompatResources
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalladex.ningguang.R
import com.dalladex.ningguang.databinding.SelectCalendarStyleViewBinding
import com.dalladex.ningguang.settings.tools.CalendarStyle
import java.time.LocalDate
import java.time.YearMonth
import java.util.Locale

class SelectCalendarStyleSheet(
    context: Context,
    private var calendarStyle: CalendarStyle,
) : BottomSheetDialog(context, R.style.CustomBottomSheetDialog) {

    private var listener: SelectCalendarStyleSheetListener? = null
    /**
     * Starts at today and always holds the date currently shown by the three pickers.
     */
    private var currentTime: LocalDate = LocalDate.now()

    private lateinit var binding: SelectCalendarStyleViewBinding

    interface SelectCalendarStyleSheetListener {
        fun onSelectedTimeAndCalendarStyle(time: LocalDate, selectedCalendarStyle: CalendarStyle)
    }

    fun setListener(listener: SelectCalendarStyleSheetListener) {
        this.listener = listener
    }

    init {
        // The binding must exist before initTitleView and initListeners run, since both read it.
        binding = SelectCalendarStyleViewBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        initTitleView()
        initListeners()
    }

    private fun initTitleView() {
        binding.titleView.back.setOnClickListener { dismiss() }
        binding.titleView.msgDetailText.setText(context.getString(R.string.select_time_or_calendar_style))

        binding.titleView.rightIconClick.visibility = View.VISIBLE
        binding.titleView.titleRightIcon.setImageDrawable(
            AppCompatResources.getDrawable(context, R.drawable.icon_save_title)
        )

        val selectYear = binding.selectYear
        // Years run from 1900 up to the current year and are shown without zero padding.
        setMaxMinValue(selectYear, LocalDate.now().year, currentTime.year, 1900, false)

        val selectMonth = binding.selectMonth
        // Months run from 1 to 12 and are padded to two digits, so March shows as 03.
        setMaxMinValue(selectMonth, 12, currentTime.monthValue, 1, true)

        updateDayMax()
        displaySelectedCalendar()
    }

    private fun initListeners() {
        binding.selectWeekStyle.setOnClickListener {
            calendarStyle = CalendarStyle.WEEKLY
            displaySelectedCalendar()
        }

        binding.selectMonthStyle.setOnClickListener {
            calendarStyle = CalendarStyle.MONTHLY
            displaySelectedCalendar()
        }

        binding.titleView.rightIconClick.setOnClickListener {
            listener?.onSelectedTimeAndCalendarStyle(currentTime, calendarStyle)
            dismiss()
        }

        // A year change can alter February's length, so the day range is recomputed.
        binding.selectYear.setOnValueChangedListener { _, _, newVal ->
            currentTime = currentTime.withYear(newVal)
            updateDayMax()
        }

        binding.selectMonth.setOnValueChangedListener { _, _, newVal ->
            currentTime = currentTime.withMonth(newVal)
            updateDayMax()
        }

        // Only the day is replaced; the picker's range already keeps it within the chosen month.
        binding.selectDay.setOnValueChangedListener { _, _, newVal ->
            currentTime = currentTime.withDayOfMonth(newVal)
        }
    }

    private fun updateDayMax() {
        // The length of the chosen month, e.g. 29 for February 2024 and 28 for February 2023.
        val maxDays = YearMonth.of(currentTime.year, currentTime.monthValue).lengthOfMonth()
        // Days start at 1; the picker's default minimum of 0 is not a valid day
        binding.selectDay.minValue = 1
        binding.selectDay.maxValue = maxDays

        // Keeps the day inside the month, e.g. day 31 becomes 30 when the month is April.
        if (currentTime.dayOfMonth > maxDays) {
            currentTime = currentTime.withDayOfMonth(maxDays)
        }

        // Syncs the day picker with currentTime so the shown day matches a day that was clamped.
        binding.selectDay.value = currentTime.dayOfMonth
    }

    /**
     * Exactly one of the two indicators is visible, matching calendarStyle.
     */
    private fun displaySelectedCalendar() {
        when (calendarStyle) {
            CalendarStyle.WEEKLY -> {
                binding.monthlySelected.visibility = View.GONE
                binding.weeklySelected.visibility = View.VISIBLE
            }
            CalendarStyle.MONTHLY -> {
                binding.monthlySelected.visibility = View.VISIBLE
                binding.weeklySelected.visibility = View.GONE
            }
        }
    }

    private fun setMaxMinValue(
        numberPicker: NumberPicker,
        maxValue: Int,
        currentValue: Int,
        minValue: Int = 0,
        formatTwoNumber: Boolean = true
    ) {
        // Both bounds are set before the value so the value is applied against the new range.
        numberPicker.apply {
            this.maxValue = maxValue
            this.minValue = minValue
            this.value = currentValue
            if (formatTwoNumber) {
                // Pads values to two digits with the default locale, e.g. 7 shows as 07.
                this.setFormatter(NumberPicker.Formatter { String.format(Locale.getDefault(), "%02d", it) })
            } else {
                // Clears any formatter so the picker shows plain numbers.
                this.setFormatter(null)
            }
        }
    }
}
