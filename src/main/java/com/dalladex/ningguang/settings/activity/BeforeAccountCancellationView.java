/*
 * Warning screen shown before account cancellation, with two colored runs in its notice text. The
 * intent extra isWeiChatLogin, read once in onCreate, picks the path when the user continues. When
 * it is true, the account is logged off directly through CommonAPI.logoOffByWeChat; when false,
 * AccountCancellationActivity opens for phone and code entry. The other button clears the whole
 * task and starts MainActivity.
 */
package com.dalladex.ningguang.settings.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.dalladex.ningguang.R;
import com.dalladex.ningguang.app.activity.MainActivity;
import com.dalladex.ningguang.app.activity.MyApplication;
import com.dalladex.ningguang.app.base.BaseActivity;
import com.dalladex.ningguang.tools.network.commonInterface.CommonAPI;
import com.dalladex.ningguang.tools.network.commonInterface.CommonInterface;
import com.dalladex.ningguang.tools.screen.FullScreenUtil;

public class BeforeAccountCancellationView extends BaseActivity implements View.OnClickListener {
    private  Boolean isWeiChatLogin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FullScreenUtil.getInstance().fullScreen(this,true);
        setContentView(R.layout.before_account_cancellation_view);
        // Defaults to false when the extra is absent, which sends the user down the
        // phone-verification path.
        isWeiChatLogin = this.getIntent().getBooleanExtra("isWeiChatLogin",false);

        initView();
    }

    private void initView(){
        findViewById(R.id.back).setOnClickListener(this);
        TextView cancellationOrThinking = findViewById(R.id.settings_button);
        findViewById(R.id.continue_account_cancellation).setOnClickListener(this);

        TextView cancellationContent = findViewById(R.id.cancellation_content);
        cancellationOrThinking.setOnClickListener(this);
        // The offsets below are character indices into the resource string, with the end
        // exclusive: 15 to 19 colors four characters and 19 to 26 colors seven. The string must
        // hold at least 26 characters, or setSpan throws IndexOutOfBoundsException.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(mContext.getString(R.string.account_cancellation_content));
        // Two separate span objects are needed, because setting the same span object a second time
        // on the same text moves it rather than adding a copy.
        ForegroundColorSpan redSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.red));
        ForegroundColorSpan redSpan2 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.red));
        spannableStringBuilder.setSpan(redSpan, 15, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(redSpan2, 19, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        cancellationContent.setText(spannableStringBuilder);

        TextView title = findViewById(R.id.msg_detail_text);
        cancellationOrThinking.setText(mContext.getString(R.string.account_cancellation_thinking));
        title.setText(R.string.settings_account_cancellation);
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back){
            finish();
        }else if (v.getId() == R.id.settings_button){
            // NEW_TASK together with CLEAR_TASK removes every activity in the current task before
            // MainActivity starts, so back cannot reach the settings screens.
            navigateToWithFlag(MainActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }else if (v.getId() == R.id.continue_account_cancellation){
            if (isWeiChatLogin){
                logoffAccount();
            }else {
                navigateTo(AccountCancellationActivity.class);
            }
        }
    }

    /**
     * On success, the stored info is removed through removeInfo before the success screen opens.
     * On failure, only the error message is shown and the user stays here.
     */
    private void logoffAccount(){
        CommonAPI.logoOffByWeChat(new CommonInterface.OnLogoffByWeiChat() {
            @Override
            public void onSuccess(String successMessage) {
                showToast(successMessage);
                MyApplication.Companion.getInstance().removeInfo();
                navigateTo(AccountCancellationSuccessful.class);
            }

            @Override
            public void onFailed(String errorMessage) {
                showToast(errorMessage);
            }
        });
    }
}
