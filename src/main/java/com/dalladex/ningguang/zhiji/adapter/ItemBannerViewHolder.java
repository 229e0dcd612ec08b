/*
 * Caches the image, source and content views of one banner page, looked up once in the constructor
 * so BannerCalendarAdapter can bind each page without repeated lookups.
 */
package com.dalladex.ningguang.zhiji.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.ningguang.R;

public class ItemBannerViewHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;
    public TextView source;
    public TextView content;

    public ItemBannerViewHolder(@NonNull View view) {
        super(view);
        imageView = view.findViewById(R.id.item_banner_img);
        content = view.findViewById(R.id.item_bannerr_content);
        source = view.findViewById(R.id.item_banner_source);

    }

}
