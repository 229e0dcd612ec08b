/*
 * Shows the replies under one comment in a bottom popup, pages them with pull-to-refresh and
 * load-more, and lets the user post a reply to that comment. After construction, setReplyInfo must
 * be called: it inflates and shows the window, binds the views, then requests the reply count and
 * the first page. The response callbacks share state with the click handlers: page, replyListInfo
 * and parentData. After a successful post it broadcasts EventBus events and fetches the list again
 * to put the newest reply on top. The context must be an InfoActivity that is also a BaseActivity,
 * since both casts are made on it.
 */
package com.dalladex.ningguang.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.adapter.ReplyAdapter;
import com.dalladex.ningguang.app.InfoActivity;
import com.dalladex.ningguang.app.activity.MyApplication;
import com.dalladex.ningguang.app.base.BaseActivity;
import com.dalladex.ningguang.app.bean.BaseBean;
import com.dalladex.ningguang.bean.CommentsReplyDetail;
import com.dalladex.ningguang.event.DelReplyItemEvent;
import com.dalladex.ningguang.event.GetReplyNumEvent;
import com.dalladex.ningguang.utils.Constants;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class ReplyListPop extends PopupWindow implements View.OnClickListener {
    private static final String TAG = "ReplyListPop";
    private Context mContext;
    private View replyView;
    private TextView replyHint;
    public TextView replyPopTitle;
    private RecyclerView replyRecyc;
    private SmartRefreshLayout replyRefresh;
    private ReplyAdapter replyAdapter;
    private String nickName;
    /**
     * Null until a non-empty page arrives; a refresh replaces it and a load-more appends to it.
     */
    private List<CommentsReplyDetail.DataBean.ReplyDataBean> replyListInfo;
    /**
     * Taken from every list response; until it is set, the reply button does nothing and sendRply
     * has no ids to post.
     */
    private CommentsReplyDetail.DataBean.ParentDataBean parentData;
    private int commentId;
    /**
     * The caller's index for this comment, passed to the adapter and sent back in
     * DelReplyItemEvent.
     */
    private int position;
    private int replyNum;
    /**
     * 1-based page number; load-more raises it before the request, and a failed load-more lowers
     * it again.
     */
    private int page = 1;
    private int pagesize = 10;

    /**
     * Order matters: setPopWindow inflates replyView, which initView needs, and initView binds the
     * title and refresh views that the response callbacks write to.
     */
    public void setReplyInfo(int comment_id, String nickname, int position){
        this.nickName = nickname;
        this.commentId = comment_id;
        this.position = position;
        setPopWindow();
        initView();
        getReplyNum(this.commentId);
        initReplyData();
    }
    /**
     * Calls the list endpoint without paging parameters and reads only reply_num, for the title;
     * on error the title keeps its layout text.
     */
    private void getReplyNum(int commentId) {

        String token = MyApplication.getInstance().getToken();
        int myUserId = MyApplication.getInstance().getMyUserId();
        OkHttpUtils.post().url(Constants.GET_COMMENT_REPLY_LISTS)
                .addParams("comment_id", String.valueOf(commentId))
                .addParams("user_id", myUserId + "")
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        CommentsReplyDetail commentsReplyDetail = JSON.parseObject(response).toJavaObject(CommentsReplyDetail.class);
                        // A refused request (an expired login, say) has no data.
                        if (commentsReplyDetail.getData() == null) {
                            return;
                        }
                        replyNum = commentsReplyDetail.getData().getReply_num();
                        // For example, a reply_num of 3 gives the title "回复 (3)".
                        replyPopTitle.setText("回复 (" + replyNum +")");
                    }
                });
    }

    private void initReplyData(){
        replyHint.setText("回复"+ nickName);
        getReplyListData(true);
        replyAdapter = new ReplyAdapter(mContext);
        replyRecyc.setAdapter(replyAdapter);
        initListener();

    }
    //列表操作
    private void initListener() {
        replyRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 makes the response replace the held list instead of adding
                // to it.
                page = 1;
                getReplyListData(true);
            }
        });
        replyRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: on page 2 this requests page 3; if it fails, onError sets page back to
                // 2, so the next attempt asks for page 3 again.
                page++;
                getReplyListData(false);
            }
        });
    }

    private void getReplyListData(boolean isRefresh) {
        String token = MyApplication.getInstance().getToken();
        int myUserId = MyApplication.getInstance().getMyUserId();
        OkHttpUtils.post().url(Constants.GET_COMMENT_REPLY_LISTS)
                .addParams("comment_id", String.valueOf(commentId))
                .addParams("page", page + "")
                .addParams("pagesize", pagesize + "")
                .addParams("user_id", myUserId + "")
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (isRefresh) {
                            replyRefresh.finishRefresh(false);
                        } else {
                            page--;
                            replyRefresh.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The indicator is closed before parsing, so it stops spinning even when
                        // the data is null or empty.
                        if (isRefresh) {
                            replyRefresh.finishRefresh(true);
                        } else {
                            replyRefresh.finishLoadMore(true);
                        }

                        CommentsReplyDetail commentsReplyDetail = JSON.parseObject(response).toJavaObject(CommentsReplyDetail.class);
                        if (commentsReplyDetail.getData() == null) {
                            return;
                        }
                        List<CommentsReplyDetail.DataBean.ReplyDataBean> reply_data = commentsReplyDetail.getData().getReply_data();

                        parentData = commentsReplyDetail.getData().getParent_data();
                        // An empty page leaves both the list and the adapter unchanged, and page
                        // is not lowered.
                        if (reply_data != null && reply_data.size() > 0) {
                            if (isRefresh) {
                                replyListInfo  = reply_data;
                            } else {
                                // Pages are appended in order, so page 2's ten replies follow page
                                // 1's ten.
                                replyListInfo .addAll(reply_data);
                            }
                            replyAdapter.setParentCOmments(parentData);
                            // The adapter gets the parent and the whole list each time, then
                            // redraws everything.
                            replyAdapter.setReplyList(replyListInfo,position);
                            replyAdapter.notifyDataSetChanged();
                        }
                    }
                });

    }

    /**
     * Only stores the context; nothing is inflated or shown until setReplyInfo runs.
     */
    public ReplyListPop(Context context) {
        super(context);
        this.mContext = context;
    }

    private void initView() {
        replyRecyc = replyView.findViewById(R.id.comments_recyc);
        // A one-column grid lays the items out as a plain vertical list.
        GridLayoutManager manager = new GridLayoutManager(mContext, 1);
        replyRecyc.setLayoutManager(manager);
        replyRefresh = replyView.findViewById(R.id.comments_refresh);
        replyPopTitle = replyView.findViewById(R.id.comments_pop_title);
        replyHint = replyView.findViewById(R.id.comments_hint);
        replyView.findViewById(R.id.comments_click).setOnClickListener(this);
        replyView.findViewById(R.id.comments_back).setOnClickListener(this);
    }

    /**
     * Builds the window and shows it right away, anchored to the bottom of the screen.
     */
    private void setPopWindow() {
        // 获取自定义布局文件pop_comments.xml的视图
        replyView = LayoutInflater.from(mContext).inflate(R.layout.pop_comments, null);
        // 获取屏幕的高宽
        Display display = ((InfoActivity) mContext).getWindowManager().getDefaultDisplay();
        setContentView(replyView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(mContext.getResources().getDrawable(android.R.color.transparent));
        // 设置弹出窗体的高
        int height = (display.getHeight() * 81) / 89;
        this.setHeight(height);
        this.setAnimationStyle(R.style.PopupAnimation);
        ((InfoActivity) mContext).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // Focusable plus outside-touchable lets a tap outside or the back key dismiss the popup.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // Replaces the transparent drawable set earlier with an empty ColorDrawable; PopupWindow
        // needs a non-null background for outside dismissal on older platform versions.
        this.setBackgroundDrawable(new ColorDrawable());
        // 显示位置
        showAtLocation(replyView, Gravity.BOTTOM, 0, 0);
        //屏幕变暗
        ((InfoActivity) mContext).lightoff();
    }

    @Override
    public void onClick(View v) {
        // Only the back and reply views have this listener; any other id falls through.
        switch (v.getId()) {
            case R.id.comments_back:
                dismiss();
                break;
            case R.id.comments_click:
                alertReplyDialog();
                break;
        }
    }

    /**
     * Opens the input dialog with the parent's nickname; only a click on comments_send posts the
     * text.
     */
    private void alertReplyDialog() {
        if (parentData == null) {
            return;
        }
        ReplyCommentDialog replyCommentDialog = new ReplyCommentDialog(mContext, new ReplyCommentDialog.ReplyPopListener() {
            @Override
            public void onClick(View view, String comment) {
                switch (view.getId()) {
                    case R.id.comments_send:
                        sendRply(comment);
                        break;
                    default:
                        break;
                }
            }
        });
        replyCommentDialog.setCommentInfo(parentData.getNickname());
        replyCommentDialog.show();
    }

    /**
     * Posts a top-level reply to the parent comment: its id goes in both parent_id and comment_id,
     * its author in replied_id, and reply_to_id is "0".
     */
    private void sendRply(String commentValue) {
        String token = MyApplication.getInstance().getToken();
        Integer integer = MyApplication.getInstance().getMyUserId();
        OkHttpUtils.post().
                url(Constants.ADD_COMMENTS_REPLY)
                .addParams("user_id", String.valueOf(integer))
                .addParams("token", token)
                .addParams("parent_id", parentData.getComment_id() + "")
                .addParams("comment_id", parentData.getComment_id() + "")
                .addParams("article_id", parentData.getArticle_id() + "")
                .addParams("replied_id", parentData.getUser_id() + "")
                .addParams("reply_to_id", "0")
                .addParams("content", commentValue)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ((BaseActivity)mContext).showToast("发布失败");
                    }

                    @Override

                    public void onResponse(String response, int id) {
                        // A response that parses to null, or any code other than 200, counts as a
                        // failure.
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        if (bean == null || bean.code != 200) {
                            ((BaseActivity)mContext).showToast("发布失败");
                            return;
                        }
                        ((BaseActivity)mContext).showToast("发布成功");
                        // Subscribers are told to refresh this comment's reply count before the
                        // list is fetched again.
                        EventBus.getDefault().post(new GetReplyNumEvent(parentData.getComment_id()));
                        updateUI();
                    }
                });

    }
    /**
     * Refetches the unpaged list and inserts its first element at the top, which the inline
     * comment treats as the newest reply, or reloads page 1 if no list is held yet. When
     * inserting, only the nested replyItemAdapter is notified, and only for index 0.
     */
    private void updateUI() {
        String token = MyApplication.getInstance().getToken();
        int myUserId = MyApplication.getInstance().getMyUserId();
        OkHttpUtils.post().url(Constants.GET_COMMENT_REPLY_LISTS)
                .addParams("comment_id", String.valueOf(commentId))
                .addParams("user_id", myUserId + "")
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        CommentsReplyDetail commentsReplyDetail = JSON.parseObject(response).toJavaObject(CommentsReplyDetail.class);
                        if (commentsReplyDetail.getData() == null) {
                            return;
                        }
                        List<CommentsReplyDetail.DataBean.ReplyDataBean> reply_data = commentsReplyDetail.getData().getReply_data();
                        if (reply_data != null && !reply_data.isEmpty()) {
                            // With no list held yet there is nothing to insert into, so page 1 is
                            // loaded in full.
                            if (replyListInfo == null) {
                                page = 1;
                                getReplyListData(true);
                            } else {
                                replyListInfo.add(0, reply_data.get(0));//添加最新一楼的评论
                                replyAdapter.replyItemAdapter.notifyItemInserted(0);
                            }
                            // Tells subscribers about the change to the comment at this position,
                            // with isDelReply set to true.
                            EventBus.getDefault().post(new DelReplyItemEvent(true,parentData.getComment_id(),position));
                            EventBus.getDefault().post(new GetReplyNumEvent(parentData.getComment_id()));
                        }
                    }
                });
    }
}
