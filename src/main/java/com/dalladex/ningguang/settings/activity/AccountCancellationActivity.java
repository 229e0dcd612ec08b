/*
 * Lets a signed-in user cancel their account by entering the phone number on record and a
 * verification code. onResume fetches the user's mobile number into currentUserPhone through
 * CommonAPI.saveInfo. Both the send-code action and the cancel action compare the typed number
 * with that field before any request goes out. Input errors turn a field red, and the shared text
 * watcher sets both fields back to the normal color on the next edit. A successful cancellation
 * calls removeInfo on the application instance and opens AccountCancellationSuccessful.
 */
package com.dalladex.ningguang.settings.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalladex.ningguang.R;
import com.dalladex.ningguang.app.activity.MainActivity;
import com.dalladex.ningguang.app.activity.MyApplication;
import com.dalladex.ningguang.app.base.BaseActivity;
import com.dalladex.ningguang.app.bean.BaseBean;
import com.dalladex.ningguang.oauth.bean.UserInfoBean;
import com.dalladex.ningguang.tools.network.commonInterface.CommonAPI;
import com.dalladex.ningguang.tools.network.commonInterface.CommonInterface;
import com.dalladex.ningguang.tools.screen.FullScreenUtil;

import java.util.Objects;

public class AccountCancellationActivity extends BaseActivity implements View.OnClickListener{
    private EditText cancellationPhone,cancellationVerificationCode;
    private TextView title,sendVerificationCode,cancellationCancel;
    /**
     * Stays null until the user-info callback reports code 200. While it is null, Objects.equals
     * against the typed text is false for any input, so both actions are rejected.
     */
    private String currentUserPhone;

    /**
     * One watcher instance is attached to both input fields, so editing either one clears the red
     * error color on both. Only afterTextChanged does this; the other two callbacks just log.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Log.e("TAG", "textWatcher-->beforeTextChanged");
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.e("TAG", "textWatcher-->onTextChanged");
        }

        @Override
        public void afterTextChanged(Editable s) {
            Log.e("TAG", "textWatcher-->afterTextChanged");
            cancellationVerificationCode.setTextColor(mContext.getResources().getColor(R.color.black_80));
            cancellationPhone.setTextColor(mContext.getResources().getColor(R.color.black_80));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FullScreenUtil.getInstance().fullScreen(this,true);
        setContentView(R.layout.account_cancellation_view);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation, so the number is fetched again whenever the
        // screen returns to the front.
        getUserInfo();
    }

    private void getUserInfo(){
        CommonAPI.saveInfo(new CommonInterface.OnUserinfoListener() {
            @Override
            public void onUserinfo(UserInfoBean info) {
                // Any other code leaves currentUserPhone at its previous value.
                if (info.code ==200){
                    currentUserPhone = info.data.getUserinfo().getMobile();
                }
            }
        });
    }
    private void initView(){
        cancellationPhone = findViewById(R.id.cancellation_phone);
        cancellationPhone.addTextChangedListener(textWatcher);

        cancellationVerificationCode = findViewById(R.id.cancellation_verification_code);
        cancellationVerificationCode.addTextChangedListener(textWatcher);

        title = findViewById(R.id.msg_detail_text);
        sendVerificationCode = findViewById(R.id.send_verification_code);

        cancellationCancel = findViewById(R.id.settings_button);

        title.setText(R.string.settings_account_cancellation);
        cancellationCancel.setText(R.string.settings_account_cancel);

        cancellationCancel.setOnClickListener(this);
        sendVerificationCode.setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.cancellation).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id. The settings_button view is the one relabeled as the cancel
        // button in initView, and it leaves this flow through navigateToTop with MainActivity.
        if (v.getId()==R.id.send_verification_code){
            sendVerificationCode();
        }else if (v.getId()==  R.id.back){
            finish();
        }else if (v.getId()==  R.id.cancellation){
            cancellationAccount();
        }else if (v.getId()==  R.id.settings_button){
            navigateToTop(MainActivity.class);
        }
    }

    /**
     * Only the phone number is checked here; the trimmed verification code is sent as typed, even
     * when empty, and the server reply decides. On code 200 the stored info is removed and the
     * success screen opens; any other code marks the code field red. The reply message is shown as
     * a toast in both cases.
     */
    private void cancellationAccount(){
        String phone = cancellationPhone.getText().toString().trim();
        String code = cancellationVerificationCode.getText().toString().trim();

        if (!Objects.equals(currentUserPhone, phone)){
            cancellationPhone.setTextColor(mContext.getResources().getColor(R.color.red));
            showToast(mContext.getString(R.string.not_used_for_login));
            return;
        }

        CommonAPI.logoff(bean -> {
            if (bean.code ==200){
                MyApplication.Companion.getInstance().removeInfo();
                navigateTo(AccountCancellationSuccessful.class);
            }else {
                cancellationVerificationCode.setTextColor(mContext.getResources().getColor(R.color.red));
            }
            showToast(bean.msg);
        },phone,code);
    }


    /**
     * Three gates run in order. First, the number must match currentUserPhone, or a toast is shown
     * and the method returns. Second, a failed isCorrectPhoneNum only colors the field. Third, the
     * request is sent only when isEmptyPhoneNum and isCorrectPhoneNum both return true.
     */
    private void sendVerificationCode(){
        String phone = cancellationPhone.getText().toString().trim();

        if (!Objects.equals(currentUserPhone, phone)){
            cancellationPhone.setTextColor(mContext.getResources().getColor(R.color.red));
            showToast(mContext.getString(R.string.not_used_for_login));
            return;
        }
        // There is no return here; the send is still skipped by the condition below, because it
        // repeats this check.
        if (!isCorrectPhoneNum(phone)){
            cancellationPhone.setTextColor(mContext.getResources().getColor(R.color.red));
        }

        if (isEmptyPhoneNum(phone) && isCorrectPhoneNum(phone)){
            CommonAPI.sendVerificationCode(new CommonInterface.OnVerificationCodeListener() {
                @Override
                public void onVerificationCode(BaseBean baseBean) {
                    // Code 200 starts the countdown on the send button. Code 0 shows the server's
                    // message unchanged. Every other code marks the number red and shows the
                    // generic correct-number prompt.
                    if (baseBean.code==200){
                        countDownTime(sendVerificationCode);
                        showToast(baseBean.msg);
                    }else if (baseBean.code==0){
                        showToast(baseBean.msg);
                    }else {
                        cancellationPhone.setTextColor(mContext.getResources().getColor(R.color.red));
                        showToast(mContext.getString(R.string.oauth_input_correct_phone_num));
                    }
                }

                @Override
                public void onVerificationCodeFailed(String errorMessage) {
                    showToast(errorMessage);
                }
            },phone,"logoff");
        }
    }
}
