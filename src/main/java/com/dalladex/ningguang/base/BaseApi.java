/*
 * Static fire-and-forget calls to the comment and like endpoints. Each one reads the token and
 * user ID from MyApplication, posts them with its own parameters, and leaves both callbacks empty,
 * so failures and server replies are dropped. Callers get nothing back except from replyCommetns,
 * whose boolean is set from the response callback.
 */
package com.dalladex.ningguang.base;

import com.dalladex.ningguang.app.activity.MyApplication;
import com.dalladex.ningguang.utils.Constants;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class BaseApi {

    public static int commentNum;
    public static int replyNum;

    /**
     * The five IDs are turned into decimal strings with +""; replyValue is sent unchanged as
     * content.
     */
    public static boolean replyCommetns(int parentId, int commentId, int articleId, int repliedId, int replyToId, String replyValue) {
        String token = MyApplication.getInstance().getToken();
        // String.valueOf sends a null user ID as the text null.
        Integer myUserId = MyApplication.getInstance().getMyUserId();
        // A one-element array lets the anonymous callback set a flag, since it cannot assign to a
        // local variable of the method.
        boolean[] isSend = new boolean[1];
        OkHttpUtils.post()
                .url(Constants.ADD_COMMENTS_REPLY)
                .addParams("user_id", String.valueOf(myUserId))
                .addParams("token", token)
                .addParams("parent_id", parentId+"")
                .addParams("comment_id", commentId+"")
                .addParams("article_id", articleId+"")
                .addParams("replied_id", repliedId+"")
                .addParams("reply_to_id", replyToId+"")
                .addParams("content",replyValue)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        isSend[0] = true;
                    }
                });
        return isSend[0];
    }
    //进行直合的点赞或者取消点赞
    public static void zhiheLike(Integer article_id){
        String token = MyApplication.getInstance().getToken();
        Integer myUserId = MyApplication.getInstance().getMyUserId();
        // The article ID is sent as list_id; a null article_id becomes the text null through
        // String.valueOf.
        OkHttpUtils.post()
                .url(Constants.ITEM_RECOMMENT_LIKE)
                .addParams("token", token)
                .addParams("user_id", String.valueOf(myUserId))
                .addParams("list_id", String.valueOf(article_id))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                    }
                });
    }

    //删除回复
    public static void delReply(int reply_id) {
        String token = MyApplication.getInstance().getToken();
        Integer myUserId = MyApplication.getInstance().getMyUserId();
        OkHttpUtils.post()
                .url(Constants.DEL_COMMENT_REPLY)
                .addParams("token", token)
                .addParams("user_id", String.valueOf(myUserId))
                .addParams("reply_id", reply_id+"")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                    }
                });
    }

    public static void likeToggle(int commentsId, int type) {
        String token = MyApplication.getInstance().getToken();
        Integer myUserId = MyApplication.getInstance().getMyUserId();
        // Both ints are sent as decimal strings under comment_id and type.
        OkHttpUtils.post()
                .url(Constants.COMMENT_LIKE)
                .addParams("token", token)
                .addParams("user_id", String.valueOf(myUserId))
                .addParams("comment_id", commentsId + "")
                .addParams("type", type + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                    }
                });
    }

    //文章的取消和点赞
    public static void articleUnconcern(Integer article_id, Integer type, Integer author_id) {
        String token = MyApplication.getInstance().getToken();
        Integer myUserId = MyApplication.getInstance().getMyUserId();
        // Parameter names differ from the server's: article_id is sent as obj_id and type as
        // status.
        OkHttpUtils.post()
                .url(Constants.ARTICLE_UNCONCERN)
                .addParams("token", token)
                .addParams("user_id", String.valueOf(myUserId))
                .addParams("obj_id", String.valueOf(article_id))
                .addParams("status", String.valueOf(type))
                .addParams("author_id", String.valueOf(author_id))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                    }
                });
    }
}
