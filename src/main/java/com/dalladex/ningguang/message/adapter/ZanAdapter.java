package com.dalladex.ningguang.message.adapter;

import android.content.Context;

import com.dalladex.ningguang.R;
import com.dalladex.ningguang.message.bean.ZanListsBean;

import java.util.List;

/**
 * Like messages: who liked, and when. The rows of CommentAdapter, with the like text in place of
 * a comment.
 */
public class ZanAdapter extends CommentAdapter {

    public ZanAdapter(Context context) {
        super(context);
    }

    /**
     * Keeps the list by reference; the caller notifies.
     */
    public void setZanLists(List<ZanListsBean.DataBean> zanLists) {
        setCommentLists(zanLists);
    }

    @Override
    public void onBindViewHolder(MsgHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.content.setText(R.string.msg_zan_text);
    }
}
