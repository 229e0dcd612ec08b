/*
 * Main list display styles, each with a stored int value, a title string and a preview image.
 */
package com.dalladex.ningguang.settings.tools

import com.dalladex.ningguang.R

enum class MainStyle(val value: Int, val titleRes: Int, val imageRes: Int) {
    TIMELINE(
        value = 0,
        titleRes = R.string.time_axis,
        imageRes = R.drawable.liststyle_time
    ),
    CARD_LIST(
        value = 1,
        titleRes = R.string.card_list,
        imageRes = R.drawable.liststyle_card
    ),
    CALENDAR(
        value = 2,
        titleRes = R.string.calendar_timeline,
        imageRes = R.drawable.liststyle_calendar
    );

    companion object {
        /**
         * Looks up by the stored value and falls back to TIMELINE for unknown values; for example,
         * fromValue(5) gives TIMELINE.
         */
        fun fromValue(value: Int): MainStyle {
            return entries.find { it.value == value } ?: TIMELINE
        }

        /**
         * Looks up by declaration index, so fromPosition(1) gives CARD_LIST and an out-of-range
         * index gives TIMELINE.
         */
        fun fromPosition(position: Int): MainStyle {
            return entries.getOrNull(position) ?: TIMELINE
        }

        fun getAllStyles(): List<MainStyle> {
            return entries
        }
    }
}
