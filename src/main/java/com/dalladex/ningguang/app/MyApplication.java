/*
 * Process-wide setup and a small store for user and common settings. On start it keeps static
 * references to itself, sets the list footer's finish text, installs a shared HTTP client with a
 * token interceptor and 10-second timeouts, and initialises the ad and analytics SDKs. The
 * remaining methods read and write the "user_info" and "common_config" SharedPreferences files, so
 * screens share login data through them.
 */
package com.dalladex.ningguang.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.ad.config.TTAdManagerHolder;
import com.dalladex.ningguang.bean.ChangeUserInfo;
import com.dalladex.ningguang.bean.CommentConfigBean;
import com.dalladex.ningguang.bean.UserInfoBean;
import com.dalladex.ningguang.tools.TokenInterceptor;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class MyApplication extends Application {
    private static final String TAG = "MyApplication";

    /**
     * Returns null until onCreate has run.
     */
    public static Context getContext() {
        return mContext;
    }

    private static Context mContext;

    private static MyApplication instance;
    private String appkey = "YOUR_UMENG_APPKEY";

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        // Static field, so the text applies to every ClassicsFooter created afterwards.
        ClassicsFooter.REFRESH_FOOTER_FINISH = getString(R.string.footer_finish);
        instance = this;
        // The client is set up before SDK init, so later requests through OkHttpUtils use these
        // timeouts and the interceptor.
        initOKhttpClient();
        getSharedPreferences("isFirstUse", Context.MODE_PRIVATE);
        initSDK();
    }

    private void initSDK() {
        //广告SDK
        TTAdManagerHolder.init(this);
        //友盟sdk
        UMConfigure.init(mContext, appkey, "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    //OKhttp网络加载初始化框架配置
    private void initOKhttpClient() {
        // Both connect and read time out after 10000 ms. Every request sent through OkHttpUtils
        // passes TokenInterceptor first.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new TokenInterceptor())
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .build();
        OkHttpUtils.initClient(okHttpClient);
    }

    /**
     * Copies logo, privacy, agreement and default avatar values into "common_config". commit
     * writes synchronously on the calling thread.
     */
    public void saveCommentConfig(CommentConfigBean CommentConfigBean) {
        SharedPreferences perPreferences = getSharedPreferences("common_config", MODE_PRIVATE);
        SharedPreferences.Editor edit = perPreferences.edit();
        edit.putString("logo", CommentConfigBean.getData().getLogo());
        edit.putString("privacy", CommentConfigBean.getData().getPrivacy());
        edit.putString("agreement", CommentConfigBean.getData().getAgreement());
        edit.putString("default_avatar", CommentConfigBean.getData().getDefault_avatar());
        edit.commit();
    }

    // 保存个人信息到SharedPreferences文件中
    public void saveUserInfo(UserInfoBean userInfoBean) {
        SharedPreferences sharedPreferences = getSharedPreferences("user_info", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt("id", userInfoBean.getData().getUserinfo().getId());
        edit.putString("nickname", userInfoBean.getData().getUserinfo().getNickname());
        edit.putString("mobile", userInfoBean.getData().getUserinfo().getMobile());
        edit.putString("avatar", userInfoBean.getData().getUserinfo().getAvatar());
        edit.putString("token", userInfoBean.getData().getUserinfo().getToken());
        edit.putInt("user_id", userInfoBean.getData().getUserinfo().getUser_id());
        edit.putString("signature", userInfoBean.getData().getUserinfo().getSignature());
        edit.putInt("sex", userInfoBean.getData().getUserinfo().getSex());
        edit.commit();
    }

    /**
     * Updates only the four editable profile fields. The token, ids and mobile stay as saved at
     * login.
     */
    public void saveChangedUserInfo(ChangeUserInfo changeUserInfo) {
        SharedPreferences sharedPreferences = getSharedPreferences("user_info", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("nickname", changeUserInfo.getData().getUserinfo().getNickname());
        edit.putString("avatar", changeUserInfo.getData().getUserinfo().getAvatar());
        edit.putString("signature", changeUserInfo.getData().getUserinfo().getSignature());
        edit.putInt("sex", Integer.valueOf(changeUserInfo.getData().getUserinfo().getSex()));
        edit.commit();
    }

    /**
     * Removes seven keys; "sex" is not among them, so getSex still returns the last saved value
     * afterwards.
     */
    public void removeInfo() {
        SharedPreferences sharedPreferences = getSharedPreferences("user_info", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.remove("id");
        edit.remove("nickname");
        edit.remove("mobile");
        edit.remove("avatar");
        edit.remove("token");
        edit.remove("user_id");
        edit.remove("signature");
        edit.commit();
    }

    /**
     * 获取当前用户id
     */
    public int getMyUserId() {
        SharedPreferences sharedPreferences = getSharedPreferences("user_info", MODE_PRIVATE);
        // Returns 0 when no user has been saved or after removeInfo.
        int user_id = sharedPreferences.getInt("user_id", 0);
        return user_id;
    }

    public String getToken() {
        SharedPreferences sharedPreferences = getSharedPreferences("user_info", MODE_PRIVATE);
        // An empty string means no token has been stored; the other string getters use the same
        // default.
        String token = sharedPreferences.getString("token", "");
        return token;
    }

    public String getNickname() {
        SharedPreferences sharedPreferences = getSharedPreferences("user_info", MODE_PRIVATE);
        String nickname = sharedPreferences.getString("nickname", "");
        return nickname;
    }

    public String getSign() {
        SharedPreferences sharedPreferences = getSharedPreferences("user_info", MODE_PRIVATE);
        String signature = sharedPreferences.getString("signature", "");
        return signature;
    }

    public String getAvatar() {
        SharedPreferences sharedPreferences = getSharedPreferences("user_info", MODE_PRIVATE);
        String avatar = sharedPreferences.getString("avatar", "");
        return avatar;
    }

    public String getMobile() {
        SharedPreferences sharedPreferences = getSharedPreferences("user_info", MODE_PRIVATE);
        String mobile = sharedPreferences.getString("mobile", "");
        return mobile;
    }

    public int getSex() {
        SharedPreferences sharedPreferences = getSharedPreferences("user_info", MODE_PRIVATE);
        // Defaults to 0 when the key was never written.
        int sex = sharedPreferences.getInt("sex", 0);
        return sex;
    }


}
