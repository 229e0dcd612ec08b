/*
 * Runs the phone-number step of SMS-code login. Tapping the send button starts a 60-second
 * countdown that locks the button, then asks the server whether the trimmed number is registered.
 * Each failing answer unlocks the button at once and shows an inline error, a toast or a register
 * dialog. A registered number triggers the SMS request, and a 200 reply navigates on with the
 * number in a Bundle under "CURRENT_NUMBER". The dialog calls back into onRegisterAccount, which
 * goes to the registration destination with the same key, and onDestroy stops any running timer.
 */
package com.dalladex.ningguang.oauth.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.dalladex.ningguang.R
import com.dalladex.ningguang.app.base.BaseFragment
import com.dalladex.ningguang.app.bean.BaseBean
import com.dalladex.ningguang.oauth.AuthUtils
import com.dalladex.ningguang.oauth.dialog.AuthRegisterDialog
import com.dalladex.ningguang.settings.fragment.FragmentAnimUtils
import com.dalladex.ningguang.tools.ErrorCodes
import com.dalladex.ningguang.tools.returnCode
import com.dalladex.ningguang.tools.network.commonInterface.CommonAPI
import com.dalladex.ningguang.tools.network.commonInterface.CommonInterface

class LoginForVerificationCodeFragment : BaseFragment(), View.OnClickListener,
    AuthRegisterDialog.AuthRegisterListener {

    private lateinit var sendVerCode: TextView
    private lateinit var phoneNumber: EditText
    private lateinit var checkAgreement: CheckBox
    private lateinit var errorHint: TextView
    /**
     * Created anew each time the server reports an unknown number; onRegisterAccount dismisses it,
     * so that callback relies on this having been assigned first.
     */
    private lateinit var registerDialog: AuthRegisterDialog

    /**
     * 60000 ms in 1000 ms steps; onTick shows whole seconds by integer division, so 59400 ms
     * remaining reads as 59.
     */
    private val COUNTDOWN_TOTAL: Long = 60000
    private val COUNTDOWN_INTERVAL: Long = 1000
    /**
     * Null until the first countdown; kept so cancelCountDown and onDestroy can stop it.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun initView(): View {
        @SuppressLint("InflateParams")
        val view = View.inflate(mContext, R.layout.fragment_verification_login, null)
        initView(view)
        return view
    }

    private fun initView(view: View) {
        sendVerCode = view.findViewById(R.id.login_verification_code_send)
        sendVerCode.setOnClickListener(this)

        phoneNumber = view.findViewById(R.id.login_phone_number)

        checkAgreement = view.findViewById(R.id.login_agree_agreement)

        errorHint = view.findViewById(R.id.login_error_hint)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.login_verification_code_send -> checkMobileExist()
        }
    }

    // 开始倒计时
    private fun startCountDown() {
        // Disabling the button blocks repeat taps, so a second request and a second timer cannot
        // start while one is counting.
        sendVerCode.isEnabled = false
        sendVerCode.setBackgroundResource(R.drawable.button_border_14_disabled)
        countDownTimer = object : CountDownTimer(COUNTDOWN_TOTAL, COUNTDOWN_INTERVAL) {
            override fun onTick(millisUntilFinished: Long) {
                // 更新按钮上的倒计时文本
                sendVerCode.text = "${millisUntilFinished / 1000}秒后重新获取"
            }

            override fun onFinish() {
                // 倒计时结束时重置按钮状态
                sendVerCode.isEnabled = true
                sendVerCode.text = "获取验证码"
                sendVerCode.setBackgroundResource(R.drawable.button_border_14)
            }
        }
        countDownTimer?.start()
    }

    // 取消倒计时
    private fun cancelCountDown() {
        // Cancel first so that no pending onTick or onFinish overwrites the restored label and
        // background.
        countDownTimer?.cancel()
        sendVerCode.setBackgroundResource(R.drawable.button_border_14)
        sendVerCode.isEnabled = true
        sendVerCode.text = "获取验证码"
    }

    private fun checkMobileExist() {
        // Trimmed, so a number made only of spaces counts as empty and no request or countdown
        // starts.
        val currentNum = phoneNumber.text.trim().toString()
        if (currentNum.isEmpty()) {
            showToast("请输入手机号")
            return
        }
        // The countdown starts before the reply arrives, keeping the button locked during the
        // request; the registered branch leaves it running, so a failed SMS send still waits out
        // the countdown.
        startCountDown()
        // 查询手机号是否已注册
        CommonAPI.getMobileExist(
            {
                // The reply is mapped by returnCode and matched against ErrorCodes; every branch
                // except the registered one calls cancelCountDown.
                when (returnCode(it, mContext)) {
                    // 手机号格式错误
                    ErrorCodes.PHONE_OR_PARAM_ERROR -> {
                        cancelCountDown()
                        val errorText = getString(R.string.input_incorrect_number)
                        AuthUtils.showError(phoneNumber, errorText, errorHint)
                    }
                    // 验证成功，可以使用
                    ErrorCodes.ALREADY_EXIST_PHONE_NUMBER -> {
                        AuthUtils.hideError(phoneNumber, errorHint)
                        Log.e("TAG", "send info success")
                        sendSmsCodeAndToNextFragment(currentNum)
                    }
                    // 手机号未注册，提示注册
                    ErrorCodes.ACCOUNT_NOT_EXIST -> {
                        cancelCountDown()
                        AuthUtils.hideError(phoneNumber, errorHint)
                        // The fragment itself is the dialog's listener, so choosing to register
                        // lands in onRegisterAccount.
                        registerDialog = AuthRegisterDialog(this)
                        registerDialog.show(parentFragmentManager, "registerDialog")
                    }

                    else -> {
                        cancelCountDown()
                        val errorText = getString(R.string.send_later_error)
                        showToast(errorText)
                    }
                }
            },
            currentNum
        )
    }

    // 发送验证码，成功后跳转到下一页
    private fun sendSmsCodeAndToNextFragment(mobileNum: String) {
        // Passed unchanged as the third argument of sendVerificationCode.
        val upStr = "mobilelogin"
        // 监听验证码发送状态
        val onCommonVerificationCodeListener = object :
            CommonInterface.OnVerificationCodeListener {
            override fun onVerificationCode(getCodeData: BaseBean<*>?) {
                Log.e("TAG", "send info $getCodeData")
                // Only code 200 moves on; any other code toasts the server's msg if present, and a
                // null reply shows nothing.
                if (getCodeData?.code == 200) {
                    val bundle = Bundle()
                    bundle.putString("CURRENT_NUMBER", mobileNum)
                    findNavController().navigate(
                        R.id.login_action_fragment2_to_fragment3,
                        bundle,
                        FragmentAnimUtils.createSlideAnimOptions()
                    )
                } else {
                    getCodeData?.msg?.let { showToast(it) }
                }
            }

            // Called when the send request fails; a null message shows no toast.
            override fun onVerificationCodeFailed(errorMessage: String?) {
                errorMessage?.let { showToast(it) }
            }
        }
        CommonAPI.sendVerificationCode(onCommonVerificationCodeListener, mobileNum, upStr)
    }

    override fun onRegisterAccount() {
        registerDialog.dismiss()
        // The field is read again here, so the registration screen receives whatever the field
        // holds now.
        val currentNum = phoneNumber.text.trim().toString()
        val bundle = Bundle()
        bundle.putString("CURRENT_NUMBER", currentNum)
        findNavController().navigate(
            R.id.login_action_fragment2_to_fragment4,
            bundle,
            FragmentAnimUtils.createSlideAnimOptions()
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops ticks from touching the button after the fragment is destroyed.
        countDownTimer?.cancel()
    }

}
