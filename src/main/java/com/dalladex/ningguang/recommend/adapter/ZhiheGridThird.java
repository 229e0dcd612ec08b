/*
 * Adapter for a grid of image URLs that uses the zhihe_grid_third cell layout. It works the same
 * way as ZhiheGridAdapter. A null list yields zero cells. Each getView call inflates a new cell
 * and loads the URL through Glide, with disk caching, a white placeholder, centre crop and
 * 20-pixel corners. A tap hands the list and the index to Tools.startPhotoViewActivity.
 */
package com.dalladex.ningguang.recommend.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.put_out.tool.Tools;

import java.util.List;

public class ZhiheGridThird extends BaseAdapter {

    private Context mContext;
    private List<String> images;

    public ZhiheGridThird(List<String> images, Context mContext){
        this.mContext=mContext;
        this.images=images;
    }

    /**
     * 有多少条记录数
     */
    @Override
    public int getCount() {
        // When images is null the count is 0, so no cell is ever requested.
        if (images != null) {
            return images.size();
        }
        return 0;
    }

    /**
     * 拿到某一个对象(通过下标)
     */
    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    /**
     * 拿到对象对应下标
     */
    @Override
    public long getItemId(int position) {
        // The row id is the position itself.
        return position;
    }

    /**
     *初始化条目布局
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on every call, and convertView is ignored.
        View mView = View.inflate(mContext,R.layout.zhihe_grid_third, null);
        ImageView imageView = mView.findViewById(R.id.zhihe_grid_third);
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.color.white);
        options.transform(new CenterCrop(),new RoundedCorners(20));
        Glide.with(mContext).load(images.get(position))
                .skipMemoryCache(false)
                .dontAnimate()
                .apply(options)
                .into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole URL list and the position are passed, so the viewer starts on the
                // tapped image.
                Tools.startPhotoViewActivity(mContext,images,position);
            }
        });
        return mView;
    }

}
