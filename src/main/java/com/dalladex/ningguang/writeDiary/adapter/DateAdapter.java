/*
 * Fills a month grid from a list of Dates. Days outside the shown month are drawn transparent,
 * today gets its own background, and a chosen day gets the picked background, with today taking
 * precedence. The choice is tracked through selectedItem (a position, or -1 for none), passDate
 * and the clicked flag. Tapping a past or present day toggles selectedItem, redraws the grid and
 * reports the new value to the listener; tapping a future day only shows a toast. updateData swaps
 * in the days, month, date and selection for a new page.
 */
package com.dalladex.ningguang.writeDiary.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.dalladex.ningguang.R;
import com.dalladex.ningguang.writeDiary.tool.DateUtils;

import java.util.ArrayList;
import java.util.Date;

public class DateAdapter extends ArrayAdapter<Date> {

    private final LayoutInflater layoutInflater;
    private final OnDateClickListener dateClickListener;
    /**
     * The page's 1-based month, compared against Date.getMonth, which counts from 0.
     */
    private int month;
    private Date passDate;
    private int selectedItem;
    /**
     * Becomes true on the first tap and is never cleared, not even by updateData; from then on,
     * the cell at selectedItem is drawn as picked.
     */
    private boolean clicked = false;

    public DateAdapter(Context context, ArrayList<Date> days, OnDateClickListener onDateClickListener,
                       int month, Date date, int selectedItem) {
        super(context, R.layout.item_calendar_view, days);
        layoutInflater = LayoutInflater.from(context);
        this.month = month;
        this.dateClickListener = onDateClickListener;
        this.passDate = date;
        this.selectedItem = selectedItem;
    }

    public void updateData(ArrayList<Date> newDays, int newMonth, Date date, int selectedItem) {
        clear();//清除原有的数据
        month = newMonth;
        passDate = date;
        this.selectedItem = selectedItem;
        addAll(newDays);//添加新的数据
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        Date date = getItem(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.date_picker_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.itemTv = convertView.findViewById(R.id.date_picker_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        int day = date.getDate();
        viewHolder.itemTv.setText(String.valueOf(day));
        // For month 3, this matches dates whose getMonth() is 2.
        boolean isSameMonth = date.getMonth() == month - 1;//选中的月份
        // Compares the day of month, the month and the year (Date.getYear counts from 1900).
        boolean isSameDate = (day == DateUtils.getDate() && date.getMonth() == DateUtils.getMonth() - 1
                && date.getYear() + 1900 == DateUtils.getYear());//是否为今天
        if (isSameMonth) {//如果是选中的月份
            viewHolder.itemTv.setTextColor(getContext().getResources().getColor(R.color.grey_900));
            if (isSameDate) {//如果是今天
                viewHolder.itemTv.setTextColor(getContext().getResources().getColor(R.color.white));
                viewHolder.itemTv.setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.calendar_same_day_background));
            } else {
                boolean isSameDay = DateUtils.getMonthYearDay(passDate).equals(DateUtils.getMonthYearDay(date));//如果是指定选择的日期
                // While selectedItem is -1, nothing is drawn as picked, even a cell equal to
                // passDate.
                if (selectedItem != -1 && (isSameDay || (selectedItem == position && clicked))) {
                    viewHolder.itemTv.setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.picked_date_background));
                } else {
                    viewHolder.itemTv.setBackground(null);
                }
            }
        } else {//如果不是选中的月份
            viewHolder.itemTv.setTextColor(Color.TRANSPARENT);//文字设为透明
            viewHolder.itemTv.setBackground(null);
        }
        // Today and earlier days are clickable; a date after the current moment only shows the
        // hint.
        if (!date.after(new Date())) {
            viewHolder.itemTv.setOnClickListener((v) -> {
                // Tapping the selected cell again clears the choice, so the listener then receives
                // -1.
                selectedItem = (selectedItem == position) ? -1 : position;
                clicked = true;
                notifyDataSetChanged();
                dateClickListener.onDateClick(date, selectedItem);
                Log.e("TAG", "You clicked on " + date.getDate() + ", selectedItem: " + selectedItem);
            });
        } else {
            viewHolder.itemTv.setOnClickListener((v) -> {
                Toast.makeText(getContext(), getContext().getString(R.string.select_previous_date_hint), Toast.LENGTH_SHORT).show();
            });
        }
        return convertView;
    }

    /**
     * Kept in the cell's tag so recycled views skip findViewById.
     */
    static class ViewHolder {
        TextView itemTv;
    }

    public interface OnDateClickListener {
        /**
         * Called when the user clicks on a date in the calendar.
         *
         * @param date the clicked date
         */
        void onDateClick(Date date, int selectedItem);
    }
}
