/*
 * Sends a report about an article from a form with a free-text description and three checkboxes
 * that act as a single-choice type picker. ButterKnife fills the checkbox list and routes their
 * clicks to changeRadios, which keeps at most one checked. On submit, the text and the checked
 * box's tag are validated, then posted with the stored token, user id and the article_id taken
 * from the launching intent. Only a reply with code 200 closes the screen.
 */
package com.dalladex.ningguang.app;

import static android.content.ContentValues.TAG;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.alibaba.fastjson.JSON;

import com.dalladex.ningguang.R;
import com.dalladex.ningguang.app.activity.MyApplication;
import com.dalladex.ningguang.app.base.BaseActivity;
import com.dalladex.ningguang.app.bean.BaseBean;
import com.dalladex.ningguang.tools.screen.FullScreenUtil;
import com.dalladex.ningguang.utils.Constants;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class ReportActivity extends BaseActivity implements View.OnClickListener {

    private EditText report_content;
    private TextView title, report_submit;
    private ImageView icon_back;

    /**
     * The list is in radio1, radio2, radio3 order, and getOne scans it in that order.
     */
    @BindViews({R.id.radio1, R.id.radio2, R.id.radio3})
    List<CheckBox> radios;

    /**
     * Comes from the launching intent's "article_id" extra; it is 0 when the extra is missing and
     * is sent as object_id.
     */
    private int article_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FullScreenUtil.getInstance().fullScreen(this, true);
        setContentView(R.layout.activity_report);
        // bind must follow setContentView, because the binding searches the window's views for the
        // three checkboxes.
        ButterKnife.bind(this);
        article_id = getIntent().getIntExtra("article_id", 0);
        initView();
    }

    private void initView() {
        icon_back = findViewById(R.id.msg_back);
        title = findViewById(R.id.msg_detail_text);
        report_submit = findViewById(R.id.report_submit);
        report_content = findViewById(R.id.report_content);

        title.setText("举报");
        icon_back.setOnClickListener(this);
        report_submit.setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.msg_back:
                finish();
                break;
            case R.id.report_submit:
                submitReport();
                break;


        }

    }

    private void submitReport() {
        String token = MyApplication.getInstance().getToken();
        int userID = MyApplication.getInstance().getMyUserId();
        // The text is not trimmed, so a description of only spaces passes the empty check below.
        String report_content_str = report_content.getText().toString();
        // An empty string here means no tagged box is checked.
        String type_status = getOne(radios);

        if (report_content_str.isEmpty()) {
            showToast("请填写举报描述");
            return;
        }
        if (type_status.isEmpty()) {
            showToast("请选择举报类型");
            return;
        }

        OkHttpUtils
                .post()
                .url(Constants.USER_REPORT)
                .addParams("token", token)
                .addParams("user_id", String.valueOf(userID))
                .addParams("content", report_content_str)
                .addParams("status", "" + 1)
                .addParams("type_status", type_status)
                .addParams("object_id", "" + article_id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failure is logged and shown to the user. The screen stays open.
                        Log.e(TAG, e + "错误");
                        showToast("举报失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Only a reply with code 200 counts as success and closes the screen.
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        if (bean == null || bean.code != 200) {
                            showToast("举报失败");
                            return;
                        }
                        showToast("举报成功");
                        finish();
                    }
                });


    }

    /**
     * Clears every box and then checks the clicked one, so they behave like radio buttons.
     * Clicking the box that is already checked leaves it checked, so once a type is picked, no
     * option can clear the choice.
     */
    @OnClick({R.id.radio1, R.id.radio2, R.id.radio3})
    void changeRadios(CheckBox radio) {
        unCheck(radios);
        radio.setChecked(true);
    }

    /**
     * Sets every box in the list to unchecked; an empty list does nothing.
     */
    public static void unCheck(List<CheckBox> radios) {
        for (CheckBox cb : radios) {
            cb.setChecked(false);
        }
    }

    /**
     * Returns the tag of the first box that is both checked and tagged. A checked box without a
     * tag is skipped, so it counts as no choice and makes submitReport ask for a type.
     */
    public static String getOne(List<CheckBox> radios) {
        for (CheckBox cb : radios) {
            if (cb.getTag() != null && cb.isChecked()) {
                return cb.getTag().toString();
            }
        }
        return "";
    }
}
