/*
 * Changes the account password. Each of the three password fields has an eye icon whose touch
 * listener shows the plain text while a finger is down and masks it again on release or cancel.
 * changePwdPost checks every entry with StringUtils.isPassword, requires new and confirmation to
 * match and to differ from the old one, then posts the old and new passwords with the token and
 * user id from MyApplication. A 200 code opens MainActivity in a fresh task; any other code
 * reports a wrong old password.
 */
package com.dalladex.ningguang.mine.activity;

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
import com.dalladex.ningguang.app.MainActivity;
import com.dalladex.ningguang.app.MyApplication;
import com.dalladex.ningguang.base.BaseActivity;
import com.dalladex.ningguang.mine.bean.ChangePwdBean;
import com.dalladex.ningguang.tools.FullScreenUtil;
import com.dalladex.ningguang.utils.Constants;
import com.dalladex.ningguang.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ChangePwdActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Icons pair one to one with the fields: old_eye with old_pwd, new_eye with new_pwd,
     * comfirm_eye with comfirm_pwd. Each icon is selected exactly while its field's text is shown.
     */
    private ImageView icon_back,new_eye,old_eye,comfirm_eye;
    private TextView title,comfirm_change_pwd;
    private EditText new_pwd,old_pwd,comfirm_pwd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FullScreenUtil.getInstance().fullScreen(this,true);
        setContentView(R.layout.activity_change_password);
        initView();
        // Touch listeners are attached after initView because the icon fields stay null until
        // findViewById has run there.
        old_eye.setOnTouchListener(new oEyeListener());
        new_eye.setOnTouchListener(new nEyeListener());
        comfirm_eye.setOnTouchListener(new cEyeListener());
    }

    private void initView(){
        icon_back = findViewById(R.id.msg_back);
        title = findViewById(R.id.msg_detail_text);
        new_pwd = findViewById(R.id.new_pwd);
        old_pwd = findViewById(R.id.old_pwd);
        comfirm_pwd = findViewById(R.id.comfirm_pwd);
        comfirm_change_pwd = findViewById(R.id.comfirm_change_pwd);
        new_eye = findViewById(R.id.new_eye);
        old_eye = findViewById(R.id.old_eye);
        comfirm_eye = findViewById(R.id.comfirm_eye);

        title.setText(R.string.mine_changepwd_title);
        icon_back.setOnClickListener(this);
        comfirm_change_pwd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.msg_back :
                finish();
                break;
            case R.id.comfirm_change_pwd :
                changePwdPost();
                break;
        }
    }


    /**
     * All three entries are trimmed, so leading or trailing spaces never count as part of a
     * password.
     */
    private void changePwdPost(){
        String oPwd = old_pwd.getText().toString().trim();
        String nPwd = new_pwd.getText().toString().trim();
        String cPwd = comfirm_pwd.getText().toString().trim();
        String token = MyApplication.getInstance().getToken();
        Integer user_id = MyApplication.getInstance().getMyUserId();
        // Format checks come first, in the order old, new, confirm, so a bad old password is
        // reported even if the others are also wrong. The toast texts state the rule as 6 to 12
        // letters and digits.
        if (!StringUtils.isPassword(oPwd)){
            showToast("请输入6-12位，字母，数字，组合的旧密码");
        }else if (!StringUtils.isPassword(nPwd)){
            showToast("请输入6-12位，字母，数字，组合的新密码");
        }else if (!StringUtils.isPassword(cPwd)){
            showToast("请输入6-12位，字母，数字，组合的确认密码");
        }else{
            // Example: old "abc123", new "abc456", confirm "abc456" passes both checks. Confirm
            // "abc457" stops at the mismatch, and new "abc123" stops at the equality with the old
            // password.
            if (!TextUtils.equals(nPwd,cPwd)){
                showToast("新密码和确认密码不一致，请重新输入");
            }else if (TextUtils.equals(oPwd,nPwd)){
                showToast("新密码与旧密码不可一致，请重新输入新密码");
            }else{
                // cPwd is sent as newpassword; at this point it equals nPwd, so the request is the
                // same either way.
                OkHttpUtils.post()
                        .url(Constants.CHANGE_PWD)
                        .addParams("token",token)
                        .addParams("user_id",String.valueOf(user_id))
                        .addParams("password",oPwd)
                        .addParams("newpassword",cPwd)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // Any transport failure, not only a rejected password, lands here
                                // and shows the password-error toast.
                                showToast("密码错误");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                ChangePwdBean changePwdBean = JSON.parseObject(response,ChangePwdBean.class);
                                // Only code 200 counts as success; every other code, whatever its
                                // cause, is reported as an incorrect old password.
                                if (changePwdBean.getCode() == 200){
                                    showToast("修改密码成功");
                                    // The flags are distinct bits, so their sum equals their OR.
                                    // MainActivity starts in a new task and the existing back
                                    // stack, including this screen, is cleared.
                                    navigateToWithFlag(MainActivity.class,Intent.FLAG_ACTIVITY_NEW_TASK+Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                }else{
                                    showToast("旧密码不正确");
                                }
                            }
                        });
            }
        }
    }


    /**
     * Handles only the old-password icon. The inner switch on the view id means that on any other
     * view it changes nothing, yet still consumes the touch.
     */
    private class oEyeListener implements View.OnTouchListener{

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            switch (v.getId()){
                case R.id.old_eye :
                    switch (action){
                        // A press reveals the text by swapping in HideReturnsTransformationMethod,
                        // which shows the characters as typed.
                        case MotionEvent.ACTION_DOWN:
                            old_eye.setSelected(true);
                            old_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                            break;
                        case MotionEvent.ACTION_UP :
                        // CANCEL is grouped with UP so the field is masked again even when the
                        // gesture is taken away, for example by a parent view intercepting it.
                        case MotionEvent.ACTION_CANCEL:
                            old_eye.setSelected(false);
                            old_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                            break;
                    }
                    break;
            }
            // Returning true for every event claims the gesture. The UP or CANCEL of the same
            // press is therefore delivered here, and the view's own touch handling, clicks
            // included, is skipped.
            return true;
        }
    }

    /**
     * Same press-to-reveal behaviour as oEyeListener, applied to new_eye and new_pwd.
     */
    private class nEyeListener implements View.OnTouchListener{

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            switch (v.getId()){
                case R.id.new_eye :
                    switch (action){
                        case MotionEvent.ACTION_DOWN:
                            new_eye.setSelected(true);
                            new_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                            break;
                        case MotionEvent.ACTION_UP :
                        case MotionEvent.ACTION_CANCEL:
                            new_eye.setSelected(false);
                            new_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                            break;
                    }
                    break;

            }
            return true;
        }
    }

    /**
     * Same behaviour for comfirm_eye and the confirmation field comfirm_pwd.
     */
    private class cEyeListener implements View.OnTouchListener{

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            switch (v.getId()){
                case R.id.comfirm_eye :
                    switch (action){
                        case MotionEvent.ACTION_DOWN:
                            comfirm_eye.setSelected(true);
                            comfirm_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                            break;
                        case MotionEvent.ACTION_UP :
                        case MotionEvent.ACTION_CANCEL:
                            comfirm_eye.setSelected(false);
                            comfirm_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                            break;
                    }
                    break;
            }
            return true;
        }
    }
}
