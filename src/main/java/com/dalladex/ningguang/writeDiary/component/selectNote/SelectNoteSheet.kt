/*
 * Shows notebook items in a full-height bottom sheet and passes the user's pick to a callback. The
 * items and callback come only through the constructor. onCreate applies the full-screen style,
 * onStart stretches and expands the sheet, and onCreateView wires up the list, title, back and
 * confirm controls. TreeMenuAdapter holds the current selection, which the confirm button reads.
 */
package com.dalladex.ningguang.writeDiary.component.selectNote

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dalladex.ningguang.R

class SelectNoteSheet(private val context: Context? = null, private val data: List<MenuDisplayItem.NotebookItem> = emptyList(), private val onSelectionResult: (MenuDisplayItem) -> Unit = {}) : BottomSheetDialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system (after a rotation, say), it has lost its data and callback, so it
        // closes.
        if (savedInstanceState != null) dismiss()
        // setStyle takes effect only if called before the dialog is built, so it stays in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.FullScreenBottomSheetDialog)
    }

    override fun onStart() {
        super.onStart()
        // The dialog exists by onStart; the !! throws if the Material sheet container is not
        // found.
        val bottomSheet = dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)!!
        val layoutParams: ViewGroup.LayoutParams = bottomSheet.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT

        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        // Peek height is screen height in raw pixels minus 100, e.g. a 2400 px screen gives 2300.
        bottomSheetBehavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels - 100
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, saveInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.select_note_sheet, container, false)
        val rvTree = view.findViewById<RecyclerView>(R.id.recycler_view_tree)
        // A span count of 1 gives a plain vertical list; `context` here is the constructor
        // parameter, not the fragment's own.
        rvTree.layoutManager = GridLayoutManager(context, 1)
        // requireContext() throws if the fragment is not attached.
        val treeMenuAdapter = TreeMenuAdapter(requireContext(), data)
        rvTree.adapter = treeMenuAdapter
        view.findViewById<View>(R.id.icon_back_click).setOnClickListener {
            dismiss()
        }
        view.findViewById<TextView>(R.id.dialog_title).text = getString(R.string.select_paper)
        view.findViewById<View>(R.id.icon_confirm_click).setOnClickListener {
            // The sheet stays open until an item has been selected
            treeMenuAdapter.selectedItem?.let { it1 ->
                onSelectionResult(it1)
                dismiss()
            }
        }
        return view
    }
}
