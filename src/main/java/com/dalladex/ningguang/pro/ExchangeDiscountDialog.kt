/*
 * Shows a full-width dialog where the user types a discount code: confirm passes the trimmed text
 * to the listener given to setOnConfirmListener, and cancel dismisses. Confirm does not close the
 * dialog, so the caller can check the code and call displayErrorView, which shows the message,
 * switches the input to an error background and gives it an 8dp top margin.
 */
package com.dalladex.ningguang.pro

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.dalladex.ningguang.R
import com.dalladex.ningguang.app.function.PublicFunction

class ExchangeDiscountDialog(context: Context) : Dialog(context) {
    private lateinit var exchangeDiscountCode: EditText
    private lateinit var discountErrorHint: TextView
    /**
     * Stays null until setOnConfirmListener is called, and until then tapping confirm does
     * nothing.
     */
    private var onConfirm: ((String) -> Unit)? = null

    init {
        setContentView(R.layout.exchange_discounts_dialog)

        exchangeDiscountCode = findViewById(R.id.exchange_discount_code)
        discountErrorHint = findViewById(R.id.discount_error_hint)

        window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawableResource(R.color.transparent)
        }

        findViewById<TextView>(R.id.confirm_exchange).setOnClickListener {
            // Spaces at both ends are removed, so "  ab " reaches the listener as "ab". An empty
            // field gives an empty string.
            val code = exchangeDiscountCode.text.toString().trim()
            onConfirm?.invoke(code)
        }

        findViewById<TextView>(R.id.cancel_exchange).setOnClickListener {
            dismiss()
        }
    }

    fun setOnConfirmListener(listener: (String) -> Unit) {
        onConfirm = listener
    }

    fun displayErrorView(errorMessage: String) {
        val exchangeDiscountTopMargin = context.resources.getDimension(R.dimen.dp_8).toInt()
        discountErrorHint.visibility = View.VISIBLE
        exchangeDiscountCode.setBackgroundResource(R.drawable.exchange_discount_error_bg)
        PublicFunction.setMargin(exchangeDiscountCode, 0, exchangeDiscountTopMargin, 0, 0)
        discountErrorHint.text = errorMessage
    }
}
