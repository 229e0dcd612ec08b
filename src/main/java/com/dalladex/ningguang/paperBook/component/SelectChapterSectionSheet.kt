/*
 * Presents the chapter and section picker as a bottom sheet that opens fully expanded and reports
 * the user's choice through a callback. newInstance puts the chapter list into the fragment
 * arguments and stores the callback. onCreate reads the list back, and onCreateView hands it to
 * SelectChapterSectionAdapter. The confirm button passes the adapter's result to the callback and
 * then dismisses the sheet.
 */
package com.dalladex.ningguang.paperBook.component

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.FrameLayout
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dalladex.ningguang.R
import com.dalladex.ningguang.paperBook.bean.ChapterSectionBean

class SelectChapterSectionSheet : BottomSheetDialogFragment() {
    private var parentItems: ArrayList<ChapterSectionBean> = arrayListOf()
    /**
     * This is held only in the field, not in the arguments Bundle, so it is set only when the
     * sheet is built through newInstance.
     */
    private var onSelectionResult: ((result: SelectionResult) -> Unit)? = null

    companion object {
        fun newInstance(
            parentItems: List<ChapterSectionBean>,
            onSelectionResult: (SelectionResult) -> Unit
        ): SelectChapterSectionSheet {
            return SelectChapterSectionSheet().apply {
                arguments = Bundle().apply {
                    // The list is copied into an ArrayList because putParcelableArrayList requires
                    // one, which also means ChapterSectionBean must be Parcelable.
                    putParcelableArrayList("parentItems", ArrayList(parentItems))
                }
                this.onSelectionResult = onSelectionResult
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenBottomSheetDialog)
        arguments?.let { args ->
            parentItems = args.getParcelableArrayList<ChapterSectionBean>("parentItems") ?: arrayListOf()
        }
    }
    /**
     * Runs once the dialog window exists. It finds the Material sheet container, stretches it to
     * full height and forces the expanded state, so the picker does not open partly collapsed.
     */
    override fun onStart() {
        super.onStart()
        dialog?.let {
            val bottomSheet =
                it.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                val behavior = BottomSheetBehavior.from(bottomSheet)
                val screenHeight = Resources.getSystem().displayMetrics.heightPixels
                behavior.peekHeight = screenHeight - 100
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val layout = inflater.inflate(R.layout.select_chapter_section_sheet, container, false)
        val chapterSectionView = layout.findViewById<ExpandableListView>(R.id.chapter_section_view)
        val adapter = SelectChapterSectionAdapter(parentItems, requireContext())
        chapterSectionView.setAdapter(adapter)
        layout.findViewById<TextView>(R.id.dialog_title).text =
            getString(R.string.select_chapter_section)
        // Back closes the sheet without calling the callback, so the caller receives nothing.
        layout.findViewById<View>(R.id.icon_back_click).setOnClickListener {
            dismiss()
        }

        layout.findViewById<View>(R.id.icon_confirm_click).setOnClickListener {
            onSelectionResult?.invoke(adapter.getSelectedResult())
            dismiss()
        }

        return layout
    }
}
