/*
 * Shows the replies under one comment as rows of a RecyclerView and lets the viewer like a reply
 * or delete their own. The caller passes in the reply list and the parent comment's position
 * through setReplyList. The adapter keeps that same list object, and remove later deletes from it.
 * Each ReplyViewHolder fills its row in setData and keeps the like state in its own fields. For
 * the user's own reply, it asks for confirmation before posting the delete request. After the
 * request gets a response, the row is removed and two EventBus events carry the parent comment's
 * details to their listeners.
 */
package com.dalladex.ningguang.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.app.activity.MyApplication;
import com.dalladex.ningguang.base.BaseApi;
import com.dalladex.ningguang.bean.CommentsReplyDetail;
import com.dalladex.ningguang.event.DelReplyItemEvent;
import com.dalladex.ningguang.event.GetReplyNumEvent;
import com.dalladex.ningguang.tools.appreance.DipPx;
import com.dalladex.ningguang.utils.Constants;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class ReplyItemAdapter extends RecyclerView.Adapter{

    /**
     * Holds the caller's list object itself, so deletions made by remove show up in the caller's
     * list too. It stays null until setReplyList is called.
     */
    private List<CommentsReplyDetail.DataBean.ReplyDataBean>replyListInfo;
    private final LayoutInflater mLayoutInflater;
    /**
     * Forwarded unchanged in DelReplyItemEvent so listeners can find the parent comment's row. It
     * plays no part in this adapter's own row positions.
     */
    private int commentItemPosition;
    private Context mContext;

    public ReplyItemAdapter(Context context){
        this.mContext=context;
        this.mLayoutInflater=LayoutInflater.from(context);
    }

    /**
     * Only stores the list and the position and calls no notify method, so rows already on screen
     * are not rebound by this call alone.
     */
    public void setReplyList(List<CommentsReplyDetail.DataBean.ReplyDataBean> replyListInfo,int position){
        this.replyListInfo=replyListInfo;
        this.commentItemPosition=position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every reply row uses the item_comment layout, which is why the holder looks up
        // comments_* IDs.
        return new ReplyViewHolder(mContext,mLayoutInflater.inflate(R.layout.item_comment,parent,false));
    }

    /**
     * Indexes the list without a null check. getItemCount reports 0 while the list is null, so
     * RecyclerView requests no binds then.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ReplyViewHolder)holder).setData(replyListInfo.get(position));
    }

    /**
     * Rows below a removed one shift up a position, so they are marked changed and rebound.
     * Example: with 5 items, removing position 2 leaves size 4. Since 2 != 4, rows 2..3 (count
     * 4-2=2) are refreshed. Removing position 4 also leaves size 4, so the range call is skipped
     * because no rows follow.
     */
    public void remove(int position) {
        replyListInfo.remove(position);
        notifyItemRemoved(position);
        if(position!=replyListInfo.size()){
            notifyItemRangeChanged(position,replyListInfo.size()-position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both count as 0 rows.
        if(replyListInfo!=null&&replyListInfo.size()>0){
            return replyListInfo.size();
        }else{
            return 0;
        }
    }

    class ReplyViewHolder extends RecyclerView.ViewHolder{
        private TextView replyNickname;
        private TextView replyCreatetime;
        private TextView replyLikeNun;
        private TextView replyContent;
        private ImageView replyAvatar;
        private ImageView replyHeart;
        private LinearLayout replyHeartClcik;
        private LinearLayout replyDel;
        private Context mContext;
        /**
         * replyIsLike and replyChangeNum are this holder's working copy of the like flag and
         * count. setData reloads them from the bean on every bind, and clicks change only these
         * fields, not the bean.
         */
        private int replyIsLike;
        private int replyChangeNum;

        public ReplyViewHolder(Context context, View itemView) {
            super(itemView);
            this.mContext=context;
            replyAvatar=itemView.findViewById(R.id.comments_avatar);
            replyNickname=itemView.findViewById(R.id.comments_nickname);
            replyCreatetime=itemView.findViewById(R.id.comments_createtime);
            replyHeartClcik=itemView.findViewById(R.id.comments_heart_clcik);
            replyLikeNun=itemView.findViewById(R.id.comments_like_mun);
            replyHeart=itemView.findViewById(R.id.comments_heart);
            replyContent=itemView.findViewById(R.id.comments_content);
            replyDel=itemView.findViewById(R.id.comments_del);
        }

        public void setData(final CommentsReplyDetail.DataBean.ReplyDataBean replyInfo) {
            int myUserId = MyApplication.getInstance().getMyUserId();
            RequestOptions options=new RequestOptions().centerCrop();
            // Rounds the avatar's corners by 8 dp, converted to pixels for the screen density.
            RequestOptions avatarOptions=RequestOptions.bitmapTransform(new RoundedCorners(DipPx.dip2px(mContext,8)));
            Glide.with(mContext).load(replyInfo.getFrom_thumb()).apply(avatarOptions).into(replyAvatar);
            replyContent.setText(replyInfo.getContent());
            replyNickname.setText(replyInfo.getFrom_name());
            replyCreatetime.setText(replyInfo.getCreatetime());
            replyLikeNun.setText(String.valueOf(replyInfo.getLike_num()));
            replyIsLike=replyInfo.getIs_like();
            replyChangeNum=replyInfo.getLike_num();
            // Holders are recycled, so the delete button is hidden on every bind first. Otherwise
            // a row reused for someone else's reply could keep the button from an earlier bind of
            // the user's own reply.
            replyDel.setVisibility(View.GONE);
            if(replyIsLike==1){
                replyHeart.setImageResource(R.drawable.comments_icon_like_activated);
            }else{
                replyHeart.setImageResource(R.drawable.comments_icon_like_inactivated);
            }
            replyHeartClcik.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unliking lowers the count, swaps the icon and sends the request only while
                    // the count is above 0, and the flag becomes 0 either way. Liking always
                    // raises the count and sends the request. Both directions call likeToggle with
                    // the same arguments.
                    if(replyIsLike==1){
                        if(replyChangeNum>0){
                            replyLikeNun.setText(String.valueOf(--replyChangeNum));
                            replyHeart.setImageResource(R.drawable.comments_icon_like_inactivated);
                            BaseApi.likeToggle(replyInfo.getReply_id(),2);
                        }
                        replyIsLike=0;
                    }else{
                        replyLikeNun.setText(String.valueOf(++replyChangeNum));
                        replyHeart.setImageResource(R.drawable.comments_icon_like_activated);
                        BaseApi.likeToggle(replyInfo.getReply_id(),2);
                        replyIsLike=1;
                    }
                }
            });

            // Only the reply's author, matched by user id, gets the delete button and its
            // listener.
            if(myUserId==replyInfo.getUser_id()){
                //给按钮设置可见
                replyDel.setVisibility(View.VISIBLE);
                replyDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(ReplyViewHolder.this.mContext);
                        builder.setTitle("提示");
                        builder.setMessage("确认删除？此操作不可逆");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                delReply(replyInfo.getReply_id());
                            }
                            // Posts the token, user id and reply id. The row is removed in
                            // onResponse without reading the response body, and onError does
                            // nothing.
                            public void delReply(int reply_id) {
                                String token=MyApplication.getInstance().getToken();
                                Integer integer = MyApplication.getInstance().getMyUserId();
                                OkHttpUtils.post().url(Constants.DEL_COMMENT_REPLY)
                                        .addParams("token",token)
                                        .addParams("user_id",String.valueOf(integer))
                                        .addParams("reply_id",""+reply_id)
                                        .build()
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onError(Call call, Exception e, int i) {
                                            }
                                            @Override
                                            public void onResponse(String s, int i) {
                                                // The position is looked up by item when the response
                                                // arrives, so it reflects any rows removed or recycled
                                                // since the click.
                                                int position=replyListInfo.indexOf(replyInfo);
                                                if(position>=0){
                                                    remove(position);
                                                }
                                                Toast.makeText(mContext,"删除成功",Toast.LENGTH_SHORT).show();
                                                // GetReplyNumEvent carries the parent comment id.
                                                // DelReplyItemEvent also carries the parent's list
                                                // position stored by setReplyList.
                                                EventBus.getDefault().post(new GetReplyNumEvent(replyInfo.getParent_id()));
                                                EventBus.getDefault().post(new DelReplyItemEvent(true,replyInfo.getParent_id(),commentItemPosition));
                                            }
                                        });
                            }
                        });
                        // Cancel does nothing beyond the dialog's own dismiss.
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        });
                        builder.show();
                    }
                });
            }
        }
    }
}
