/*
 * Plain dialog with a transparent window background that shows a login hint, whose cancel and
 * login buttons report to an optional listener.
 */
package com.dalladex.ningguang.app.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.dalladex.ningguang.R

class HintLoginDialog(context: Context): Dialog(context) {
    /**
     * Until setListener is called this stays null, so button clicks do nothing.
     */
    private var listener: HintLoginSheetListener? = null

    fun setListener(listener: HintLoginSheetListener) {
        this.listener = listener
    }

    init {
        setContentView(R.layout.hint_login_dialog)

        window?.setBackgroundDrawableResource(android.R.color.transparent)

        findViewById<TextView>(R.id.cancel_login).setOnClickListener {
            listener?.cleanUserInfoListener()
        }
        findViewById<TextView>(R.id.login).setOnClickListener{
            listener?.toLoginListener()
        }
    }

    interface HintLoginSheetListener {
        fun toLoginListener()

        fun cleanUserInfoListener()

    }
}
