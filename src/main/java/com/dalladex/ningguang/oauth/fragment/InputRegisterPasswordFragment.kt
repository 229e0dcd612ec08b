/*
 * Collects a new password for the phone number passed in the arguments, checks it, then requests a
 * registration SMS code and moves to the next screen. Tapping either eye icon toggles visibility
 * of its own field, and the confirm button runs setPassword. setPassword validates the input and
 * either shows exactly one error or calls registerAccount. registerAccount starts the code request
 * without waiting for its reply and passes the number, the password and a REGISTER flag in a
 * bundle, using the keys that InputVerificationCodeFragment reads.
 */
package com.dalladex.ningguang.oauth.fragment

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.dalladex.ningguang.R
import com.dalladex.ningguang.app.base.BaseFragment
import com.dalladex.ningguang.app.bean.BaseBean
import com.dalladex.ningguang.oauth.AuthUtils
import com.dalladex.ningguang.settings.fragment.FragmentAnimUtils
import com.dalladex.ningguang.tools.network.commonInterface.CommonAPI
import com.dalladex.ningguang.tools.network.commonInterface.CommonInterface

class InputRegisterPasswordFragment : BaseFragment(), View.OnClickListener {
    private lateinit var registerCheckPassword: ImageView
    private lateinit var registerCheckConfirmPassword: ImageView
    private lateinit var registerPassword: EditText
    private lateinit var confirmPassword: EditText
    private lateinit var passwordError: TextView
    private lateinit var confirmPasswordError: TextView
    private var phoneNumber: String = ""
    override fun initView(): View {
        val view = View.inflate(mContext, R.layout.register_set_password_view, null)
        initView(view)
        return view
    }

    private fun initView(view: View) {
        // If there are no arguments or no CURRENT_NUMBER key, toString() on null stores the text
        // "null" as the number.
        phoneNumber = arguments?.getString("CURRENT_NUMBER").toString()
        registerPassword = view.findViewById(R.id.register_input_password)
        confirmPassword = view.findViewById(R.id.register_confirm_password)
        registerCheckPassword = view.findViewById(R.id.register_check_password)
        registerCheckConfirmPassword = view.findViewById(R.id.register_check_confirm_password)
        passwordError = view.findViewById(R.id.register_password_error)
        confirmPasswordError = view.findViewById(R.id.register_confirm_password_error)

        registerCheckPassword.setOnClickListener(this)
        registerCheckConfirmPassword.setOnClickListener(this)
        view.findViewById<TextView>(R.id.password_confirm).setOnClickListener(this)
    }

    /**
     * A null view or any other id falls through the when and does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.register_check_password -> AuthUtils.togglePasswordVisibility(registerPassword, registerCheckPassword)
            R.id.register_check_confirm_password -> AuthUtils.togglePasswordVisibility(confirmPassword, registerCheckConfirmPassword)
            R.id.password_confirm -> setPassword()
        }
    }

    private fun setPassword() {
        // Both inputs are trimmed, so leading or trailing spaces neither count toward the length
        // nor cause a mismatch; "abc def " is checked as "abc def".
        val password = registerPassword.text.toString().trim()
        val confirm = confirmPassword.text.toString().trim()

        when {
            // At least 6 characters are needed: "abcde" (5) is rejected, "abcdef" (6) passes.
            password.length < 6 -> {
                // The other field's error is cleared first so only the current problem shows, and
                // a short password is reported before any mismatch is checked.
                AuthUtils.hideError(confirmPassword, confirmPasswordError)
                AuthUtils.showError(registerPassword, getString(R.string.the_password_format_is_incorrect), passwordError)
            }
            password != confirm -> {
                AuthUtils.hideError(registerPassword, passwordError)
                AuthUtils.showError(confirmPassword, getString(R.string.password_input_not_equal), confirmPasswordError)
            }
            else -> registerAccount(password)
        }
    }

    private fun registerAccount(password: String) {
        // The code request is issued and navigation follows at once; its result only ever appears
        // as a toast from sendVerificationCode.
        sendVerificationCode(phoneNumber, "register")
        val bundle = Bundle().apply {
            putString("CURRENT_NUMBER", phoneNumber)
            putString("PASSWORD", password)
            // InputVerificationCodeFragment uses a true REGISTER to choose register over code
            // login and to send "register" as its resend event.
            putBoolean("REGISTER", true)
        }
        findNavController().navigate(R.id.login_action_fragment4_to_fragment3, bundle, FragmentAnimUtils.createSlideAnimOptions())
    }

    private fun sendVerificationCode(mobile: String, event: String) {
        CommonAPI.sendVerificationCode(object : CommonInterface.OnVerificationCodeListener {
            // The server message on success and the error text on failure are both only toasted,
            // and null values are skipped.
            override fun onVerificationCode(baseBean: BaseBean<*>?) {
                baseBean?.msg?.let { showToast(it) }
            }
            override fun onVerificationCodeFailed(errorMessage: String?) {
                errorMessage?.let { showToast(it) }
            }
        },mobile,event)
    }
}
