/*
 * Verifies the user either by phone number and password login or by handing off to SMS
 * verification. onCreateView inflates the layout, and initView binds the inputs and error labels
 * and routes every button click to onClick. A successful login clears the error styling and
 * navigates with NEW_NUMBER set to true, while the SMS button takes the same navigation action
 * with it set to false. A failed login maps the server message to an error code and marks either
 * the phone field or the password field. The host activity must implement the listener interface,
 * which handles the forget-password link.
 */
package com.dalladex.ningguang.settings.fragment

import android.content.Context
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.dalladex.ningguang.R
import com.dalladex.ningguang.app.function.PublicFunction
import com.dalladex.ningguang.tools.ErrorCodes
import com.dalladex.ningguang.tools.returnCode
import com.dalladex.ningguang.tools.network.commonInterface.CommonAPI

class FragmentVerificationOldNumber : Fragment(), View.OnClickListener {
    /**
     * Set from the host in onAttach and cleared in onDetach, so it is non-null only while the
     * fragment is attached.
     */
    private var listener: OnFragmentVerificationOldNumberListener? = null
    interface OnFragmentVerificationOldNumberListener {
        fun onNavToForgetPassword()
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time if the host activity does not implement the listener, rather than
        // later when forget-password is tapped.
        listener = try {
            context as OnFragmentVerificationOldNumberListener
        } catch (_: ClassCastException) {
            throw ClassCastException("$context must implement OnFragment3Listener")
        }
    }
    override fun onDetach() {
        super.onDetach()
        // Dropping the host reference here means onClick's safe call turns forget-password into a
        // no-op after detach.
        listener = null
    }

    /**
     * Bound in initView, so these must not be read before onCreateView has run.
     */
    private lateinit var togglePassword: ImageView
    private lateinit var passwordEditText: EditText
    private lateinit var oldPhoneNumber: EditText
    private lateinit var errorPassword: TextView
    private lateinit var errorPhoneNumber: TextView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view =
            inflater.inflate(R.layout.fragment_verification_old_phone_number, container, false)
        initView(view)
        return view
    }

    private fun initView(view: View) {
        view.findViewById<View>(R.id.confirm_old_number).setOnClickListener(this)
        view.findViewById<View>(R.id.forget_password).setOnClickListener(this)
        view.findViewById<View>(R.id.sms_verification).setOnClickListener(this)
        togglePassword = view.findViewById(R.id.check_password)
        togglePassword.setOnClickListener(this)
        passwordEditText = view.findViewById(R.id.login_password)
        oldPhoneNumber = view.findViewById(R.id.old_phone_number)
        errorPassword = view.findViewById(R.id.error_password)
        errorPhoneNumber = view.findViewById(R.id.error_phone_number)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.confirm_old_number -> passwordLogin()
            R.id.forget_password -> listener?.onNavToForgetPassword()
            R.id.check_password -> togglePasswordVisibility()
            R.id.sms_verification -> {
                val bundle = Bundle().apply {
                    // false marks the SMS route; the password path below sends true through the
                    // same action.
                    putBoolean("NEW_NUMBER", false)
                }
                findNavController().navigate(
                    R.id.action_fragment1_to_fragment2, bundle, FragmentAnimUtils.createSlideAnimOptions(), null
                )
            }
        }
    }

    private fun passwordLogin() {
        // Both inputs are trimmed, so leading or trailing spaces never reach the login request.
        val phoneNumber = oldPhoneNumber.text.trim().toString()
        val password = passwordEditText.text.trim().toString()
        CommonAPI.passwordLogin({
            // Only code 200 counts as success; every other code goes to the error branch.
            if (it.code == 200) {
                resetView()
                val bundle = Bundle().apply {
                    putBoolean("NEW_NUMBER", true)
                }
                // The response can arrive after the fragment has been removed, so navigation is
                // only attempted while it is still added.
                if (isAdded) findNavController().navigate(
                    R.id.action_fragment1_to_fragment2, bundle, FragmentAnimUtils.createSlideAnimOptions(), null
                )
            } else {
                // With no context the code stays null and nothing is marked; any error code other
                // than the two below also leaves the views unchanged.
                val code = context?.let { context -> returnCode(it.msg, context) }
                when (code) {
                    ErrorCodes.PHONE_OR_PARAM_ERROR -> { errorDisplay(true) }
                    ErrorCodes.PASSWORD_ERROR -> { errorDisplay(false) }
                }
            }
        }, phoneNumber, password)
    }

    private fun resetView() {
        errorPassword.visibility = View.GONE
        errorPhoneNumber.visibility = View.GONE
        PublicFunction.switchEditBackground(passwordEditText, false)
        PublicFunction.switchEditBackground(oldPhoneNumber, false)
    }

    // error 为 true 时标记手机号错误，否则标记密码错误
    private fun errorDisplay(error: Boolean) {
        // The two fields always get opposite states; for example, errorDisplay(true) highlights
        // the phone field and shows its label, and clears the password highlight and label.
        PublicFunction.switchEditBackground(passwordEditText, !error)
        PublicFunction.switchEditBackground(oldPhoneNumber, error)
        errorPassword.visibility = if (error) View.GONE else View.VISIBLE
        errorPhoneNumber.visibility = if (error) View.VISIBLE else View.GONE
    }

    private fun togglePasswordVisibility() {
        // Changing the transformation method can move the caret, so its position is saved here and
        // restored at the end.
        val cursorPosition = passwordEditText.selectionEnd
        // Masked text means the password is hidden, so it is revealed with the open-eye icon;
        // otherwise it is masked again with the closed-eye icon.
        if (passwordEditText.transformationMethod is PasswordTransformationMethod) {
            passwordEditText.transformationMethod = HideReturnsTransformationMethod.getInstance()
            togglePassword.setImageResource(R.drawable.icon_security_eye)
        } else {
            passwordEditText.transformationMethod = PasswordTransformationMethod.getInstance()
            togglePassword.setImageResource(R.drawable.icon_security_eyeclosed)
        }
        passwordEditText.setSelection(cursorPosition)
    }
}
