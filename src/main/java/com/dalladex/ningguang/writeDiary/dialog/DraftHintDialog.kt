/*
 * Shows a two-button dialog from a layout, fills in any supplied texts, and forwards each button
 * tap to the given listener.
 */
package com.dalladex.ningguang.writeDiary.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.dalladex.ningguang.R

class DraftHintDialog(context: Context, dialogContent:String?, button1Text: String?, button2Text: String?,
                      val listener: HintDraftSheetListener
): Dialog(context) {

    private val content: TextView
    private val button1: TextView
    private val button2: TextView

    init {
        // The layout must be set before the findViewById calls below, or those lookups find no
        // views.
        setContentView(R.layout.draft_hint_dialog)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        content = findViewById(R.id.dialog_content)
        button1 = findViewById(R.id.clean_draft)
        button2 = findViewById(R.id.continue_draft)

        // A null argument leaves the text defined in the layout unchanged; the same holds for both
        // buttons.
        dialogContent?.let {
            content.text = it
        }
        button1Text?.let { button1.text = it }
        button2Text?.let { button2.text = it}

        // Taps only call the listener and do not dismiss the dialog, so the listener must close it
        // if needed.
        button1.setOnClickListener {
            listener.cleanDraftListener()
        }

        button2.setOnClickListener {
            listener.continueDraftListener()
        }
    }

    /**
     * Replaces the message after construction, overriding dialogContent.
     */
    fun setContent(message:String){
        content.text = message
    }
    interface HintDraftSheetListener{
        fun cleanDraftListener()
        fun continueDraftListener()
    }
}
