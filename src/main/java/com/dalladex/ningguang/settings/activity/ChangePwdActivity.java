/*
 * Change-password form with three masked fields, each paired with an eye icon that reveals its
 * field only while held down. Pressing save hides the keyboard. changePwdPost then trims all three
 * inputs and runs the base-class checks before calling CommonAPI.editPassword with the old and new
 * passwords. A reply of 200 closes the screen; any other reply is reported as a wrong old
 * password.
 */
package com.dalladex.ningguang.settings.activity;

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
import com.dalladex.ningguang.tools.network.commonInterface.CommonAPI;
import com.dalladex.ningguang.tools.screen.FullScreenUtil;

public class ChangePwdActivity extends BaseActivity implements View.OnClickListener{
    private EditText oldPassword,newPassword,confirmPassword;
    private TextView title,confirmChangePassword;
    private ImageView newEye,oldEye,confirmEye;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FullScreenUtil.getInstance().fullScreen(this,true);
        setContentView(R.layout.activity_change_password);
        // Must run before the touch listeners below are set, since oldEye, newEye and confirmEye
        // are null until initView assigns them.
        initView();
        oldEye.setOnTouchListener(new oEyeListener());
        newEye.setOnTouchListener(new nEyeListener());
        confirmEye.setOnTouchListener(new cEyeListener());
    }

    private void initView(){
        findViewById(R.id.back).setOnClickListener(this);
        oldPassword = findViewById(R.id.old_pwd);
        newPassword = findViewById(R.id.new_pwd);
        title = findViewById(R.id.msg_detail_text);
        confirmPassword = findViewById(R.id.confirm_pwd);
        confirmChangePassword = findViewById(R.id.settings_button);
        confirmChangePassword.setText(mContext.getString(R.string.user_manager_edit_pwd_btn_save));
        newEye = findViewById(R.id.new_eye);
        oldEye = findViewById(R.id.old_eye);
        confirmEye = findViewById(R.id.confirm_eye);

        title.setText(R.string.mine_changepwd_title);
        confirmChangePassword.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back){
            finish();
        }else if (id == R.id.settings_button){
            hideSoftKeyboard(getCurrentFocus());
            changePwdPost();
        }
    }

    private void changePwdPost(){
        String oPwd = oldPassword.getText().toString().trim();
        String nPwd = newPassword.getText().toString().trim();
        String cPwd = confirmPassword.getText().toString().trim();
        // The checks short-circuit from left to right; for example, a rejected old password stops
        // evaluation before the new one is checked. The request is sent only when all four return
        // true, and this method itself shows no message when one fails.
        boolean flag = isCorrectPassword(oPwd) && isCorrectPassword(nPwd)
                && isEqualPassword(nPwd,cPwd) && isEqualOldNewPassword(oPwd,nPwd);
        if (flag){
            CommonAPI.editPassword(bean -> {
                // Every code other than 200 shows the old-password-incorrect message, whatever the
                // server returned.
                if (bean.code ==200){
                    finish();
                    showToast(bean.msg);
                }else {
                    showToast(mContext.getString(R.string.old_password_not_correct));
                }
            },oPwd,nPwd);
        }
    }


    /**
     * Hold-to-reveal: ACTION_DOWN shows plain text and selects the icon, and ACTION_UP or
     * ACTION_CANCEL masks the text again and clears the selection. The id check stops the listener
     * from acting on any other view it is attached to.
     */
    private class oEyeListener implements View.OnTouchListener{
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int i = event.getAction();
            if (v.getId() == R.id.old_eye){
                switch (i){
                    case MotionEvent.ACTION_DOWN:{
                        oldEye.setSelected(true);
                        oldPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    }break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:{
                        oldEye.setSelected(false);
                        oldPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }break;
                }
            }
            // Returning true, even for ACTION_DOWN, claims the gesture, so the matching ACTION_UP
            // or ACTION_CANCEL is delivered here and the field is masked again. Returning false
            // would stop delivery after the down event. Other actions, such as ACTION_MOVE, are
            // consumed without effect.
            return true;
        }
    }

    /**
     * Same hold-to-reveal logic as oEyeListener, applied to the new-password field and its icon.
     */
    private class nEyeListener implements View.OnTouchListener{
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int i = event.getAction();
            if (v.getId() == R.id.new_eye){
                switch (i){
                    case MotionEvent.ACTION_DOWN:{
                        newEye.setSelected(true);
                        newPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    }break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:{
                        newEye.setSelected(false);
                        newPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }break;
                }
            }
            return true;
        }
    }
    /**
     * Same hold-to-reveal logic as oEyeListener, applied to the confirm-password field and its
     * icon.
     */
    private class cEyeListener implements View.OnTouchListener{
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int i = event.getAction();
            if (v.getId() == R.id.confirm_eye){
                switch (i){
                    case MotionEvent.ACTION_DOWN:{
                        confirmEye.setSelected(true);
                        confirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    }break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:{
                        confirmEye.setSelected(false);
                        confirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }break;
                }
            }
            return true;
        }
    }
}
