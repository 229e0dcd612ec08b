/*
 * Shows a screen where the user types a phone number, either to confirm the account's current
 * number or to enter a new one, chosen by the NEW_NUMBER argument. When the view is created it
 * asks CommonAPI for the user info in the background and keeps the returned mobile for later
 * comparison. On confirm, old-number mode rejects any input that differs from that stored mobile;
 * otherwise a verification code is requested with the event set for the mode. A success response
 * navigates on with the number and mode, and failure replies are mapped to inline errors or
 * toasts.
 */
package com.dalladex.ningguang.settings.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.dalladex.ningguang.R
import com.dalladex.ningguang.app.bean.BaseBean
import com.dalladex.ningguang.app.function.PublicFunction
import com.dalladex.ningguang.oauth.bean.UserInfoBean
import com.dalladex.ningguang.tools.ErrorCodes
import com.dalladex.ningguang.tools.returnCode
import com.dalladex.ningguang.tools.network.commonInterface.CommonAPI
import com.dalladex.ningguang.tools.network.commonInterface.CommonInterface

/**
 *输入号码界面,用来输入新登录号码和验证旧号码是否是当前号码
 */
class FragmentInputNumber: Fragment(),View.OnClickListener {
    /**
     * Event name sent with the code request, set in initView: "changemobile" in new-number mode,
     * "mobilelogin" otherwise.
     */
    private var event = ""
    private lateinit var title :TextView
    private lateinit var titleHint :TextView
    private lateinit var inputHint:TextView
    private lateinit var errorHint:TextView
    /**
     * Read from the NEW_NUMBER argument and passed on unchanged to the next screen.
     */
    private var newNumber = false
    private lateinit var phoneNumber: EditText
    /**
     * Stays empty unless the user-info reply has code 200.
     */
    private var currentNumber = ""
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_input_new_phone_number,container,false)
        // Runs asynchronously; the number it stores is read only at click time.
        getCurrentNumber()
        initView(view)
        return view
    }
    //获取当前号码
    private fun getCurrentNumber(){
        CommonAPI.getUserInfo {
            if (it.code == 200){
                // On code 200 the data is cast to UserInfoBean.DataBean; any other code leaves
                // currentNumber untouched.
                val userinfoBean = it.data as UserInfoBean.DataBean
                currentNumber = userinfoBean.userinfo.mobile
            }
        }
    }
    private fun initView(view: View){
        // With no arguments the fragment falls back to old-number mode.
        newNumber = arguments?.getBoolean("NEW_NUMBER")?:false
        title = view.findViewById(R.id.title)
        titleHint = view.findViewById(R.id.title_hint)
        inputHint = view.findViewById(R.id.input_hint)
        errorHint = view.findViewById(R.id.error_hint)
        phoneNumber = view.findViewById(R.id.phone_number)
        event = if (newNumber) "changemobile" else "mobilelogin"
        view.findViewById<View>(R.id.confirm_new_number)
            .setOnClickListener(this)
        title.text = context?.getString(if (newNumber) R.string.input_new_phone_number else R.string.input_old_number)
        titleHint.text = context?.getString(if (newNumber) R.string.verification_new_number else R.string.verification_old_number_hint)
        inputHint.text = context?.getString(if (newNumber) R.string.new_number else R.string.old_number)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.confirm_new_number -> {
                // Trimming lets input with surrounding spaces still match the stored number.
                val number = phoneNumber.text.toString().trim()
                //如果不是新号码，并且当前号码和输入号码不相等
                if (!(newNumber || currentNumber == number)){
                    errorHint.text = context?.getString(R.string.input_incorrect_number)
                    resetErrorStatus(false)
                }else sendVerificationCode(number,event)
            }
        }
    }
    // 重置错误状态
    private fun resetErrorStatus(reset: Boolean) {
        // true hides the error and passes false to switchEditBackground; false shows the error and
        // passes true.
        errorHint.visibility = if (reset) View.GONE else View.VISIBLE
        PublicFunction.switchEditBackground(phoneNumber,!reset)
    }
    //发送验证码
    private fun sendVerificationCode(mobile:String,event:String){
        CommonAPI.sendVerificationCode(object :CommonInterface.OnVerificationCodeListener{
            override fun onVerificationCodeFailed(errorMessage: String?) {
                // Nothing is shown when either the message or the context is null.
                if (errorMessage != null && context != null) {
                    Toast.makeText(context,errorMessage,Toast.LENGTH_SHORT).show()
                }
            }
            override fun onVerificationCode(baseBean: BaseBean<*>?) {
                if (baseBean != null && baseBean.code == 200){
                    // Clears any earlier error before leaving this screen.
                    resetErrorStatus(true)
                    val bundle = Bundle()
                    bundle.putString("CURRENT_NUMBER",mobile)
                    bundle.putBoolean("NEW_NUMBER",newNumber)
                    // Navigation happens only while the fragment is still added, since the reply
                    // can arrive after it is gone.
                    if (isAdded) findNavController().navigate(R.id.action_fragment2_to_fragment3,bundle,
                        FragmentAnimUtils.createSlideAnimOptions(),null)
                }else{
                    // returnCode turns the reply message into an ErrorCodes value; a null context
                    // or bean yields null, which lands in the else branch.
                    when(context?.let { ctx -> baseBean?.let { bean -> returnCode(bean.msg, ctx) } }){
                        ErrorCodes.ALREADY_EXIST_PHONE_NUMBER -> {
                            // The same error code gets two messages: the entered number equals the
                            // account's own number, or it is already registered.
                            errorHint.text =  context?.getString(if (mobile == currentNumber) R.string.not_equal_to_old_number else R.string.already_register)
                            resetErrorStatus(false)
                        }
                        ErrorCodes.PHONE_OR_PARAM_ERROR -> {
                            errorHint.text = context?.getString(R.string.phone_number_incorrect)
                            resetErrorStatus(false)
                        }
                        else -> {
                            // Every other code, and a missing bean, shows the
                            // sending-too-frequently toast.
                            context?.let {
                                Toast.makeText(it,
                                    it.getString(R.string.sending_text_messages_too_frequently),Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
            }
        },mobile,event)
    }

}
