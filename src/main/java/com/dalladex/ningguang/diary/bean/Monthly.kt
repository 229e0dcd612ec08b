/*
 * Immutable value: day number, LocalDate and a current-month flag.
 */
package com.dalladex.ningguang.diary.bean

import java.time.LocalDate

data class Monthly(val day: Int, val date: LocalDate, val isCurrentMonth: Boolean)
