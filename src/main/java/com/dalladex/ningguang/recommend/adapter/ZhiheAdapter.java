/*
 * Outer list with exactly two rows: position 0 is a banner and position 1 is a nested RecyclerView
 * that lists the posts. The banner row fetches its own data by posting to Constants.GET_BANNER,
 * parses the reply with fastjson and shows only the first entry. Tapping it opens
 * CommunityConventionsActivity with that entry's banner_info. The content row builds a new
 * ZhiheItemAdapter on each bind and gives it the list passed to setZhiheList. Item clicks from
 * that inner adapter are forwarded to the listener passed to setmItemOnClickListener, which must
 * be set before any post is tapped.
 */
package com.dalladex.ningguang.recommend.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.recommend.activity.CommunityConventionsActivity;
import com.dalladex.ningguang.recommend.bean.BannerListData;
import com.dalladex.ningguang.recommend.bean.ZhiheListData;
import com.dalladex.ningguang.tools.appreance.DipPx;
import com.dalladex.ningguang.utils.Constants;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class ZhiheAdapter extends RecyclerView.Adapter {

    /**
     *
     * 定义Banner类型
     *
     */
    public static final int BANNER=0;
    /**
     * View type of the row that holds the nested post list. It is returned for position 1.
     */
    public static final int CONTENT=1;

    private Context mContext;
    /**
     * Shared by every call to getItemViewType, which overwrites it. A position other than 0 or 1
     * would get whichever type was set last.
     */
    private int currentType=BANNER;
    private LayoutInflater mLayoutInflater;
    /**
     * Receives the item clicks forwarded from the nested ZhiheItemAdapter. It is called without a
     * null check.
     */
    private ZhiheListener mItemOnClickListener;

    private List<ZhiheListData.DataBean> zhiheList;

    /**
     * Only stores the reference and does not notify. The list reaches the screen the next time the
     * content row is bound.
     */
    public void setZhiheList(List<ZhiheListData.DataBean> zhiheList){
        this.zhiheList = zhiheList;
    }

    public ZhiheAdapter(Context mContext) {
        this.mContext = mContext;
        mLayoutInflater =LayoutInflater.from(mContext);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder=null;
        // Only the BANNER and CONTENT types are handled. getItemViewType produces nothing else for
        // the two positions that getItemCount reports.
        if (i==CONTENT) { //加载RecyclerView
            View view = mLayoutInflater.inflate(R.layout.recommend_recycleview, null, false);
            viewHolder = new ZhiheViewHolder(mContext, view);
        }else if (i==BANNER){//加载Banner
            View view = mLayoutInflater.inflate(R.layout.activity_banner, null, false);
            viewHolder = new BannerViewHolder(mContext,view);
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // The row kind depends only on the position, so the banner is always first and the post
        // list second.
        switch (position){
            case 0:
                currentType=BANNER;
                break;
            case 1:
                currentType=CONTENT;
                break;
        }
        return currentType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The type is worked out again from the position to decide which holder cast and setData
        // call apply.
        if (getItemViewType(i)==CONTENT){
            ((ZhiheViewHolder) viewHolder).setData(zhiheList);
        }else if (getItemViewType(i)==BANNER){
            ((BannerViewHolder) viewHolder).setData();
        }
    }

    @Override
    public int getItemCount() {
        // The count is fixed at two, one banner row and one content row, whatever the size of
        // zhiheList.
        return 2;
    }

    class ZhiheViewHolder extends RecyclerView.ViewHolder{

        private RecyclerView recommend_recycle;
        private Context mContext;

        public ZhiheViewHolder(Context mContext, View itemView) {
            super(itemView);
            this.mContext=mContext;
            recommend_recycle = itemView.findViewById(R.id.recommend_recycle);
        }

        public void setData(List<ZhiheListData.DataBean> zhiheList) {

            // A grid with one column lays the posts out as a plain vertical list.
            GridLayoutManager mLayoutManager = new GridLayoutManager(mContext,1);//列数 1
            recommend_recycle.setLayoutManager(mLayoutManager);
            // A new inner adapter is created on every bind, so each rebind starts the post list
            // from the current zhiheList.
            ZhiheItemAdapter mAdapter = new ZhiheItemAdapter(mContext);
            recommend_recycle.setAdapter(mAdapter);
            mAdapter.setZhiheList(zhiheList);
            mAdapter.setmZhiheItemOnClickListener(new ZhiheItemAdapter.ZhiheOnClickListener() {
                @Override
                public void zhiheItemOnClickListener(View v, int position) {
                    // The view and position come from the inner adapter and are handed to the
                    // outer listener unchanged.
                    mItemOnClickListener.zhiheListener(v,position);
                }
            });

        }
    }
    class BannerViewHolder extends RecyclerView.ViewHolder{

        private Context mContext;
        private ImageView banner;

        public BannerViewHolder(Context mContext,View itemView) {
            super(itemView);
            this.mContext=mContext;
            banner=itemView.findViewById(R.id.community_conventions);
        }

        public void setData() {

            // Every bind of the banner row sends a new POST request. The image and click handler
            // are only set once the reply arrives.
            OkHttpUtils
                    .post()
                    .url(Constants.GET_BANNER)
                    .build()
                    .execute(new StringCallback() {

                        // On a failed request the banner is left exactly as it was.
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            BannerListData data = JSON.parseObject(response, BannerListData.class);
                            List<BannerListData.DataBean> bannerList = data.getData();
                            // Both null and empty lists are skipped. The list must hold at least one entry, because
                            // only the first entry is shown and opened.
                            if (null != bannerList && !bannerList.isEmpty()) {
                                //Glide Banner缓存及加圆角
                                RequestOptions options = new RequestOptions()
                                        .transform(new RoundedCorners((DipPx.dip2px(mContext,12))));
                                // This second transform replaces the single RoundedCorners set
                                // above. The image is centre-cropped and then rounded with the
                                // radius from DipPx.dip2px(mContext,12).
                                options.transform(new CenterCrop(),new RoundedCorners((DipPx.dip2px(mContext,12))));
                                //加载服务器图片
                                Glide.with(mContext).load(bannerList.get(0).getBanner_img()).apply(options).into(banner);
                                /**
                                 * 点击Banner内容跳转详情
                                  */
                                banner.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The key "banner_info" must match the key that
                                        // CommunityConventionsActivity reads in onCreate. The
                                        // value is read from the first list entry when the banner
                                        // is tapped.
                                        Intent intent=new Intent(mContext,CommunityConventionsActivity.class);
                                        intent.putExtra("banner_info",bannerList.get(0).getBanner_info());
                                        mContext.startActivity(intent);
                                    }
                                });

                            }
                        }

                    });

        }
    }

    /**
     * Must be called before a post is tapped, because the forwarding listener in ZhiheViewHolder
     * calls this field directly.
     */
    public void setmItemOnClickListener(ZhiheListener mItemOnClickListener) {
        this.mItemOnClickListener = mItemOnClickListener;
    }

    //interface
    public interface ZhiheListener {
        void zhiheListener(View v, int position);
    }

}
