/*
 * Lists the users this account has blocked and lets each be unblocked from its row. setShieldList
 * supplies the list, and each bind fills avatar, nickname and time and attaches a click handler to
 * the unblock button. The click reads the row's current position and passes that user's id to
 * upShield, which posts the token, own user id and target id. Only when the request succeeds does
 * the callback find the first row with that id, remove it and notify RecyclerView.
 */
package com.dalladex.ningguang.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.app.activity.MyApplication;
import com.dalladex.ningguang.mine.bean.ShieldListBean;
import com.dalladex.ningguang.utils.Constants;
import com.dalladex.ningguang.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * Declared without a holder type, so binding casts to ShieldViewHolder, which onCreateViewHolder
 * always creates.
 */
public class ShieldAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Shared by binding and by the request callback; the callback removes entries from this same
     * list.
     */
    private List<ShieldListBean.DataBean> shieldList;
    private LayoutInflater mLayoutInflater;


    public ShieldAdapter(Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent root; the context passed to the holder goes unused there.
        ShieldViewHolder shieldViewHolder = new ShieldViewHolder(mContext, mLayoutInflater.inflate(R.layout.item_shield, null));
        return shieldViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ShieldViewHolder) holder).setData(shieldList.get(position));
        ((ShieldViewHolder) holder).up_shield.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so a row shifted by an earlier removal still
                // sends the right user id.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                // The request is only queued here. The row is removed in onResponse, so a failed
                // request leaves the row in place.
                upShield(shieldList.get(pos).getUser_id());
            }
        });
    }

    /**
     * Only stores the reference and sends no notification; the caller refreshes the adapter.
     */
    public void setShieldList(List<ShieldListBean.DataBean> shieldList_add) {
        this.shieldList = shieldList_add;
    }

    //请求取消屏蔽
    private void upShield(Integer other_id){
        // Token and own id come from the application object each time a request is sent.
        final String token = MyApplication.getInstance().getToken();
        final Integer userId = MyApplication.getInstance().getMyUserId();
        OkHttpUtils.post()
                .url(Constants.UNSETSHIELD)
                .addParams("token", token)
                .addParams("user_id", String.valueOf(userId))
                .addParams("obj_id", String.valueOf(other_id))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request only shows a message; the list is unchanged.
                        Toast.makeText(mContext, "操作失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Any successful response counts as success; the body is not read.
                        Toast.makeText(mContext, "操作成功", Toast.LENGTH_SHORT).show();
                        for (int i = 0; i < shieldList.size(); i++) {
                            // Matching by user id rather than by the clicked position keeps this
                            // correct if rows moved while the request was in flight; equals
                            // compares Integer values, and the loop stops at the first match.
                            if (other_id.equals(shieldList.get(i).getUser_id())) {
                                shieldList.remove(i);
                                notifyItemRemoved(i);
                                break;
                            }
                        }
                    }
                });
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields 0.
        if ((this.shieldList != null) && (this.shieldList.size() > 0)) {
            return this.shieldList.size();
        }
        return 0;
    }

    class ShieldViewHolder extends RecyclerView.ViewHolder {
        //头像
        private ImageView shield_avatar;

        //昵称
        private TextView shield_nickname;

        //屏蔽时间
        private TextView shield_time;

        //取消屏蔽按钮
        private TextView up_shield;

        /**
         * The context parameter is not stored; setData loads images with the adapter's context.
         */
        public ShieldViewHolder(Context context, View convertView) {
            super(convertView);
            shield_avatar = convertView.findViewById(R.id.shield_avatar);
            shield_nickname = convertView.findViewById(R.id.shield_nickname);
            shield_time = convertView.findViewById(R.id.shield_time);
            up_shield = convertView.findViewById(R.id.up_shield);
        }

        public void setData(ShieldListBean.DataBean shieldList_single) {
            // An avatar string of exactly 54 characters shows the bundled logo instead of being
            // loaded with Glide.
            if (shieldList_single.getAvatar().length() == 54) {
                shield_avatar.setImageResource(R.drawable.logo);
            } else {
                Glide.with(mContext).load(shieldList_single.getAvatar()).into(shield_avatar);
            }
            // The time shown is createtime turned into a String and formatted by
            // StringUtils.timedate.
            shield_nickname.setText(shieldList_single.getNickname().toString());
            //截取时间
            shield_time.setText(StringUtils.timedate(String.valueOf(shieldList_single.getCreatetime())));

        }

    }

}
