/*
 * Dialog for choosing a year and a month, which reports the choice through onDateSelected and then
 * closes. The year picker works on indices from 0 to currentYear minus 1975 and shows labels, so
 * the chosen year is 1975 plus the index. The month picker uses 1 to 12 directly. Both pickers
 * start at the current year and month from DateUtils.
 */
package com.dalladex.ningguang.diary.dialog

import android.app.Dialog
import android.content.Context
import android.widget.NumberPicker
import android.widget.TextView
import com.dalladex.ningguang.R
import com.dalladex.ningguang.writeDiary.tool.DateUtils

class YearMonthPickerDialog(
    context: Context,
    private val onDateSelected: (year: Int, month: Int) -> Unit
) : Dialog(context) {

    init {
        setContentView(R.layout.monthly_dialog_date_picker)
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        val yearPicker: NumberPicker = findViewById(R.id.yearPicker)
        val monthPicker: NumberPicker = findViewById(R.id.monthPicker)
        val btnConfirm: TextView = findViewById(R.id.confirmButton)
        val btnCancel: TextView = findViewById(R.id.cancelButton)
        val currentMonth:TextView = findViewById(R.id.return_current_month)

        // 初始化年份
        val currentYear = DateUtils.getYear()
        // Years before 1975 or after the current year cannot be chosen.
        val startYear = 1975
        val endYear = currentYear

        yearPicker.minValue = 0
        // For example, a currentYear of 1980 gives a maximum of 5, and index 5 maps back to 1980.
        yearPicker.maxValue = endYear - startYear

        // The array length must equal maxValue - minValue + 1, which is why it is built from the
        // same difference.
        yearPicker.displayedValues = Array((endYear - startYear) + 1) { "${startYear + it}年" }
        yearPicker.value = (endYear - startYear)

        // 初始化月份
        monthPicker.minValue = 1
        monthPicker.maxValue = 12

        monthPicker.value = DateUtils.getMonth()

        // Label index 0 ("1月") lines up with picker value 1, because minValue is 1.
        monthPicker.displayedValues = Array(12) { "${it + 1}月" }

        btnConfirm.setOnClickListener {
            val selectedYear = startYear + yearPicker.value
            val selectedMonth = monthPicker.value
            onDateSelected(selectedYear, selectedMonth)
            dismiss()
        }

        currentMonth.setOnClickListener {
            // Reports today's year and month without reading either picker.
            onDateSelected(DateUtils.getYear(),DateUtils.getMonth())
            dismiss()
        }

        btnCancel.setOnClickListener { dismiss() }
    }
}
