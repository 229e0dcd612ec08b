/*
 * Stacks ViewPager2 pages like a deck of cards: the current page and the pages before it scroll
 * normally, while pages after it are pulled back behind it and stepped down and right.
 */
package com.dalladex.ningguang.diary.utils

import android.content.Context
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.dalladex.ningguang.tools.appreance.DipPx

class CardTransformer(mContext: Context) : ViewPager2.PageTransformer {
    private val mTranslationOffset: Int = DipPx.dip2px(mContext, 4F)

    override fun transformPage(page: View, position: Float) {
        // Pages three or more positions away are hidden and their transforms reset.
        if (position <= -3F || position >= 3F) {
            page.alpha = 0F
            page.translationX = 0F
            page.translationY = 0F
            page.translationZ = 0F
        } else {
            page.alpha = 1F
            if (position <= 0F) {
                page.translationX = 0F
                page.translationY = 0F
                page.translationZ = -position
            } else {
                // The first term cancels the normal horizontal slide. At position 2, the page
                // therefore sits 2 × mTranslationOffset px right of and below the current page,
                // and its lower Z keeps it underneath.
                page.translationX = -page.width * position + position * mTranslationOffset
                page.translationY = position * mTranslationOffset
                page.translationZ = -position
            }
        }
    }
}
