/*
 * Resets a forgotten password in two steps. First, the phone number is sent to the SENDCODE
 * endpoint to request a verification code. Then the phone, code and new password are posted to
 * FORGET_PASSWORD, and both requests carry the same event value, resetpwd. Each step checks its
 * fields locally first and sends nothing if a check fails. A reply with code 200 sends the user to
 * LoginActivity in a cleared task. The two eye icons show their password field in plain text only
 * while held down.
 */
package com.dalladex.ningguang.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.base.BaseActivity;
import com.dalladex.ningguang.bean.RegisterMsgBean;
import com.dalladex.ningguang.bean.UserInfoBean;
import com.dalladex.ningguang.tools.FullScreenUtil;
import com.dalladex.ningguang.utils.Constants;
import com.dalladex.ningguang.utils.CountDownTimerUtils;
import com.dalladex.ningguang.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 *  忘记密码界面
 */
public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {

    private EditText forget_phone;
    private EditText forget_code;
    private EditText forget_pwd;
    private EditText forget_confirm_pwd;
    private TextView forget_getcode;
    private TextView forget_ok;
    private ImageView forget_eye;
    private ImageView forget_confirm_eye;
    private ImageView icon_back;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FullScreenUtil.getInstance().fullScreen(this,true);
        setContentView(R.layout.forget_password);
        initView();
    }

    private void initView() {
        forget_phone = (EditText) findViewById(R.id.forget_phone);
        forget_code = (EditText) findViewById(R.id.forget_code);
        forget_pwd = (EditText) findViewById(R.id.forget_pwd);
        forget_confirm_pwd = (EditText) findViewById(R.id.forget_confirm_pwd);

        forget_getcode = (TextView) findViewById(R.id.forget_getcode);
        forget_ok = (TextView) findViewById(R.id.forget_ok);
        forget_eye = (ImageView) findViewById(R.id.forget_eye);
        forget_confirm_eye = (ImageView) findViewById(R.id.forget_confirm_eye);

        // The back arrow and title come from the shared header IDs msg_back and msg_detail_text.
        icon_back=(ImageView)findViewById(R.id.msg_back);
        title = (TextView)findViewById(R.id.msg_detail_text);
        title.setText("");

        icon_back.setOnClickListener(this);
        forget_ok.setOnClickListener(this);
        forget_getcode.setOnClickListener(this);
        // The eye icons use touch listeners instead of click listeners, so the password shows
        // during the press and is masked again on release.
        forget_eye.setOnTouchListener(new fEyeListener());
        forget_confirm_eye.setOnTouchListener(new fEyeConfirm());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.msg_back:
                finish();
                break;
            case R.id.forget_getcode:
                foSendCode();
                break;
            case R.id.forget_ok:
                doConfirmChangePwd();
                break;
            default:
                break;

        }
    }

    /**
     * Emptiness is checked before format so each case gets its own toast. Only a number that
     * passes StringUtils.isPhone is sent.
     */
    private void foSendCode() {
        String phone = forget_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号码");
        } else if (!StringUtils.isPhone(phone)) {
            showToast("手机号码不正确");
        } else {
            OkHttpUtils.post()
                    .url(Constants.SENDCODE)
                    .addParams("mobile", phone)
                    .addParams("event","resetpwd")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            showToast("验证码获取失败");
                        }

                        @Override
                        public void onResponse(String s, int i) {
                            analysisData(s);
                        }
                    });
        }
    }

    /**
     * The countdown on the get-code button starts for every parsed reply except one whose msg
     * equals this fixed text, so replies with any other message also start it. It is created with
     * 60000 and 1000 as its timing arguments.
     */
    private void analysisData(String json) {
        RegisterMsgBean registerMsgBean = JSON.parseObject(json, RegisterMsgBean.class);
        if(TextUtils.equals(registerMsgBean.getMsg(),"手机号未注册")){
            showToast(registerMsgBean.getMsg());
        }else{
            CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(forget_getcode, 60000, 1000);
            countDownTimerUtils.start();
        }
    }

    /**
     * Fields are trimmed, so spaces around the passwords are dropped before they are checked,
     * compared and sent. Checks run in order and stop at the first failure. The match check comes
     * last, after pwd has passed isPassword.
     */
    private void doConfirmChangePwd() {
        String phone = forget_phone.getText().toString().trim();
        String code = forget_code.getText().toString().trim();
        String pwd = forget_pwd.getText().toString().trim();
        String confirm = forget_confirm_pwd.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号码");
        } else if (!StringUtils.isPhone(phone)) {
            showToast("手机号码不正确");
        } else if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
        } else if (!StringUtils.isPassword(pwd)) {
            showToast("请输入6-12位，字母，数字，组合的新密码");
        } else if(!TextUtils.equals(pwd, confirm)) {
            showToast("两次输入的密码不一致");
        }else{
            OkHttpUtils.post()
                    .url(Constants.FORGET_PASSWORD)
                    .addParams("mobile", phone)
                    .addParams("newpassword",pwd)
                    .addParams("code",code)
                    .addParams("event","resetpwd")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            showToast("修改密码失败");
                        }

                        @Override
                        public void onResponse(String s, int i) {
                            processData(s);
                        }
                    });
        }
    }

    /**
     * Only code 200 counts as success. NEW_TASK with CLEAR_TASK empties the back stack, so
     * pressing back on the login screen cannot return here, and the toast then shows the server's
     * msg. Any other code shows the same code-error toast, whatever the cause.
     */
    private void processData(String json) {
        UserInfoBean userInfoBean = JSON.parseObject(json,UserInfoBean.class);
        if(userInfoBean.getCode()==200){
            navigateToWithFlag(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            showToast(userInfoBean.getMsg());
        }else{
            showToast("验证码错误");
        }
    }

    /**
     * Returning true consumes ACTION_DOWN, which keeps ACTION_UP and ACTION_CANCEL arriving at
     * this listener. Without it, the field could stay revealed after release.
     */
    private class fEyeListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            int action = motionEvent.getAction();
            switch (view.getId()){
                case R.id.forget_eye:
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            forget_eye.setSelected(true);
                            forget_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                            break;
                        // Cancel is handled like up, so a gesture taken over by a parent view
                        // still masks the field again.
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            forget_eye.setSelected(false);//未选中
                            forget_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
            }
            return true;
        }
    }

    /**
     * Same press-to-reveal rule as fEyeListener, applied to the confirm field and its eye icon.
     */
    private class fEyeConfirm implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            int action = motionEvent.getAction();
            switch (view.getId()) {
                case R.id.forget_confirm_eye:
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            forget_confirm_eye.setSelected(true);
                            forget_confirm_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            forget_confirm_eye.setSelected(false);
                            forget_confirm_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                            break;
                    }
            }
            return true;
        }

    }
}
