/*
 * Drives the outer list of the ZhiJi screen, which always has exactly two rows. Row 0 is a banner
 * carousel and row 1 hosts a nested RecyclerView of articles. Callers push data through
 * setBannerLists and setZhiJiList. Each call stores its list and rebinds both rows, so a row whose
 * list has not arrived yet is bound with null. getItemViewType maps a position to a type,
 * onCreateViewHolder picks the layout and holder for that type, and onBindViewHolder hands the
 * matching list to the holder, which builds a fresh child adapter on every bind.
 */
package com.dalladex.ningguang.zhiji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.ningguang.R;
import com.dalladex.ningguang.zhiji.bean.BannerListData;
import com.dalladex.ningguang.zhiji.bean.ZhiJiListData;
import com.youth.banner.Banner;

import java.util.List;

public class ZhiJiAdapter extends RecyclerView.Adapter {
    private final LayoutInflater mLayoutInflater;
    private Context mContext;
    private List<ZhiJiListData.DataBean> zhiJiList;
    private List<BannerListData.DataBean> bannerList;
    //Banner 的 viewType
    public static final int BANNER = 0;
    //内容页 的 viewType
    public static final int ZHIJI = 1;
    //当前的Type
    private int currentType = BANNER;

    public ZhiJiAdapter(Context mContext) {
        this.mContext = mContext;
        this.mLayoutInflater = LayoutInflater.from(this.mContext);
    }

    public void setZhiJiList(List<ZhiJiListData.DataBean> zhiJiList) {
        this.zhiJiList = zhiJiList;
        notifyDataSetChanged();
    }

    /**
     * The banner and list answers come in either order; each one rebinds the rows.
     */
    public void setBannerLists(List<BannerListData.DataBean> bannerList) {
        this.bannerList = bannerList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both row layouts are inflated without a parent, so their root layout_* attributes are
        // not applied and the RecyclerView supplies default layout params.
        if (viewType == ZHIJI)
            return new ZhiJiViewHolder(mContext, mLayoutInflater.inflate(R.layout.zhiji_recycleview, null,false));
        else if (viewType == BANNER)
            return new BannerViewHolder(mContext,mLayoutInflater.inflate(R.layout.activity_banner, null,false));
        else
            throw new IllegalArgumentException("Invalid view type");
    }

//    根据位置判断返回哪个 viewType
    @Override
    public int getItemViewType(int position) {
        // Position 0 gives BANNER and position 1 gives ZHIJI, which fixes the banner above the
        // article list.
        switch (position) {
            case 0:
                currentType = BANNER;
                break;
            case 1:
                currentType = ZHIJI;
                break;
            default:
                break;
        }
        return currentType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts hold because onCreateViewHolder built each holder from the same
        // getItemViewType result for that position.
        if (getItemViewType(position) == ZHIJI) {
            ((ZhiJiViewHolder) holder).setData(zhiJiList);
        } else if (getItemViewType(position) == BANNER) {
            ((BannerViewHolder) holder).setData(bannerList);
        }
    }

    @Override
    public int getItemCount() {
        // The count is fixed at two rows however many banners or articles there are; the lists'
        // own sizes matter only inside the nested adapters.
        return  1+1;
    }

    //  zhiji_recycleview 布局里面 recycleview 的viewtype
    static class ZhiJiViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerView zhiJiRecycleView;
        private final Context mContext;

        public ZhiJiViewHolder(@NonNull Context context, @NonNull View itemView) {
            super(itemView);
            this.mContext = context;
            zhiJiRecycleView = itemView.findViewById(R.id.zhi_ji_recycle_view);
        }

        /**
         * Each bind creates a new single-column GridLayoutManager and a new ZhiJiItemAdapter, so a
         * later setZhiJiList call replaces the nested list wholesale instead of diffing it.
         */
        public void setData(List<ZhiJiListData.DataBean> zhiJiList) {
//            单列列表
            GridLayoutManager manager = new GridLayoutManager(mContext, 1);
            zhiJiRecycleView.setLayoutManager(manager);
            ZhiJiItemAdapter adapter = new ZhiJiItemAdapter(mContext, zhiJiList);
            zhiJiRecycleView.setAdapter(adapter);
        }
    }

    //    内容页 banner的 viewtype
    static class BannerViewHolder extends RecyclerView.ViewHolder {
        private final Context mContext;
        private final Banner zhiJiBanner;

        public BannerViewHolder(@NonNull Context context, @NonNull View itemView) {
            super(itemView);
            this.mContext = context;
            zhiJiBanner = itemView.findViewById(R.id.zhiji_banner);
        }

        /**
         * Each bind installs a new BannerCalendarAdapter over the current list and turns
         * auto-looping off, so pages change only when the user swipes.
         */
        public void setData(List<BannerListData.DataBean> bannerList) {
            zhiJiBanner.setAdapter(new BannerCalendarAdapter(bannerList, mContext));
            zhiJiBanner.isAutoLoop(false);
            zhiJiBanner.setBannerGalleryEffect(20,  6);
        }
    }
}
