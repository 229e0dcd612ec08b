/*
 * Stateless helpers for the sign-in screens, reached through the companion object. showError and
 * hideError both go through one private extension that sets the field background and the error
 * label together. The verification-code helpers give each box its own TextWatcher. Each watcher
 * moves focus forward on one character or back on empty, then passes the joined code on once every
 * box holds exactly one character. A separate helper catches Ctrl+V from a hardware keyboard and
 * hands the clipboard text to a callback.
 */
package com.dalladex.ningguang.oauth

import android.annotation.SuppressLint
import android.content.ClipboardManager
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.dalladex.ningguang.R

/**
 * 认证相关的工具方法集合
 */
class AuthUtils {
    companion object {
        /**
         * 切换密码可见性
         *
         * @param editText 密码输入框
         * @param togglePassword 切换密码可见性的图标
         */
        fun togglePasswordVisibility(editText: EditText, togglePassword: ImageView) {
            // The cursor end is saved here and restored after the switch, so the caret stays where
            // the user was typing.
            val selection = editText.selectionEnd
            // A PasswordTransformationMethod means the text is masked, so this branch reveals it
            // with the open-eye icon; any other method, including none, leads to masking.
            if (editText.transformationMethod is PasswordTransformationMethod) {
                editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
                togglePassword.setImageResource(R.drawable.icon_security_eye)
            } else {
                editText.transformationMethod = PasswordTransformationMethod.getInstance()
                togglePassword.setImageResource(R.drawable.icon_security_eyeclosed)
            }
            editText.setSelection(selection)
        }

        /**
         * 设置输入框的错误状态
         *
         * @receiver 输入框
         * @param showError 是否显示错误
         * @param errorMessage 错误消息
         * @param errorView 错误提示视图
         */
        private fun EditText.setErrorState(
            showError: Boolean,
            errorMessage: String,
            errorView: TextView
        ) {
            // The message is written even when the label is hidden, which is why hideError passes
            // an empty string to clear the old text.
            this.background = ContextCompat.getDrawable(
                this.context,
                if (showError) R.drawable.auth_input_error_background
                else R.drawable.auth_input_background
            )
            errorView.visibility = if (showError) View.VISIBLE else View.GONE
            errorView.text = errorMessage
        }

        /**
         * 显示输入框错误
         *
         * @receiver 输入框
         * @param errorMessage 错误消息
         * @param errorView 错误提示视图
         */
        fun showError(editText: EditText, errorMessage: String, errorView: TextView) = with(editText) {
            setErrorState(true, errorMessage, errorView)
        }

        /**
         * 隐藏输入框错误
         *
         * @receiver 输入框
         * @param errorView 错误提示视图
         */
        fun hideError(editText: EditText, errorView: TextView) = with(editText) {
            setErrorState(false, "", errorView)
        }

        /**
         * 设置验证码输入的焦点管理
         *
         * @param codeEditTexts 验证码输入框数组
         * @param onAllFilled 所有输入框都填满时的回调
         */
        fun setupVerificationCodeInput(
            context: Context,
            codeEditTexts: Array<EditText>,
            onAllFilled: ((String) -> Unit)? = null
        ) {
            // Each watcher knows its own index, so focus always moves relative to the box that
            // changed.
            codeEditTexts.forEachIndexed { index, editText ->
                editText.addTextChangedListener(createCodeTextWatcher(context, codeEditTexts, index, onAllFilled))
            }
        }

        /**
         * 创建验证码输入的文本监听器
         */
        private fun createCodeTextWatcher(
            context: Context,
            editTexts: Array<EditText>,
            currentIndex: Int,
            onComplete: ((String) -> Unit)?
        ): TextWatcher {
            return object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                
                /**
                 * Only lengths 1 and 0 move focus; a box holding two or more characters, e.g.
                 * after a paste, keeps focus, while the completion check runs on every change.
                 */
                override fun afterTextChanged(s: Editable?) {
                    when {
                        s?.length == 1 -> moveToNext(context, editTexts, currentIndex)
                        s?.length == 0 -> moveToPrevious(editTexts, currentIndex)
                    }
                    checkAllFilled(editTexts, onComplete)
                }
            }
        }

        /**
         * 移动到下一个输入框
         */
        private fun moveToNext(context: Context, editTexts: Array<EditText>, currentIndex: Int) {
            // The last box has no next field, so focus is cleared and the keyboard hidden; with
            // four boxes, typing into index 3 ends input.
            if (currentIndex < editTexts.size - 1) {
                editTexts[currentIndex + 1].requestFocus()
            } else {
                editTexts[currentIndex].apply {
                    clearFocus()
                    hideKeyboard(context, this)
                }
            }
        }

        /**
         * 移动到上一个输入框
         */
        private fun moveToPrevious(editTexts: Array<EditText>, currentIndex: Int) {
            if (currentIndex > 0) {
                editTexts[currentIndex - 1].requestFocus()
            }
        }

        /**
         * 检查所有输入框是否都已填满
         */
        private fun checkAllFilled(editTexts: Array<EditText>, onComplete: ((String) -> Unit)?) {
            // The callback fires on every change that leaves all boxes at length 1, e.g. boxes 1,
            // 2, 3, 4 give "1234".
            if (editTexts.all { it.text?.length == 1 }) {
                val code = editTexts.joinToString("") { it.text.toString() }
                onComplete?.invoke(code)
            }
        }

        /**
         * 隐藏软键盘
         */
        private fun hideKeyboard(context: Context, view: View) {
            // Because of the safe cast, hiding is skipped if the service is not an
            // InputMethodManager.
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
        }

        /**
         * 设置输入框的粘贴功能监听器
         *
         * @receiver 需要监听粘贴的输入框
         * @param function 粘贴的回调，返回true表示消费了该事件
         */
        @SuppressLint("ClickableViewAccessibility")
        fun setOnPasteListener(editText: EditText, function: (String) -> Boolean) = with(editText) {
            setOnLongClickListener { false }

            // 添加键盘事件监听（Ctrl+V）
            setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_V && event.isCtrlPressed && event.action == KeyEvent.ACTION_DOWN) {
                    // 获取剪贴板内容
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // Only key-down is handled, so one Ctrl+V press calls the callback once.
                    if (clipboard.hasPrimaryClip()) {
                        // Only the first clip item is read; an item without text becomes an empty
                        // string that is still passed to the callback.
                        val clip = clipboard.primaryClip
                        val pasteText = clip?.getItemAt(0)?.text?.toString() ?: ""
                        
                        // 调用回调处理粘贴的内容
                        if (function(pasteText)) {
                            true
                        } else {
                            false
                        }
                    } else {
                        false
                    }
                } else {
                    false
                }
            }
        }
    }

}
