/*
 * Shows a dialog on a transparent window background with two text actions: one forwards to the
 * listener's onRegisterAccount, the other just closes the dialog.
 */
package com.dalladex.ningguang.oauth.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.dalladex.ningguang.R

/**
 * The listener comes through the constructor, not saved state, so an instance the system rebuilds
 * has none, which is why onCreate closes it.
 */
class AuthRegisterDialog(val listener: AuthRegisterListener? = null) : DialogFragment() {
    interface AuthRegisterListener {
        fun onRegisterAccount()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system (after a rotation, say), it has lost its callback, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext()).apply {
            setContentView(R.layout.login_register_dialog)
            window?.setBackgroundDrawableResource(R.color.transparent)
            findViewById<TextView>(R.id.register_new_account).setOnClickListener {
                listener?.onRegisterAccount()
            }
            findViewById<TextView>(R.id.cancel_register).setOnClickListener { this@AuthRegisterDialog.dismiss() }
        }
    }
}
