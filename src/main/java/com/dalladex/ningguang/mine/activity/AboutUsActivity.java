/*
 * Shows an about screen. It goes full screen, inflates the layout, puts the about title in the
 * shared title bar and the app version name in the version label, and closes when the back icon is
 * tapped.
 */
package com.dalladex.ningguang.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalladex.ningguang.R;
import com.dalladex.ningguang.app.base.BaseActivity;
import com.dalladex.ningguang.tools.info.APKVersionCodeUtils;
import com.dalladex.ningguang.tools.screen.FullScreenUtil;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener{

    private ImageView icon_back;
    private TextView title,about_version_code;//标题
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FullScreenUtil.getInstance().fullScreen(this,true);
        setContentView(R.layout.activity_about_us);
        initView();
    }
    private void initView(){
        icon_back = findViewById(R.id.msg_back);
        title = findViewById(R.id.msg_detail_text);
        about_version_code = findViewById(R.id.about_version_code);
        title.setText(R.string.mine_about_us_title);
        // The label is "Version_" followed directly by the version name, with no space; mContext
        // is inherited from BaseActivity.
        about_version_code.setText("Version_"+APKVersionCodeUtils.getVerName(mContext));
        icon_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The back icon is the only view given this listener, so a click always reaches the single
        // case.
        switch (v.getId()){
            case R.id.msg_back :
                finish();
                break;
        }
    }
}
