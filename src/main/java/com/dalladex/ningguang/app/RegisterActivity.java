/*
 * Runs the sign-up screen, which collects a phone number, a texted code, a password with an
 * optional confirmation, and a required agreement checkbox. The get-code button checks the phone,
 * starts a 60-second countdown on itself and posts the number to Constants.SENDCODE. The register
 * button runs its checks in order and posts phone, password and code to Constants.REGISTER. A
 * reply with code 200 stores the user through MyApplication and replaces the task with
 * MainActivity. A touch listener on the eye icon shows the password only while the icon is
 * pressed.
 */
package com.dalladex.ningguang.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.app.base.BaseActivity;
import com.dalladex.ningguang.app.activity.MainActivity;
import com.dalladex.ningguang.app.activity.MyApplication;
import com.dalladex.ningguang.app.bean.BaseBean;
import com.dalladex.ningguang.oauth.bean.UserInfoBean;
import com.dalladex.ningguang.settings.activity.AgreementActivity;
import com.dalladex.ningguang.settings.activity.PrivacyActivity;
import com.dalladex.ningguang.tools.screen.FullScreenUtil;
import com.dalladex.ningguang.utils.Constants;
import com.dalladex.ningguang.tools.countdown.CountDownTimerUtils;
import com.dalladex.ningguang.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Description: 注册界面
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    private TextView title;
    private ImageView icon_back;
    private EditText register_phone, register_code, register_pwd,forget_confirm_pwd;
    private TextView register_ok, register_getcode,register_agreement,register_privacy;
    private ImageView register_eye,register_confirm_eye;
    private CheckBox register_aggree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FullScreenUtil.getInstance().fullScreen(this,true);
        setContentView(R.layout.activity_register);
        // initView must run after setContentView, because findViewById only finds views in the
        // inflated layout and would return null before it.
        initView();
    }

    private void initView() {
        register_phone=findViewById(R.id.register_phone);
        register_code=findViewById(R.id.register_code);
        register_pwd=findViewById(R.id.register_pwd);
        register_getcode=findViewById(R.id.register_getcode);
        register_ok=findViewById(R.id.register_ok);
        register_eye=findViewById(R.id.register_eye);
        register_aggree=findViewById(R.id.register_aggree);
        forget_confirm_pwd=findViewById(R.id.forget_confirm_pwd);
        register_privacy=findViewById(R.id.register_privacy);
        register_agreement=findViewById(R.id.register_agreement);
        icon_back=findViewById(R.id.msg_back);
        title=findViewById(R.id.msg_detail_text);

        // The header title is left blank on this screen, while the back icon in the same header
        // closes it.
        title.setText("");
        icon_back.setOnClickListener(this);
        register_ok.setOnClickListener(this);
        register_getcode.setOnClickListener(this);
        register_agreement.setOnClickListener(this);
        register_privacy.setOnClickListener(this);
        // A touch listener is used instead of a click listener so the password can be shown on
        // press and hidden again on release; the confirmation field gets no such handler.
        register_eye.setOnTouchListener(new rEyeListener());
    }

    @Override
    public void onClick(View v) {
        // Clicks from views not listed here fall through the switch and do nothing.
        switch (v.getId()){
            case R.id.msg_back:
                finish();
                break;
            case R.id.register_agreement:  //user agreement

                navigateTo(AgreementActivity.class);
                break;
            case R.id.register_getcode:
                reSendCode();
                break;
            case R.id.register_ok:     //register
                doRegister();
                break;
            case R.id.register_privacy:
                navigateTo(PrivacyActivity.class);
                break;

        }

    }

    /**
     * resend code
     */
    private void reSendCode() {
        // Trimming means a number typed with surrounding spaces is still accepted, and one made
        // only of spaces counts as empty.
        String phone=register_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)){
            showToast("请输入手机号码");
            return;
        }
        // Format checking is left to StringUtils.isPhone; only numbers that pass it reach the
        // countdown and the request.
        boolean isphone=StringUtils.isPhone(phone);
        if (!isphone){
            showToast("手机号码不正确");
            return;
        }
        //倒计时
        CountDownTimerUtils downTimerUtils=new CountDownTimerUtils(register_getcode,60000L,1000L);
        downTimerUtils.start();

        OkHttpUtils
                .post()
                .url(Constants.SENDCODE)
                .addParams("mobile",phone)
                .addParams("event","register")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only a toast is shown on failure; the countdown started above keeps
                        // running.
                        showToast("验证码获取失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        analysisData(response);
                    }
                });


    }

    /**
     * Parses the send-code reply into a BaseBean and shows the server's message only when its code
     * is 0. Any other code shows nothing. This differs from processData, which treats 200 as
     * success.
     */
    private void analysisData(String response) {
        BaseBean bean= JSON.parseObject(response,BaseBean.class);
        if (bean.code==0){
            showToast(bean.msg);
        }
    }

    /**
     * register
     */
    private void doRegister() {
        // Checks run in this order: phone, code, password rule, confirmation (when typed),
        // agreement box. The first failure stops the request. The phone is only checked for
        // emptiness here, not with isPhone.
        String phone=register_phone.getText().toString().trim();
        String code=register_code.getText().toString().trim();
        // The password is trimmed too, so spaces at either end are dropped before validation and
        // before it is sent.
        String pwd=register_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(phone)){
            showToast("请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(code)){
            showToast("请输入验证码");
            return;
        }
        // The password rule is applied by StringUtils.isPassword; the toast text describes it as 6
        // to 12 letters and digits.
        if (!StringUtils.isPassword(pwd)){
            showToast("请输入6-12位，字母，数字，组合的新密码");
            return;
        }
        String confirm=forget_confirm_pwd.getText().toString().trim();
        // An empty confirmation is accepted. For example, password "abc123" with an empty
        // confirmation continues; with "abc124" it stops here.
        if (!TextUtils.isEmpty(confirm) && !pwd.equals(confirm)){
            showToast("两次输入的密码不一致");
            return;
        }
        if (!register_aggree.isChecked()){
            showToast("请先勾选同意《用户协议》及《隐私政策》");
            return;
        }


        // The code is sent as typed, and this screen does not check it against the earlier
        // send-code reply; the server decides whether it is valid.
        OkHttpUtils
                .post()
                .url(Constants.REGISTER)
                .addParams("mobile",phone)
                .addParams("password",pwd)
                .addParams("code",code)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("注册失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        processData(response);
                    }
                });

    }

    /**
     * 解析数据
     */
    private void processData(String response) {
        // Any reply code other than 200 shows the same code-error toast, whatever message the
        // server sent.
        UserInfoBean bean=JSON.parseObject(response, UserInfoBean.class);
        if (bean.code==200){
            // The parsed user bean is stored in the application singleton before MainActivity
            // opens, so the next screen can read it.
            MyApplication.getInstance().saveUserInfo(bean);
            // NEW_TASK together with CLEAR_TASK removes this screen and everything under it, so
            // Back from MainActivity cannot return to registration.
            navigateToWithFlag(MainActivity.class,Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            showToast(bean.msg);
        }else{
            showToast("验证码错误");
        }
    }

    //    实现点击眼睛弹起，按下密码的逻辑
    private class rEyeListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // Only DOWN, UP and CANCEL change the eye state. All other actions are consumed
            // without effect.
            int action=event.getAction();
            int id=v.getId();
            if (id==R.id.register_eye){
                switch (action){
                    case MotionEvent.ACTION_DOWN:
                        register_eye.setSelected(true);
                        // HideReturnsTransformationMethod shows the characters as plain text,
                        // while PasswordTransformationMethod masks them.
                        register_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        register_eye.setSelected(false);
                        register_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        break;
                }
                // Returning true consumes the whole gesture, which is needed for the later UP or
                // CANCEL to reach this listener.
                return true;
            }
            // Touches on any other view are also consumed, so the listener never lets an event
            // pass on.
            return true;
        }
    }
}
