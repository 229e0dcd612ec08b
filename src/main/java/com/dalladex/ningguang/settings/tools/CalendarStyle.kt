/*
 * Selects between a monthly and a weekly calendar layout.
 */
package com.dalladex.ningguang.settings.tools

enum class CalendarStyle {
    MONTHLY,    // 月视图
    WEEKLY      // 周视图
}
