/*
 * Decides on each launch whether to show a one-time consent dialog for the user agreement and
 * privacy policy, or go straight to MainActivity. A boolean read from private SharedPreferences in
 * onCreate picks the path. Only the dialog's agree button writes that boolean as false. The
 * dialog's text carries two clickable spans that open web pages whose addresses come from string
 * resources.
 */
package com.dalladex.ningguang.app.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalladex.ningguang.R;
import com.dalladex.ningguang.app.base.BaseActivity;
import com.dalladex.ningguang.settings.activity.CommonWebActivity;
import com.dalladex.ningguang.tools.screen.FullScreenUtil;

public class LauncherActivity extends BaseActivity {

    //是否第一次使用本应用
    private boolean isFirstUse;
    /**
     * Assigned in onCreate before either path runs, and the agree handler later writes through it,
     * so it is already set when the dialog's buttons can be tapped.
     */
    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FullScreenUtil.getInstance().fullScreen(this,true);

        setContentView(R.layout.activity_launcher);

        // The preferences file and the key share one name; a missing key reads as true, so a fresh
        // install or cleared app data shows the dialog.
        preferences = getSharedPreferences("isFirstUse", MODE_PRIVATE);
        isFirstUse = preferences.getBoolean("isFirstUse", true);
        //如果是第一次使用本应用，则先显示隐私协议弹框
        if (isFirstUse) {
            //显示隐私协议弹框
            isShowPrivate();
        } else {
            startMainActivity();
        }
    }

    /**
     * Only returning users take this path; finish removes the launcher from the back stack, so
     * pressing back on the main screen does not come back here.
     */
    private void startMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }


    /**
     * 显示隐私协议弹框
     */
    private void isShowPrivate() {
        View view = View.inflate(this, R.layout.first_enter_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        AlertDialog first_enter_dialog = builder.setView(view).create();
        // With both cancel routes turned off, back presses and outside taps do nothing, and the
        // user has to tap agree or cancel.
        first_enter_dialog.setCanceledOnTouchOutside(false);
        first_enter_dialog.setCancelable(false);
        // A transparent window background leaves only the inflated layout's own drawing visible,
        // not the default dialog frame.
        first_enter_dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        first_enter_dialog.show();

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append("感谢你选择团纸日记。\n我们将通过团纸日记《用户协议》和《隐私政策》来帮助你了解我们将如何收集个人信息、如何使用及存储个人信息，以及你享有的相关权利。\n在你开始使用团纸日记服务前，请务必仔细阅读" + "《用户协议》" + "和" + "《隐私政策》" + "，尤其是加粗的重点内容。\n如你同意，请点击“同意并使用”开始使用团纸日记服务。");
        // The span offsets 96–102 and 103–109 are character indices into the text built above.
        // They must cover one occurrence of 《用户协议》 and 《隐私政策》, so any edit to that text means
        // recomputing them.
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                CommonWebActivity.Companion.start(LauncherActivity.this, getString(R.string.agreement_url));
            }

            // Overriding without calling super drops ClickableSpan's default link colour and
            // underline; the colour is put back by the ForegroundColorSpan set over the same range
            // below.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 96, 102, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                CommonWebActivity.Companion.start(LauncherActivity.this, getString(R.string.privacy_url));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 103, 109, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Two span objects are needed because setting one span instance a second time only moves
        // it to the new range instead of adding a second copy.
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.primary_color));
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.primary_color));
        stringBuilder.setSpan(foregroundColorSpan1, 96, 102, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(foregroundColorSpan2, 103, 109, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView tvContent = view.findViewById(R.id.first_enter_content);
        TextView first_enter_cancel = view.findViewById(R.id.first_enter_cancel);
        TextView first_enter_agree = view.findViewById(R.id.first_enter_agree);

        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpans, so
        // neither link would open.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(stringBuilder);

        first_enter_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor edit = preferences.edit();
                edit.putBoolean("isFirstUse", false);
                // commit writes synchronously, so the flag is stored before this activity finishes
                // and the next launch goes straight to the main screen.
                edit.commit();
                first_enter_dialog.dismiss();
                navigateTo(MainActivity.class);
                finish();
            }
        });

        first_enter_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining stores nothing, so the flag stays true and the dialog comes back on
                // the next launch.
                finish();
            }
        });
    }

}
