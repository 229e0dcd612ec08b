/*
 * Shows a fixed set of drawable resource ids as images in a grid. The constructor wraps each id in
 * a Picture, and getView puts the one at the requested position into grid_item's ImageView.
 * Recycled cells are reused through a ViewHolder kept in the view's tag.
 */
package com.dalladex.ningguang.writeDiary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dalladex.ningguang.R;

import java.util.ArrayList;
import java.util.List;

public class GridAdapter extends BaseAdapter {
    private final Context context;
    private final List<Picture> pictures = new ArrayList<>();


    public GridAdapter(Integer[] images, Context context) {
        this.context = context;
        // The ids are copied into the list, so later changes to the array are not seen; a null
        // element fails when unboxed.
        for (Integer image : images) {
            pictures.add(new Picture(image));
        }
    }


    @Override
    public int getCount() {
        return pictures.size();
    }

    @Override
    public Object getItem(int i) {
        return pictures.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id.
        return i;
    }


    /**
     * @param i    : 当前要显示的内容的所在位置
     * @param view : 可复用的列表项视图
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            // With a null parent, the layout_ attributes on the XML root are not applied.
            view = LayoutInflater.from(context).inflate(R.layout.grid_item, null);
            viewHolder.image = view.findViewById(R.id.chooseImg);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        Picture picture = pictures.get(i);
        viewHolder.image.setImageResource(picture.getImageId());
        return view;
    }


    static class ViewHolder {
        public ImageView image;
    }

    static class Picture {
        private final int imageId;

        public Picture(Integer imageId) {
            this.imageId = imageId;
        }

        public int getImageId() {
            return imageId;
        }
    }

}
