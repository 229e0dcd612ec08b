/*
 * Shows a list of comments in a RecyclerView, one item_comment row per bean, and wires each row's
 * like, delete, reply and reply-list actions. The list given to setCommentList is read directly by
 * getItemCount and onBindViewHolder, so callers must notify the adapter after replacing it. Each
 * bind in CommentsViewHolder.setData fills the views, keeps like state in holder fields and
 * attaches fresh listeners that post to the server through OkHttpUtils with the token and user id
 * from MyApplication. Deleting calls delComment and then remove on the same position. Reply-count
 * taps hand a ReplyListPop's title view to the ItemOnClickListener.
 */
package com.dalladex.ningguang.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.app.activity.MyApplication;
import com.dalladex.ningguang.app.base.BaseActivity;
import com.dalladex.ningguang.base.BaseApi;
import com.dalladex.ningguang.bean.CommentInfoBean;
import com.dalladex.ningguang.bean.CommentsReplyDetail;
import com.dalladex.ningguang.dialog.CommentPopReplyDialog;
import com.dalladex.ningguang.dialog.ReplyListPop;
import com.dalladex.ningguang.event.CommentEditEvent;
import com.dalladex.ningguang.event.GetCommentNumEvent;
import com.dalladex.ningguang.event.GetReplyNumEvent;
import com.dalladex.ningguang.event.ZhiheItemRefreshEvent;
import com.dalladex.ningguang.tools.appreance.DipPx;
import com.dalladex.ningguang.utils.Constants;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class CommentsAdapter extends RecyclerView.Adapter {

    private final LayoutInflater mLayoutInflater;
    /**
     * Held by reference rather than copied, so remove shrinks the caller's own list too.
     */
    private List<CommentInfoBean.DataBean> commentsLists;
    private Context mContext;
    /**
     * lastSeleIndex and curSeleIndex hold the previous and current positions passed to select; -1
     * means none.
     */
    private Integer lastSeleIndex = -1;
    private Integer curSeleIndex = -1;
    /**
     * Must be set before any reply-count tap, because both reply-count handlers call it without a
     * null check.
     */
    private ItemOnClickListener mItemOnClickListener;

    public void setmItemOnClickListener(ItemOnClickListener itemOnClickListener){
        this.mItemOnClickListener = itemOnClickListener;
    }

    public interface ItemOnClickListener {
        /**
         * Receives the tapped reply-count view and the title TextView of a newly built
         * ReplyListPop; the adapter itself never shows that popup, so showing it is left to the
         * implementer.
         */
        void itemOnClickListener(View view,TextView replyPopTitle);
    }

    public CommentsAdapter(Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void setCommentList( List<CommentInfoBean.DataBean> commentsInfo) {
        this.commentsLists = commentsInfo;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses item_comment, so onBindViewHolder can cast any holder to
        // CommentsViewHolder; passing the parent with attachToRoot false takes layout params from
        // the RecyclerView without attaching the view.
        return new CommentsViewHolder(mContext,mLayoutInflater.inflate(R.layout.item_comment, parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CommentsViewHolder) holder).setData(commentsLists.get(position));
    }

    /**
     * Caches the row's views once at creation, while setData rebinds on each bind, so any view
     * state setData does not set again carries over from the comment this holder showed before.
     */
    class CommentsViewHolder extends RecyclerView.ViewHolder {
        private  Context mContext;
        private ImageView commentsAvatar;
        private TextView commentsNickname;
        private TextView commentsCreatetime;
        private LinearLayout commentHeartClcik;
        private TextView commentsLikeNun;
        private ImageView commentsHeart;
        private TextView commentsContent;
        private TextView commentsReply;
        private LinearLayout commentsDel;
        /**
         * commentsIsLike is 1 when the current user likes the comment; commentsChangeNum is the
         * count on screen, moved by one on each tap.
         */
        private int commentsIsLike;
        private int commentsChangeNum;

        public CommentsViewHolder(Context context,View view) {
            super(view);
            this.mContext = context;
            this.commentsAvatar = view.findViewById(R.id.comments_avatar);
            this.commentsNickname = view.findViewById(R.id.comments_nickname);
            this.commentsCreatetime = view.findViewById(R.id.comments_createtime);
            this.commentHeartClcik = view.findViewById(R.id.comments_heart_clcik);
            this.commentsLikeNun = view.findViewById(R.id.comments_like_mun);
            this.commentsHeart = view.findViewById(R.id.comments_heart);
            this.commentsDel = view.findViewById(R.id.comments_del);
            this.commentsContent = view.findViewById(R.id.comments_content);
            this.commentsReply = view.findViewById(R.id.comments_reply);
        }

        public void setData(CommentInfoBean.DataBean commentsInfo) {
            // The current user's id decides whether the delete button appears and is sent as
            // replied_id for new replies.
            int userId = MyApplication.getInstance().getMyUserId();

            // The avatar is center-cropped and rounded by 8 dp, converted to pixels with DipPx.
            RequestOptions options = new RequestOptions()
                    .transform(new RoundedCorners(DipPx.dip2px(mContext,8f)));
            options.transform(new CenterCrop(), new RoundedCorners(DipPx.dip2px(mContext, 8f)));

            Glide.with(mContext).load(commentsInfo.getAvatar()).apply(options).into(commentsAvatar);
            commentsContent.setText(commentsInfo.getContent());
            commentsNickname.setText(commentsInfo.getNickname());
            commentsCreatetime.setText(commentsInfo.getCreatetime());
            commentsLikeNun.setText(String.valueOf(commentsInfo.getLike_num()));


            // Like state lives in holder fields so repeated taps can toggle against each other.
            // Each tap also writes both back to the bean, which the next bind reads again.
            commentsIsLike = commentsInfo.getIs_like();
            commentsChangeNum = commentsInfo.getLike_num();
            if (commentsIsLike == 1) {
                commentsHeart.setImageResource(R.drawable.comments_icon_like_activated);
            } else {
                commentsHeart.setImageResource(R.drawable.comments_icon_like_inactivated);
            }

            // Reset on every bind: the heart area is shown and delete hidden, then delete is shown
            // again only for the owner at the check below.
            commentHeartClcik.setVisibility(View.VISIBLE);
            commentsDel.setVisibility(View.GONE);

            commentHeartClcik.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Example: is_like 1 with like_num 3, a tap shows 2 and turns the heart off,
                    // and a second tap shows 3 and turns it on. With is_like 1 but like_num 0, a
                    // tap only flips the state to 0, leaving count and icon as they are and
                    // sending no request.
                    if (commentsIsLike == 1) {
                        // active
                        if (commentsChangeNum > 0) {
                            commentsLikeNun.setText(String.valueOf(--commentsChangeNum));
                            commentsHeart.setImageResource(R.drawable.comments_icon_like_inactivated);
                            BaseApi.likeToggle(commentsInfo.getComment_id(),1);
                        }
                        commentsIsLike = 0;
                    } else {
                        // inactive
                        commentsLikeNun.setText(String.valueOf(++commentsChangeNum));
                        commentsHeart.setImageResource(R.drawable.comments_icon_like_activated);
                        BaseApi.likeToggle(commentsInfo.getComment_id(),1);
                        commentsIsLike = 1;
                    }
                    commentsInfo.setIs_like(commentsIsLike);
                    commentsInfo.setLike_num(commentsChangeNum);
                }
            });

            // The delete button appears only when the comment's user_id equals the current user's
            // id.
            if (userId == commentsInfo.getUser_id()){
                commentsDel.setVisibility(View.VISIBLE);
                commentsDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setTitle("提示");
                        builder.setMessage("确认删除？此操作不可逆");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // getAdapterPosition is read at confirm time, so it is current
                                // even if rows above were removed after binding. The row is
                                // removed locally right away, without waiting for the delete
                                // request, whose result only decides the toast and the events.
                                delComment(commentsInfo.getComment_id(),commentsInfo.getArticle_id(), getAdapterPosition());
                                remove(getAdapterPosition());
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        });
                        builder.show();
                    }
                });
            }

            // Tapping the comment text opens a reply dialog addressed to the author's nickname;
            // only the comments_send button leads to a post.
            commentsContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommentPopReplyDialog popReplyDialog = new CommentPopReplyDialog(mContext, new CommentPopReplyDialog.CommentPopReplyListener() {
                        @Override
                        public void onClick(View view, String replyValue) {
                            if (view.getId() == R.id.comments_send){
                                sendRply(replyValue);
                            }
                        }
                    });
                    popReplyDialog.setCommentInfo(commentsInfo.getNickname());
                    popReplyDialog.show();
                }


                private void sendRply(String replyValue) {
                    if (TextUtils.isEmpty(replyValue)){
                        ((BaseActivity) mContext).showToast("请输入评论内容");
                    } else{

                        // Empty text shows a toast instead of posting. A reply to a top-level
                        // comment passes the comment id as both parent_id and comment_id, the
                        // current user as replied_id and 0 as reply_to_id.
                        sendReplySuccess(commentsInfo.getComment_id(),commentsInfo.getComment_id(),commentsInfo.getArticle_id(),userId ,0,replyValue);
                    }

                }

                private void sendReplySuccess(int parent_id,int comment_id, int article_id, int replied_id, int reply_to_id,String content) {
                    String token = MyApplication.getInstance().getToken();
                    Integer myUserId = MyApplication.getInstance().getMyUserId();

                    // A failure only shows a toast. On a response the reply-count event is posted
                    // and upDataUI refetches this comment's reply data to refresh the row.
                    OkHttpUtils
                            .post()
                            .url(Constants.ADD_COMMENTS_REPLY)
                            .addParams("user_id", String.valueOf(myUserId))
                            .addParams("token",token)
                            .addParams("parent_id",parent_id+"")
                            .addParams("comment_id",comment_id+"")
                            .addParams("article_id",article_id+"")
                            .addParams("replied_id",replied_id+"")
                            .addParams("reply_to_id",reply_to_id+"")
                            .addParams("content",content)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    ((BaseActivity) mContext).showToast("发布失败");
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    ((BaseActivity) mContext).showToast("发布成功");
                                    EventBus.getDefault().post(new GetReplyNumEvent(comment_id));
                                    upDataUI();

                                }
                            });
                }

                private void upDataUI() {
                    getCommentDetailInfo(commentsInfo.getComment_id());
                }

                private void getCommentDetailInfo(int commentId) {

                    // A one-element array lets the anonymous callback store the parsed result in a
                    // final local.
                    final CommentsReplyDetail[] commentsReplyDetail = new CommentsReplyDetail[1];
                    int myUserId = MyApplication.getInstance().getMyUserId();
                    String token = MyApplication.getInstance().getToken();
                    OkHttpUtils
                            .post()
                            .url(Constants.GET_COMMENT_REPLY_LISTS)
                            .addParams("comment_id", String.valueOf(commentId))
                            .addParams("token",token)
                            .addParams("user_id", String.valueOf(myUserId))
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {

                                }

                                @Override
                                public void onResponse(String response, int id) {

                                    commentsReplyDetail[0] = JSON.parseObject(response).toJavaObject(CommentsReplyDetail.class);
                                    // Kept in the bean too, so a later bind of this row shows the
                                    // same count and tap handler.
                                    commentsInfo.setReply_num(commentsReplyDetail[0].getData().getReply_num());

                                    commentsReply.setText(commentsReplyDetail[0].getData().getReply_num()+"条回复>>");
                                    // Replaces the reply-count tap handler, so a comment that had
                                    // no replies at bind time becomes tappable right after its
                                    // first reply.
                                    gotoReplyPop(commentsReplyDetail[0]);
                                }

                                private void gotoReplyPop(final CommentsReplyDetail commentsReplyDetail) {
                                    commentsReply.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            ReplyListPop replyListPop = new ReplyListPop(mContext);
                                            // The adapter position is read on tap, so it reflects
                                            // removals made after the handler was attached.
                                            replyListPop.setReplyInfo(commentsInfo.getComment_id(),commentsInfo.getNickname(),getAdapterPosition());
                                            mItemOnClickListener.itemOnClickListener(view,replyListPop.replyPopTitle);
                                        }
                                    });
                                }
                            });
                }
            });

            // Only comments that already have replies get the count text and the tap handler at
            // bind time; others have both cleared, since the holder may have shown another comment.
            if (commentsInfo.getReply_num()>0){
                commentsReply.setText(String.valueOf(commentsInfo.getReply_num()+"条回复>>"));
                commentsReply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ReplyListPop replyListPop = new ReplyListPop(mContext);
                        replyListPop.setReplyInfo(commentsInfo.getComment_id(),commentsInfo.getNickname(),getAdapterPosition());
                        mItemOnClickListener.itemOnClickListener(view,replyListPop.replyPopTitle);
                    }
                });

            } else {
                commentsReply.setText("");
                commentsReply.setOnClickListener(null);
            }

        }

    }

    public void delComment(int comment_id,final int article_id, final int position) {
        String token = MyApplication.getInstance().getToken();
        final Integer myUserId = MyApplication.getInstance().getMyUserId();
        OkHttpUtils.post()
                .url(Constants.DEL_COMMENT)
                .addParams("token", token)
                .addParams("user_id", String.valueOf(myUserId))
                .addParams("comment_id", comment_id + "")
                .addParams("article_id", article_id + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(mContext, "删除失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new GetCommentNumEvent(article_id));
                        EventBus.getDefault().post(new CommentEditEvent(true));
                        EventBus.getDefault().post(new ZhiheItemRefreshEvent(true,article_id));
                    }
                });


    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, so the adapter can be attached to a RecyclerView
        // before setCommentList is called.
        return commentsLists!=null && commentsLists.size()>0?commentsLists.size():0;
    }

    /**
     * Example: with 5 comments, remove(2) leaves 4 and refreshes positions 2 and 3 so their
     * holders rebind at their new positions; remove(4) takes the last item and skips the range
     * refresh because nothing follows it.
     */
    public void remove(int position){
        //先从集合中移除
        commentsLists.remove(position);
        //再根据位置刷新RecyclerView
        //注意remove和notifyItemRemoved参数的统一
        notifyItemRemoved(position);
        //如果不加这个刷新，可能会发生混乱
        if (position!=commentsLists.size()){
            notifyItemRangeChanged(position,commentsLists.size()-position);
        }
    }

    /**
     * Passes comments_reply as the payload, but only the two-argument onBindViewHolder is
     * overridden, so both the old and new rows are fully rebound.
     */
    public void select(int position){

        // Copies the old value before curSeleIndex is overwritten.
        lastSeleIndex = new Integer(curSeleIndex);
        curSeleIndex = position;
        //第一次,因初始化为-1
        if(lastSeleIndex != -1){
            notifyItemChanged(lastSeleIndex,R.id.comments_reply);
        }
        if(curSeleIndex != -1){
            notifyItemChanged(curSeleIndex,R.id.comments_reply);
        }
    }

}
