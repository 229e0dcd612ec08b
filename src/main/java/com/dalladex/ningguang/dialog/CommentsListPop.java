/*
 * A popup that lists an article's comments with pull-to-refresh and paging, and lets the user post
 * a new comment. setComentsInfo drives setup: it builds and shows the window, binds views, then
 * either shows the empty state or creates the adapter, loads page 1 and attaches the refresh
 * listeners. Posting goes through EditCommentsDialog to snedComments, and on a 200 code
 * refreshCommentsList splices the newest comment into the top and posts three EventBus events.
 * page, pagesize and commentsListInfo are shared by every loader, and the adapter's item click
 * hands over the row counter that update later fills.
 */
package com.dalladex.ningguang.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.adapter.CommentsAdapter;
import com.dalladex.ningguang.app.InfoActivity;
import com.dalladex.ningguang.app.activity.MyApplication;
import com.dalladex.ningguang.app.base.BaseActivity;
import com.dalladex.ningguang.app.bean.BaseBean;
import com.dalladex.ningguang.bean.CommentInfoBean;
import com.dalladex.ningguang.bean.CommentsReplyDetail;
import com.dalladex.ningguang.event.CommentEditEvent;
import com.dalladex.ningguang.event.GetCommentNumEvent;
import com.dalladex.ningguang.event.ZhiheItemRefreshEvent;
import com.dalladex.ningguang.utils.Constants;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 评论PopWindow
 */
public class CommentsListPop extends PopupWindow implements View.OnClickListener {

    private static final String TAG = "CommentsListPop";

    private Context mContext;
    private View commentsView;

    private RecyclerView commentsRecyc;
    public CommentsAdapter commentsAdapter;
    private SmartRefreshLayout commentsRefresh;
    /**
     * Backs the adapter: replaced on refresh, appended to on load-more and spliced by
     * refreshCommentsList.
     */
    private List<CommentInfoBean.DataBean> commentsListInfo;

    /**
     * Shown together with commentsNull hidden, or the reverse; initCommentsData and initAdapter
     * switch between them.
     */
    public LinearLayout commentsLists;

    public LinearLayout commentsNull;
    public TextView commentsPopTitle;
    /**
     * Stays null until the adapter reports an item click; update writes the reply count into it.
     */
    public TextView commentReply;
    public TextView replyPopTitle;

    /**
     * One-based page index sent to the server; load-more increments it before the request and an
     * error rolls it back.
     */
    private int page = 1;
    /**
     * Rows per request; refreshCommentsList also uses page * pagesize as the length cap after
     * inserting a new comment.
     */
    private int pagesize = 10;
    private int articleId; //文章id
    /**
     * Count shown in the title; only setComentsInfo sets it.
     */
    private int commentsNum;

    public CommentsListPop(Context context) {
        super(context);
        mContext = context;
    }

    public void setComentsInfo(int commentsNum, int articleId) {
        this.commentsNum = commentsNum;
        this.articleId = articleId;
        // The order matters: initView looks views up in the layout that setPopWindow inflates, and
        // initCommentsData needs those views.
        setPopWindow();
        initView();
        initCommentsData();
    }


    /**
     * 初始化评论数据
     */
    private void initCommentsData() {
        commentsPopTitle.setText("共鸣 (" + commentsNum + ")");
        // With a count of zero no adapter, request or listener is set up; a first comment later
        // reaches the else branch of refreshCommentsList, which builds the adapter.
        if (commentsNum == 0) {
            commentsNull.setVisibility(View.VISIBLE);
            commentsLists.setVisibility(View.GONE);
        } else {
            initAdapter(); // 初始化评论列表
            getCommentsLists(true);
            initListener();
        }
    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        commentsLists.setVisibility(View.VISIBLE);
        commentsNull.setVisibility(View.GONE);
        // Each call creates a fresh adapter and attaches it, replacing any previous one.
        commentsAdapter = new CommentsAdapter(mContext);
        commentsRecyc.setAdapter(commentsAdapter);
        commentsAdapter.setmItemOnClickListener(new CommentsAdapter.ItemOnClickListener() {
            @Override
            public void itemOnClickListener(View countView, TextView replyPop) {
                // The adapter passes the clicked row's view; its comments_reply counter is kept so
                // update can show the new reply count.
                commentReply = countView.findViewById(R.id.comments_reply);
                replyPopTitle = replyPop;
            }
        });
    }

    /**
     * 设置popWindow
     */
    private void setPopWindow() {
        commentsView = LayoutInflater.from(mContext).inflate(R.layout.pop_comments, null);
        setContentView(commentsView);
        // The height comes from the activity's default display, and the cast means this popup
        // expects to live in an InfoActivity.
        int height = ((InfoActivity) mContext).getWindowManager().getDefaultDisplay().getHeight();
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(mContext.getResources().getDrawable(android.R.color.transparent));
        // Integer arithmetic: for a 1780 px display, 1780 * 81 / 89 = 1620 px of popup height.
        setHeight(height * 81 / 89);
        setAnimationStyle(R.style.PopupAnimation); //动画
        ((InfoActivity) mContext).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        this.setFocusable(true);    //设置为焦点，获取输入框内容
        this.setOutsideTouchable(true);  //点击空白处消失
        // Replaces the transparent drawable set above with an empty ColorDrawable, which is also
        // transparent; with focus and outside touch enabled, a tap outside dismisses.
        this.setBackgroundDrawable(new ColorDrawable());
        // The popup appears at the bottom right away, before any data loads, and lightoff then
        // dims the activity behind it.
        showAtLocation(commentsView, Gravity.BOTTOM, 0, 0);
        ((InfoActivity) mContext).lightoff();
    }

    private void initView() {
        commentsRecyc = commentsView.findViewById(R.id.comments_recyc);
        // A one-column GridLayoutManager lays the rows out as a plain vertical list.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(mContext, 1);
        commentsRecyc.setLayoutManager(linearLayoutManager);
        commentsRefresh = commentsView.findViewById(R.id.comments_refresh);
        commentsLists = commentsView.findViewById(R.id.comments_lists);
        commentsNull = commentsView.findViewById(R.id.comments_null);
        commentsPopTitle = commentsView.findViewById(R.id.comments_pop_title);
        (commentsView.findViewById(R.id.comments_click)).setOnClickListener(this);
        (commentsView.findViewById(R.id.comments_back)).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.comments_click:
                alertCommentsDialog();
                break;
            case R.id.comments_back:
                dismiss();
                break;
        }
    }

    /**
     * 弹出评论框
     */
    private void alertCommentsDialog() {
        // The dialog forwards every click it handles, so only the send button's id leads to a
        // post.
        EditCommentsDialog commentsDialog = new EditCommentsDialog(mContext,
                new EditCommentsDialog.CommentDialogSendListener() {
                    @Override
                    public void onClick(View v, String text) {
                        if (v.getId() == R.id.comments_send) {
                            snedComments(text);
                        }
                    }
                });
        commentsDialog.setDetailInfo(articleId);
        commentsDialog.show();
    }

    /**
     * 发送评论
     *
     * @param commentsValue 评论内容
     */
    private void snedComments(String commentsValue) {
        // Null or empty text is rejected with a toast before any request is made.
        if (TextUtils.isEmpty(commentsValue)) {
            ((BaseActivity) mContext).showToast("请输入评论内容");
            return;
        }
        String myToken = MyApplication.getInstance().getToken();
        Integer myUserId = MyApplication.getInstance().getMyUserId();

        // Posts the token, article id, text and user id; the reply is judged by its code field
        // below.
        OkHttpUtils
                .post()
                .url(Constants.ADD_COMMENT_DATA)
                .addParams("token", myToken)
                .addParams("article_id", articleId + "")
                .addParams("content", commentsValue)
                .addParams("user_id", String.valueOf(myUserId))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(String response, int id) {
                        // On success the first page is fetched again and its newest entry is
                        // inserted. Request errors and a reply whose code isn't 200 show a toast.
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        if (bean == null || bean.code != 200) {
                            ((BaseActivity) mContext).showToast("评论失败");
                            return;
                        }
                        refreshCommentsList();

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ((BaseActivity) mContext).showToast("评论失败");
                    }
                });
    }

    /**
     * 刷新评论列表
     */
    private void refreshCommentsList() {

        // Always asks for page 1 with 10 rows, whatever page is loaded, only to take its first
        // row.
        String myToken = MyApplication.getInstance().getToken();
        int myUserId = MyApplication.getInstance().getMyUserId();

        OkHttpUtils
                .post()
                .url(Constants.GET_COMMENT_LISTS)
                .addParams("token", myToken)
                .addParams("user_id", "" + myUserId)
                .addParams("article_id", String.valueOf(articleId))
                .addParams("page", "1")
                .addParams("pagesize", "10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        ((BaseActivity) mContext).showToast("评论成功");
                        CommentInfoBean commentInfoBean = JSON.parseObject(response, CommentInfoBean.class);
                        List<CommentInfoBean.DataBean> list = commentInfoBean.getData();
                        if (list != null) {
                            // Assumes the new comment is the first element of page 1. It is
                            // inserted at the top; if the list then holds more than page * pagesize
                            // rows, the last row is dropped, since the server's pages have shifted
                            // by one and the next load-more brings that row again.
                            if (commentsListInfo != null && commentsListInfo.size() > 0) {
                                commentsListInfo.add(0, list.get(0));
                                commentsAdapter.notifyItemInserted(0);
                                // With page 2 and pagesize 10 the list holds 20 rows, an insert
                                // makes 21 > 20 so one is dropped; with 15 rows, 16 stays under 20
                                // and nothing is removed.
                                if (commentsListInfo.size() > page * pagesize) {
                                    commentsListInfo.remove(commentsListInfo.size() - 1);
                                    // After removal the new size equals the removed row's index,
                                    // so it is the right position to notify.
                                    commentsAdapter.notifyItemRemoved(commentsListInfo.size());
                                }
                            } else {
                                // When no list is shown yet, the server's page becomes the list
                                // and a new adapter replaces the empty view.
                                commentsListInfo = list;
                                initAdapter();
                                commentsAdapter.setCommentList(commentsListInfo);
                                commentsAdapter.notifyDataSetChanged();
                            }
                            //发送事件
                            EventBus.getDefault().post(new CommentEditEvent(true));
                            EventBus.getDefault().post(new ZhiheItemRefreshEvent(true, articleId));
                            EventBus.getDefault().post(new GetCommentNumEvent(articleId));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ((BaseActivity) mContext).showToast("评论成功，刷新失败");
                    }
                });
    }

    /**
     * 获取评论列表详情
     *
     * @param refresh 是否为刷新
     */
    private void getCommentsLists(final boolean refresh) {

        String myToken = MyApplication.getInstance().getToken();
        int myUserId = MyApplication.getInstance().getMyUserId();

        OkHttpUtils
                .post()
                .url(Constants.GET_COMMENT_LISTS)
                .addParams("token", myToken)
                .addParams("user_id", "" + myUserId)
                .addParams("article_id", String.valueOf(articleId))
                .addParams("page", "" + page)
                .addParams("pagesize", "" + pagesize)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed refresh only stops the spinner; a failed load-more steps page
                        // back so the next pull asks for the same page.
                        if (refresh) {
                            commentsRefresh.finishRefresh(true);
                        } else {
                            page--;
                            commentsRefresh.finishLoadMore(true);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (refresh) {
                            // The spinner is finished before parsing, so it stops even when the
                            // page turns out empty.
                            commentsRefresh.finishRefresh(true);
                        } else {
                            commentsRefresh.finishLoadMore(true);
                        }
                        CommentInfoBean commentInfoBean = JSON.parseObject(response, CommentInfoBean.class);
                        List<CommentInfoBean.DataBean> list = commentInfoBean.getData();
                        // An empty page changes nothing, and after a load-more page keeps its
                        // advanced value.
                        if (list != null && list.size() > 0) {
                            if (refresh) {
                                commentsListInfo = list;
                            } else {
                                commentsListInfo.addAll(list);
                            }
                            // The adapter is handed the same list reference each time, followed by
                            // a full redraw.
                            commentsAdapter.setCommentList(commentsListInfo);
                            commentsAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 添加上拉下拉监听器
     */
    private void initListener() {

        commentsRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh starts over from page 1, while load-more advances page before
                // its request.
                page = 1;
                getCommentsLists(true);
            }
        });
        commentsRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                getCommentsLists(false);

            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // lighton undoes the dimming that setPopWindow applied with lightoff, once the popup is no
        // longer showing.
        if (!isShowing()) {
            (((BaseActivity) mContext)).lighton();
        }

    }

    /**
     * Fetches one comment's reply details and writes the reply count into the counter of the last
     * clicked row.
     */
    @Override
    public void update(int commentId, final int position) {
        int curUserId = MyApplication.getInstance().getMyUserId();
        String unLoginReg = MyApplication.getInstance().getToken();
        OkHttpUtils
                .post()
                .url(Constants.GET_COMMENT_REPLY_LISTS)
                .addParams("comment_id", String.valueOf(commentId))
                .addParams("user_id", "" + curUserId)
                .addParams("token", unLoginReg)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // Parsed in two steps, first to a generic JSONObject, then converted to
                        // CommentsReplyDetail.
                        CommentsReplyDetail replyDetail = JSON.parseObject(response).toJavaObject(CommentsReplyDetail.class);
                        // A refused request (an expired login, say) has no data.
                        if (replyDetail.getData() == null) {
                            return;
                        }
                        // Zero replies clears the counter; otherwise 3 replies show as "3条回复>>".
                        if (replyDetail.getData().getReply_num() == 0) {
                            commentReply.setText("");
                        } else {
                            commentReply.setText(replyDetail.getData().getReply_num() + "条回复>>");
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

}
