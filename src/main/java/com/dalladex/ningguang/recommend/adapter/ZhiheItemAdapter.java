package com.dalladex.ningguang.recommend.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.app.InfoActivity;
import com.dalladex.ningguang.base.BaseApi;
import com.dalladex.ningguang.recommend.bean.ZhiheListData;
import com.dalladex.ningguang.tools.appreance.DipPx;
import com.dalladex.ningguang.utils.Constants;
import com.dalladex.ningguang.utils.StringUtils;

import java.util.List;

/**
 * Renders one post per row from the list given to setZhiheList. Each row shows the avatar,
 * nickname, time, text folded to four lines, like and comment counts, and one, two or three
 * images. The like toggle changes the count locally, calls BaseApi.zhiheLike with the article id
 * and writes the new state back into the bean. A row tap first opens InfoActivity and then reports
 * the click to the listener set by setmZhiheItemOnClickListener, which must be set before a row is
 * tapped. remove deletes an entry and notifies the list so the rows after it rebind.
 */
public class ZhiheItemAdapter extends RecyclerView.Adapter {

    private static final String TAG = "ZhiheItemAdapter";
    private Context mContext;
    /**
     * The adapter keeps the caller's list reference, so remove changes that same list.
     */
    private List<ZhiheListData.DataBean> zhiheLists;
    private ZhiheOnClickListener mZhiheItemOnClickListener;

    private final LayoutInflater mLayoutInflater;

    public ZhiheItemAdapter(Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row uses the same item_recommend layout. The image containers are shown or hidden
        // later, in setData.
        View view = mLayoutInflater.inflate(R.layout.item_recommend, null, false);
        RecyclerView.ViewHolder viewHolder = new ZhiheViewHolder(mContext, view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The bean is taken by bind position, so zhiheLists must hold at least getItemCount
        // entries.
        ZhiheListData.DataBean dataBean = zhiheLists.get(i);
        ((ZhiheViewHolder) viewHolder).setData(dataBean);
    }

    class ZhiheViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView recommend_recycle;
        private Context mContext;
        private ImageView userAvatar;
        private TextView userNickname;
        private TextView putTime;
        private TextView putContent;
        private TextView zhihe_like_num, zhihe_comment_num;
        private ImageView zhiheImgSingle;
        private LinearLayout zhiheImgDouble, zhiheImgThird;
        private ImageView zhiheThirdImg1, zhiheThirdImg2, zhiheThirdImg3;
        private ImageView zhiheDoubleImg1, zhiheDoubleImg2;
        private ImageView zhihe_like;
        private LinearLayout zhiheLikeClick;

        /**
         * Copied from the bean on each bind and changed by the like toggle. The click listener
         * reads these holder fields, not the bean.
         */
        private Integer is_like, like_num, article_id;

        public ZhiheViewHolder(Context mContext, View itemView) {
            super(itemView);
            this.mContext = mContext;
            recommend_recycle = itemView.findViewById(R.id.recommend_recycle);
            userAvatar = itemView.findViewById(R.id.user_avatar);
            userNickname = itemView.findViewById(R.id.user_nickname);
            putTime = itemView.findViewById(R.id.put_time);
            putContent = itemView.findViewById(R.id.put_content);

            zhiheLikeClick = itemView.findViewById(R.id.zhihe_like_click);//点赞样式切换
            zhihe_comment_num = itemView.findViewById(R.id.zhihe_comment_num);//评论数
            zhihe_like = itemView.findViewById(R.id.zhihe_like);//爱心
            zhihe_like_num = itemView.findViewById(R.id.zhihe_like_num);//点赞数量

            zhiheImgSingle = itemView.findViewById(R.id.zhihe_img_single);//单图
            zhiheThirdImg1 = itemView.findViewById(R.id.zhihe_third_img1);//三图
            zhiheThirdImg2 = itemView.findViewById(R.id.zhihe_third_img2);//三图
            zhiheThirdImg3 = itemView.findViewById(R.id.zhihe_third_img3);//三图
            zhiheDoubleImg1 = itemView.findViewById(R.id.zhihe_double_img1);//双图
            zhiheDoubleImg2 = itemView.findViewById(R.id.zhihe_double_img2);//双图
            zhiheImgDouble = itemView.findViewById(R.id.zhihe_img_double);//双图LinearLayout
            zhiheImgThird = itemView.findViewById(R.id.zhihe_img_third);//三图LinearLayout
        }

        public void setData(ZhiheListData.DataBean dataBean) {

            RequestOptions options = new RequestOptions()
                    .transform(new RoundedCorners((DipPx.dip2px(mContext, 8))));
            // This second transform replaces the first. The avatar is centre-cropped and then
            // rounded with the radius from DipPx.dip2px(mContext, 8).
            options.transform(new CenterCrop(), new RoundedCorners((DipPx.dip2px(mContext, 8))));
            Glide.with(mContext).load(dataBean.getAvatar()).apply(options).into(userAvatar);

            userNickname.setText(dataBean.getNickname());
            putTime.setText(dataBean.getCreatetime());
            zhihe_like_num.setText(String.valueOf(dataBean.getLike_num()));
            zhihe_comment_num.setText(String.valueOf(dataBean.getComment_num()));
            is_like = dataBean.getIs_like();//是否点赞
            like_num = dataBean.getLike_num();//点赞个数
            article_id = dataBean.getId();//获取文章id
            // The listener is registered before the new text is set, so it runs on the first draw
            // after setText. It removes itself at once, so it runs only once, and the shortened
            // text set inside it is not checked again.
            putContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    putContent.getViewTreeObserver().removeOnPreDrawListener(this);
                    //得到putContent的行数
                    int lineCount = putContent.getLineCount();
                    // Example: if the fourth line (index 3) ends at character 120, the text is cut
                    // to 117 characters and "..." is appended. That gives 120 characters, which
                    // stays close to four lines. Text of four lines or fewer is left as it is.
                    if (lineCount > 4) {
                        //找到结束行的最后一个字符串的索引
                        int lineEnd = putContent.getLayout().getLineEnd(3);
                        //截取特定范围内容
                        CharSequence foldPutContent = putContent.getText().subSequence(0, lineEnd - 3);
                        String TextContent=foldPutContent+"...";
                        putContent.setText(TextContent);
                    }
                    // Returning false cancels this drawing pass, so the unshortened text is not
                    // drawn before the folded text replaces it.
                    return false;
                }
            });
            putContent.setText(StringUtils.changeCharacter(dataBean.getContent()));//内容
            // Any value other than 1 counts as not liked and shows the inactive heart.
            if (is_like == 1) {
                zhihe_like.setImageResource(R.drawable.icon_like_activated);
            } else {
                zhihe_like.setImageResource(R.drawable.box_icon_like_inactivated);
            }

            // A first image equal to Constants.GET_IMG_URL followed by "null " marks a post
            // without pictures, and all three image containers are hidden. The images list must
            // hold at least one entry, because get(0) is read before the size is checked.
            if (dataBean.getImages().get(0).equals(Constants.GET_IMG_URL + "null ")) {
                zhiheImgDouble.setVisibility(View.GONE);
                zhiheImgSingle.setVisibility(View.GONE);
                zhiheImgThird.setVisibility(View.GONE);
            } else if (dataBean.getImages().size() == 1) {
                zhiheImgSingle.setVisibility(View.VISIBLE);
                zhiheImgThird.setVisibility(View.GONE);
                zhiheImgDouble.setVisibility(View.GONE);
                Glide.with(mContext).load(dataBean.getImages().get(0)).into(zhiheImgSingle);
            } else if (dataBean.getImages().size() == 2) {
                zhiheImgDouble.setVisibility(View.VISIBLE);
                zhiheImgSingle.setVisibility(View.GONE);
                zhiheImgThird.setVisibility(View.GONE);
                Glide.with(mContext).load(dataBean.getImages().get(0)).into(zhiheDoubleImg1);
                Glide.with(mContext).load(dataBean.getImages().get(1)).into(zhiheDoubleImg2);
            } else if (dataBean.getImages().size() == 3) {
                zhiheImgThird.setVisibility(View.VISIBLE);
                zhiheImgDouble.setVisibility(View.GONE);
                zhiheImgSingle.setVisibility(View.GONE);
                Glide.with(mContext).load(dataBean.getImages().get(0)).into(zhiheThirdImg1);
                Glide.with(mContext).load(dataBean.getImages().get(1)).into(zhiheThirdImg2);
                Glide.with(mContext).load(dataBean.getImages().get(2)).into(zhiheThirdImg3);
            }
            // Example: if the post is liked with like_num 5, a tap shows 4, sets the inactive icon
            // and calls BaseApi.zhiheLike. If the post is liked with like_num 0, only is_like is
            // cleared and no call is made. If the post is not liked with 5, a tap shows 6 and
            // calls the same zhiheLike method. The same method is used for liking and unliking.
            zhiheLikeClick.setOnClickListener(new View.OnClickListener() {//点赞切换
                @Override
                public void onClick(View v) {
                    if (is_like == 1) {
                        if (like_num > 0) {//判断是否点赞，是否为0
                            zhihe_like_num.setText(String.valueOf(like_num = like_num - 1));
                            zhihe_like.setImageResource(R.drawable.icon_like_inactivated);
                            BaseApi.zhiheLike(article_id);
                        }
                        is_like = 0;
                    } else {
                        zhihe_like_num.setText(String.valueOf(like_num = like_num + 1));
                        zhihe_like.setImageResource(R.drawable.icon_like_activated);
                        BaseApi.zhiheLike(article_id);
                        is_like = 1;
                    }
                    // Kept in the bean too, so the row shows the same state when it is bound again.
                    dataBean.setIs_like(is_like);
                    dataBean.setLike_num(like_num);
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the row's current position, which can differ from
                    // its position at bind time after removals. false is sent as the "isDelete"
                    // extra.
                    goToActivityInfo(dataBean.getId(), dataBean.getType(), getAdapterPosition(), false);//id、type
                    // The listener is called without a null check, so it must be set before any
                    // row is tapped.
                    mZhiheItemOnClickListener.zhiheItemOnClickListener(v, getAdapterPosition());
                }
            });

        }
    }

    //复写条目回调接口
    public interface ZhiheOnClickListener {
        void zhiheItemOnClickListener(View v, int position);
    }

    public void setmZhiheItemOnClickListener(ZhiheOnClickListener mZhiheItemOnClickListener) {
        this.mZhiheItemOnClickListener = mZhiheItemOnClickListener;
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        if (zhiheLists != null && zhiheLists.size() > 0) {
            return zhiheLists.size();
        }
        return 0;
    }

    /**
     * 显示数据
     */
    public void setZhiheList(List<ZhiheListData.DataBean> zhiheLists) {
        // Only stores the reference and does not notify. ZhiheAdapter calls this right after
        // attaching the adapter, before any row is laid out.
        this.zhiheLists = zhiheLists;
    }

    /**
     * 删除item数据之后，利用notifyItemRemoved方法刷新RecyclerView
     */
    public void remove(int i) {
        // Example: with 5 items, remove(2) leaves 4. notifyItemRemoved(2) is sent and, since 2
        // differs from 4, notifyItemRangeChanged(2, 2) rebinds the two rows that moved up.
        // remove(4) leaves 4 items, so the range update is skipped.
        this.zhiheLists.remove(i);
        notifyItemRemoved(i);
        if(i!= zhiheLists.size()){ // 如果移除的是最后一个，忽略，注意：这里的i是要移除item的position
            notifyItemRangeChanged(i,this.zhiheLists.size()-i);
        }
    }

    /**
     * The extra keys are "article_id", "type", "position" and "isDelete". isOther is sent under
     * the key "isDelete".
     */
    private void goToActivityInfo(int id, int type, int adapterPosition, boolean isOther) {
        Intent infoActivity = new Intent(mContext, InfoActivity.class);
        infoActivity.putExtra("article_id", id);
        infoActivity.putExtra("type", type);
        infoActivity.putExtra("position", adapterPosition);
        infoActivity.putExtra("isDelete", isOther);
        mContext.startActivity(infoActivity);
    }

}
