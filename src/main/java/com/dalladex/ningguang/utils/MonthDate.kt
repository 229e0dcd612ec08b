/*
 * Holds a year, a month and its display text.
 */
package com.dalladex.ningguang.utils

data class MonthDate(
    val year:Int,
    val month: Int,
    val displayStr: String,
)
