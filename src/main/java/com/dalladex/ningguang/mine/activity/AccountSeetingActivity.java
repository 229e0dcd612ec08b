/*
 * Acts as a menu for account settings. The title bar shows the settings title; the two rows open
 * the change-number and change-password screens through navigateTo from BaseActivity; the back
 * icon finishes the activity. The activity itself is the one listener for all three clickable
 * views and tells them apart by view id.
 */
package com.dalladex.ningguang.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalladex.ningguang.R;
import com.dalladex.ningguang.app.base.BaseActivity;
import com.dalladex.ningguang.settings.activity.ChangePwdActivity;
import com.dalladex.ningguang.tools.screen.FullScreenUtil;

public class AccountSeetingActivity extends BaseActivity implements View.OnClickListener{

    private ImageView icon_back;
    /**
     * Whole rows are clickable, not just their labels, so a tap anywhere in a row opens its
     * screen.
     */
    private LinearLayout change_num,change_pwd;
    private TextView title_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FullScreenUtil.getInstance().fullScreen(this,true);
        setContentView(R.layout.activity_accout_seeting);
        initView();
    }
    private void initView(){
        icon_back = findViewById(R.id.msg_back);
        title_text = findViewById(R.id.msg_detail_text);
        change_num = findViewById(R.id.change_num);
        change_pwd = findViewById(R.id.change_pwd);
        title_text.setText(R.string.mine_account_seeting_title);
        icon_back.setOnClickListener(this);
        change_num.setOnClickListener(this);
        change_pwd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.msg_back :
                finish();
                break;
            case R.id.change_num :
                // ChangeNumActivity lives in this package, while the password screen is imported
                // from the settings package.
                navigateTo(ChangeNumActivity.class);
                break;
            case R.id.change_pwd :
                navigateTo(ChangePwdActivity.class);
                break;
        }
    }
}
