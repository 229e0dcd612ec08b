/*
 * Pairs a display label with a drawable resource id for a style choice.
 */
package com.dalladex.ningguang.settings.bean

import androidx.annotation.DrawableRes

data class Style(val text: String, @DrawableRes val imageResource: Int)
