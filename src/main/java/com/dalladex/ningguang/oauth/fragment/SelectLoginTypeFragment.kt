/*
 * Shows the login-method chooser. Each login option acts only after isCheckAgreeAgreement passes
 * the agreement checkbox. The WeChat option then sends an authorization request through the SDK
 * handle registered while the view is built. The password and SMS-code options navigate with the
 * slide animation. The agreement and privacy links open their URLs from string resources in
 * CommonWebActivity without needing the checkbox.
 */
package com.dalladex.ningguang.oauth.fragment

import android.annotation.SuppressLint
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.dalladex.ningguang.R
import com.dalladex.ningguang.app.base.BaseFragment
import com.dalladex.ningguang.settings.activity.CommonWebActivity
import com.dalladex.ningguang.settings.fragment.FragmentAnimUtils

class SelectLoginTypeFragment : BaseFragment(), View.OnClickListener {

    private lateinit var checkAgreement: CheckBox
    /**
     * Assigned in regToWx during initView, so it exists before any click can reach sendWeChatAuth.
     */
    private lateinit var api: IWXAPI

    override fun initView(): View {
        @SuppressLint("InflateParams")
        val view = View.inflate(mContext, R.layout.login_type_fragment, null)
        initView(view)
        return view
    }

    private fun initView(view: View) {
        checkAgreement = view.findViewById(R.id.login_agree_agreement)

        val loginWeChat = view.findViewById<View>(R.id.wechat_login)
        loginWeChat.setOnClickListener(this)

        val loginPassword = view.findViewById<View>(R.id.login_password_login)
        loginPassword.setOnClickListener(this)

        val loginVerification = view.findViewById<View>(R.id.verification_code_login)
        loginVerification.setOnClickListener(this)

        val agreement = view.findViewById<TextView>(R.id.login_agreement)
        agreement.setOnClickListener(this)

        val privacy = view.findViewById<TextView>(R.id.login_privacy)
        privacy.setOnClickListener(this)

        regToWx()
    }

    private fun regToWx() {
        // The third argument asks the SDK to check the app signature; registration happens here,
        // before any sendReq call.
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true)
        api.registerApp("YOUR_WECHAT_APP_ID")
    }

    private fun sendWeChatAuth() {
        val req = SendAuth.Req()
        // snsapi_userinfo asks for authorization to read the user's profile; WeChat returns the
        // state string unchanged in its response, so the response handler can match it.
        req.scope = "snsapi_userinfo"
        req.state = "wechat_sdk_demo_test"
        api.sendReq(req)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Each login branch acts only when isCheckAgreeAgreement returns true; otherwise this
            // click does nothing here.
            R.id.wechat_login ->
                if (isCheckAgreeAgreement(checkAgreement) ) sendWeChatAuth()
            R.id.login_password_login ->
                if (isCheckAgreeAgreement(checkAgreement) )
                    findNavController().navigate(
                        R.id.login_action_select_to_password_login,
                        null,
                        FragmentAnimUtils.createSlideAnimOptions()
                    )
            R.id.verification_code_login ->
                if (isCheckAgreeAgreement(checkAgreement) )
                    findNavController().navigate(
                        R.id.login_action_select_to_verification_login,
                        null,
                        FragmentAnimUtils.createSlideAnimOptions()
                    )
            // Reading the terms needs no agreement, so these two branches skip the check.
            R.id.login_agreement ->
                CommonWebActivity.start(mContext, getString(R.string.agreement_url))

            R.id.login_privacy ->
                CommonWebActivity.start(mContext, getString(R.string.privacy_url))
        }
    }

}
