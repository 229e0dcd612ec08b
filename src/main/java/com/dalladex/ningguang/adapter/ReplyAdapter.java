/*
 * Builds the two-row content of a reply list: row 0 shows the parent comment in the item_comment
 * layout, and row 1 holds a nested RecyclerView whose ReplyItemAdapter lists the replies. Callers
 * set the parent with setParentCOmments, and the replies plus the comment's position in the outer
 * list with setReplyList, before the rows bind. getItemViewType maps each position to one of the
 * two holder types, and the nested adapter built on each bind is kept in the public
 * replyItemAdapter field for outside code.
 */
package com.dalladex.ningguang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.base.BaseApi;
import com.dalladex.ningguang.bean.CommentsReplyDetail;
import com.dalladex.ningguang.tools.appreance.DipPx;

import java.util.List;

public class ReplyAdapter extends RecyclerView.Adapter {

    /**
     * Reassigned on every bind of row 1, so it refers to the latest nested adapter; it stays null
     * until that row is first bound.
     */
    public ReplyItemAdapter replyItemAdapter;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * The parent comment's position in the outer comment list, passed on to ReplyItemAdapter.
     */
    private int commentItemPosition;
    private CommentsReplyDetail.DataBean.ParentDataBean replyParentData;
    private List<CommentsReplyDetail.DataBean.ReplyDataBean> replyListInfo;

    public final static int REPLYPARENT = 0;
    public final static int REPLYLISTS = 1;
    /**
     * Shared across calls: a position other than 0 or 1 would get whatever type was last computed.
     */
    private int currentType = REPLYPARENT;



    public ReplyAdapter(Context context) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void setParentCOmments(CommentsReplyDetail.DataBean.ParentDataBean parent_data) {
        this.replyParentData = parent_data;
    }

    public void setReplyList(List<CommentsReplyDetail.DataBean.ReplyDataBean> commentsReplyDetail, int position) {
        this.replyListInfo = commentsReplyDetail;
        this.commentItemPosition = position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == REPLYPARENT){
            // The parent row reuses the comment row layout, so it looks up the same view ids as
            // CommentsAdapter.
            return new ReplyParentViewHolder(mContext,mLayoutInflater.inflate(R.layout.item_comment, null, false));
        }else if (viewType == REPLYLISTS){
            return new ReplyListsViewHolder(mContext,mLayoutInflater.inflate(R.layout.recommend_recycleview, null, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Checks the same type that getItemViewType gave onCreateViewHolder, so each cast matches
        // the holder built for that position.
        if (getItemViewType(position) == REPLYPARENT){
            ((ReplyParentViewHolder)holder).setData(replyParentData);
        }else if (getItemViewType(position) == REPLYLISTS){
            ((ReplyListsViewHolder)holder).setData(replyListInfo);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // getItemCount is fixed at 2, so only these two positions ever reach this method.
        if (position == 0){
            currentType = REPLYPARENT;
        } else if (position == 1){
            currentType = REPLYLISTS;
        }
        return currentType;
    }

    /**
     * Shows the parent comment with a visible split line and no delete button. Its like toggle
     * mirrors the comment rows but changes only holder fields, so a rebind shows the bean's
     * original like state again.
     */
    class ReplyParentViewHolder extends RecyclerView.ViewHolder {

        private Context mContext;
        private View splitLine;
        private ImageView replyAvatar;
        private TextView replyNickname;
        private TextView replyCreatetime;
        private LinearLayout replyHeartClcik;
        private TextView replyLikeNun;
        private ImageView replyHeart;
        private TextView replyContent;
        private LinearLayout replyDel;
        private int replyIsLike;
        private int replyChangeNum;

        public ReplyParentViewHolder(Context context, View view) {
            super(view);
            this.mContext = context;

            splitLine = view.findViewById(R.id.split_line);
            splitLine.setVisibility(View.VISIBLE);

            this.replyAvatar = view.findViewById(R.id.comments_avatar);
            this.replyNickname = view.findViewById(R.id.comments_nickname);
            this.replyCreatetime = view.findViewById(R.id.comments_createtime);
            this.replyHeartClcik = view.findViewById(R.id.comments_heart_clcik);
            this.replyLikeNun = view.findViewById(R.id.comments_like_mun);
            this.replyHeart = view.findViewById(R.id.comments_heart);
            this.replyContent = view.findViewById(R.id.comments_content);
            this.replyDel = view.findViewById(R.id.comments_del);

            this.replyDel.setVisibility(View.GONE);
        }

        public void setData(final CommentsReplyDetail.DataBean.ParentDataBean replyParentData) {

            // With no parent data set, nothing is bound and the views keep their layout defaults.
            if (replyParentData != null){
                RequestOptions options = new RequestOptions().centerCrop();
                RequestOptions myOptions = RequestOptions.bitmapTransform(new RoundedCorners(DipPx.dip2px(mContext, 8f)));
                Glide.with(mContext).load(replyParentData.getAvatar()).apply(myOptions).into(replyAvatar);
                replyContent.setText(replyParentData.getContent());
                replyNickname.setText(replyParentData.getNickname());
                replyCreatetime.setText(replyParentData.getCreatetime());
                replyLikeNun.setText(String.valueOf(replyParentData.getLike_num()));
                replyIsLike = replyParentData.getIs_like();
                replyChangeNum = replyParentData.getLike_num();

                if (replyIsLike == 1) {
                    replyHeart.setImageResource(R.drawable.comments_icon_like_activated);
                } else {
                    replyHeart.setImageResource(R.drawable.comments_icon_like_inactivated);
                }

                replyHeartClcik.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same toggling as in CommentsAdapter: when the liked count is already 0,
                        // a tap only flips the state, sending no request.
                        if (replyIsLike == 1) {
                            // active
                            if (replyChangeNum > 0) {
                                replyLikeNun.setText(String.valueOf(--replyChangeNum));
                                replyHeart.setImageResource(R.drawable.comments_icon_like_inactivated);
                                BaseApi.likeToggle(replyParentData.getComment_id(), 1);
                            }
                            replyIsLike = 0;
                        } else {
                            // inactive
                            replyLikeNun.setText(String.valueOf(++replyChangeNum));
                            replyHeart.setImageResource(R.drawable.comments_icon_like_activated);
                            BaseApi.likeToggle(replyParentData.getComment_id(), 1);
                            replyIsLike = 1;
                        }
                    }
                });

            }

        }

    }

    class ReplyListsViewHolder extends RecyclerView.ViewHolder {
        private Context mContext;
        private RecyclerView replyRec;

        public ReplyListsViewHolder(Context context,View view){
            super(view);
            this.mContext = context;
            this.replyRec=view.findViewById(R.id.recommend_recycle);
        }

        /**
         * A new single-column GridLayoutManager and ReplyItemAdapter are made on each bind,
         * replacing whatever the nested list showed before.
         */
        public void setData(List<CommentsReplyDetail.DataBean.ReplyDataBean> replyListInfo) {
            GridLayoutManager manager = new GridLayoutManager(mContext, 1);
            replyRec.setLayoutManager(manager);
            replyItemAdapter = new ReplyItemAdapter(mContext);
            replyRec.setAdapter(replyItemAdapter);

            replyItemAdapter.setReplyList(replyListInfo,commentItemPosition);

        }

    }

    @Override
    public int getItemCount() {
        // Always two rows, parent and reply list, even when the reply list is null or empty.
        return 2;
    }

}
