/*
 * A RecyclerView adapter that binds each ZanListsBean.DataBean to an item_msg row: the avatar
 * through Glide, then the nickname, content and time as text. ZanAdapter extends it and reuses the
 * holder and the binding, replacing only the content text.
 */
package com.dalladex.ningguang.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.message.bean.ZanListsBean;

import java.util.List;

/**
 * Reply and comment messages: who wrote what, and when.
 */
public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.MsgHolder> {

    private final Context mContext;
    /**
     * Null until setCommentLists is called; getItemCount treats null as empty, so no row binds
     * before then.
     */
    private List<ZanListsBean.DataBean> commentLists;

    public CommentAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the list by reference; the caller notifies.
     */
    public void setCommentLists(List<ZanListsBean.DataBean> commentLists) {
        this.commentLists = commentLists;
    }

    @Override
    public MsgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against parent but not attached, because RecyclerView attaches it
        // itself.
        return new MsgHolder(LayoutInflater.from(mContext).inflate(R.layout.item_msg, parent, false));
    }

    @Override
    public void onBindViewHolder(MsgHolder holder, int position) {
        ZanListsBean.DataBean comment = commentLists.get(position);
        // A recycled holder gets a new Glide request into the same ImageView, which replaces the
        // previous row's load.
        Glide.with(mContext).load(comment.getAvatar()).into(holder.avatar);
        holder.nickname.setText(comment.getNickname());
        holder.content.setText(comment.getContent());
        holder.time.setText(comment.getCreatetime());
    }

    @Override
    public int getItemCount() {
        return commentLists == null ? 0 : commentLists.size();
    }

    /**
     * Its fields are package-visible so that a subclass can rewrite a bound view.
     */
    static class MsgHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView nickname;
        final TextView content;
        final TextView time;

        MsgHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.msg_avatar);
            nickname = itemView.findViewById(R.id.msg_nickname);
            content = itemView.findViewById(R.id.msg_content);
            time = itemView.findViewById(R.id.msg_time);
        }
    }
}
