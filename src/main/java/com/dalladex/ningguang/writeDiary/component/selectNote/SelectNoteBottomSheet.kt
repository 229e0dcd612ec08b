/*
 * Shows the notebook tree in a full-screen bottom sheet and passes the confirmed row to
 * onSelectionResult. onCreate builds the list through a TreeMenuAdapter over data, and onStart,
 * which runs after it, stretches the sheet to full height.
 */
package com.dalladex.ningguang.writeDiary.component.selectNote

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalladex.ningguang.R

internal class SelectNoteBottomSheet(
    context: Context,
    private val data: List<MenuDisplayItem.NotebookItem>,
    private val onSelectionResult: (MenuDisplayItem) -> Unit
) : BottomSheetDialog(context, R.style.FullScreenBottomSheetDialog) {

    override fun onStart() {
        super.onStart()
        // If the Material sheet container is not found, only the window size is changed.
        val bottomSheet = this.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)

        bottomSheet?.let { sheet ->
            sheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT

            val behavior = BottomSheetBehavior.from(sheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // Turning off fit-to-contents and using the display height as the peek height keeps
            // the sheet from settling at part height.
            behavior.isFitToContents = false
            behavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels

            // Applies the MATCH_PARENT height that was set above.
            sheet.requestLayout()
        }

        // The window must also fill the screen, or the sheet's MATCH_PARENT height is limited by a
        // smaller window.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.select_note_sheet)

        // The layout must contain this view, or !! throws.
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view_tree)!!
        // A span count of 1 gives a single column.
        recyclerView.layoutManager = GridLayoutManager(context, 1)

        val adapter = TreeMenuAdapter(context, data)
        recyclerView.adapter = adapter

        findViewById<View>(R.id.icon_back_click)?.setOnClickListener {
            dismiss()
        }

        findViewById<TextView>(R.id.dialog_title)?.text = context.getString(R.string.select_paper)

        findViewById<View>(R.id.icon_confirm_click)?.setOnClickListener {
            // With no selection, confirming does nothing and the dialog stays open.
            adapter.selectedItem?.let {
                onSelectionResult(it)
                dismiss()
            }
        }
    }
}
