/*
 * Holds the endpoint URLs the app calls, as public static strings. Most are built by appending a
 * path to BASE_URL when the class is first initialized. An override through the system property
 * must therefore be set before API is loaded. Because the fields are non-final and copied at
 * initialization, assigning BASE_URL later does not change the URLs already built from it. The
 * cloud token, WeChat and image URLs are absolute and do not depend on BASE_URL.
 */
package com.dalladex.ningguang.tools.network;

public class API {
    /**
     * Absolute URL on its own host, independent of BASE_URL and its override.
     */
    public static String CLOUD_URL = "https://openapi.alipan.com/oauth/access_token";
    /**
     * The system property "ningguang.base.url" wins when set; otherwise the default is used.
     * Either value must end with "/" because paths are appended without a separator, for example
     * ".../api/" + "user/login".
     */
    public static String BASE_URL = System.getProperty("ningguang.base.url", "https://backend.example:836/api/");
    /**
     * Image host on plain http, separate from the API host. The trailing slash lets relative image
     * paths be appended directly.
     */
    public static String IMG_URL = "http://images.example/";
    /**
     * The value is the backend host without the "/api/" path, followed by the literal text "null "
     * including its trailing space.
     */
    public static String IMAGE_NULL = "http://backend.example:836" + "null ";
    // 首页相关
    public static String CALENDAR_URL = BASE_URL + "index/calendar";
    /**
     * Like every BASE_URL-derived field, this is fixed when the class initializes and does not
     * follow later changes to BASE_URL.
     */
    public static String BANNER_CALENDAR = BASE_URL + "index/calendarList";
    // 登录相关
    public static String LOGIN = BASE_URL + "user/login";
    // 发送验证码
    public static String SEND_CODE = BASE_URL + "Sms/send";
    // 手机登录
    public static String MOBILE_LOGIN = BASE_URL + "user/mobilelogin";
    // 注册
    public static String REGISTER = BASE_URL + "user/register";
    // 忘记密码
    public static String FORGET_PASSWORD = BASE_URL + "user/resetpwd";
    // 获取我的文章
    public static String GET_MINE_ARTICLES = BASE_URL + "user/getDiaryListsForIOS";
    // 获取文章详情
    public static String GET_ARTICLE_INFO = BASE_URL + "Article/getDetailInfo";
    // 修改密码
    public static String CHANGE_PWD = BASE_URL + "User/resetPassword";
    // 删除文章
    public static String DEL_ARTICLE = BASE_URL + "Article/del_article";
    // 获取系统配置
    public static String GET_CONFIG = BASE_URL + "common/getSiteConfig";
    // 发表日记
    public static String PUT_DIARY = BASE_URL + "index/publishRiji";
    // 获取来源验证token
    public static String FROM_VERIFY_TOKEN = BASE_URL + "Common/getFromVerifyToken";
    // 用户空间
    public static String USER_PROFILE = BASE_URL + "user/user_profile";
    // 意见反馈
    public static String FEED_BACK = BASE_URL + "user/feedback";
    // 是否需要更新
    public static String IS_UPDATA = BASE_URL + "Common/getSystemVersion";
    // 获取知己列表
    public static String GET_ZHIJI_LIST = BASE_URL + "index/zhijiListForIOS";
    // 编辑日记
    public static String EDIT_DIARY = BASE_URL + "user/editDiary";
    // 获取个人信息
    public static String GET_USERINFO = BASE_URL + "user/getUserInfo";
    // 注销账号
    public static String LOGOFF = BASE_URL + "user/logoff";
    // 通用的图片上传
    public static String UP_LOAD = BASE_URL + "common/upload_image";
    // 获取当前月份的日记
    public static String CURRENT_MONTH_DIARY = BASE_URL + "article/getCurrentMonthDiaries";
    // 日记总数
    public static String DIARY_COUNTS = BASE_URL + "article/getDiaryCount";
    // 获取注册时间
    public static String USER_JOIN_TINE = BASE_URL + "user/getJoinTime";
    // 内购商品价格
    public static String GET_PRICE = BASE_URL + "pay/getPrice";
    // 获取订单号
    public static String GET_ORDER_INFO = BASE_URL + "pay/getOrderInfo";
    // 测试用，获取订单号
    public static String GET_ORDER_INFO_TEST = BASE_URL + "paytest/getOrderInfo";
    // 回调地址
    public static String CALL_BACK_URL = BASE_URL + "pay/notify_url";
    // 测试回调地址
    public static String CALL_BACK_URL_TEST = BASE_URL + "paytest/notify_url";


    /**
     * The only numeric member. It is not a URL and is not derived from BASE_URL, and the code here
     * gives it no unit.
     */
    public static int PRO_SCORE = 20;
    // 设置积分
    public static String SET_PRO_SCORE = BASE_URL + "user/setScore";
    // 确认是否到账
    public static String CONFIRM_ORDER = BASE_URL + "pay/confirmOrder";
    // 测试用，确认订单接口
    public static String CONFIRM_ORDER_TEST = BASE_URL + "paytest/confirmOrder";
    // 检查token
    public static String CHECK_TOKEN = BASE_URL + "token/check";
    // 刷新token
    public static String REFRESH_TOKEN = BASE_URL + "token/refresh";
    // 更换手机号码
    public static String CHANGE_MOBILE = BASE_URL + "user/changemobile";
    // 获取包月价格
    public static String GET_MONTHLY_PRICE = BASE_URL + "pay/getMonthlyPrice";
    // 使用兑换码
    public static String USE_EXCHANGE_CODE = BASE_URL + "index/useExchangeCode";
    // 获取用户的兑换码情况
    public static String HAVE_CODE_INFO_BY_USER = BASE_URL + "index/haveCodeInfoByUser";
    // 将用户的包月起始时间设定到数据库
    public static String SET_MONTHLY_PRO_START_TIME = BASE_URL + "user/setMonthlyProStartTime";
    // 微信获取access_token
    public static String WECHAT_ACCESS_CODE = System.getProperty("ningguang.wechat.access.url", "https://api.weixin.qq.com/sns/oauth2/access_token");
    // 手机号是否存在
    public static String GET_MOBILE_EXIST = BASE_URL + "user/mobile_exist";
    // 微信获取用户信息
    public static String GET_WECHAT_USERINFO = "https://api.weixin.qq.com/sns/userinfo";
    // 通过微信登录
    public static String WECHAT_LOGIN = BASE_URL + "user/wechat_login";
    // 微信正式环境
    public static String WECHAT_GET_PREPAY_ID = BASE_URL + "Weipay/pay";
    // 微信测试环境
    public static String WECHAT_TEST_GET_PREPAY_ID = BASE_URL + "Weipay/payTest";
    // 通过微信注销用户
    public static String LOGOFF_BY_WECHAT = BASE_URL + "user/logoff_wei";

}
