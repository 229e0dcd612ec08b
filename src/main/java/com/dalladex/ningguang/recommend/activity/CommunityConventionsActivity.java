/*
 * Shows the detail screen for a banner. onCreate switches to full screen, reads the "banner_info"
 * extra, sets the layout and then calls initView. initView loads that string with Glide into the
 * banner_info image and wires the back arrow. The extra must be read and the layout set before
 * initView runs, because initView uses both.
 */
package com.dalladex.ningguang.recommend.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.app.base.BaseActivity;
import com.dalladex.ningguang.tools.screen.FullScreenUtil;

/**
 *
 * Banner详情
 *
 */

public class CommunityConventionsActivity extends BaseActivity implements View.OnClickListener {

    private ImageView banner_info,msg_back;
    private TextView msg_detail_text;
    private String bannerInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FullScreenUtil.getInstance().fullScreen(this,true);
        bannerInfo =getIntent().getStringExtra("banner_info");
        setContentView(R.layout.activity_community_conventions);
        initView();
    }

    private void initView() {
        banner_info=findViewById(R.id.banner_info);
        // bannerInfo is passed to Glide as the image source. It comes from the extra that
        // ZhiheAdapter's banner row puts into the Intent.
        Glide.with(getApplicationContext()).load(bannerInfo).into(banner_info);
        msg_back=findViewById(R.id.msg_back);
        msg_detail_text=findViewById(R.id.msg_detail_text);
        // The text area is always cleared here. Nothing from the extra is written into it.
        msg_detail_text.setText("");
        msg_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only msg_back is registered with this listener, so the default branch does nothing.
        switch (v.getId()) {
            case R.id.msg_back:
                finish();
                break;
            default:
                break;
        }
    }
}
