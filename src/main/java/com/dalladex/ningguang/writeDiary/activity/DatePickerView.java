/*
 * A calendar dialog that lets the user pick a day and a time of hours, minutes and seconds,
 * starting from a date it is given. onCreate sizes the window, binds the views and time pickers
 * from that date, then builds the month grid through DateUtils and a DateAdapter. The previous and
 * next buttons shift the year and month fields, rebuild the grid and refresh the header. Day
 * clicks come back through onDateClick and are stored until confirm. Confirm joins the three
 * picker values into a time string and hands the date, that string and the position to the
 * listener, using the given date when no day was clicked.
 */
package com.dalladex.ningguang.writeDiary.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dalladex.ningguang.R;
import com.dalladex.ningguang.writeDiary.adapter.DateAdapter;
import com.dalladex.ningguang.writeDiary.tool.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 *  包含了日期和时间的选择的对话框视图
 */
// 对话框：关于日期选择
public class DatePickerView extends Dialog implements View.OnClickListener, DateAdapter.OnDateClickListener {
    /**
     * Year and month of the grid being shown. The navigation below treats month as 1 to 12 and
     * moves year when it wraps.
     */
    private int year, month;
    private ImageView selectHours;
    private TextView currentDate, currentDateHours;
    private ArrayList<Date> dates;
    private LinearLayout timePickerLayout;
    private DateAdapter dateAdapter;
    private NumberPicker pickerHours,pickerMinute,pickerSecond;
    private GridView datePickerGridView;
    /**
     * Starts false, so the first tap on the select-hours icon opens the time pickers.
     */
    private boolean showSelectHour = false;
    private final OnDateTimeSelectListener dateTimeSelectListener; // 日期选择监听器
    /**
     * Null until a day is clicked in the grid; confirm falls back to passDate while it stays null.
     */
    private Date selectedDate;

    /**
     * Date the dialog was opened with. It seeds the header, the pickers and the first month shown,
     * and is never reassigned.
     */
    private final Date passDate;
    /**
     * Position handed in by the caller. Each day click replaces it with the adapter's position,
     * and it is returned with the selection.
     */
    private int passSelectedPosition;

    /**
     * 选择事件的内部回调接口
     */
    public interface OnDateTimeSelectListener {
        /**
         * Receives the chosen day, the time as hours, minutes and seconds joined by colons, and
         * the position last set.
         */
        void onDateTimeSelected(Date date, String time,int passSelectedPosition);
    }

    /**
     * 构造函数
     */
    public DatePickerView(Context context, OnDateTimeSelectListener dateTimeSelectListener, Date date, int passSelectedPosition) {
        super(context);
        this.dateTimeSelectListener = dateTimeSelectListener;
        this.passDate = date;
        this.passSelectedPosition = passSelectedPosition;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.date_picker_view);

        // 设置弹出窗口大小，获得当前窗口，并设置窗口长度
        Objects.requireNonNull(getWindow()).setLayout( (int) getContext().getResources().getDimension(R.dimen.dp_356), ViewGroup.LayoutParams.WRAP_CONTENT );
        getWindow().setBackgroundDrawableResource(R.drawable.picker_date_view_background);

        //曰历界面，选择日期
        initView();
        initDate();
    }

    /**
     * 初始化数据
     */
    private void initDate() {
        year = DateUtils.getYearAndMonth(passDate)[0];
        month = DateUtils.getYearAndMonth(passDate)[1];
        dates = DateUtils.generateCalendarCells(year, month); // 生成日历
        // The adapter gets this dialog as its day-click listener, along with the month, passDate
        // and the current position.
        dateAdapter = new DateAdapter(getContext(), dates, this, month, passDate, this.passSelectedPosition);
        datePickerGridView.setAdapter(dateAdapter);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        findViewById(R.id.previous_month).setOnClickListener(this); // 切换到上一月
        findViewById(R.id.next_month).setOnClickListener(this); // 切换到下一月
        findViewById(R.id.confirm_date).setOnClickListener(this); // 确定日期选择
        findViewById(R.id.cancel_select_date).setOnClickListener(this); // 取消日期选择
        selectHours = findViewById(R.id.select_hours);
        selectHours.setOnClickListener(this);
        timePickerLayout = findViewById(R.id.time_picker_layout);
        pickerHours = findViewById(R.id.picker_hours);
        pickerMinute = findViewById(R.id.picker_minute);
        pickerSecond = findViewById(R.id.picker_second);

        currentDate = findViewById(R.id.current_date);
        currentDateHours = findViewById(R.id.current_date_hours);
        datePickerGridView = findViewById(R.id.date_picker_grid_view);

        currentDateHours.setText(DateUtils.getHours(passDate)); // 显示时间
        currentDate.setText(DateUtils.getYearAndMonthString(passDate)); // 显示年和月

        initNumberPicker();
    }

    private void initNumberPicker() {
        int[] hourMinuteSecond = DateUtils.getTimeComponents(passDate);
        // Each picker runs from 0 to its maximum and starts at the matching part of passDate:
        // index 0 is hours, 1 is minutes and 2 is seconds.
        setMaxMinValue(pickerHours,23,hourMinuteSecond[0]);
        setMaxMinValue(pickerMinute,59,hourMinuteSecond[1]);
        setMaxMinValue(pickerSecond,59,hourMinuteSecond[2]);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * 时间选择的初始化
     * @param numberPicker 要初始化的选择器
     * @param maxNumber 最大值
     * @param defaultVal 当前值
     */
    private void setMaxMinValue( NumberPicker numberPicker,int maxNumber, int defaultVal){
        // Max is set before min and the value last, so the starting value is applied once the
        // range is in place.
        numberPicker.setMaxValue(maxNumber);
        numberPicker.setMinValue(0);
        numberPicker.setValue(defaultVal);
        numberPicker.setFormatter(new NumberPicker.Formatter() { // 要显示的数字1 -> 01
            @Override
            public String format(int i) {
                // Pads to two digits in the default locale; for example, 7 shows as 07 and 23
                // stays 23.
                return String.format(Locale.getDefault(), "%02d", i);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.previous_month) {
            dates = prevMonth(); // 切换到上一月
            // The current position goes to the adapter on every month change, so after a day click
            // the clicked position is passed with each new page.
            dateAdapter.updateData(dates, month, passDate, this.passSelectedPosition); // 更新数据
        } else if (v.getId() == R.id.next_month) {
            dates = nextMonth(); // 切换到下一月
            dateAdapter.updateData(dates, month, passDate, this.passSelectedPosition); // 更新数据
        } else if (v.getId() == R.id.confirm_date) {
            // Each picker value is run through addZero, and the three parts are joined with colons
            // in hour, minute, second order.
            String selectedTime = DateUtils.addZero(pickerHours.getValue()) + ":"
                    + DateUtils.addZero(pickerMinute.getValue()) + ":"
                    + DateUtils.addZero(pickerSecond.getValue());

            if (dateTimeSelectListener != null) {
                // If no day was clicked, the callback gets passDate.
                if(selectedDate == null) {
                    selectedDate = passDate;
                }
                // Confirm only reports the choice; this branch does not dismiss the dialog itself.
                dateTimeSelectListener.onDateTimeSelected(selectedDate, selectedTime,this.passSelectedPosition); // 透传
            }
        }else if(v.getId() == R.id.cancel_select_date) {
            // Cancel closes the dialog only when a listener was given, and it reports nothing to
            // it.
            if(dateTimeSelectListener != null) {
                dismiss();
            }
        }
        else if(v.getId() == R.id.select_hours) {
            // Flips the stored state and then applies it, so the icon and the picker visibility
            // track showSelectHour.
            showSelectHour = !showSelectHour;
            openSelectHourStatus(showSelectHour);
        }
    }

    private void openSelectHourStatus(boolean open){
        if(open){
            selectHours.setImageResource(R.drawable.icon_fold_up700);
            timePickerLayout.setVisibility(View.VISIBLE);
        }else{
            selectHours.setImageResource(R.drawable.icon_unfold);
            timePickerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 下个月
     */
    private ArrayList<Date> nextMonth() {
        // December rolls over to January of the next year, so month 12 of year Y becomes month 1
        // of Y+1. Any other month just goes up by one.
        if (month == 12) {
            month = 1;
            year++;
        } else {
            month++;
        }
        // The header is refreshed before the new month's cells are built and returned to onClick.
        updateDate(year, month);
        return DateUtils.generateCalendarCells(year, month); // 生成下个月的日历
    }

    /**
     * 上个月
     */
    private ArrayList<Date> prevMonth() {
        // January rolls back to December of the year before, so month 1 of year Y becomes month 12
        // of Y-1.
        if (month == 1) {
            month = 12;
            year--;
        } else {
            month--;
        }
        updateDate(year, month);
        return DateUtils.generateCalendarCells(year, month); // 生成上个月的日历
    }

    /**
     * 更新显示的月份和年份
     * @param year 年
     * @param month 月
     */
    private void updateDate(int year, int month) {
        // The label is the month text from addZero, then 月, then the year.
        String dateText = DateUtils.addZero(month) + '月' + year;
        currentDate.setText(dateText); // 更新日期
    }

    /**
     * 日期点击事件的回调
     * @param date 被点击的日期
     */
    @Override
    public void onDateClick(Date date, int passSelectedPosition) {
        Log.e("TAG", "You clicked on " + date);

        // Only stores the choice; nothing is sent to the listener until confirm is pressed.
        selectedDate = date; // 透传
        this.passSelectedPosition = passSelectedPosition;
    }
}
