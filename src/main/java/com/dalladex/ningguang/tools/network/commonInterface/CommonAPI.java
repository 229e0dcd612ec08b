/*
 * Wraps each server request the app makes in one static method that posts form parameters, parses
 * the text reply with fastjson into a bean and hands the result to a listener from
 * CommonInterface. Requests made for the signed-in user read the token and user id from the
 * MyApplication instance when the request is built, so both must be set before such a call, and a
 * later change only affects later calls. No state is kept between calls. The one method that
 * builds on another is uploadImgResult, which starts one uploadImg per path and gathers their
 * answers. Each method reports a network error in its own way: some pass a bean or message to the
 * listener, some show a toast, some only log. getWeChatAccess and getWeChatUserInfo look for an
 * errcode field in the raw reply before choosing how to parse it.
 */
package com.dalladex.ningguang.tools.network.commonInterface;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.app.activity.MyApplication;
import com.dalladex.ningguang.app.bean.BaseBean;
import com.dalladex.ningguang.app.bean.TokenModal;
import com.dalladex.ningguang.app.bean.UpdateInfo;
import com.dalladex.ningguang.diary.bean.ArticleInfoBean;
import com.dalladex.ningguang.diary.bean.DiaryListBean;
import com.dalladex.ningguang.diary.bean.DiaryMonthListBean;
import com.dalladex.ningguang.diary.bean.JoinTimeBean;
import com.dalladex.ningguang.oauth.bean.UserInfoBean;
import com.dalladex.ningguang.pro.UserExchangeInfo;
import com.dalladex.ningguang.pro.bean.PrepayBean;
import com.dalladex.ningguang.tools.network.API;
import com.dalladex.ningguang.utils.StringUtils;
import com.dalladex.ningguang.utils.UniqueIdGenerator;
import com.dalladex.ningguang.writeDiary.bean.UploadImgBean;
import com.dalladex.ningguang.wxapi.AccessBean;
import com.dalladex.ningguang.wxapi.WeChatInfoBean;
import com.dalladex.ningguang.zhiji.bean.BannerListData;
import com.dalladex.ningguang.zhiji.bean.ZhiJiListData;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has only static methods and no fields, so no instance is ever needed. Each method returns as
 * soon as the request is queued, and its listener is reached later from inside the OkHttpUtils
 * callback.
 */
public class CommonAPI {

    /**
     * @describe 获取用户信息数据
     */

    public static void saveInfo(final CommonInterface.OnUserinfoListener onUserinfoListener) {
        // The user id is made into text by adding an empty string, as in every later request that
        // sends user_id. On a network error only a log line is written and onUserinfo is never
        // called, so a caller waiting for it hears nothing.
        OkHttpUtils.post().url(API.GET_USERINFO).addParams("user_id", MyApplication.Companion.getInstance().getMyUserId() + "").addParams("token", MyApplication.Companion.getInstance().getToken()).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "bannerMessage-->phone" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                UserInfoBean bean = JSON.parseObject(response, UserInfoBean.class);
                // The bean reaches the listener whatever its code, so the listener must check for
                // success itself.
                onUserinfoListener.onUserinfo(bean);
                Log.e("TAG", "saveInfo" + bean.msg);
            }
        });
    }

    /**
     * @describe 获取首页轮播图数据
     */

    public static void getZhiJIBannerList(final CommonInterface.getZhiJIBannerListsListener zhiJIBannerLists) {
        // Posts with no parameters at all. On a network error only a log line is written.
        OkHttpUtils.post().url(API.BANNER_CALENDAR).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                Log.e("TAG", "bannerMessage" + e);

            }

            @Override
            public void onResponse(String response, int id) {
                BannerListData data = JSON.parseObject(response, BannerListData.class);
                // Only the data part of the parsed reply is handed on; msg is used just for the
                // log.
                zhiJIBannerLists.zhiJiBannerLists(data.data);
                Log.e("TAG", "getZhiJIBannerList" + data.msg);
            }

        });

    }

    /**
     * @describe 获取首页列表数据
     */

    public static void getZhiJiList(final CommonInterface.getZhiJIListListener zhiJIListListener, int page, int pageSize) {
        // page and pageSize are sent as decimal text under page and pagesize; the callback also
        // reads them, but only for its log line.
        OkHttpUtils.post().url(API.GET_ZHIJI_LIST).addParams("page",page + "").addParams("pagesize",pageSize + "").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "getZhiJiList" + e.getMessage());

            }

            @Override
            public void onResponse(String response, int id) {
                ZhiJiListData data = JSON.parseObject(response, ZhiJiListData.class);
                // The whole ZhiJiListData is passed, not just its list, so the listener can also
                // read code and msg.
                zhiJIListListener.zhiJiLists(data);
                Log.e("TAG", "getZhiJiList" + data.msg + "page" + page + "pageSize"+pageSize);

            }
        });
    }
    /**
     * @describe 发送验证码
     */

    public static void sendVerificationCode(final CommonInterface.OnVerificationCodeListener verificationCodeListener, String mobile, String event) {
        // event goes out unchanged next to mobile. This is the one request in this group that
        // reports a network error through a separate failure callback, which carries the exception
        // message.
        OkHttpUtils.post().url(API.SEND_CODE).addParams("mobile", mobile).addParams("event", event).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // e.getMessage() may be null for some exceptions, so the failure callback can
                // receive null.
                verificationCodeListener.onVerificationCodeFailed(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                verificationCodeListener.onVerificationCode(bean);
                Log.e("TAG", "sendVerificationCode" + bean.msg);
            }
        });
    }
    /**
     * @describe 密码登陆
     */

    public static void passwordLogin(final CommonInterface.OnPasswordLoginListener passwordLoginListener, String account, String password) {
        // Account and password are sent as plain form fields. A network error shows the
        // network_error toast through the application context and onPasswordLogin is not called;
        // verificationCodeLogin and register handle errors the same way.
        OkHttpUtils.post().url(API.LOGIN).addParams("account", account).addParams("password", password).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(MyApplication.Companion.getInstance(), R.string.network_error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                // The reply is read as a UserInfoBean, the same type that verificationCodeLogin,
                // register, getUserInfo, changeMobile and weChatLogin produce.
                UserInfoBean bean = JSON.parseObject(response, UserInfoBean.class);
                passwordLoginListener.onPasswordLogin(bean);
                Log.e("TAG", "passwordLogin" + bean.msg);
            }
        });
    }
    /**
     * @describe 验证码登陆
     */

    public static void verificationCodeLogin(final CommonInterface.OnVerificationCodeLoginListener verificationCodeLoginListener, String mobile, String code) {
        // Signs in with a mobile number and the code the user received, sent as the mobile and
        // code fields.
        OkHttpUtils.post().url(API.MOBILE_LOGIN).addParams("mobile", mobile).addParams("code", code).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(MyApplication.Companion.getInstance(), R.string.network_error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                UserInfoBean bean = JSON.parseObject(response, UserInfoBean.class);
                verificationCodeLoginListener.onVerificationCodeLogin(bean);
                Log.e("TAG", "verificationCodeLogin" + bean.msg);
            }
        });
    }

    //注册

    public static void register(final CommonInterface.OnRegisterListener registerListener, String mobile, String password, String code) {
        // Registration sends mobile, password and code together; the result comes back as a
        // UserInfoBean whatever its code.
        OkHttpUtils.post().url(API.REGISTER).addParams("mobile", mobile).addParams("password", password).addParams("code", code).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(MyApplication.Companion.getInstance(), R.string.network_error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                UserInfoBean bean = JSON.parseObject(response, UserInfoBean.class);
                registerListener.onRegister(bean);
                Log.e("TAG", "register" + bean.msg);
            }
        });

    }

    /**
     * @describe  重置密码
     */

    public static void resetPassword(final CommonInterface.OnResetPasswordListener resetPasswordListener, String mobile, String newpassword, String code, String event) {
        // The caller's event value is sent with the new password and the code. A network error is
        // neither logged nor reported, so onResetPassword only runs when a reply arrives.
        OkHttpUtils.post().url(API.FORGET_PASSWORD).addParams("mobile", mobile).addParams("newpassword", newpassword).addParams("code", code).addParams("event", event).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                // Here the log line comes before the listener call, unlike most methods in this
                // class.
                Log.e("TAG", "resetPassword" + bean.msg);
                resetPasswordListener.onResetPassword(bean);
            }
        });
    }

    /**
     * @describe  上传单张图片
     */

    public static void uploadImg(final CommonInterface.OnUploadImgListener uploadImgListener, File imageFile, Context context) {
        // Sends the file as a multipart part named files, using the file's own name as its file
        // name. The listener hears back exactly once per call on every path, whether the upload
        // fails, succeeds or answers with another code; uploadImgResult counts on this to know
        // when all uploads are done.
        OkHttpUtils.post().url(API.UP_LOAD).addFile("files", imageFile.getName(), imageFile).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "uploadImg:Exception-->" + e.getMessage());
                // A bean whose code is 0 tells the listener that the upload failed.
                uploadImgListener.onUploadImg(new UploadImgBean());
            }

            @Override
            public void onResponse(String response, int id) {
                UploadImgBean bean = JSON.parseObject(response, UploadImgBean.class);
                // Only code 200 counts as success; on that path the returned url is logged.
                if (bean.code == 200) {
                    uploadImgListener.onUploadImg(bean);
                    Log.e("TAG", "uploadImg-->" + bean.data.getUrl());
                } else {
                    // The toast uses the context the caller passed in. The bean is still handed on
                    // so the caller can read the failing code.
                    Toast.makeText(context, context.getString(R.string.upload_fail), Toast.LENGTH_SHORT).show();
                    uploadImgListener.onUploadImg(bean);
                }
            }
        });

    }

    /**
     * @describe  上传图片并返回集合
     */

    public static void uploadImgResult(final CommonInterface.OnUploadImgResultListener uploadImgResultListener, ArrayList<String> imgList, Context mContext) {
        // Each path is replaced by its url, so the urls keep the order of imgList. The listener is
        // called once every upload has answered, with 200 or the code of a failed one.
        final ArrayList<String> list = new ArrayList<>(imgList);
        // A two-slot array is used because the lambda may only capture effectively final locals.
        // Slot 0 counts answers; slot 1 starts at 200 and is overwritten by each failing code, so
        // if several fail, the last one to answer decides the reported code.
        final int[] answeredAndCode = {0, 200};
        int next = 0;
        // If imgList is empty the loop starts no uploads and the listener is never called, so
        // callers must deal with an empty list themselves.
        for (String imgUrl : imgList) {
            // Each upload keeps its own index because answers can arrive in any order. Writing by
            // index instead of appending keeps positions stable: for paths a, b, c where b answers
            // first, b's url still lands in slot 1.
            final int index = next++;
            Log.e("TAG", "uploadImg-->uploadImgResult-->" + imgUrl);
            File file = new File(imgUrl);
            Log.e("TAG", "uploadImg-->file-->" + file);
            uploadImg(bean -> {
                if (bean.code == 200) {
                    // A failed upload leaves its local path in place. For three paths where the
                    // second answers 500, the list ends as url1, path2, url3, and 500 is reported
                    // once the third answer arrives.
                    list.set(index, bean.data.getUrl());
                } else {
                    answeredAndCode[1] = bean.code;
                }
                // The count is checked against the list's size when each answer arrives; the
                // answer that makes the count equal the size fires the listener.
                if (++answeredAndCode[0] == imgList.size()) {
                    uploadImgResultListener.onUploadImgResult(list, answeredAndCode[1]);
                    Log.e("TAG", "uploadImg-->uploadImgResult-->" + list);
                }
            }, file, mContext);
        }
    }

    /**
     * @describe  提交日记
     */

    public static void submitDiary(final CommonInterface.OnSubmitDiaryListener submitDiaryListener, String fromToken, String content, ArrayList<String> images, int weatherIcon, int moodIcon) {
        // An empty image list is sent as the text "null", and a weather or mood icon of 0 is sent
        // as "100": weatherIcon 0 gives "100" and 7 gives "7". type and visition are always "2",
        // and fromToken goes out as form_token.
        OkHttpUtils.post().url(API.PUT_DIARY).addParams("token", MyApplication.Companion.getInstance().getToken()).addParams("user_id", MyApplication.Companion.getInstance().getMyUserId() + "").addParams("content", content).addParams("images", images.size() == 0 ? "null" : StringUtils.arrayList2String(images)).addParams("form_token", fromToken).addParams("weather_icon", weatherIcon == 0 ? "100" : String.valueOf(weatherIcon)).addParams("mood_icon", moodIcon == 0 ? "100" : String.valueOf(moodIcon)).addParams("type", String.valueOf(2)).addParams("visition", String.valueOf(2)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A bean whose code is 0 tells the listener that the diary was not submitted.
                submitDiaryListener.onSubmitDiary(new BaseBean());
            }

            @Override
            public void onResponse(String response, int id) {
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                // The bean is passed on whatever its code; the listener decides success.
                submitDiaryListener.onSubmitDiary(bean);
                Log.e("TAG", "submitDiary" + bean.msg);
            }
        });
    }

    /**
     * @describe   日记重复提交验证
     */

    public static void getFromVerifyToken(final CommonInterface.OnFromVerifyListener fromVerifyListener) {
        // Posts only the session token and user id and hands the BaseBean back. A network error is
        // not reported; submitDiary has a separate fromToken parameter that it sends as
        // form_token.
        OkHttpUtils.post().url(API.FROM_VERIFY_TOKEN).addParams("token", MyApplication.Companion.getInstance().getToken()).addParams("user_id", MyApplication.Companion.getInstance().getMyUserId() + "").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                fromVerifyListener.onFromVerify(bean);
                Log.e("TAG", "getFromVerifyToken" + bean.msg);
            }
        });
    }

    /**
     * @describe   编辑日记
     */

    public static void editDiary(final CommonInterface.OnEditDiaryListener editDiaryListener, int articleId, String content, ArrayList<String> images, int weatherIcon, int moodIcon) {
        // Unlike submitDiary, icons of 0 are sent as "0", the fields are named article_content and
        // article_imgs, and no form_token is sent. An empty image list still goes out as "null".
        OkHttpUtils.post().url(API.EDIT_DIARY).addParams("token", MyApplication.Companion.getInstance().getToken()).addParams("user_id", MyApplication.Companion.getInstance().getMyUserId() + "").addParams("article_id", String.valueOf(articleId)).addParams("article_content", content).addParams("article_imgs", images.size() == 0 ? "null" : StringUtils.arrayList2String(images)).addParams("weather_icon", String.valueOf(weatherIcon)).addParams("mood_icon", String.valueOf(moodIcon)).addParams("visition", String.valueOf(2)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error only a log line is written; onEditDiary is not called.
                Log.e("TAG", "editDiary" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                editDiaryListener.onEditDiary(bean);
                Log.e("TAG", "editDiary" + bean.msg);
            }
        });
    }

    /**
     * @describe  注销账号
     */

    public static void logoff(final CommonInterface.OnLogoffListener logoffListener, String phone, String code) {
        // Sends the phone number and code along with the session. A network error is not reported,
        // so onLogoff only runs when a reply arrives.
        OkHttpUtils.post().url(API.LOGOFF).addParams("user_id", MyApplication.Companion.getInstance().getMyUserId() + "").addParams("token", MyApplication.Companion.getInstance().getToken()).addParams("mobile", phone).addParams("code", code).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                logoffListener.onLogoff(bean);
                Log.e("TAG", "logoff" + bean.msg);
            }
        });
    }

    /**
     * @describe    修改头像昵称
     */

    public static void editNickname(final CommonInterface.OnEditNicknameListener editNicknameListener, String nickname, String avatar) {
        // signature is always sent as an empty string and sex as "0", whatever values the user had
        // before; only nickname and avatar come from the caller.
        OkHttpUtils.post().url(API.USER_PROFILE).addParams("token", MyApplication.Companion.getInstance().getToken()).addParams("user_id", MyApplication.Companion.getInstance().getMyUserId() + "").addParams("avatar", avatar).addParams("nickname", nickname).addParams("signature", "").addParams("sex", String.valueOf(0)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                editNicknameListener.onEditNickname(bean);
                Log.e("TAG", "editNickname" + bean.msg);
            }
        });

    }

    /**
     * @describe     修改密码
     */

    public static void editPassword(final CommonInterface.OnEditPasswordListener editPasswordListener, String password, String newPassword) {
        // Sends both the current and the new password with the session. A network error goes
        // unreported.
        OkHttpUtils.post().url(API.CHANGE_PWD).addParams("token", MyApplication.Companion.getInstance().getToken()).addParams("user_id", MyApplication.Companion.getInstance().getMyUserId() + "").addParams("password", password).addParams("newpassword", newPassword).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                editPasswordListener.onEditPassword(bean);
                Log.e("TAG", "editPassword" + bean.msg);
            }
        });
    }

    /**
     * @describe    查询日记列表
     */

    public static void getDiaryLis(final CommonInterface.OnDiaryListListener diaryListListener, int current, int page) {
        // The argument named current is sent as page and the one named page is sent as pagesize,
        // so getDiaryLis(listener, 2, 10) asks for page 2 with 10 entries. The signed-in id is
        // sent as both other_id and user_id.
        OkHttpUtils.post().url(API.GET_MINE_ARTICLES).addParams("token", MyApplication.Companion.getInstance().getToken()).addParams("other_id", MyApplication.Companion.getInstance().getMyUserId() + "").addParams("page", current + "").addParams("pagesize", page + "").addParams("user_id", MyApplication.Companion.getInstance().getMyUserId() + "").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "getDiaryList" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                DiaryListBean bean = JSON.parseObject(response, DiaryListBean.class);
                diaryListListener.onDiaryList(bean);
                // The log line shows the reply code rather than msg.
                Log.e("TAG", "getDiaryList" + bean.code);
            }
        });
    }

    /**
     * @describe     查询日记详情
     */

    public static void getDiaryInfo(final CommonInterface.OnDiaryInfoListener diaryInfoListener, int articleId) {
        // The article id is sent as decimal text with the session. A network error goes
        // unreported, so onDiaryInfo runs only when a reply arrives.
        OkHttpUtils.post().url(API.GET_ARTICLE_INFO).addParams("token", MyApplication.Companion.getInstance().getToken()).addParams("user_id", MyApplication.Companion.getInstance().getMyUserId() + "").addParams("article_id", articleId + "").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                ArticleInfoBean bean = JSON.parseObject(response, ArticleInfoBean.class);
                diaryInfoListener.onDiaryInfo(bean);
                Log.e("TAG", "getDiaryInfo" + bean.msg);
            }
        });
    }

    /**
     * @describe     删除日记
     */

    public static void deleteDiary(final CommonInterface.OnDeleteDiaryListener deleteDiaryListener, int articleId) {
        // On a network error the exception message is logged and the listener is not called.
        OkHttpUtils.post().url(API.DEL_ARTICLE).addParams("token", MyApplication.Companion.getInstance().getToken()).addParams("user_id", MyApplication.Companion.getInstance().getMyUserId() + "").addParams("article_id", String.valueOf(articleId)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                deleteDiaryListener.onDeleteDiary(bean);
                Log.e("TAG", "deleteDiary" + bean.msg);
            }
        });
    }

    /**
     * @describe     检查更新
     */

    public static void updateApk(final CommonInterface.OnUpdateApkListener updateApkListener, String versions) {

        // Sends the version text exactly as the caller gives it and passes UpdateInfo on without
        // looking at it. Errors are not reported or logged.
        OkHttpUtils.post().url(API.IS_UPDATA).addParams("versions", versions).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                UpdateInfo info = JSON.parseObject(response, UpdateInfo.class);
                updateApkListener.onUpdateApk(info);
            }
        });
    }

    /**
     * @describe        日记总条数
     */

    public static void getDiaryCount(final CommonInterface.OnGetDiaryCountListener diaryCountListener) {
        // The count is not read here; the listener receives the whole BaseBean and must take it
        // from there.
        OkHttpUtils.post().url(API.DIARY_COUNTS).addParams("token", MyApplication.Companion.getInstance().getToken()).addParams("user_id", MyApplication.Companion.getInstance().getMyUserId() + "").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                diaryCountListener.onGetDiaryCount(bean);
                Log.e("TAG", "getDiaryCount" + bean.msg);
            }
        });
    }

    /**
     * @describe        查询用户注册时间
     */

    public static void getJoinTime(final CommonInterface.OnGetJoinTimeListener getJoinTimeListener) {
        // On a network error only a log line is written; onGetJoinTime is not called.
        OkHttpUtils.post().url(API.USER_JOIN_TINE).addParams("token", MyApplication.Companion.getInstance().getToken()).addParams("user_id", MyApplication.Companion.getInstance().getMyUserId() + "").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "getJoinTime" + e.getMessage());

            }

            @Override
            public void onResponse(String response, int id) {
                JoinTimeBean bean = JSON.parseObject(response, JoinTimeBean.class);
                getJoinTimeListener.onGetJoinTime(bean);
                Log.e("TAG", "getJoinTime" + bean.msg);
            }
        });
    }

    /**
     * @describe        查询用户指定月份的日记列表
     */

    public static void getCurrentMonthDiaryList(final CommonInterface.OnGetCurrentDiaryListener diaryCreateTimeListener, Long startMonth, Long endMonth) {
        // The Long values go through String.valueOf(Object), so a null argument is sent as the
        // text "null" instead of throwing.
        OkHttpUtils.post().url(API.CURRENT_MONTH_DIARY).addParams("token", MyApplication.Companion.getInstance().getToken()).addParams("user_id", MyApplication.Companion.getInstance().getMyUserId() + "").addParams("start_month", String.valueOf(startMonth)).addParams("end_month", String.valueOf(endMonth)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "getCurrentMonthDiaryCreateTimeLis" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                DiaryMonthListBean bean = JSON.parseObject(response, DiaryMonthListBean.class);
                diaryCreateTimeListener.onGetDiaryCreateTime(bean);
                Log.e("TAG", "getCurrentMonthDiaryCreateTimeLis" + bean.msg);
                // monthFirstDay and monthLastDay appear only in these log lines; the request
                // itself uses the caller's startMonth and endMonth.
                Log.e("TAG", "getCurrentMonthDiaryCreateTimeLis" + StringUtils.monthFirstDay());
                Log.e("TAG", "getCurrentMonthDiaryCreateTimeLis" + StringUtils.monthLastDay());

            }
        });
    }

    /**
     * @describe        提交意见反馈
     */

    public static void feedBack(final CommonInterface.OnFeedBackListener feedBackListener, String feedBackContent) {
        // Feedback is always sent without images, using the text "null" for the images field.
        OkHttpUtils.post().url(API.FEED_BACK).addParams("token", MyApplication.Companion.getInstance().getToken()).addParams("user_id", MyApplication.Companion.getInstance().getMyUserId() + "").addParams("content", feedBackContent).addParams("images", "null").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "feedBack" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                feedBackListener.onFeedBck(bean);
                Log.e("TAG", "feedBack" + bean.msg);
            }
        });
    }

    /**
     * @describe        获取会员费用
     */

    public static void getPrice(final CommonInterface.OnPriceListener priceListener, Context context) {
        // No parameters are sent. The listener only hears back on code 200 and gets the text form
        // of data; any other code shows the get_price_fails toast, and a network error is only
        // logged.
        OkHttpUtils.post().url(API.GET_PRICE).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "feedBack" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                if (bean.code == 200) {
                    priceListener.onPrice(bean.data.toString());
                } else {
                    Toast.makeText(context, context.getString(R.string.get_price_fails), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * @describe        获取包月费用
     */

    public static void getMonthlyPrice(final CommonInterface.OnMonthlyPriceListener monthlyPriceListener, Context context) {
        // Works like getPrice with a different endpoint and listener: onMonthlyPrice is called
        // only on code 200.
        OkHttpUtils.post().url(API.GET_MONTHLY_PRICE).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "feedBack" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                if (bean.code == 200) {
                    monthlyPriceListener.onMonthlyPrice(bean.data.toString());
                } else {
                    Toast.makeText(context, context.getString(R.string.get_price_fails), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }


    /**
     * @describe        获取订单信息
     */

    public static void getOrderInfo(final CommonInterface.OnOrderInfoListener orderInfoListener,
                                    String orderNum, String price, String purchaseInfo, String url, Context context) {
        // The four values are forwarded unchanged as order_number, money, body and notify_url. A
        // network error is only logged.
        OkHttpUtils.post().url(API.GET_ORDER_INFO).addParams("order_number", orderNum).addParams("money", price).addParams("body", purchaseInfo).addParams("notify_url", url).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "feedBack" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                // Success and failure both go through onOrderInfo as a string; on failure that
                // string is the get_order_info_fails text from the given context, so the listener
                // can only tell the cases apart by the content.
                if (bean.code == 200) {
                    orderInfoListener.onOrderInfo(bean.data.toString());
                } else {
                    orderInfoListener.onOrderInfo(context.getString(R.string.get_order_info_fails));
                }
            }
        });
    }


    /**
     * @describe        设置会员
     */

    public static void setProScore(final CommonInterface.OnSetProScoreListener setProScoreListener) {

        // The score comes from the constant API.PRO_SCORE, not from the caller.
        OkHttpUtils.post().url(API.SET_PRO_SCORE)
                .addParams("token", MyApplication.Companion.getInstance().getToken())
                .addParams("user_id", MyApplication.Companion.getInstance().getMyUserId() + "")
                .addParams("score", API.PRO_SCORE + "").build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "feedBack" + e.getMessage());
                // A network error passes the exception message to onSetPorFailed, while a reply
                // with any code other than 200 passes a fixed text instead.
                setProScoreListener.onSetPorFailed(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                if (bean.code == 200) {
                    setProScoreListener.onSetProScore(true);
                } else {
                    setProScoreListener.onSetPorFailed("1010设置会员失败");
                }
            }
        });
    }


    /**
     * 设置包月起始时间
     */

    public static void setMonthlyProStartTime(final CommonInterface.OnSetMonthlyProStartTimeListener setMonthlyProStartTimeListener, String startTime) {

        // startTime is forwarded as given. A network error passes the exception message and a code
        // other than 200 passes fixed text, both through onSetMonthlyStartTimeFiled.
        OkHttpUtils.post().url(API.SET_MONTHLY_PRO_START_TIME)
                .addParams("token", MyApplication.Companion.getInstance().getToken())
                .addParams("user_id", MyApplication.Companion.getInstance().getMyUserId() + "")
                .addParams("start_time", startTime).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "setMonthlyProStartTime" + e.getMessage());
                setMonthlyProStartTimeListener.onSetMonthlyStartTimeFiled(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                if (bean.code == 200) {
                    setMonthlyProStartTimeListener.onSetMonthlyStartTime(true);
                } else {
                    setMonthlyProStartTimeListener.onSetMonthlyStartTimeFiled("1010设置会员失败");
                }
            }
        });
    }


    /**
     * @describe        用户确认订单
     */

    public static void confirmOrder(final CommonInterface.OnConfirmOrderListener confirmOrderListener, String orderNum) {
        // Sends only the order number, without any session token or user id.
        OkHttpUtils.post().url(API.CONFIRM_ORDER).addParams("order_number", orderNum).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "feedBack" + e.getMessage());
                // Callers get a plain boolean: false on a network error, and otherwise true only
                // when the reply code is 200.
                confirmOrderListener.onConfirmOrder(false);
            }

            @Override
            public void onResponse(String response, int id) {
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                confirmOrderListener.onConfirmOrder(bean.code == 200);
            }
        });
    }


    /**
     * @describe        用户确认token是否过期
     */

    public static void checkTokenExpires(final CommonInterface.OnCheckTokenExpiresListener checkTokenExpiresListener) {
        // Asks whether the current session token is still valid. Both a network error and a reply
        // without data end in onCheckTokenExpiresError.
        OkHttpUtils.post().url(API.CHECK_TOKEN)
                .addParams("token", MyApplication.Companion.getInstance().getToken())
                .addParams("user_id", MyApplication.Companion.getInstance().getMyUserId() + "").build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "feedBack" + e.getMessage());
                checkTokenExpiresListener.onCheckTokenExpiresError(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                TokenModal modal = JSON.parseObject(response, TokenModal.class);
                // A reply with no data part passes the server's msg to the error callback and
                // stops; otherwise only the getExpires_in value of data is handed on.
                if (modal.data == null) {
                    checkTokenExpiresListener.onCheckTokenExpiresError(modal.msg);
                    return;
                }
                checkTokenExpiresListener.onCheckTokenExpires(modal.data.getExpires_in());
            }
        });
    }


    /**
     * @describe        用户刷新token
     */

    public static void refreshToken(final CommonInterface.OnRefreshTokenExpiresListener refreshTokenExpiresListener) {
        // Requests a new token for the current session; a network error is only logged.
        OkHttpUtils.post().url(API.REFRESH_TOKEN)
                .addParams("token", MyApplication.Companion.getInstance().getToken())
                .addParams("user_id", MyApplication.Companion.getInstance().getMyUserId() + "").build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "feedBack" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                TokenModal modal = JSON.parseObject(response, TokenModal.class);
                // If parsing gives null or the reply has no data part, the raw reply or its msg is
                // logged and the method returns without calling the listener.
                if (modal == null || modal.data == null) {
                    Log.e("TAG", "refreshToken" + (modal == null ? response : modal.msg));
                    return;
                }
                // Only the new token string is handed over; storing it is up to the listener.
                refreshTokenExpiresListener.onRefreshTokenExpires(modal.data.getToken());
            }
        });
    }


    /**
     * @describe 获取用户信息数据
     */

    public static void getUserInfo(final CommonInterface.OnGetUserInfoListener getUserInfoListener) {
        // Sends the same request as saveInfo and reads the reply the same way, but reports it to a
        // different listener type.
        OkHttpUtils.post().url(API.GET_USERINFO).addParams("user_id", MyApplication.Companion.getInstance().getMyUserId() + "").addParams("token", MyApplication.Companion.getInstance().getToken()).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "bannerMessage-->phone" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                UserInfoBean bean = JSON.parseObject(response, UserInfoBean.class);
                getUserInfoListener.onGetUserInfo(bean);
                Log.e("TAG", "saveInfo" + bean.msg);
            }
        });
    }


    /**
     * @describe 更换手机号
     */

    public static void changeMobile(final CommonInterface.OnChangeMobileListener changeMobileListener, String phoneNumber, String verificationCode) {

        // The verification code is sent under captcha here, where the other requests use code. A
        // network error is only logged.
        OkHttpUtils.post().url(API.CHANGE_MOBILE)
                .addParams("user_id", MyApplication.Companion.getInstance().getMyUserId() + "")
                .addParams("token", MyApplication.Companion.getInstance().getToken())
                .addParams("mobile", phoneNumber)
                .addParams("captcha", verificationCode)
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "bannerMessage-->phone" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                UserInfoBean bean = JSON.parseObject(response, UserInfoBean.class);
                changeMobileListener.onChangeMobile(bean);
                Log.e("TAG", "saveInfo" + bean.msg);
            }
        });
    }


    /**
     * @describe 使用兑换码
     */

    public static void useExchangeCode(final CommonInterface.OnUseExchangeCodeListener useExchangeCodeListener,
                                       String code, String startTime) {

        // Sends the exchange code and start time with the session. The listener gets only whether
        // the code was 200; a network error is only logged.
        OkHttpUtils.post().url(API.USE_EXCHANGE_CODE)
                .addParams("user_id", MyApplication.Companion.getInstance().getMyUserId() + "")
                .addParams("token", MyApplication.Companion.getInstance().getToken())
                .addParams("code", code)
                .addParams("start_time", startTime)
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "bannerMessage-->phone" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                useExchangeCodeListener.onExchangeCode(bean.code == 200);
            }
        });
    }


    /**
     * @describe 查询用户是否使用兑换码
     */

    public static void haveCodeInfoByUser(final CommonInterface.OnHaveUseExchangeByUserListener haveUseExchangeByUserListener) {

        // Parses the reply into UserExchangeInfo and hands it on unchecked; a network error is
        // only logged.
        OkHttpUtils.post().url(API.HAVE_CODE_INFO_BY_USER)
                .addParams("user_id", MyApplication.Companion.getInstance().getMyUserId() + "")
                .addParams("token", MyApplication.Companion.getInstance().getToken())
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "haveCodeInfoByUser" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                UserExchangeInfo info = JSON.parseObject(response, UserExchangeInfo.class);
                haveUseExchangeByUserListener.onHaveExchangeByUser(info);
            }
        });
    }


    /**
     * @describe 获取微信token
     */

    public static void getWeChatAccess(final CommonInterface.OnWeChatAccessListener onWeChatAccessListener, String code) {
        // Trades the authorization code from the caller for access data, using grant_type
        // authorization_code. A network error reaches onWeChatAccessError as the text of the
        // exception.
        OkHttpUtils.post().url(API.WECHAT_ACCESS_CODE)
                .addParams("appid", "YOUR_WECHAT_APP_ID")
                .addParams("secret", "YOUR_WECHAT_APP_SECRET")
                .addParams("code", code)
                .addParams("grant_type", "authorization_code")
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("getWeChatAccess", "getWeChatAccess" + e);
                onWeChatAccessListener.onWeChatAccessError("getWeChatAccess" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                // A plain substring test picks the branch before any parsing: replies containing
                // errcode are read with org.json, all others are mapped onto AccessBean with
                // fastjson.
                if (response.contains("errcode")) {
                    JSONObject object;
                    try {
                        object = new JSONObject(response);
                        // getInt throws JSONException when errcode is missing or not a number,
                        // which jumps to the catch and leaves the listener uncalled.
                        int errorCode = object.getInt("errcode");
                        String errorMsg = object.getString("errmsg");
                        Log.e("TAG", "WeChat Error: " + errorCode + errorMsg);
                        // The code and message are joined with no separator, so errcode 1 with
                        // errmsg "bad" becomes "1bad".
                        onWeChatAccessListener.onWeChatAccessError(errorCode + errorMsg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    AccessBean bean = JSON.parseObject(response, AccessBean.class);
                    onWeChatAccessListener.onWeChatAccess(bean);
                }
            }
        });
    }

    /**
     * @describe 获取微信用户信息
     */

    public static void getWeChatUserInfo(final CommonInterface.OnWeChatUserInfoListener
                                                 onWeChatUserInfoListener, String accessToken, String openId) {

        // Takes the caller's access token and open id. A network error is only logged, and
        // onWeChatUserInfoError is not called in that case.
        OkHttpUtils.post().url(API.GET_WECHAT_USERINFO)
                .addParams("access_token", accessToken)
                .addParams("openid", openId)
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "getWeChatAccess" + e);
            }

            @Override
            public void onResponse(String response, int id) {

                if (response.contains("errcode")) {
                    JSONObject object;
                    try {
                        object = new JSONObject(response);
                        // The value is thrown away, but the call still works as a check: a missing
                        // or non-numeric errcode throws and skips the error callback. Only errmsg
                        // is handed on.
                        object.getInt("errcode");
                        String errorMsg = object.getString("errmsg");
                        Log.e("TAG", "WeChat Error: "  + errorMsg);
                        onWeChatUserInfoListener.onWeChatUserInfoError(errorMsg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    WeChatInfoBean bean = JSON.parseObject(response, WeChatInfoBean.class);
                    onWeChatUserInfoListener.onWeChatUserInfo(bean);
                }
            }
        });
    }


    /**
     * @describe 返回手机号码是否已经绑定过
     */
    public static void getMobileExist(final CommonInterface.OnMobileExistListener mobileExistListener, String mobile) {
        // Sends only the mobile number, with no session. A network error shows the network_error
        // toast and the listener is not called.
        OkHttpUtils.post().url(API.GET_MOBILE_EXIST)
                .addParams("mobile", mobile)
                .build().execute(new StringCallback() {


            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "getMobileExist" + e);
                Toast.makeText(MyApplication.Companion.getInstance(), R.string.network_error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                // Only the msg text is passed, so the listener has to decide from that text
                // whether the number is taken; the reply code is not checked here.
                mobileExistListener.onMobileExist(bean.msg);
            }
        });
    }


    /**
     * @describe 微信登陆
     */

    public static void weChatLogin(final CommonInterface.OnWeChatLoginListener weChatLoginListener,
                                   String openid, String unionid) {

        // The mobile field is filled by UniqueIdGenerator rather than a real number, and the
        // password is random, so each call sends new values for both.
        OkHttpUtils.post().url(API.WECHAT_LOGIN)
                .addParams("openid", openid)
                .addParams("type", "weixin")
                .addParams("mobile", UniqueIdGenerator.INSTANCE.generateUniqueId())
                .addParams("password", UUID.randomUUID().toString().replace("-", "").substring(0, 12))
                .addParams("unionid", unionid)
                .build().execute(new StringCallback() {


            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "weChatLogin" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                UserInfoBean bean = JSON.parseObject(response, UserInfoBean.class);
                // Logs the whole bean rather than its msg. A network error is only logged and
                // onWeChatLogin is not called.
                Log.e("TAG", "weChatLogin" + bean);
                weChatLoginListener.onWeChatLogin(bean);
            }
        });
    }


    /**
     * orderNane is sent as order_number, message as description and money unchanged.
     */
    public static void getWeChatPrepayId(final CommonInterface.OnWeChatGetRrePayID onWeChatGetRrePayID,
                                         String orderNane, String message, String money) {
        OkHttpUtils.post().url(API.WECHAT_GET_PREPAY_ID).
                addParams("order_number", orderNane)
                .addParams("description", message)
                .addParams("money", money)
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "weChatLogin" + e);
                onWeChatGetRrePayID.onFailed(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                PrepayBean bean = JSON.parseObject(response, PrepayBean.class);
                // Only code 200 hands over the whole PrepayBean; any other code calls onFailed
                // with a fixed text, and a network error calls onFailed with the exception
                // message.
                if (bean.code == 200) {
                    onWeChatGetRrePayID.onSuccess(bean);
                } else {
                    onWeChatGetRrePayID.onFailed("1009");
                }
            }
        });
    }

    /**
     * Sends only the session token and user id. On code 200 the server's msg goes to onSuccess;
     * any other code gets a fixed text and a network error gets the exception message, both
     * through onFailed.
     */
    public static void logoOffByWeChat(final CommonInterface.OnLogoffByWeiChat onLogoffByWeiChat) {
        OkHttpUtils.post().url(API.LOGOFF_BY_WECHAT)
                .addParams("user_id", MyApplication.Companion.getInstance().getMyUserId() + "")
                .addParams("token", MyApplication.Companion.getInstance().getToken())
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "weChatLogin" + e);
                onLogoffByWeiChat.onFailed(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                if (bean.code == 200) {
                    onLogoffByWeiChat.onSuccess(bean.msg);
                } else {
                    onLogoffByWeiChat.onFailed("1011");
                }
            }
        });
    }
}
