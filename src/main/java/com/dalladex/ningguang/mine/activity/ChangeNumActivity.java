/*
 * Lets a signed-in user move the account to a new phone number. The current number and avatar come
 * from the MyApplication singleton and are shown on screen. getCode validates the typed number,
 * starts a 60-second countdown on the send button and posts a code request. comfirmPost validates
 * the number and code and posts them with the stored token and user id. A 200 response closes the
 * screen; any other result only shows a toast.
 */
package com.dalladex.ningguang.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.app.activity.MyApplication;
import com.dalladex.ningguang.app.base.BaseActivity;
import com.dalladex.ningguang.app.bean.BaseBean;
import com.dalladex.ningguang.tools.screen.FullScreenUtil;
import com.dalladex.ningguang.utils.Constants;
import com.dalladex.ningguang.tools.countdown.CountDownTimerUtils;
import com.dalladex.ningguang.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ChangeNumActivity extends BaseActivity implements View.OnClickListener{

    private ImageView icon_back,mobile_avatar;
    private TextView title,account_phone,send_verification_code,comfirm_change_num;
    /**
     * Read once in initView; getCode compares the typed number against mobile to reject an
     * unchanged number.
     */
    private String mobile,avatar;
    private EditText new_phone,change_code;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        FullScreenUtil.getInstance().fullScreen(this,true);
        setContentView(R.layout.activity_change_number);
        initView();
    }

    private void initView(){
        mobile = MyApplication.getInstance().getMobile();
        avatar = MyApplication.getInstance().getAvatar();
        icon_back = findViewById(R.id.msg_back);
        title = findViewById(R.id.msg_detail_text);
        mobile_avatar = findViewById(R.id.mobile_avatar);
        account_phone = findViewById(R.id.account_phone);
        send_verification_code = findViewById(R.id.send_verification_code);
        new_phone = findViewById(R.id.new_phone);
        change_code = findViewById(R.id.change_code);
        comfirm_change_num = findViewById(R.id.comfirm_change_num);

        account_phone.setText(mobile);
        // Glide loads the avatar URL into the image view asynchronously, so the picture can appear
        // after the rest of the screen.
        Glide.with(mContext).load(avatar).into(mobile_avatar);

        title.setText(R.string.mine_changenum_titile);
        icon_back.setOnClickListener(this);
        send_verification_code.setOnClickListener(this);
        comfirm_change_num.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.msg_back:
                finish();
                break;
            case R.id.send_verification_code:
                getCode();
                break;
            case R.id.comfirm_change_num:
                comfirmPost();
                break;
        }
    }

    private void comfirmPost(){
        String etNum = new_phone.getText().toString().trim();
        String etCode = change_code.getText().toString().trim();
        String token = MyApplication.getInstance().getToken();
        // user_id is an Integer, so String.valueOf below turns a null into the text "null" rather
        // than throwing.
        Integer user_id = MyApplication.getInstance().getMyUserId();
        // Checks run in order and stop at the first failure, so one toast at most: empty number,
        // then StringUtils.isPhone format, then empty code. Unlike getCode, this path does not
        // compare with the current number.
        if (TextUtils.isEmpty(etNum)){
            showToast("请输入新的手机号码");
        }else if (!StringUtils.isPhone(etNum)){
            showToast("手机号码不正确");
        }else if (TextUtils.isEmpty(etCode)){
            showToast("请输入验证码");
        }else{
            OkHttpUtils.post()
                    .url(Constants.CHANGE_PHONE_NUMBER)
                    .addParams("user_id",String.valueOf(user_id))
                    .addParams("token",token)
                    .addParams("mobile",etNum)
                    .addParams("captcha",etCode)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            showToast("修改失败");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // The body is parsed with fastjson into BaseBean. Only code 200 counts
                            // as success; every other code is reported as a wrong verification
                            // code.
                            BaseBean changeNumBean = JSON.parseObject(response,BaseBean.class);
                            if (changeNumBean.code == 200){
                                showToast("修改成功");
                                finish();
                            }else{
                                showToast("验证码错误");
                            }
                        }
                    });
        }
    }


    /**
     * Check order is empty, then phone format, then equality with the current number; only input
     * passing all three reaches the countdown and the request.
     */
    private void getCode(){
        String numero = new_phone.getText().toString().trim();
        if (TextUtils.isEmpty(numero)) {
            showToast("请输入手机号码");
        }else if (!StringUtils.isPhone(numero)){
            showToast("手机号码不正确");
        }else if (TextUtils.equals(mobile,numero)){
            showToast("新手机号不能与当前手机号码一致");
        }else{
            // Counts down 60000 ms in 1000 ms ticks, which is 60 ticks. It starts before the
            // request is sent, so it runs even if the request then fails.
            new CountDownTimerUtils(send_verification_code, 60000, 1000).start();

            // The "event" value marks this code as one for changing the mobile number. Only a
            // transport failure gives feedback here.
            OkHttpUtils.post()
                    .url(Constants.SENDCODE)
                    .addParams("mobile", numero)
                    .addParams("event","changemobile")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            showToast("验证码获取失败");
                        }

                        @Override
                        public void onResponse(String response, int id) {

                        }
                    });
        }

    }

}
