/*
 * Feeds the banner carousel in ZhiJiAdapter's first row. Each BannerListData.DataBean becomes one
 * page. onCreateHolder inflates adapter_zhiji_banner_view into an ItemBannerViewHolder, and
 * onBindView loads the entry's calendar image with top-only rounded corners and sets its calendar
 * text. The context passed in by ZhiJiAdapter.BannerViewHolder is used to convert the corner
 * radius to pixels.
 */
package com.dalladex.ningguang.zhiji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.tools.appreance.CornerTransform;
import com.dalladex.ningguang.tools.appreance.DipPx;
import com.dalladex.ningguang.zhiji.bean.BannerListData;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerCalendarAdapter extends BannerAdapter<BannerListData.DataBean, ItemBannerViewHolder> {
    private Context mContext;

    public BannerCalendarAdapter(List<BannerListData.DataBean> mData, Context context) {
        super(mData);
        mContext = context;
    }

    @Override
    public ItemBannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The page view is inflated against the banner's parent for layout params but not
        // attached, because the banner's own list attaches it.
        return new ItemBannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_zhiji_banner_view,parent,false));
    }

    @Override
    public void onBindView(ItemBannerViewHolder holder, BannerListData.DataBean data, int position, int size) {

        //圆角
        CornerTransform transform = new CornerTransform(mContext, DipPx.dip2px(mContext, 12.0F));
        //只绘制左上角和右上角圆角
        transform.setNeedCorner(true, true, false, false);
        RequestOptions options = new RequestOptions()
                .transform(transform);
        // Glide.with(holder.imageView) scopes the request to the view, so a recycled page cancels
        // its previous load before starting the new one.
        Glide.with(holder.imageView).load(data.getCalendar_image()).apply(options).into(holder.imageView);
        // The holder's source view is left untouched here; only the image and content are bound
        // per entry.
        holder.content.setText(data.getCalendar_content());
    }
}
