package com.dalladex.ningguang.utils

import com.dalladex.ningguang.R

/**
 * Weather and mood icons and the export file name. A diary stores an icon either as its 1-based
 * position in weatherIcon / moodIcon (older diaries) or as the drawable's entry name, which the
 * maps turn back into the drawable.
 */
object ConstantsString {
    /** Base name of exported TXT, PDF and Word files in Downloads. */
    const val EXPORT_FILE_NAME = "日记导出"

    /** Entry name to drawable, in the order of weatherIcon. */
    val weatherIconMap: Map<String, Int> = mapOf(
        "icon_sunny" to R.drawable.icon_sunny, "icon_cloudy" to R.drawable.icon_cloudy,
        "icon_cloud" to R.drawable.icon_cloud, "icon_sunnytocloudy1" to R.drawable.icon_sunnytocloudy1,
        "icon_sunnytocloudy2" to R.drawable.icon_sunnytocloudy2, "icon_lightrain" to R.drawable.icon_lightrain,
        "icon_rain" to R.drawable.icon_rain, "icon_rain1" to R.drawable.icon_rain1, "icon_rain2" to R.drawable.icon_rain2,
        "icon_thunder" to R.drawable.icon_thunder, "icon_thunder1" to R.drawable.icon_thunder1,
        "icon_thunder2" to R.drawable.icon_thunder2, "icon_snow" to R.drawable.icon_snow,
        "icon_cloudsnow" to R.drawable.icon_cloudsnow, "icon_wind" to R.drawable.icon_wind,
        "icon_windy" to R.drawable.icon_windy, "icon_tornado" to R.drawable.icon_tornado,
        "icon_typhoon" to R.drawable.icon_typhoon, "icon_night" to R.drawable.icon_night,
        "icon_nightwithstar" to R.drawable.icon_nightwithstar
    )

    /** Entry name to drawable, in the order of moodIcon. */
    val moodIconMap: Map<String, Int> = mapOf(
        "icon_mood_happy" to R.drawable.icon_mood_happy, "icon_mood_laugh" to R.drawable.icon_mood_laugh,
        "icon_mood_funny" to R.drawable.icon_mood_funny, "icon_mood_calm" to R.drawable.icon_mood_calm,
        "icon_mood_peaceful" to R.drawable.icon_mood_peaceful, "icon_mood_thinking" to R.drawable.icon_mood_thinking,
        "icon_mood_confused" to R.drawable.icon_mood_confused, "icon_mood_nowords" to R.drawable.icon_mood_nowords,
        "icon_mood_satire" to R.drawable.icon_mood_satire, "icon_mood_unhappy" to R.drawable.icon_mood_unhappy,
        "icon_mood_disappoint" to R.drawable.icon_mood_disappoint, "icon_mood_sad" to R.drawable.icon_mood_sad,
        "icon_mood_cry" to R.drawable.icon_mood_cry, "icon_mood_poor" to R.drawable.icon_mood_poor,
        "icon_mood_sick" to R.drawable.icon_mood_sick, "icon_mood_angry" to R.drawable.icon_mood_angry
    )

    val weatherIcon: Array<Int> = weatherIconMap.values.toTypedArray()

    /** The icons the weather picker offers. */
    val weatherIcon2: Array<Int> = weatherIcon

    val moodIcon: Array<Int> = moodIconMap.values.toTypedArray()
}
