/*
 * Checks a six-box SMS code for a phone number and then either registers with a password or logs
 * in by code, depending on the REGISTER argument. initView reads the arguments, starts the resend
 * countdown, builds the six boxes and lets a full-length paste fill them. Confirm joins the boxes
 * and calls CommonAPI.register or verificationCodeLogin. Both replies go through
 * handleLoginOrRegister, which on success saves the user and asks the host Activity to close this
 * screen, and on a wrong code marks the boxes red. The host must implement
 * OnFinishCurrentViewListener, which onAttach checks, and onDestroy cancels the countdown.
 */
package com.dalladex.ningguang.oauth.fragment

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.dalladex.ningguang.R
import com.dalladex.ningguang.app.activity.MyApplication
import com.dalladex.ningguang.app.base.BaseFragment
import com.dalladex.ningguang.app.bean.BaseBean
import com.dalladex.ningguang.app.function.PublicFunction
import com.dalladex.ningguang.oauth.AuthUtils
import com.dalladex.ningguang.oauth.bean.UserInfoBean
import com.dalladex.ningguang.settings.VerificationCodeCountdown
import com.dalladex.ningguang.tools.network.commonInterface.CommonAPI
import com.dalladex.ningguang.tools.network.commonInterface.CommonInterface
import com.dalladex.ningguang.tools.ErrorCodes
import com.dalladex.ningguang.tools.returnCode

class InputVerificationCodeFragment : BaseFragment(), View.OnClickListener {
    private lateinit var inputVerificationView: LinearLayout
    private lateinit var inputVerificationHint: TextView
    private var phoneNumber: String = ""
    private var passwordNum: String = "'"
    private lateinit var timer: TextView
    private lateinit var countdown: VerificationCodeCountdown
    private lateinit var errorVerificationCodeHint: TextView
    private var register: Boolean = false

    // 用于存储验证码输入框的数组
    private lateinit var codeEditTexts: Array<EditText>
    /**
     * The cast throws ClassCastException for a host without the interface, and it is rethrown with
     * a message naming the context, so attaching to such a host crashes instead of leaving
     * listener null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // 检查父 Activity 是否实现了接口
        listener = try {
            context as OnFinishCurrentViewListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement OnFinishCurrentViewListener")
        }
    }
    override fun initView(): View {
        val view = View.inflate(mContext, R.layout.fragment_input_verification_code, null)
        initView(view)
        return view
    }

    private fun initView(view: View) {
        phoneNumber = arguments?.getString("CURRENT_NUMBER").toString()
        passwordNum = arguments?.getString("PASSWORD").toString()
        // getBoolean returns false for a missing key and the elvis covers missing arguments, so
        // code login is the default.
        register = arguments?.getBoolean("REGISTER") ?: false
        inputVerificationView = view.findViewById(R.id.input_verification_view)
        inputVerificationView.setBackgroundColor(mContext.getColor(R.color.background2))
        inputVerificationHint = view.findViewById(R.id.input_verification_hint)
        view.findViewById<TextView>(R.id.confirm_verification).setOnClickListener(this)
        inputVerificationHint.visibility = View.VISIBLE
        timer = view.findViewById(R.id.timer)
        timer.setOnClickListener(this)
        inputVerificationHint.text = getString(R.string.send_sms_code_hint, PublicFunction.formatPhoneNumberRegex(phoneNumber))
        countdown = VerificationCodeCountdown(timer, context)
        errorVerificationCodeHint = view.findViewById(R.id.error_verification_code_hint)
        // The countdown starts as soon as the view is built, but no code is sent here; only a tap
        // on timer sends one from this screen.
        countdown.startCountdown()


        codeEditTexts = arrayOf(
            view.findViewById(R.id.et_code1),
            view.findViewById(R.id.et_code2),
            view.findViewById(R.id.et_code3),
            view.findViewById(R.id.et_code4),
            view.findViewById(R.id.et_code5),
            view.findViewById(R.id.et_code6)
        )

        setAllEditTextBackgrounds(R.drawable.bg2_verification_code)

        AuthUtils.setupVerificationCodeInput(mContext, codeEditTexts) {

        }
        // Paste works on the first box only. A text exactly as long as the six boxes is split one
        // character per box and answered with true; any other length returns false and fills
        // nothing.
        AuthUtils.setOnPasteListener(codeEditTexts[0]) { text ->
            if (text.length == codeEditTexts.size) {
                for (i in text.indices) {
                    codeEditTexts[i].setText(text[i].toString())
                }
                true
            } else {
                 false
            }
        }
    }

    private fun getVerificationCode(): String {
        // Joins the boxes in order; empty boxes add nothing, so a partly filled form gives a
        // shorter string, e.g. 1, 2, 3 and three blanks give "123".
        return codeEditTexts.joinToString("") { it.text.toString() }
    }

    // 更新所有 EditText 背景
    private fun setAllEditTextBackgrounds(resId: Int) {
        for (editText in codeEditTexts) {
            editText.setBackgroundResource(resId)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.confirm_verification -> {
                if (register) {
                    registerAndLogin()
                } else {
                    verificationLogin()
                }
            }
            R.id.timer -> {
                // The resend event follows the mode, and the countdown restarts before the request
                // is made.
                val messageType = if (register) "register" else "mobilelogin"
                countdown.startCountdown()
                sendVerificationCode(phoneNumber, messageType)
            }
        }
    }

    private fun verificationLogin() {
        val verificationCode = getVerificationCode()
        CommonAPI.verificationCodeLogin({
            // returnCode turns the reply's msg into a code using the context, and the whole reply
            // is passed on as the UserInfoBean to store.
            this.handleLoginOrRegister(returnCode(it.msg, mContext), it)
        }, phoneNumber, verificationCode)
    }

    private fun errorLoginRrRegister() {
        errorVerificationCodeHint.visibility = View.VISIBLE
        // Shows the error hint and switches all six backgrounds to the danger drawable;
        // successLoginOrRegister restores both.
        setAllEditTextBackgrounds(R.drawable.bg2_verification_code_danger)
    }

    private fun successLoginOrRegister(userInfo: UserInfoBean) {
        errorVerificationCodeHint.visibility = View.GONE
        setAllEditTextBackgrounds(R.drawable.bg2_verification_code)
        // The user is saved before the host is notified.
        MyApplication.apply {
            getInstance().saveUserInfo(userInfo)
        }
        // 通过接口让父 Activity 关闭当前 Fragment
        listener?.finishCurrentViewFromVer()
    }

    private fun handleLoginOrRegister(code: Int, userInfo: UserInfoBean) {
        // Any code other than success or a wrong verification code falls through with no visible
        // reaction.
        when(code) {
            ErrorCodes.SUCCESS_CODE -> {
                successLoginOrRegister(userInfo)
            }
            ErrorCodes.VERIFICATION_CODE_ERROR -> {
                errorLoginRrRegister()
            }
        }
    }

    private fun registerAndLogin() {
        val verificationCode = getVerificationCode()
        CommonAPI.register({
            this.handleLoginOrRegister(returnCode(it.msg, mContext), it)
        }, phoneNumber, passwordNum, verificationCode)
    }

    private fun sendVerificationCode(mobile: String, event: String) {
        CommonAPI.sendVerificationCode(object : CommonInterface.OnVerificationCodeListener {
            override fun onVerificationCode(baseBean: BaseBean<*>?) {
                baseBean?.msg?.let { showToast(it) }
            }
            override fun onVerificationCodeFailed(errorMessage: String?) {
                errorMessage?.let { showToast(it) }
            }
        },mobile,event)
    }

    /**
     * Stops the countdown started in initView or by a resend.
     */
    override fun onDestroy() {
        super.onDestroy()
        countdown.cancelCountdown()
    }

    /**
     * Implemented by the host Activity; its one method is called only after a successful login or
     * registration.
     */
    interface OnFinishCurrentViewListener {
        fun finishCurrentViewFromVer()
    }

    private var listener: OnFinishCurrentViewListener? = null
}
