/*
 * Drives a resend-code button through a one-minute countdown. startCountdown greys out and
 * disables the TextView, and a CountDownTimer rewrites its label once a second. onFinish or
 * cancelCountdown then restore the resend label, the focus colour and the enabled state. Text and
 * colour change only when a Context was supplied.
 */
package com.dalladex.ningguang.settings

import android.content.Context
import android.os.CountDownTimer
import android.widget.TextView

import com.dalladex.ningguang.R

class VerificationCodeCountdown(
    private val textView: TextView,
    private val context: Context? = null
) {
    private val totalTime: Long = 1 * 60 * 1000
    private val interval: Long = 1 * 1000
    private var countDownTimer: CountDownTimer? = null
    
    fun startCountdown() {
        // Cancels any earlier timer so that two countdowns never write to the same view.
        countDownTimer?.cancel()
        context?.let {
            textView.setTextColor(it.getColor(R.color.content4))
        }
        textView.isEnabled = false
        countDownTimer = object : CountDownTimer(totalTime, interval) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 59,400 ms remaining shows as 59 seconds.
                val secondsRemaining = millisUntilFinished / 1000
                textView.text = context?.getString(R.string.resend_later,secondsRemaining)
            }

            override fun onFinish() {
                textView.text = context?.getString(R.string.resend_verification)

                context?.let {
                    val focusColor = it.getColor(R.color.focus)
                    textView.setTextColor(focusColor)
                }
                textView.isEnabled = true
            }
        }.apply { start() }
    }

    fun cancelCountdown(){
        countDownTimer?.cancel()
        textView.isEnabled = true
        textView.text = context?.getString(R.string.resend_verification)
        context?.let {
            val focusColor = it.getColor(R.color.focus)
            textView.setTextColor(focusColor)
        }
    }
}
