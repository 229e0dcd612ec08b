/*
 * Shows a static system-notice screen. It sets the title on the item_msg_system layout, loads no
 * data, and closes when the back icon is tapped.
 */
package com.dalladex.ningguang.message.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalladex.ningguang.R;
import com.dalladex.ningguang.app.base.BaseActivity;
import com.dalladex.ningguang.tools.screen.FullScreenUtil;

public class SystemActivity extends BaseActivity implements View.OnClickListener
{

    private ImageView msg_back;
    private TextView msg_detail_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FullScreenUtil.getInstance().fullScreen(SystemActivity.this, true);
        // Set before initVivew so that its findViewById calls can find the back icon and the title
        // view.
        setContentView(R.layout.item_msg_system);

        initVivew();
    }

    private void initVivew()
    {
        msg_back = findViewById(R.id.msg_back);

        msg_detail_text = findViewById(R.id.msg_detail_text);
        msg_detail_text.setText("系统通知");

        setViewOnClickListener(msg_back);
    }

    /**
     * Registers this activity as the click listener for each view passed in; with no arguments the
     * loop does nothing.
     */
    private void setViewOnClickListener(ImageView ... mViews){//  事件监听

        for(ImageView sc : mViews){
            sc.setOnClickListener(SystemActivity.this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.msg_back:
                // The back icon is the only registered view, and tapping it finishes the activity.
                finish();
                break;
            default:
                break;
        }

    }
}
