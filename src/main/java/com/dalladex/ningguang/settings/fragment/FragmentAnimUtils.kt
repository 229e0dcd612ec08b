package com.dalladex.ningguang.settings.fragment

import androidx.navigation.NavOptions

import com.dalladex.ningguang.R

/**
 * Slide transitions for the login and change-phone navigation graphs: forward enters from the
 * right, back returns from the left.
 */
object FragmentAnimUtils {
    fun createSlideAnimOptions(): NavOptions = NavOptions.Builder()
        .setEnterAnim(R.anim.slide_in_right)
        .setExitAnim(R.anim.slide_out_left)
        .setPopEnterAnim(R.anim.slide_in_left)
        .setPopExitAnim(R.anim.slide_out_right)
        .build()
}
