/*
 * Handles phone-and-password login in two network steps: the login button first asks the server
 * whether the trimmed phone number exists, and only a registered-number reply triggers the
 * password request. A successful login saves the reply on the application and asks the host to
 * close the view. An unknown number opens AuthRegisterDialog, whose callback navigates to
 * registration with the typed number. The host context must implement OnForgetPasswordListener,
 * and error texts beside each field are shown or hidden through AuthUtils by reply code.
 */
package com.dalladex.ningguang.oauth.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.dalladex.ningguang.R
import com.dalladex.ningguang.app.activity.MyApplication
import com.dalladex.ningguang.app.base.BaseFragment
import com.dalladex.ningguang.oauth.AuthUtils
import com.dalladex.ningguang.oauth.dialog.AuthRegisterDialog
import com.dalladex.ningguang.settings.fragment.FragmentAnimUtils
import com.dalladex.ningguang.tools.network.commonInterface.CommonAPI
import com.dalladex.ningguang.tools.ErrorCodes
import com.dalladex.ningguang.tools.returnCode

class InputLoginPasswordFragment : BaseFragment(), View.OnClickListener, AuthRegisterDialog.AuthRegisterListener {
    // 密码登陆
    private lateinit var mobile: EditText
    private lateinit var password: EditText
    private lateinit var loginCheckPassword: ImageView
    // 错误消息显示
    private lateinit var errorPassword: TextView
    private lateinit var errorPhoneNumber: TextView
    // 没有账号时候的逻辑
    private lateinit var registerDialog: AuthRegisterDialog
    // 事件回调
    private var listener: OnForgetPasswordListener? = null
    interface OnForgetPasswordListener {
        fun onNavForgetPassword()
        fun finishCurrentView()
    }
    /**
     * Casts the host context so the fragment can ask it to navigate or close; a host without the
     * interface fails here at attach time with a clearer message.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            listener = context as OnForgetPasswordListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement OnForgetPasswordListener")
        }
    }
    /**
     * Cleared on detach; the safe calls on listener then skip any callback that arrives
     * afterwards.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
    }
    @SuppressLint("InflateParams")
    override fun initView(): View {
        val v: View = View.inflate(mContext, R.layout.password_login_fragment, null)
        initView(v)
        return v
    }
    private fun initView(v: View) {
        initTextView(v)
        initEditText(v)
        initBtn(v)
        initErrorMsg(v)
    }
    private fun initTextView(v: View) {
        val forgetPassword = v.findViewById<TextView>(R.id.forget_password)
        forgetPassword.setOnClickListener(this)
    }
    private fun initEditText(v: View) {
        password = v.findViewById(R.id.auth_password)
        mobile = v.findViewById(R.id.auth_phone_number)
    }
    private fun initBtn(v: View) {
        v.findViewById<View>(R.id.login_for_password).run {
            setOnClickListener(this@InputLoginPasswordFragment)
        }
        loginCheckPassword = v.findViewById(R.id.login_check_password)
        loginCheckPassword.setOnClickListener(this)
    }
    private fun initErrorMsg(v: View) {
        errorPassword = v.findViewById(R.id.error_password)
        errorPhoneNumber = v.findViewById(R.id.error_phone_number)
    }
    /**
     * All three clickable views share this handler and are told apart by id; the eye icon toggles
     * whether the password field shows its text.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.forget_password -> listener?.onNavForgetPassword()
            R.id.login_for_password -> { checkMobileExist() }
            R.id.login_check_password -> AuthUtils.togglePasswordVisibility(password, loginCheckPassword)
        }
    }
    private fun checkMobileExist() {
        val mobileValue = mobile.text.toString().trim()
        val passwordValue = password.text.toString().trim()
        // Both values are trimmed first, so whitespace-only input counts as empty and no request
        // is sent.
        if (mobileValue.isEmpty() || passwordValue.isEmpty()) {
            val msg = getString(R.string.oauth_empty_number)
            showToast(msg)
            return
        }
        CommonAPI.getMobileExist({
            // The when has no branch for other codes, so they change no field here.
            when(returnCode(it, mContext)) {
                // 用户不存在
                ErrorCodes.PHONE_OR_PARAM_ERROR -> AuthUtils.showError(mobile, getString(R.string.input_incorrect_number), errorPhoneNumber)
                // 用户存在，登陆
                ErrorCodes.ALREADY_EXIST_PHONE_NUMBER -> {
                    AuthUtils.hideError(mobile, errorPhoneNumber)
                    passwordLogin()
                }
                // 用户不存在
                ErrorCodes.ACCOUNT_NOT_EXIST -> {
                    AuthUtils.hideError(mobile, errorPhoneNumber)
                    // Kept in a field because onRegisterAccount, called from this dialog,
                    // dismisses it; each unknown-number reply creates a new dialog.
                    registerDialog = AuthRegisterDialog(this).also {
                        it.show(parentFragmentManager, "registerDialog")
                    }
                }
            }
        }, mobileValue)
    }
    private fun passwordLogin() {
        val phoneNumber = mobile.text.toString().trim()
        val passwordValue = password.text.toString().trim()
        // Reads the fields again instead of taking values from checkMobileExist, so it sends
        // whatever they hold when the existence reply arrives.
        CommonAPI.passwordLogin({
            // The code is taken from the reply's msg, while the whole reply object is what gets
            // saved on success.
            when(returnCode(it.msg, mContext)) {
                ErrorCodes.SUCCESS_CODE -> {
                    AuthUtils.hideError(mobile, errorPhoneNumber)
                    AuthUtils.hideError(password, errorPassword)
                    // 用户登陆
                    MyApplication.getInstance().saveUserInfo(it)
                    listener?.finishCurrentView()
                }
                // 不存在
                ErrorCodes.PHONE_OR_PARAM_ERROR -> {
                    // Each failure branch shows one field's error and clears the other's, so at
                    // most one message stays visible; success clears both.
                    AuthUtils.showError(mobile, getString(R.string.input_incorrect_number), errorPhoneNumber)
                    AuthUtils.hideError(password, errorPassword)
                }
                // 密码错误
                ErrorCodes.PASSWORD_ERROR -> {
                    AuthUtils.showError(password, getString(R.string.input_incorrect_password), errorPassword)
                    AuthUtils.hideError(mobile, errorPhoneNumber)
                }
            }
        }, phoneNumber, passwordValue)
    }
    override fun onRegisterAccount() {
        // Relies on registerDialog having been set by the ACCOUNT_NOT_EXIST branch, the only place
        // that shows the dialog calling this.
        registerDialog.dismiss()
        val CURRENT_NUMBER = mobile.text.toString().trim()
        // The trimmed number goes under the key CURRENT_NUMBER so the screen reached by this
        // navigation action can read it.
        val args = Bundle().apply { putString("CURRENT_NUMBER", CURRENT_NUMBER) }
        val animOptions = FragmentAnimUtils.createSlideAnimOptions()
        findNavController().navigate(R.id.login_action_fragment1_to_fragment4, args, animOptions)
    }
}
