/*
 * Holds the server addresses the app calls, as public static strings. BASE_URL is read once from
 * the "ningguang.base.url" system property, or a built-in default if it is unset. Every endpoint
 * except the two image hosts is that base plus a relative path. All values are computed when the
 * class is first initialized, so the property must be set before any code touches this class.
 */
package com.dalladex.ningguang.utils;

public class Constants {

    /**
     * The default ends with a slash and every path below starts without one, so an override
     * lacking the trailing slash yields joined addresses like "...apiindex/calendar".
     */
    public static String BASE_URL = System.getProperty("ningguang.base.url", "https://backend.example:836/api/");
    /**
     * Built from neither BASE_URL nor the property, so it keeps its fixed host even when the base
     * is overridden; it has no trailing slash, so a path appended to it needs its own leading
     * slash.
     */
    public static String GET_IMG_URL = "http://backend.example:836";

    /**
     * Each derived field is concatenated once, in declaration order, at class initialization. The
     * fields are not final, so assigning a new BASE_URL later leaves this and every other endpoint
     * still pointing at the old base.
     */
    public static String CALENDAR_URL = BASE_URL + "index/calendar";

    public static String LOGIN = BASE_URL +"user/login";
    public static String SENDCODE = BASE_URL + "Sms/send";
    public static String MOBILE_LOGIN = BASE_URL + "user/mobilelogin";
    public static String REGISTER = BASE_URL + "user/register";
    public static String FORGET_PASSWORD = BASE_URL + "user/resetpwd";
    public static String RECOMMEND = BASE_URL + "index/recommendListNew"; //推荐
    public static String GET_DIARY_LISTS = BASE_URL + "user/getDiaryLists"; //日记列表
    public static String GET_ZHITIAO_LISTS = BASE_URL + "user/getZhitiaoLists"; //指挑列表
    public static String GET_MINE_ARTICLES = BASE_URL + "user/getArticleLists"; //我的文章
    public static String GET_MESSAGES = BASE_URL + "message/messageList";
    /**
     * Path casing differs between fields, for example "Message/" here and "message/" above; the
     * strings are kept exactly as written, so any casing rule is the server's.
     */
    public static String GET_MESSAGE_LISTS = BASE_URL +"Message/getMsgTypeList";
    public static String GET_ARTICLE_INFO = BASE_URL +"Article/getDetailInfo";      //根据文章ID获取文章详情
    public static String GET_COMMENT_LISTS = BASE_URL + "Comment/getCommentList";  //获取评论列表
    public static String GET_COMMENT_REPLY_LISTS = BASE_URL + "Comment/getCommentDetail";//获取评论内容
    public static String ADD_COMMENTS_REPLY = BASE_URL + "Comment/addReplyData"; //新增回复
    public static String ITEM_RECOMMENT_LIKE = BASE_URL + "index/is_likeNew";  //推荐列表点赞
    public static String CALENDAR_LIKE = BASE_URL + "index/calendar_like";  //日历点赞
    public static String CALENDAR_STATUS = BASE_URL + "index/calendar_status";
    public static String ADD_COMMENT_DATA = BASE_URL + "Comment/addCommentData";        //新增评论
    public static String CHANGE_PHONE_NUMBER = BASE_URL + "User/changemobile";
    public static String CHANGE_PWD = BASE_URL + "User/resetPassword";
    public static String CHANGE_VISITION = BASE_URL + "user/isVisition"; //更改日记是否可见
    public static String DEL_ARTICLE = BASE_URL + "Article/del_article";   //删除日记
    public static String ARTICLE_UNCONCERN = BASE_URL + "Index/article_unconcern";
    public static String GET_CONFIG = BASE_URL + "common/getSiteConfig";      //获取站点配置
    public static String PUT_IMAGE = BASE_URL + "common/upload_image";        //上传图片
    public static String PUT_DIARY = BASE_URL + "index/publishRiji";            //发布日记
    public static String PUT_ZHITIAO = BASE_URL + "Article/publishArticleNew";        //发布指挑
    public static String FROM_VERIFY_TOKEN   = BASE_URL + "Common/getFromVerifyToken";  //获取发布权限
    public static String GET_SHIELD_LIST = BASE_URL + "user/getShieldList";
    public static String UNSETSHIELD = BASE_URL + "user/unSetShield";
    /**
     * Like GET_IMG_URL, this is independent of BASE_URL. Unlike GET_IMG_URL, it ends with a slash,
     * so relative image names can be appended directly.
     */
    public static String IMG_URL = "http://images.example/";
    public static String USER_PROFILE = BASE_URL + "user/user_profile";
    public static String HAS_PUT_DIARY = BASE_URL + "index/article_hasput";
    public static String HAS_PUT_ZHITIAO = BASE_URL + "index/zhitiao_hasput";
    public static String COMMENT_LIKE = BASE_URL + "Comment/HandleLikeToComment";
    public static String FEED_BACK = BASE_URL + "user/feedback";
    public static String USER_REPORT = BASE_URL + "user/user_report";
    public static String DEL_COMMENT = BASE_URL + "Comment/del_comment";
    public static String DEL_COMMENT_REPLY = BASE_URL + "Comment/del_commentReply";
    public static String ARTICLE_IS_DEL = BASE_URL + "Article/article_is_del";
    public static String MSG_ALL_READ = BASE_URL + "Message/msg_reset";
    public static String MSG_NO_READ = BASE_URL + "Message/msg_no_read";
    public static String IS_UPDATA = BASE_URL + "Common/getSystemVersion";
    public static String GET_ZHIJI_LIST = BASE_URL + "index/zhijiList";
    public static String GET_BANNER = BASE_URL + "index/banner";
    public static String EDIT_ZHITIAO = BASE_URL + "user/editZhitiao";
    public static String EDIT_DIARY = BASE_URL + "user/editDiary";
    public static String RECORD_REWARD = BASE_URL + "index/recordReward";
    public static String GET_REWARD_COUNTS = BASE_URL + "index/getRewardCounts";
    /**
     * Like every derived field, these addresses carry no query string, so any parameters have to
     * be added wherever the address is used.
     */
    public static String INSER_SPLASH_COUNTS = BASE_URL + "index/insertSplashCount";
    public static String GET_SPLASH_COUNTS = BASE_URL + "index/getSplashCounts";




}
