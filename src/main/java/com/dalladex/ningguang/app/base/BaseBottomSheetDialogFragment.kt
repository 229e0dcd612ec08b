/*
 * Configures the Material bottom sheet inside a dialog fragment each time the fragment starts:
 * optionally stretching the sheet to the full parent height with a large peek height, applying an
 * initial state, and attaching a callback that forwards state and slide events to overridable
 * hooks. Subclasses change behavior by overriding the three open properties and the two hook
 * methods.
 */
package com.dalladex.ningguang.app.base

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dalladex.ningguang.R

abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    protected open val expandToFullHeight: Boolean = true
    /**
     * Pixels subtracted from the screen height to get the peek height; used only when
     * expandToFullHeight is true.
     */
    protected open val peekHeightOffset: Int = 100
    protected open val initialState: Int = BottomSheetBehavior.STATE_EXPANDED

    private val sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            onBottomSheetStateChanged(newState)
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            onBottomSheetSlide(slideOffset)
        }
    }

    override fun onStart() {
        super.onStart()
        setupBottomSheetBehavior()
    }

    private fun setupBottomSheetBehavior() {
        val dialog = dialog ?: return
        // Quietly does nothing if the fragment has no dialog or the sheet view is not present.
        val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return

        if (expandToFullHeight) {
            bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }

        val behavior = BottomSheetBehavior.from<View>(bottomSheet)

        if (expandToFullHeight) {
            // With a 2000 px screen and the default offset of 100, the peek height is 1900 px.
            behavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels - peekHeightOffset
        }

        behavior.state = initialState

        // onStart can run more than once, so the callback is removed before being added again to
        // avoid duplicate notifications.
        behavior.removeBottomSheetCallback(sheetCallback)
        behavior.addBottomSheetCallback(sheetCallback)
    }

    open fun onBottomSheetStateChanged(newState: Int) {}
    open fun onBottomSheetSlide(slideOffset: Float) {}
}
