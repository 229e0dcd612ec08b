/*
 * Feeds a grid view with cells that each pair an image resource with a caption. The constructor
 * zips two parallel arrays into an ordered list of Picture entries. getView inflates the cell
 * layout only when no recycled view is offered, and caches the cell's image and text views in a
 * ViewHolder stored as the view's tag, so later binds skip the lookups.
 */
package com.dalladex.ningguang.put_out.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalladex.ningguang.R;

import java.util.ArrayList;
import java.util.List;

public class GridAdapter extends BaseAdapter {
    private Context context;
    private List<Picture> pictures = new ArrayList<Picture>();

    /**
     * Pairs a caption with a drawable resource id; the Integer argument is unboxed into imageId,
     * so a null id throws NullPointerException here.
     */
    class Picture {
        private String title;
        private int imageId;
        public Picture(String str_title, Integer _imageId) {
            super();
            this.imageId = _imageId;
            this.title = str_title;
        }
        public String getTitle() {
            return title;
        }
        public int getImageId() {
            return imageId;
        }

    }
    /**
     * Holds one cell's child views, found once per inflated layout.
     */
    class ViewHolder {
        public TextView title;
        public ImageView image;
    }
    /**
     * Builds one entry per element of ids, so str must be at least as long as ids: extra titles
     * are ignored, and a shorter str throws ArrayIndexOutOfBoundsException.
     */
    public GridAdapter (String[] str, Integer[] ids,Context c ){
        this.context =c;
        for (int i = 0 ;i < ids.length;i++){
            this.pictures.add(new Picture(str[i],ids[i]));
        }
    }

    @Override
    public int getCount() {
        return pictures==null ? 0 : pictures.size();
    }

    @Override
    public Object getItem(int position) {
        return pictures.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.grid_item,
                    null);
            viewHolder.image = (ImageView) convertView
                    .findViewById(R.id.chooseImg);
            viewHolder.title = (TextView) convertView
                    .findViewById(R.id.chooseTitle);
            convertView.setTag(viewHolder);
        } else {
            // Reuses the holder stored on the recycled view instead of repeating findViewById.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Binding runs on both paths, so a recycled cell is overwritten with this position's
        // picture and title.
        Picture picture = pictures.get(position);
        viewHolder.image.setImageResource(picture.getImageId());
        viewHolder.title.setText(picture.getTitle());

        return convertView;
    }
}
