/*
 * Wraps a non-cancelable AlertDialog with a transparent window that shows a message beside a
 * spinning image. show sets the text, opens the dialog and restarts the rotation.
 * setTextViewMessage changes the text while the dialog is open, and dismiss closes it and stops
 * the spin. The dialog is built once in init and reused across show calls.
 */
package com.dalladex.ningguang.tools.customDialog

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import com.dalladex.ningguang.R

class CustomProgressDialog(private val context: Context){
    private val progressDialog: AlertDialog
    private val textViewMessage: TextView
    private val progressBar : ImageView

    init {
        // 加载自定义布局
        val view = LayoutInflater.from(context).inflate(R.layout.custom_progress_dialog, null)

        // 创建AlertDialog
        val builder = AlertDialog.Builder(context)
        builder.setView(view)
        // Back presses and outside taps cannot close it, so every show must be paired with a
        // dismiss call.
        builder.setCancelable(false) // 设置是否可以取消
        progressDialog = builder.create()

        // 设置透明背景可以隐藏默认的背景
        progressDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        textViewMessage = view.findViewById(R.id.textViewMessage)
        progressBar = view.findViewById(R.id.progress_bar)
    }

    fun show(message: String) {
        textViewMessage.text = message
        progressDialog.show()
        progressBar.clearAnimation() // 清除现有动画（如果有）
        val rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_anim)
        progressBar.startAnimation(rotateAnimation)
    }

    fun setTextViewMessage(message: String) {
        textViewMessage.text = message
    }

    fun dismiss() {
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
        progressBar.clearAnimation()
    }
}
