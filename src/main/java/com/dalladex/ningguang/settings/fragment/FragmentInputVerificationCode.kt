/*
 * Runs the screen where the user types a six-digit SMS code for the phone number passed in the
 * arguments. The code is then used either to log in or to rebind the account's mobile number.
 * initView reads the arguments, starts the resend countdown and wires the six boxes for
 * auto-advancing focus and Ctrl+V paste. The confirm button joins the boxes and, depending on
 * NEW_NUMBER, calls changeMobile or loginInVerification. A change success saves the user info and
 * notifies the host activity, and a login success navigates onward. Either failure marks every box
 * with the danger background and shows the error hint.
 */
package com.dalladex.ningguang.settings.fragment

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.dalladex.ningguang.R
import com.dalladex.ningguang.app.activity.MyApplication
import com.dalladex.ningguang.app.bean.BaseBean
import com.dalladex.ningguang.app.function.PublicFunction
import com.dalladex.ningguang.settings.VerificationCodeCountdown
import com.dalladex.ningguang.tools.network.commonInterface.CommonAPI
import com.dalladex.ningguang.tools.network.commonInterface.CommonInterface

class FragmentInputVerificationCode : Fragment(), View.OnClickListener {
    /**
     * Filled from the CURRENT_NUMBER argument in initView. It is used for the hint text, for
     * resending the code and for both confirm requests.
     */
    private var phoneNumber: String = ""
    private var listener: OnChangeMobileSuccessListener? = null
    private lateinit var timer: TextView
    private lateinit var inputVerificationHint: TextView
    private lateinit var errorVerificationCodeHint: TextView

    /**
     * When true, a resend uses the "changemobile" event and confirm calls changeMobile. When
     * false, they use "mobilelogin" and loginInVerification.
     */
    private var newNumber: Boolean = false

    // ====== 六个验证码输入框 ======
    lateinit var codeEditTexts: Array<EditText>  // 所有 EditText 集合
    private lateinit var countdown: VerificationCodeCountdown   // 验证码倒计时

    interface OnChangeMobileSuccessListener {     // 修改手机号成功
        fun onChangeMobileListener()
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement OnChangeMobileSuccessListener, otherwise attaching fails
        // with a ClassCastException, so the callback in changeMobile has a receiver while
        // attached.
        listener = try {
            context as OnChangeMobileSuccessListener
        } catch (_: ClassCastException) {
            throw ClassCastException("$context must implement OnFragment3Listener")
        }

    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so a changeMobile response that arrives after detach only reaches the null-safe
        // call and notifies nothing.
        listener = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_input_verification_code, container, false)
        initView(view)

        return view
    }

    private fun initView(view: View) {
        phoneNumber = arguments?.getString("CURRENT_NUMBER").toString()
        // getBoolean yields false for a missing key, and the == true comparison also maps absent
        // arguments (null) to false.
        newNumber = (arguments?.getBoolean("NEW_NUMBER") == true)

        inputVerificationHint = view.findViewById(R.id.input_verification_hint)

        timer = view.findViewById(R.id.timer)
        timer.setOnClickListener(this)

        val confirmEnterVerification: View = view.findViewById(R.id.confirm_verification)
        confirmEnterVerification.setOnClickListener(this)

        errorVerificationCodeHint = view.findViewById(R.id.error_verification_code_hint)

        inputVerificationHint.text =
            context?.getString(R.string.send_sms_code_hint, PublicFunction.formatPhoneNumberRegex(phoneNumber))
        // The countdown is started as soon as the view exists. Clicking the timer restarts it in
        // onClick, and onDestroyView cancels it.
        countdown = VerificationCodeCountdown(timer, context)
        countdown.startCountdown()



        // 初始化 6 个 EditText
        codeEditTexts = arrayOf(
            view.findViewById(R.id.et_code1),
            view.findViewById(R.id.et_code2),
            view.findViewById(R.id.et_code3),
            view.findViewById(R.id.et_code4),
            view.findViewById(R.id.et_code5),
            view.findViewById(R.id.et_code6)
        )
        setupVerificationCodeInput()

        // 监听粘贴事件，长度与输入框数量一致时逐个分发

        setOnPasteListener(codeEditTexts[0]) { pasteText ->
            val isPasted = pasteText.length == codeEditTexts.size
            if (isPasted) {
                pasteText.forEachIndexed { i, c ->
                    codeEditTexts[i].setText(c.toString())
                }
            }
            isPasted
        }
    }

    /**
     * 获取验证码
     */
    private fun getVerificationCode(): String {
        // Empty boxes contribute nothing, so with four boxes filled a four-character string is
        // sent as the code.
        return codeEditTexts.joinToString(separator = "") { it.text.toString() }
    }

    /**
     * 设置六位验证码输入框的自动跳转
     */
    private fun setupVerificationCodeInput() {
        codeEditTexts.forEachIndexed { index, editText ->
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // A box reaching one character moves focus forward, or on the last box drops focus
                // and hides the keyboard. A box becoming empty moves focus back unless it is the
                // first box. Other lengths leave focus where it is.
                override fun afterTextChanged(s: Editable?) {
                    // 输入一个字符，自动跳转到下一个EditText
                    if (s?.length == 1) {
                        if (index < codeEditTexts.size - 1) {
                            codeEditTexts[index + 1].requestFocus()
                        } else {
                            // 最后一格输入完后隐藏键盘
                            editText.clearFocus()
                            val imm =
                                requireContext().getSystemService(InputMethodManager::class.java)
                            imm.hideSoftInputFromWindow(editText.windowToken, 0)
                        }
                    } else if (s?.length == 0 && index > 0) {
                        // 删除当前框内容时，跳转到上一格
                        codeEditTexts[index - 1].requestFocus()
                    }
                }
            })
        }
    }

    /**
     * 设置一个EditText监听粘贴内容
     * 粘贴内容交由 onPaste 处理，返回 true 时拦截按键事件
     */
    private fun setOnPasteListener(editText: EditText, onPaste: (String) -> Boolean) {
        // Returning false leaves the long-click unconsumed, so the default long-press handling
        // still runs.
        editText.setOnLongClickListener { false }
        editText.setOnKeyListener { v, keyCode, event ->
            // 监听 ctrl + v 粘贴
            if (keyCode == KeyEvent.KEYCODE_V && event.isCtrlPressed && event.action == KeyEvent.ACTION_DOWN) {
                val clipboard =
                    v.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                if (clipboard.hasPrimaryClip()) {
                    val item = clipboard.primaryClip?.getItemAt(0)
                    // With no text in the first clip item the string is empty, its length never
                    // matches the box count, and the event is not consumed.
                    val pasteText = item?.text?.toString() ?: ""
                    if (onPaste(pasteText)) {
                        return@setOnKeyListener true    // 拦截事件
                    }
                }
            }
            false
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The countdown is stopped here so it does not keep running after the fragment's view is
        // destroyed.
        countdown.cancelCountdown()
    }

    /**
     * 发送验证码
     */
    private fun sendVerificationCode(mobile: String, event: String) {
        // Both outcomes only show a toast. The context checks skip it when the response arrives
        // after the fragment has left its host.
        CommonAPI.sendVerificationCode(object : CommonInterface.OnVerificationCodeListener {
            override fun onVerificationCode(baseBean: BaseBean<*>?) {
                // 发送验证码成功
                if (baseBean?.msg != null && context != null) {
                    Toast.makeText(context, baseBean.msg, Toast.LENGTH_SHORT).show()
                }
            }

            override fun onVerificationCodeFailed(errorMessage: String?) {
                // 发送验证码失败
                if (errorMessage != null && context != null) {
                    Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
                }
            }
        }, mobile, event)
    }

    private fun changeMobile(mobile: String, verificationCode: String) {
        // A response code of 200 counts as success. It restores the normal box backgrounds, stores
        // the returned user info through MyApplication and then notifies the host. Any other code
        // shows the error state.
        CommonAPI.changeMobile({ baseBean ->

            if (baseBean.code == 200) {
                errorVerificationCodeHint.visibility = View.GONE
                setAllEditTextBackgrounds(R.drawable.bg_verification_code)

                // 更新信息
                MyApplication.getInstance().saveUserInfo(baseBean)
                listener?.onChangeMobileListener()
            } else {
                // 验证失败
                setAllEditTextBackgrounds(R.drawable.bg_verification_code_danger)
                errorVerificationCodeHint.visibility = View.VISIBLE
            }
        }, mobile, verificationCode)
    }

    private fun loginInVerification(mobile: String, verificationCode: String) {
        CommonAPI.verificationCodeLogin({ baseBean ->

            if (baseBean.code == 200) {
                errorVerificationCodeHint.visibility = View.GONE
                setAllEditTextBackgrounds(R.drawable.bg_verification_code)

                // The next destination receives NEW_NUMBER set to true.
                val bundle = Bundle().apply {
                    putBoolean("NEW_NUMBER", true)
                }
                // isAdded prevents navigating with findNavController when the response arrives
                // after the fragment has been removed.
                if (isAdded) findNavController().navigate(
                    R.id.action_fragment3_to_fragment2,
                    bundle,
                    FragmentAnimUtils.createSlideAnimOptions()
                )
            } else {
                // 验证失败
                setAllEditTextBackgrounds(R.drawable.bg_verification_code_danger)
                errorVerificationCodeHint.visibility = View.VISIBLE
            }
        }, mobile, verificationCode)
    }

    /**
     * 设置所有输入框的背景样式
     */
    private fun setAllEditTextBackgrounds(resId: Int) {
        for (et in codeEditTexts) {
            et.setBackgroundResource(resId)
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.timer) {
            // 重新发送验证码
            val event = if (newNumber) "changemobile" else "mobilelogin"
            // The countdown restarts before the request is sent, whatever the request's outcome.
            countdown.startCountdown()
            sendVerificationCode(phoneNumber, event)

        } else if (v?.id == R.id.confirm_verification) {
            if (newNumber) {
                // 换绑电话号码
                changeMobile(phoneNumber, getVerificationCode())

            } else {
                loginInVerification(
                    phoneNumber,
                    getVerificationCode()
                )
            }
        }
    }
}
