/*
 * Fills a calendar grid of Date cells. Each cell shows its day number and gets a border if it is
 * today. Days of the current month also show a marker or a thumbnail when a local diary exists for
 * that day. Days outside the current month have their text and background made transparent.
 */
package com.dalladex.ningguang.diary.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.bumptech.glide.Glide;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.database.bean.Image;
import com.dalladex.ningguang.diary.bean.LocalDiaryBean;
import com.dalladex.ningguang.utils.StringUtils;
import com.dalladex.ningguang.writeDiary.tool.DateUtils;
import com.dalladex.ningguang.writeDiary.tool.StorageHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SimpleDateAdapter extends ArrayAdapter<Date> {
    /**
     * The local diaries that are searched for each visible day. The list is not copied.
     */
    private final List<LocalDiaryBean> list;
    private final LayoutInflater layoutInflater;

    public SimpleDateAdapter(Context context, ArrayList<Date> days, List<LocalDiaryBean> list) {
        super(context, R.layout.item_calendar_view, days);
        this.layoutInflater = LayoutInflater.from(context);
        this.list = list;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        Date date = getItem(position);
        ViewHolder viewHolder;
        // Recycled cells are reset to the text colour, background and image they were inflated
        // with before the branches below change them.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_calendar_view, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.itemTv = convertView.findViewById(R.id.itemTv);
            viewHolder.itemImage = convertView.findViewById(R.id.itemImage);
            viewHolder.defaultTextColors = viewHolder.itemTv.getTextColors();
            viewHolder.defaultBackground = viewHolder.itemImage.getBackground();
            viewHolder.defaultImage = viewHolder.itemImage.getDrawable();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.itemTv.setTextColor(viewHolder.defaultTextColors);
        viewHolder.itemImage.setBackground(viewHolder.defaultBackground);
        // Clears any pending Glide load, so a thumbnail meant for an earlier date cannot land on
        // the reused cell.
        Glide.with(getContext()).clear(viewHolder.itemImage);
        viewHolder.itemImage.setImageDrawable(viewHolder.defaultImage);
        // getDate returns the day of the month, for example 7 for the 7th.
        int number = date.getDate();
        viewHolder.itemTv.setText(String.valueOf(number));
        // Date.getMonth counts from 0, and one is subtracted from DateUtils.getMonth() before
        // comparing. The year is not part of this check.
        boolean isBelongsToCurrentMonth = date.getMonth() ==
                DateUtils.getMonth() - 1;
        // Day, month and year are all compared with today (Date.getYear counts from 1900).
        boolean isToday = number == DateUtils.getDate() && isBelongsToCurrentMonth
                && date.getYear() + 1900 == DateUtils.getYear();
        if (isToday) {
            viewHolder.itemImage.setBackgroundResource(R.drawable.calendar_item_border);
        }
        if (isBelongsToCurrentMonth) {
            // 这个日期是这个月份的，判断这天是否发过日记
            showHaveWriteDiaryView(viewHolder.itemImage, date, getContext());
        } else {
            // Colour 0 is fully transparent, so the day number and background of days from other
            // months are hidden while the cell keeps its place in the grid.
            viewHolder.itemTv.setTextColor(0);
            viewHolder.itemImage.setBackgroundColor(0);
        }
        return convertView;
    }

    /**
     * Compares each diary's date, after StringUtils.subString, with the cell's date formatted as
     * yyyy-MM-dd. Every match is applied in list order, so a later matching diary draws over an
     * earlier one. A diary with text but no images gets the without_diary_background drawable, and
     * a diary with images shows its first image. A diary with neither leaves the cell as it was
     * reset.
     */
    private void showHaveWriteDiaryView(ImageView itemImage, Date date, Context context) {
        for (LocalDiaryBean calendarDataBean : list) {
            if (StringUtils.subString(calendarDataBean.date).equals(new SimpleDateFormat(
                    "yyyy-MM-dd", Locale.getDefault()).format(date))) {
                if (calendarDataBean.images.isEmpty() && !calendarDataBean.content.isEmpty()) {
                    itemImage.setImageDrawable(AppCompatResources.getDrawable(
                            context, R.drawable.without_diary_background));
                } else if (!calendarDataBean.images.isEmpty()) {
                    Image firstImage = calendarDataBean.images.get(0);
                    // A stored image name is turned into a file path and loaded with Glide.
                    // Without one, the imageBase64 bytes are turned into a bitmap at once on the
                    // UI thread.
                    if (firstImage.imageUrl != null) {
                        // imageUrl不为null，从本地文件加载图片
                        String imagePath = StorageHelper.INSTANCE.getImageFilePath(context, firstImage.imageUrl);
                        Glide.with(context)
                             .load(imagePath)
                             .centerCrop()
                             .into(itemImage);
                    } else {
                        // imageUrl为null，直接显示Base64
                        itemImage.setImageBitmap(StringUtils.byteArrayToBitmap(firstImage.imageBase64));
                    }
                }
            }
        }
    }

    // 辅助类，存储视图引用
    static class ViewHolder {
        TextView itemTv;
        ImageView itemImage;
        /**
         * Drawing state saved when the cell is inflated, so getView can undo changes made for a
         * previous date when the cell is reused.
         */
        ColorStateList defaultTextColors;
        Drawable defaultBackground;
        Drawable defaultImage;
    }
}
