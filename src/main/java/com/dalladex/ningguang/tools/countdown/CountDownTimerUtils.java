/*
 * Drives a TextView as a countdown button. While the timer runs, each tick disables clicks and
 * shows the remaining whole seconds followed by a localized suffix, with only the digits painted
 * red. On finish it makes the view clickable again and shows a fixed retry label. The caller
 * passes the view and durations to the constructor and starts it through the inherited start().
 */
package com.dalladex.ningguang.tools.countdown;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.dalladex.ningguang.R;

/**
 * 倒计时
 */
public class CountDownTimerUtils extends CountDownTimer {

    private TextView mTextView;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        // Integer division truncates, so 59800 ms remaining shows as 59, and the last tick before
        // finishing can show 0.
        mTextView.setText(millisUntilFinished / 1000 + mTextView.getContext().getString(R.string.please_try_again));
        mTextView.setBackgroundColor(Color.parseColor("#fafafa"));
        mTextView.setBackgroundResource(R.drawable.btn_border);
        // The span needs a SpannableString copy of the plain text just set, because the digits are
        // measured from that text.
        SpannableString spannableString = new SpannableString(mTextView.getText().toString());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
        // The red span covers only the leading digits: for 59 the length is 2, so characters 0 and
        // 1 are colored and the suffix stays default.
        spannableString.setSpan(colorSpan, 0, String.valueOf(millisUntilFinished / 1000).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextView.setText(spannableString);
    }

    @Override
    public void onFinish() {
        // The finish label is a literal rather than a string resource, unlike the tick suffix.
        mTextView.setText("重新获取验证码");
        mTextView.setClickable(true);
        mTextView.setBackgroundColor(Color.parseColor("#fafafa"));
        mTextView.setBackgroundResource(R.drawable.btn_border);
    }
}
