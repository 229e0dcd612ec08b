/*
 * Abstract card source: subclasses supply the item count, the card layout resource and the binding
 * for each position; three cards are visible unless overridden.
 */
package com.dalladex.ningguang.diary.adapter

import android.view.View
import androidx.annotation.LayoutRes

abstract class BaseCardAdapter<T> {
    abstract fun getCount(): Int
    abstract fun onBindData(position: Int, cardview: View)

    @get:LayoutRes
    abstract val cardLayoutId: Int
    open fun getVisibleCardCount(): Int {
        return 3
    }
}
