/*
 * Bottom sheet for picking a payment type and confirming a purchase. Two checkboxes act as a
 * single choice between PayType.ALIPAY and PayType.WECHAT, and the pay button passes the current
 * choice to the caller's listener before closing. The layout is inflated and wired once in init,
 * with bindViews run before initListeners because the listeners use the checkbox fields it
 * assigns.
 */
package com.dalladex.ningguang.tools.customDialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalladex.ningguang.R
import com.dalladex.ningguang.pro.bean.PayType
import com.dalladex.ningguang.settings.activity.CommonWebActivity

class CustomPurchaseDialog(
    context: Context,
    private var priceString: String,
    private var proType: String,
    private val confirmClickListener :OnConfirmClickListener
) : BottomSheetDialog(context, R.style.CustomBottomSheetDialog) {

    interface OnConfirmClickListener {
        fun onConfirmClick(payType: PayType)
    }

    private lateinit var selectWeChatPay: CheckBox
    private lateinit var selectAliPay: CheckBox
    /**
     * Starts as ALIPAY to match the checked box set in bindViews; change both together or the
     * confirmed type will differ from what is shown.
     */
    private var currentPayType: PayType = PayType.ALIPAY
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.pro_pay_dialog, null)
        setContentView(view)
        bindViews(view)
        initListeners()
    }

    private fun bindViews(view: View) {
        selectWeChatPay = view.findViewById(R.id.select_wechat_pay)
        selectAliPay = view.findViewById(R.id.select_alipay)
        selectAliPay.isChecked = true
        selectWeChatPay.isChecked = false

        view.findViewById<TextView>(R.id.msg_detail_text).text = view.context.getString(R.string.pro_pay_way)
        view.findViewById<TextView>(R.id.price).text = view.context.getString(R.string.pro_price, priceString)
        view.findViewById<TextView>(R.id.pro_type).text = proType

        view.findViewById<View>(R.id.back).setOnClickListener {
            dismiss()
        }

        view.findViewById<View>(R.id.pay_immediately).setOnClickListener {
            // The listener runs before dismiss, so it receives the choice while the sheet is still
            // open.
            confirmClickListener.onConfirmClick(currentPayType)
            dismiss()
        }

        view.findViewById<View>(R.id.pro_user_agreement).setOnClickListener {
            val url = view.context.getString(R.string.pro_agreement_url)
            CommonWebActivity.start(context, url)
        }
    }

    private fun initListeners() {
        // A CheckBox toggles itself before this runs, so forcing isChecked back to true stops a
        // second tap on the selected box from leaving neither box checked.
        selectWeChatPay.setOnClickListener {
            selectWeChatPay.isChecked = true
            selectAliPay.isChecked = false
            currentPayType = PayType.WECHAT
        }

        selectAliPay.setOnClickListener {
            selectAliPay.isChecked = true
            selectWeChatPay.isChecked = false
            currentPayType = PayType.ALIPAY
        }
    }
}
