/*
 * Bottom sheet with three actions: a date-display switch, edit words and export image. Each action
 * is forwarded to an ExhibitionSheetListener that the host supplies through setListener.
 * newInstance stores the initial switch state in the arguments, and onCreate reads it back before
 * the view is built. Small pro markers next to each action are hidden when the application's pro
 * flag is set. The listener is a plain field that is not restored with the fragment, so callbacks
 * do nothing via ?. until the host sets it again.
 */
package com.dalladex.ningguang.diary.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dalladex.ningguang.R
import com.dalladex.ningguang.app.activity.MyApplication

class ExhibitionMoreDialog : BottomSheetDialogFragment() {

    /**
     * Stays false when the fragment has no arguments.
     */
    private var displayDate: Boolean = false

    interface ExhibitionSheetListener {
        fun displayExhibitionDateListener(isChecked: Boolean)
        fun editExhibitionWordListener()
        fun exportImageListener()
    }

    /**
     * Nullable so that clicks made before setListener are silently ignored.
     */
    private var listener: ExhibitionSheetListener? = null

    fun setListener(listener: ExhibitionSheetListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, or it has no effect.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialog)

        arguments?.let {
            displayDate = it.getBoolean("displayDate", false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.exhibition_more_dialog, container, false)

        // Read once per view creation, so a change to pro while the sheet is open does not update
        // the markers.
        val pro = MyApplication.getInstance().pro

        view.findViewById<TextView>(R.id.msg_detail_text).text = getString(R.string.settings_more)

        val back: LinearLayout = view.findViewById(R.id.back)

        val displayDateSwitch: SwitchCompat = view.findViewById(R.id.display_date)
        val editExhibitionWordLayout: RelativeLayout = view.findViewById(R.id.edit_exhibition)
        val exportImageLayout: RelativeLayout = view.findViewById(R.id.export_exhibition_to_image)

        val proDisplayDate:ImageView = view.findViewById(R.id.pro_display_date)
        val proExhibitionWord:ImageView = view.findViewById(R.id.pro_exhibition_word)
        val proExport:ImageView = view.findViewById(R.id.pro_export_exhibition)

        back.setOnClickListener {
            dismiss()
        }

        // Set before the listener is attached, so restoring the initial value does not trigger
        // displayExhibitionDateListener.
        displayDateSwitch.isChecked = displayDate

        displayDateSwitch.setOnCheckedChangeListener { _, isChecked ->
            listener?.displayExhibitionDateListener(isChecked)
        }

        editExhibitionWordLayout.setOnClickListener{
            listener?.editExhibitionWordListener()
        }

        exportImageLayout.setOnClickListener{
            listener?.exportImageListener()
        }

        // Only the markers depend on pro; every action stays clickable either way.
        proDisplayDate.visibility = if (pro) View.GONE else View.VISIBLE
        proExhibitionWord.visibility = if (pro) View.GONE else View.VISIBLE
        proExport.visibility = if (pro) View.GONE else View.VISIBLE

        return view
    }

    companion object {
        /**
         * Passing the value through arguments lets the fragment restore it when it is recreated.
         */
        fun newInstance(displayDate: Boolean): ExhibitionMoreDialog {
            val fragment = ExhibitionMoreDialog()
            val args = Bundle()
            args.putBoolean("displayDate", displayDate)
            fragment.arguments = args
            return fragment
        }

    }
}
