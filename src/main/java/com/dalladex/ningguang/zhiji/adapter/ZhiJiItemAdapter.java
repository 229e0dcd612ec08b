/*
 * Renders the nested article list inside ZhiJiAdapter's second row. It inflates one item_zhiji
 * card per ZhiJiListData.DataBean, showing a top-rounded image, abstract, title and author. A null
 * or empty list yields zero rows. Tapping a card starts ZhiJiInfoActivity, packing the entry's
 * title, author, raw content, image URL and create time into Intent extras that the detail screen
 * reads back by the same keys.
 */
package com.dalladex.ningguang.zhiji.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.tools.appreance.CornerTransform;
import com.dalladex.ningguang.tools.appreance.DipPx;
import com.dalladex.ningguang.zhiji.activity.ZhiJiInfoActivity;
import com.dalladex.ningguang.zhiji.bean.ZhiJiListData;

import java.util.List;

public class ZhiJiItemAdapter extends RecyclerView.Adapter {
    private final Context mContext;
    private final List<ZhiJiListData.DataBean> zhiJiLists;
    private final LayoutInflater mLayoutInflater;

    public ZhiJiItemAdapter(@NonNull Context mContext, List<ZhiJiListData.DataBean> zhiJiLists) {
        this.mContext = mContext;
        this.zhiJiLists = zhiJiLists;
        mLayoutInflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The card is inflated against the RecyclerView for layout params but not attached,
        // because the RecyclerView attaches it itself.
        return new ZhiJiItemAdapter.ZhiJiItemViewHolder(mContext, mLayoutInflater.inflate(R.layout.item_zhiji, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ZhiJiItemViewHolder) holder).setData(zhiJiLists.get(position));
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give 0, so onBindViewHolder never calls get on a missing list;
        // a list of 5 entries gives 5 rows.
        return zhiJiLists == null || zhiJiLists.isEmpty() ? 0 : zhiJiLists.size();
    }


    class ZhiJiItemViewHolder extends RecyclerView.ViewHolder {
        private TextView zhiJiTitle;
        private TextView zhiJiAbstract;
        private TextView zhiJiAuthor;
        private ImageView zhiJiImg;
        private Context mContext;

        public ZhiJiItemViewHolder(@NonNull Context context, @NonNull View itemView) {
            super(itemView);
            mContext = context;
            zhiJiAbstract = itemView.findViewById(R.id.zhiji_abstract);
            zhiJiImg = itemView.findViewById(R.id.zhiji_img);
            zhiJiTitle = itemView.findViewById(R.id.zhiji_title);
            zhiJiAuthor = itemView.findViewById(R.id.zhiji_author);
        }

        /**
         * A new 12dp corner transform is built on each bind; the four flags select top-left and
         * top-right only, so the card's bottom edge stays square.
         */
        public void setData(ZhiJiListData.DataBean zhiJiInfo) {
            CornerTransform transform = new CornerTransform(mContext, DipPx.dip2px(mContext, 12.0F));
            //只是绘制左上角和右上角圆角
            transform.setNeedCorner(true, true, false, false);
            RequestOptions options = new RequestOptions()
                    .transform(transform);
            // asBitmap() decodes to a single Bitmap, so the transform is applied to a still image
            // even if the source is animated.
            Glide.with(mContext).asBitmap().load(zhiJiInfo.getZhiji_img()).apply(options).into(zhiJiImg);
            zhiJiAbstract.setText(zhiJiInfo.getZhiji_abstract());
            zhiJiTitle.setText(zhiJiInfo.getZhiji_title());
            zhiJiAuthor.setText(zhiJiInfo.getZhiji_author());

//          item 点击响应
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, ZhiJiInfoActivity.class);
                    intent.putExtra("title", zhiJiInfo.getZhiji_title());
                    intent.putExtra("author", zhiJiInfo.getZhiji_author());
                    // The raw content is sent here; ZhiJiInfoActivity passes it through
                    // StringUtils.getZhijiImg itself before rendering.
                    intent.putExtra("content", zhiJiInfo.getZhiji_content());
                    intent.putExtra("img", zhiJiInfo.getZhiji_img());
                    intent.putExtra("createTime", zhiJiInfo.getCreatetime());
                    // The activity is started from the context handed down from ZhiJiAdapter, not
                    // from the card view's own context.
                    mContext.startActivity(intent);
                }
            });

        }
    }
}
