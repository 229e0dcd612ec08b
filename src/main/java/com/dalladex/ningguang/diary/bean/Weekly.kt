/*
 * Immutable value: day number, Date and a weeklyName label.
 */
package com.dalladex.ningguang.diary.bean

import java.util.Date

data class Weekly(val day: Int, val date: Date, val weeklyName: String)
