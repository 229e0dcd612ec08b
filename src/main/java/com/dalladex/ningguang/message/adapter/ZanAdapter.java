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
 * Like messages: who liked, and when.
 */
public class ZanAdapter extends RecyclerView.Adapter<ZanAdapter.MsgHolder> {

    private final Context mContext;
    private List<ZanListsBean.DataBean> zanLists;

    public ZanAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the list by reference; the caller notifies.
     */
    public void setZanLists(List<ZanListsBean.DataBean> zanLists) {
        this.zanLists = zanLists;
    }

    @Override
    public MsgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MsgHolder(LayoutInflater.from(mContext).inflate(R.layout.item_msg, parent, false));
    }

    @Override
    public void onBindViewHolder(MsgHolder holder, int position) {
        ZanListsBean.DataBean zan = zanLists.get(position);
        Glide.with(mContext).load(zan.getAvatar()).into(holder.avatar);
        holder.nickname.setText(zan.getNickname());
        holder.content.setText(R.string.msg_zan_text);
        holder.time.setText(zan.getCreatetime());
    }

    @Override
    public int getItemCount() {
        return zanLists == null ? 0 : zanLists.size();
    }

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
