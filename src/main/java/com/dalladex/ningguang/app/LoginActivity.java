/*
 * Runs a phone-number sign-in screen with two modes, password and SMS code, switched by one label
 * whose text decides which input panel and submit button are visible. onCreate inflates the
 * layout, binds views and click handlers through initView, fetches a comment configuration in the
 * background and attaches the hold-to-reveal password listener. Each submit path checks its input
 * locally, posts to a backend endpoint through OkHttpUtils, and on a response code of 200 stores
 * the parsed user info on MyApplication before opening MainActivity as a new task. Failures are
 * reported only through toasts.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.base.BaseActivity;
import com.dalladex.ningguang.bean.CommentConfigBean;
import com.dalladex.ningguang.bean.RegisterMsgBean;
import com.dalladex.ningguang.bean.UserInfoBean;
import com.dalladex.ningguang.mine.activity.AgreementActivity;
import com.dalladex.ningguang.mine.activity.PrivacyActivity;
import com.dalladex.ningguang.put_out.tool.Tools;
import com.dalladex.ningguang.tools.FullScreenUtil;
import com.dalladex.ningguang.utils.Constants;
import com.dalladex.ningguang.utils.CountDownTimerUtils;
import com.dalladex.ningguang.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Acts as the single click listener for every tappable view bound in initView, so onClick must
 * have a case for each id registered there.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText login_phone;
    private EditText login_password;
    private TextView btn_login;
    private CheckBox aggree;
    private TextView register;
    private ImageView login_show_hide_pwd;
    private TextView change_mode;
    private EditText login_code;
    private LinearLayout login_input_pwd;
    private LinearLayout login_input_code;
    private TextView login_getcode;
    private TextView btn_verification_login;
    private TextView go_forget;
    private View change_pwd_view;
    private TextView login_agreement;
    private TextView login_privacy;
    private ImageView icon_back;
    private TextView title;

    private UserInfoBean.DataBean userInfo;


    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; msg_back is the id that initView binds to
        // icon_back, so the back icon closes this screen.
        switch (v.getId()){
            case R.id.go_forget:
                goForget();
                break;
            case R.id.register:
                goRegister();
                break;
            case R.id.btn_login:
                doPasLogin();
                break;
            case R.id.change_mode:
                changeLoginMode();
                break;
            case R.id.login_getcode:
                loginSendMsg();
                break;
            case R.id.btn_verification_login:
                verificationLogin();
                break;
            case R.id.login_agreement:
                navigateTo(AgreementActivity.class);
                break;
            case R.id.login_privacy:
                navigateTo(PrivacyActivity.class);
                break;
            case R.id.msg_back:
                finish();
                break;

        }
    }

    private void goForget() {
        navigateTo(ForgetPasswordActivity.class);
    }



    /**
     * Checks the agreement box before the code field and sends the same event value,
     * "mobilelogin", that loginSendMsg uses when requesting the code; the phone field is sent as
     * typed, without the format check the other paths apply.
     */
    private void verificationLogin() {
        String phone = login_phone.getText().toString().trim();
        String code = login_code.getText().toString().trim();
        if(!aggree.isChecked()){
            showToast("请先勾选同意《用户协议》及《隐私政策》");
            return;
        }
        if(TextUtils.isEmpty(code)){
            showToast("请输入验证码");
            return;
        }
        OkHttpUtils
                .post()
                .url(Constants.MOBILE_LOGIN)
                .addParams("mobile",phone)
                .addParams("code",code)
                .addParams("event","mobilelogin")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("登录失败，请检查网络");
            }

            @Override
            public void onResponse(String response, int id) {
                processVerificationData(response);
            }
        });
    }

    /**
     * A 200 code saves the user and starts MainActivity with NEW_TASK and CLEAR_TASK, which
     * removes this login screen and any earlier activities from the back stack, so Back from the
     * main screen cannot return here; any other code is reported as a wrong verification code.
     */
    private void processVerificationData(String response) {
        UserInfoBean bean = JSON.parseObject(response,UserInfoBean.class);
        if(bean.getCode() == 200){
            ((MyApplication)getApplication()).saveUserInfo(bean);
            navigateToWithFlag(MainActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }else{
            showToast("验证码错误");
        }
    }

    /**
     * Requests an SMS code for the typed number; the button's countdown starts only after the
     * server answers, not when the request is sent.
     */
    private void loginSendMsg() {
        String phone = login_phone.getText().toString().trim();
        if(!StringUtils.isPhone(phone)){
            showToast("手机号码不正确");
            return;
        }
        if(TextUtils.isEmpty(phone)){
            showToast("请输入手机号码");
            return;
        }
        OkHttpUtils
                .post()
                .url(Constants.SENDCODE)
                .addParams("mobile",phone)
                .addParams("event","mobilelogin")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("验证码获取失败");
            }

            @Override
            public void onResponse(String response, int id) {
                // Only a message exactly equal to the unregistered-number text stops here; any
                // other parsed reply, whatever its code, falls through and starts the countdown.
                RegisterMsgBean bean = JSON.parseObject(response,RegisterMsgBean.class);
                if(TextUtils.equals(bean.getMsg(),"手机号未注册")){
                    showToast(bean.getMsg());
                    return;
                }
                // 60000 ms total with 1000 ms ticks gives 60 ticks on login_getcode, one per
                // second.
                CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(login_getcode,60000,1000);
                countDownTimerUtils.start();
            }
        });
    }

    /**
     * The label shows the mode to switch to, so its current text selects the panel to reveal.
     */
    private void changeLoginMode() {
        String mode = change_mode.getText().toString().trim();
        if(TextUtils.equals(mode,"验证码登录")){
            login_input_code.setVisibility(View.VISIBLE);
            login_input_pwd.setVisibility(View.GONE);
            change_pwd_view.setVisibility(View.GONE);
            btn_verification_login.setVisibility(View.VISIBLE);
            btn_login.setVisibility(View.GONE);
            change_mode.setText("密码登录");
        }
        // This compares the text captured in mode before the first block ran, not the label's new
        // text, so one tap flips the mode once instead of switching and switching back; text
        // matching neither value changes nothing.
        if(TextUtils.equals(mode,"密码登录")){
            login_input_pwd.setVisibility(View.VISIBLE);
            login_input_code.setVisibility(View.GONE);
            change_pwd_view.setVisibility(View.VISIBLE);
            btn_login.setVisibility(View.VISIBLE);
            btn_verification_login.setVisibility(View.GONE);
            change_mode.setText("验证码登录");
        }
    }

    private void goRegister() {
        navigateTo(RegisterActivity.class);
    }

    //密码登录
    private void doPasLogin() {
        String phone = login_phone.getText().toString().trim();
        String password = login_password.getText().toString().trim();
        if(TextUtils.isEmpty(phone)){
            showToast("请输入手机号码");
            return;
        }
        if(!StringUtils.isPhone(phone)){
            showToast("手机号码不正确");
            return;
        }
        if(!StringUtils.isPassword(password)){
            showToast("请输入6-12位，字母，数字，组合的密码");
            return;
        }
        if(!aggree.isChecked()){
            showToast("请先勾选同意《用户协议》及《隐私政策》");
            return;
        }
        // The phone number is sent under the "account" key.
        OkHttpUtils.post()
                .url(Constants.LOGIN)
                .addParams("account",phone)
                .addParams("password",password)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("登录失败，请检查网络");
            }

            @Override
            public void onResponse(String response, int id) {
                processData(response);
            }
        });
    }

    /**
     * Mirrors processVerificationData; every non-200 code, whatever its cause, is shown as an
     * incorrect password.
     */
    private void processData(String data) {
        UserInfoBean bean = JSON.parseObject(data,UserInfoBean.class);
        if(bean.getCode()==200){
            ((MyApplication)getApplication()).saveUserInfo(bean);
            navigateToWithFlag(MainActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }else{
            showToast("密码不正确");
        }
    }

    /**
     * Order matters: the full-screen setup runs before setContentView, and initView must run
     * before the touch listener is attached, because login_show_hide_pwd is still null until
     * initView assigns it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FullScreenUtil.getInstance().fullScreen(LoginActivity.this, true);
        setContentView(R.layout.activity_login);
        initView();
        getCommentConfig();
        login_show_hide_pwd.setOnTouchListener(new myOnTouchListener());
        Tools.requestLunchAll(this);

    }

    /**
     * Posts with no parameters; failures are ignored, and only a reply with code 200 is handed to
     * MyApplication for later screens to read.
     */
    private void getCommentConfig() {
        OkHttpUtils
                .post()
                .url(Constants.GET_CONFIG)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        CommentConfigBean bean = JSON.parseObject(response,CommentConfigBean.class);
                        if(bean.getCode()==200){
                            ((MyApplication)getApplication()).saveCommentConfig(bean);
                        }
                    }
                });

    }

    /**
     * Shows the password only while the eye icon is held down.
     */
    private class myOnTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            if(v.getId() == R.id.login_show_hide_pwd){
                switch (action){
                    case MotionEvent.ACTION_DOWN:
                        login_show_hide_pwd.setSelected(true);
                        // ACTION_DOWN swaps the masking transformation for plain text and marks
                        // the icon selected so its drawable can reflect the revealed state.
                        login_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        break;
                    // CANCEL is handled like UP so that if the gesture is taken away, for example
                    // by a scrolling parent, the password is masked again instead of staying
                    // visible.
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        login_show_hide_pwd.setSelected(false);
                        login_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        break;
                }
            }
            // Returning true consumes the DOWN event, which is what makes the later UP or CANCEL
            // reach this listener; it also means the icon never receives click events.
            return true;
        }
    }

    /**
     * Binds every field to its layout view and registers the click listener; the code field comes
     * from login_send_msg and the back icon from msg_back, names that differ from the fields
     * holding them.
     */
    private void initView() {
        login_phone = (EditText) findViewById(R.id.login_phone);
        login_password = (EditText) findViewById(R.id.login_password);
          btn_login = (TextView) findViewById(R.id.btn_login);
        aggree = (CheckBox) findViewById(R.id.aggree);
        register = (TextView) findViewById(R.id.register);
        login_show_hide_pwd = (ImageView) findViewById(R.id.login_show_hide_pwd);
        change_mode = (TextView) findViewById(R.id.change_mode);
        login_code = (EditText) findViewById(R.id.login_send_msg);
        login_input_pwd = (LinearLayout) findViewById(R.id.login_input_pwd);
        login_input_code = (LinearLayout) findViewById(R.id.login_input_code);
        login_getcode = (TextView) findViewById(R.id.login_getcode);
        btn_verification_login = (TextView) findViewById(R.id.btn_verification_login);
        go_forget = (TextView) findViewById(R.id.go_forget);
        change_pwd_view = (View) findViewById(R.id.change_pwd_view);
        login_agreement = (TextView) findViewById(R.id.login_agreement);
        login_privacy = (TextView) findViewById(R.id.login_privacy);
        icon_back = (ImageView) findViewById(R.id.msg_back);
        title = (TextView) findViewById(R.id.msg_detail_text);
        // Clears the shared header title so this screen shows no heading text.
        title.setText("");

        go_forget.setOnClickListener(this);
        register.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        change_mode.setOnClickListener(this);
        login_getcode.setOnClickListener(this);
        btn_verification_login.setOnClickListener(this);
        login_privacy.setOnClickListener(this);
        login_agreement.setOnClickListener(this);
        icon_back.setOnClickListener(this);

    }
}
