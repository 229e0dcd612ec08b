/*
 * Declares the callback contracts through which network, account, payment and WeChat operations
 * hand their outcomes back to the code that started them. The holder class has no fields or
 * methods of its own, and each nested interface defines what an implementer must supply to receive
 * one operation's result, typed as a response bean, a plain value or a String. Some interfaces
 * carry a single method. Others pair a failure method taking a String with a success method, so
 * implementers of those must handle both outcomes.
 */
package com.dalladex.ningguang.tools.network.commonInterface;

import com.dalladex.ningguang.app.bean.BaseBean;
import com.dalladex.ningguang.app.bean.UpdateInfo;
import com.dalladex.ningguang.diary.bean.ArticleInfoBean;
import com.dalladex.ningguang.diary.bean.DiaryListBean;
import com.dalladex.ningguang.diary.bean.DiaryMonthListBean;
import com.dalladex.ningguang.diary.bean.JoinTimeBean;
import com.dalladex.ningguang.oauth.bean.UserInfoBean;
import com.dalladex.ningguang.pro.UserExchangeInfo;
import com.dalladex.ningguang.pro.bean.PrepayBean;
import com.dalladex.ningguang.writeDiary.bean.UploadImgBean;
import com.dalladex.ningguang.wxapi.AccessBean;
import com.dalladex.ningguang.wxapi.WeChatInfoBean;
import com.dalladex.ningguang.zhiji.bean.BannerListData;
import com.dalladex.ningguang.zhiji.bean.ZhiJiListData;

import java.util.ArrayList;
import java.util.List;

/**
 * Nested interfaces are implicitly static, so callers implement them by qualified name, for
 * example CommonInterface.OnUserinfoListener, without needing any instance of this class.
 */
public class CommonInterface {
    /**
     *     获取用户信息
     * */
    public interface OnUserinfoListener{
        void onUserinfo(UserInfoBean bean);
    }
    /**
     * 获取知己列表数据
     */
    public interface getZhiJIListListener{
        void zhiJiLists(ZhiJiListData data);
    }
    /**
     * 获取知己Banner列表数据
     */
    public interface getZhiJIBannerListsListener{
        /**
         * Unlike the list listener above, which receives the whole ZhiJiListData wrapper, this one
         * receives only the inner list of BannerListData.DataBean items.
         */
        void zhiJiBannerLists(List<BannerListData.DataBean> data);
    }

    /**
     * 获取验证码接口
     * */
    public interface OnVerificationCodeListener{
        /**
         * Any implementer must provide both methods; the failure path receives only a String, not
         * a BaseBean.
         */
        void onVerificationCodeFailed(String fail);
        void onVerificationCode(BaseBean baseBean);
    }
    /**
     * 用户密码登录接口
     * */
    public interface OnPasswordLoginListener{
        void onPasswordLogin(UserInfoBean baseBean);
    }
    /**
     * 用户验证码登录接口
     * */
    public interface OnVerificationCodeLoginListener{
        void onVerificationCodeLogin(UserInfoBean baseBean);
    }
    /**
     * 用户注册接口
     * */
    public interface OnRegisterListener{
        void onRegister(UserInfoBean baseBean);
    }
    /**
     * 重置密码接口
     * */
    public interface OnResetPasswordListener{
        void onResetPassword(BaseBean baseBean);
    }
    /**
     * 上传文件接口
     * */
    public interface OnUploadImgListener{
        void onUploadImg(UploadImgBean baseBean);
    }
    /**
     * 上传文件接口监听器
     * */
    public interface OnUploadImgResultListener{
        /**
         * The list parameter is declared as ArrayList rather than List, so a value typed only as
         * List must be copied or cast before it can be passed; the int named success travels
         * alongside it.
         */
        void onUploadImgResult(ArrayList<String>arrayList, int success);
    }
    /**
     * 用户投稿接口
     * */
    public interface OnSubmitDiaryListener{
        void onSubmitDiary(BaseBean baseBean);
    }
    /**
     * 文件验证接口
     * */
    public interface OnFromVerifyListener{
        void onFromVerify(BaseBean baseBean);
    }
    /**
     * 文章草稿编辑接口
     * */
    public interface OnEditDiaryListener{
        void onEditDiary(BaseBean baseBean);
    }
    /**
     * 退出登录接口
     * */
    public interface OnLogoffListener{
        void onLogoff(BaseBean baseBean);
    }
    /**
     * 修改用户名接口
     * */
    public interface OnEditNicknameListener{
        void onEditNickname(BaseBean baseBean);
    }
    /**
     * 用户修改密码接口
     * */
    public interface OnEditPasswordListener{
        void onEditPassword(BaseBean baseBean);
    }
    /**
     * 用户文章列表接口
     * */
    public interface OnDiaryListListener{
        void onDiaryList(DiaryListBean baseBean);
    }
    /**
     * 用户文章详情
     * */
    public interface OnDiaryInfoListener{
        void onDiaryInfo(ArticleInfoBean baseBean);
    }
    /**
     * 用户删除文章
     * */
    public interface OnDeleteDiaryListener{
        void onDeleteDiary(BaseBean baseBean);
    }
    /**
     * 用户更新检查
     * */
    public interface OnUpdateApkListener{
        void onUpdateApk(UpdateInfo baseBean);
    }
    /**
     * 文章数量统计
     * */
    public interface OnGetDiaryCountListener{
        void onGetDiaryCount(BaseBean baseBean);
    }
    /**
     * 加入时间获取
     * */
    public interface OnGetJoinTimeListener{
        void onGetJoinTime(JoinTimeBean bean);
    }
    /**
     * 获取文章创建时间
     * */
    public interface OnGetCurrentDiaryListener{
        void onGetDiaryCreateTime(DiaryMonthListBean bean);
    }
    /**
     * 用户反馈接口
     * */
    public interface OnFeedBackListener{
        void onFeedBck(BaseBean baseBean);
    }
    /**
     * 用户支付金额接口
     * */
    public interface OnPriceListener{
        /**
         * The price arrives as a String, so implementers that need arithmetic on it must parse it
         * themselves.
         */
        void onPrice(String price);
    }
    /**
     * 用户包月金额接口
     * */
    public interface OnMonthlyPriceListener{
        void onMonthlyPrice(String price);
    }
    /**
     * 用户orderInfo接口
     * */
    public interface OnOrderInfoListener{
        void onOrderInfo(String orderInfo);
    }
    /**
     * 设置pro积分列表
     * */
    public interface OnSetProScoreListener{
        void onSetPorFailed(String orderInfo);
        /**
         * The result is a boxed Boolean and may therefore be null; testing it directly in an if
         * statement would unbox it and throw NullPointerException on null.
         */
        void onSetProScore(Boolean result);
    }
    /**
     * 设置包月pro开始时间列表
     * */
    public interface OnSetMonthlyProStartTimeListener{
        void onSetMonthlyStartTime(Boolean result);
        /**
         * This is the failure counterpart of the Boolean callback above, delivered as a String.
         */
        void onSetMonthlyStartTimeFiled(String data);
    }
    /**
     * 确定支付接口
     * */
    public interface OnConfirmOrderListener{
        void onConfirmOrder(Boolean result);
    }
    /**
     * 用户token过期接口
     * */
    public interface OnCheckTokenExpiresListener{
        void onCheckTokenExpiresError(String info);
        /**
         * Success delivers a primitive long, which can never be null, while errors arrive
         * separately through the String method above.
         */
        void onCheckTokenExpires(long result);
    }
    /**
     * 刷新token失效接口
     * */
    public interface OnRefreshTokenExpiresListener{
        void onRefreshTokenExpires(String info);
    }
    /**
     * 获取用户详情接口
     * */
    public interface OnGetUserInfoListener{
        void onGetUserInfo(UserInfoBean info);
    }
    /**
     * 用户短信换绑接口
     * */
    public interface OnChangeMobileListener{
        void onChangeMobile(UserInfoBean info);
    }
    /**
     * 使用兑换码接口
     * */
    public interface OnUseExchangeCodeListener{
        /**
         * This takes a primitive boolean, unlike the Boolean parameters of the pro and order
         * callbacks, so no null check is needed here.
         */
        void onExchangeCode(boolean resuslt);
    }
    /**
     * 当前用户是否使用过兑换码
     * */
    public interface OnHaveUseExchangeByUserListener{
        void onHaveExchangeByUser(UserExchangeInfo result);
    }
    /**
     * 微信支付统一下单
     * */
    public interface OnWeChatGetRrePayID{
        /**
         * onFailed(String) has the same signature here and in OnLogoffByWeiChat, so a class
         * implementing both interfaces has one onFailed serving both. The two onSuccess methods
         * differ in parameter type (PrepayBean vs String), so they become separate overloads.
         */
        void onFailed(String result);
        void onSuccess(PrepayBean result);
    }
    /**
     * 微信注销接口
     * */
    public interface OnLogoffByWeiChat{
        void onFailed(String result);
        void onSuccess(String result);
    }


    /**
     * 微信获取access_token接口
     * */
    public interface OnWeChatAccessListener{
        /**
         * Errors come as a String and success as a parsed AccessBean, so implementers must handle
         * both paths.
         */
        void onWeChatAccessError(String result);
        void onWeChatAccess(AccessBean result);
    }
    /**
     * 微信获取用户信息接口
     * */
    public interface OnWeChatUserInfoListener{
        void onWeChatUserInfoError(String result);
        void onWeChatUserInfo(WeChatInfoBean result);
    }
    /**
     * 绑定手机接口
     * */
    public interface OnMobileExistListener{
        /**
         * This receives a bare String rather than a bean, so any structure in the response is left
         * for the implementer to interpret.
         */
        void onMobileExist(String result);
    }
    /**
     * 用户微信登录接口
     * */
    public interface OnWeChatLoginListener{
        void onWeChatLogin(UserInfoBean result);
    }
}
