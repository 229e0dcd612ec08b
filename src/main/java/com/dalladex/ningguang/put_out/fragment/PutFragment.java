/*
 * Shows the posting screen with two entries, one for a diary and one for zhitiao notes. When the
 * view is built, the stored user id decides whether to show a login prompt. initData sends two
 * POST requests carrying the token, the user id and a start/end time window. Each response is
 * parsed into HasPutCount, and its count goes into a field and updates that entry's "remaining"
 * label. The click handler reads those counts to choose between opening the matching writing
 * activity and showing an "already written" dialog. Toggling the fragment's visibility repeats the
 * requests.
 */
package com.dalladex.ningguang.put_out.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.oauth.activity.LoginActivity;
import com.dalladex.ningguang.app.activity.MyApplication;
import com.dalladex.ningguang.app.base.BaseFragment;
import com.dalladex.ningguang.writeDiary.activity.WriteDiaryActivity;
import com.dalladex.ningguang.put_out.activity.PutZhitiaoActivity;
import com.dalladex.ningguang.put_out.bean.HasPutCount;
import com.dalladex.ningguang.utils.Constants;
import com.dalladex.ningguang.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 包名:     com.dalladex.ningguang.put_out.fragment
 */

public class PutFragment extends BaseFragment implements View.OnClickListener{

    /**
     * doLogin shows is_login and hides put_view; the logged-in branch only hides is_login.
     */
    private LinearLayout is_login, put_view, put_to_diary, put_to_zhihe;
    private TextView to_login, zhitiao_limit, diary_limit;
    /**
     * The counts start at 0 and change only on a successful response, so until one arrives a click
     * opens the writing screens. The limits are used only to compute the remaining number shown in
     * each label.
     */
    private int zhitiaoCount, zhitiaoLimit = 3;
    private int diaryCount, diaryLimit = 1;
    /**
     * Sent as request parameters by concatenating with an empty string.
     */
    private Long startTime, endTime;

    //初始化界面
    @Override
    public View initView() {

        View view = View.inflate(mContext, R.layout.activity_put,null);
        is_login = view.findViewById(R.id.is_login);
        to_login = view.findViewById(R.id.to_login);
        put_view = view.findViewById(R.id.put_view);
        put_to_diary = view.findViewById(R.id.put_to_diary);
        put_to_zhihe = view.findViewById(R.id.put_to_zhitiao);
        zhitiao_limit = view.findViewById(R.id.zhitiao_limit);
        diary_limit = view.findViewById(R.id.diary_limit);
        // The time window is first taken when the view is built, and is taken again before each
        // round of count requests.
        startTime = StringUtils.getStartTime();
        endTime = StringUtils.getEndTime();
        put_to_diary.setOnClickListener(this);
        put_to_zhihe.setOnClickListener(this);
        isLogin();
        return view;
    }

    //判断是否登录
    private void isLogin() {
        // A user id of zero or below is treated as not logged in.
        if (Integer.valueOf(MyApplication.getInstance().getMyUserId()) <= 0){
            doLogin();
        }else{
            is_login.setVisibility(View.GONE);
        }
    }

    //没有登录跳到登录界面
    private void doLogin() {
        is_login.setVisibility(View.VISIBLE);
        put_view.setVisibility(View.GONE);
        to_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),LoginActivity.class);
                startActivity(intent);
            }
        });
    }

    //从网络获取数据，然后显示在界面上
    @Override
    public void initData() {
        super.initData();
        startTime = StringUtils.getStartTime();
        endTime = StringUtils.getEndTime();
        // Both requests are asynchronous, so their responses can arrive in either order; each one
        // updates only its own count and label.
        getPutDiaryCount();
        getPutZhitiaoCount();
    }

    //判断是否记录过纸条，然后重新设置界面
    private void getPutZhitiaoCount() {
        String token = MyApplication.getInstance().getToken();
        int user_id = MyApplication.getInstance().getMyUserId();
        OkHttpUtils.post().url(Constants.HAS_PUT_ZHITIAO)
                .addParams("token", token)
                .addParams("user_id", String.valueOf(user_id))
                .addParams("createTime",""+startTime)
                .addParams("closingTime", "" + endTime)
                .build().execute(new StringCallback() {
            // A failed request leaves the count and label unchanged.
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                // Reads the data field as the number of notes posted in the window; for example,
                // data 1 makes the label end in (2/3).
                HasPutCount hasPutCount = JSON.parseObject(response,HasPutCount.class);
                zhitiaoCount = hasPutCount.getData();
                zhitiao_limit.setText("随手记录所见所感， 每天三张（" + String.valueOf(zhitiaoLimit - zhitiaoCount) + "/3)");
            }
        });
    }

    //判断是否记录过日记，然后重新设置界面
    private void getPutDiaryCount() {
        String token = MyApplication.getInstance().getToken();
        int user_id = MyApplication.getInstance().getMyUserId();
        OkHttpUtils.post().url(Constants.HAS_PUT_DIARY)
                .addParams("token", token)
                .addParams("user_id", String.valueOf(user_id))
                .addParams("createTime",""+startTime)
                .addParams("closingTime", "" + endTime)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }
            @Override
            public void onResponse(String response, int id) {
                HasPutCount hasPutCount = JSON.parseObject(response,HasPutCount.class);
                // With data 1, the label ends in (0/1), and clicks on the diary entry then show
                // the dialog.
                diaryCount = hasPutCount.getData();
                diary_limit.setText("回顾总结你的一天，一日一记（" + String.valueOf(diaryLimit - diaryCount) + "/1)");
            }
        });
    }

    //点击监听
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.put_to_diary:
                // Any non-zero count, not only 1, leads to the dialog.
                if (diaryCount == 0){
                    navigateTo(WriteDiaryActivity.class);
                }else {
                    showDiaryPop();
                }
                break;
            case R.id.put_to_zhitiao:
                // Compares against a literal 3, equal to zhitiaoLimit; a count of 2 still opens
                // the note screen, and a count of 3 shows the dialog.
                if (zhitiaoCount<3){
                    navigateTo(PutZhitiaoActivity.class);
                } else {
                    showZhitiaoPop();
                }
                break;
        }
    }

    //显示状态变化时刷新界面
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs both when the fragment is hidden and when it is shown, refreshing the time window
        // and resending both count requests each time.
        initData();
    }

    /**
     * The dialog's only button has no listener, so pressing it just dismisses the dialog.
     */
    private void showDiaryPop() {
        AlertDialog.Builder alerBuilder = new AlertDialog.Builder(mContext);
        alerBuilder.setMessage(R.string.put_has_write_diary)
                .setPositiveButton("确定",null)
                .show();
    }

    private void showZhitiaoPop() {
        AlertDialog.Builder alerBuilder = new AlertDialog.Builder(mContext);
        alerBuilder.setMessage(R.string.put_has_write_zhitiao)
                .setPositiveButton("确定",null)
                .show();
    }
}
