package com.dalladex.ningguang.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.put_out.tool.Tools;

import java.util.List;

/**
 * BaseAdapter for the GridView that shows the entries with three images.
 */
public class MineGridThird extends BaseAdapter {

    private Context mContext;
    //   照片数目为3的列表使用GridView布局，因此逻辑上可以通过一个adapter实现
    private List<String> images;
    public static final int FIRSTIMG = 0;
    public static final int RESTIMG = 1;
    private int currentType = FIRSTIMG;

    public MineGridThird(List<String> images, Context context) {
        this.mContext = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        if (images != null)
            return images.size();
        return 0;
    }

    @Override
    public int getItemViewType(int position) {

        // Position 0 is the first image; every later position is one of the rest.
        switch (position) {
            case 0:
                currentType = FIRSTIMG;
                break;
            default:
                currentType = RESTIMG;
                break;
        }
        return currentType;
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The type comes from the row position. The first cell is built when no view is passed in
        // and reused as is after that (only position 0 has that type); other cells are built anew.
        if (getItemViewType(position) == RESTIMG || convertView == null) {
            //载入自定义布局并获取布局中的组件
            convertView = View.inflate(mContext, R.layout.mine_grid_third, null);
            ImageView mGridImage = convertView.findViewById(R.id.mine_grid_third);
            // Reads the image at position, the same index the click passes.
            Glide.with(mContext).load(images.get(position)).into(mGridImage);
            mGridImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tools.startPhotoViewActivity(mContext,images,position);
                }
            });
        }
        return convertView;
    }
}
