/*
 * Kotlin extension helpers for views and for reformatting date text. The date helpers use the
 * current time when the input is null or cannot be parsed with the given pattern.
 */
package com.dalladex.ningguang.utils

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Group.setOnClickListenerForAll(listener: View.OnClickListener) {
    // When the group's parent is not a ConstraintLayout, the function returns without setting any
    // listener; ids with no matching view are skipped.
    val parent = this.parent as? ConstraintLayout ?: return // Ensure it's ConstraintLayout

    for (id in referencedIds) {
        parent.findViewById<View>(id)?.setOnClickListener(listener)
    }
}

fun View.setVisible(visible: Boolean) {
    // GONE is used rather than INVISIBLE, so a hidden view takes no space in the layout.
    this.visibility = if (visible) View.VISIBLE else View.GONE
}


/**
 * Parses with the default locale but always writes the weekday in English as three letters, such
 * as "Mon".
 */
fun String?.toEnglishWeekdayShortOrNow(inputPattern: String = "yyyy-MM-dd HH:mm:ss"): String {
    val inputSdf = SimpleDateFormat(inputPattern, Locale.getDefault())
    val outputSdf = SimpleDateFormat("EEE", Locale.ENGLISH)
    val dateToFormat = this?.let {
        runCatching { inputSdf.parse(it) }.getOrNull()
    } ?: Date()
    return outputSdf.format(dateToFormat)
}

fun String?.formatDateOrNow(
    outputPattern: String,
    inputPattern: String = "yyyy-MM-dd HH:mm:ss"
): String {
    val inputSdf = SimpleDateFormat(inputPattern, Locale.getDefault())
    val outputSdf = SimpleDateFormat(outputPattern, Locale.getDefault())
    val dateToFormat = this?.let {
        runCatching { inputSdf.parse(it) }.getOrNull()
    } ?: Date()
    return outputSdf.format(dateToFormat)
}
/**
 * Formats inputDate, or the current time when it is null, using the default locale.
 */
fun Date.formatOrNow(inputDate: Date?, format: String): String {
    val sdf = SimpleDateFormat(format, Locale.getDefault())
    return sdf.format(inputDate ?: Date())
}
