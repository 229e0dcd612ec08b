/*
 * Password-reset screen: the user enters a phone number, asks for a verification code, types a new
 * password twice and submits. onClick sends clicks to foSendCode or to doConfirmChangePwd.
 * foSendCode checks the phone and that the two passwords match before calling
 * CommonAPI.sendVerificationCode. doConfirmChangePwd adds checks for the code and the password
 * format before calling CommonAPI.resetPassword. Both requests send the same event string. A code
 * 200 reply starts a countdown on the send button or opens ResetPasswordSuccessful, and the
 * reply's message is shown as a toast. Two touch listeners show each password field in plain text
 * only while its eye icon is held down.
 */
package com.dalladex.ningguang.oauth.activity;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalladex.ningguang.R;
import com.dalladex.ningguang.app.base.BaseActivity;
import com.dalladex.ningguang.app.bean.BaseBean;
import com.dalladex.ningguang.tools.network.commonInterface.CommonAPI;
import com.dalladex.ningguang.tools.network.commonInterface.CommonInterface;
import com.dalladex.ningguang.tools.screen.FullScreenUtil;

/**
 * Description: 忘记密码
 */
public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {

    private EditText oauthForgetPassword, oauthForgetPhone, oauthForgetConfirmPassword,resetForgetVerificationCode;
    private TextView title,resetSendVerificationCode,resetButton;
    private ImageView resetEye,resetConfirmEye;
    /**
     * Action tag passed unchanged to both the code request and the reset request.
     */
    private String event="resetpwd";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FullScreenUtil.getInstance().fullScreen(this, true);
        setContentView(R.layout.forget_password_view);
        // initView must run after setContentView, because its findViewById lookups only find views
        // once the layout is inflated.
        initView();
    }

    private void initView() {
        oauthForgetPhone = findViewById(R.id.forget_phone);
        resetForgetVerificationCode=findViewById(R.id.reset_forget_verification_code);

        oauthForgetPassword = findViewById(R.id.oauth_forget_password);
        oauthForgetConfirmPassword = findViewById(R.id.oauth_forget_confirm_password);

        resetSendVerificationCode=findViewById(R.id.reset_send_verification_code);

        resetButton=findViewById(R.id.button_common);
        resetEye=findViewById(R.id.forget_eye);
        resetConfirmEye=findViewById(R.id.forget_confirm_eye);

        title=findViewById(R.id.msg_detail_text);
        // The title and the main button use shared layout ids (msg_detail_text, button_common), so
        // their texts are set here for this screen.
        title.setText(R.string.oauth_reset_pwd);
        resetButton.setText(R.string.oauth_reset_now);

        resetButton.setOnClickListener(this);
        resetSendVerificationCode.setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);

        //按住眼睛图标时显示明文密码，松开后恢复密文
        resetEye.setOnTouchListener(new fEyeListener());
        // Each eye icon gets its own listener class, and each listener reacts only to its own view
        // id.
        resetConfirmEye.setOnTouchListener(new fEyeConfirm());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reset_send_verification_code:
                //发送验证码
                foSendCode();
                break;
            case R.id.button_common:
                // The soft keyboard is closed for the focused view before the inputs are checked
                // and the reset request is sent.
                hideSoftKeyboard(getCurrentFocus());
                doConfirmChangePwd(); //立即重设
                break;
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The checks stop at the first failure: each helper returns true when the value passes, so a
     * negated check returns early. The passwords must already match before a code is sent, but
     * their format is only checked at submit time.
     */
    private void foSendCode() {
        //获取用户输入的密码及手机号码
        String password = oauthForgetPassword.getText().toString().trim();
        String confirmPassword = oauthForgetConfirmPassword.getText().toString().trim();
        String phone = oauthForgetPhone.getText().toString().trim();
        //判断
        if (!isEmptyPhoneNum(phone)) {
            return;
        }
        if (!isCorrectPhoneNum(phone)) {
            return;
        }
        if (!isEqualPassword(password, confirmPassword)) {
            return;
        }
        // The listener has two callbacks: one receives the reply bean whatever its code, the other
        // receives an error message when the request fails.
        CommonAPI.sendVerificationCode(new CommonInterface.OnVerificationCodeListener() {
            @Override
            public void onVerificationCode(BaseBean baseBean) {
                showToast(baseBean.msg);
                // Any code other than 200 only shows its message and leaves the send button as it
                // is.
                if (baseBean.code==200){
                    countDownTime(resetSendVerificationCode);//发送验证码后，进入倒计时
                }
            }

            @Override
            public void onVerificationCodeFailed(String errorMessage) {
                showToast(errorMessage);
            }
        },phone,event);
    }

    /**
     * Checks run in this order: phone present, phone format, code present, password format,
     * passwords match. The first failure returns before any request is made; for example, a valid
     * phone with an empty code never reaches isCorrectPassword.
     */
    private void doConfirmChangePwd() {
        //获取手机号、验证码、新密码和确认密码
        String phone = oauthForgetPhone.getText().toString().trim();
        String verification_code = resetForgetVerificationCode.getText().toString().trim();
        String password = oauthForgetPassword.getText().toString().trim();
        String confirmPassword = oauthForgetConfirmPassword.getText().toString().trim();
        //判断
        if (!isEmptyPhoneNum(phone)) {
            return;
        }
        if (!isCorrectPhoneNum(phone)) {
            return;
        }
        if (!isEmptyVerificationCode(verification_code)){
            return;
        }
        if (!isCorrectPassword(password)) {
            return;
        }
        if (!isEqualPassword(password, confirmPassword)) {
            return;
        }
        // Only code 200 opens the success screen; any other code shows its message and keeps the
        // user on this form.
        CommonAPI.resetPassword(bean -> {
            showToast(bean.msg);
            if (bean.code==200) {//success
                navigateTo(ResetPasswordSuccessful.class);
            }
        }, phone, password, verification_code, event);
    }

    /**
     * Shows the new password as plain text and marks the icon selected while it is pressed, then
     * masks the password again on release. ACTION_CANCEL is handled too, so a gesture taken over
     * by a parent view does not leave the password visible.
     */
    private class fEyeListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            int eye = motionEvent.getAction();
            int vId = view.getId();
            switch (vId) {
                case R.id.forget_eye:  //眼睛
                    switch (eye) {
                        case MotionEvent.ACTION_DOWN:
                            resetEye.setSelected(true);
                            oauthForgetPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            resetEye.setSelected(false);
                            oauthForgetPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                            break;
                    }
                    break;
            }
            // Returning true consumes ACTION_DOWN, so the view keeps receiving the later ACTION_UP
            // or ACTION_CANCEL of the same gesture.
            return true;
        }
    }

    /**
     * Same press-to-reveal behaviour, applied to the confirm-password field and its own eye icon.
     */
    private class fEyeConfirm implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            int eye = motionEvent.getAction();
            int vId = view.getId();
            switch (vId) {
                case R.id.forget_confirm_eye:  //眼睛
                    switch (eye) {
                        case MotionEvent.ACTION_DOWN:
                            resetConfirmEye.setSelected(true);
                            oauthForgetConfirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            resetConfirmEye.setSelected(false);
                            oauthForgetConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                            break;
                    }
                    break;
            }
            return true;
        }
    }
}
