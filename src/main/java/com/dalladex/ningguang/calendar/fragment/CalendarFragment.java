/*
 * Shows a daily calendar card. initView inflates the layout, keeps the five views and fills the
 * week, year and day labels from one current-time string. initData then posts to the calendar
 * endpoint, and on success the body is parsed into BannerListData and the first entry's image and
 * text fill the card. A failed request, a parse error, a null result or an empty list leaves the
 * image and content views untouched, so only the date labels are sure to be filled.
 */
package com.dalladex.ningguang.calendar.fragment;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.bumptech.glide.Glide;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.app.base.BaseFragment;
import com.dalladex.ningguang.zhiji.bean.BannerListData;
import com.dalladex.ningguang.utils.Constants;
import com.dalladex.ningguang.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class CalendarFragment extends BaseFragment {

    private ImageView calendarImg;
    private TextView calendarWeek;
    private TextView calendarYear;
    private TextView calendarContent;
    /**
     * Holds the list from the last successful parse; only element 0 is ever displayed.
     */
    private List<BannerListData.DataBean> dataBean;
    private TextView calendarDays;

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.activity_calendar, null);
        calendarImg = view.findViewById(R.id.calendar_img);
        calendarWeek = view.findViewById(R.id.calendar_week);
        calendarYear = view.findViewById(R.id.calendar_year);
        calendarContent = view.findViewById(R.id.calendar_content);
        calendarDays = view.findViewById(R.id.calendar_days);

        // One time string is read and reused for all three labels, so week, year and day describe
        // the same moment.
        String nowTime = StringUtils.getNowTime();
        calendarWeek.setText(StringUtils.getCalendarWeek(nowTime));
        calendarYear.setText(StringUtils.getCalendarYear(nowTime));
        calendarDays.setText(StringUtils.getCalendarDay(nowTime));
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        // The request carries no parameters, and its result arrives later in the callbacks below.
        getDataNet();
    }

    /**
     * 获取日历数据
     */
    private void getDataNet() {
        OkHttpUtils
                .post()
                .url(Constants.CALENDAR_URL)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request is only logged, and the card keeps its date labels with
                        // an empty image and content.
                        Log.e("ContentValues", "首页请求失败" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        processData(response);
                    }
                });

    }

    private void processData(String response) {
        BannerListData data;
        try {
            // fastjson throws JSONException on malformed text; catching it here makes a bad body
            // log and return instead of escaping the callback.
            data = JSON.parseObject(response, BannerListData.class);
        } catch (JSONException e) {
            Log.e("ContentValues", "日历数据解析失败" + e.getMessage());
            return;
        }
        if (data == null) {
            return;
        }
        dataBean = data.getData();
        // Guards against a missing data field or an empty array before element 0 is read.
        if (dataBean != null && !dataBean.isEmpty()) {
            // Glide loads the image URL asynchronously into calendarImg, so the text below may
            // appear before the picture.
            Glide.with(mContext).load(dataBean.get(0).getCalendar_image()).into(calendarImg);
            calendarContent.setText(dataBean.get(0).getCalendar_content());
        }
    }

}
