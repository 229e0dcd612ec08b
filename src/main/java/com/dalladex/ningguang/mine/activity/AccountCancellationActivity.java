/*
 * Shows a static account-cancellation screen with the shared title bar. After going full screen
 * and inflating the layout, it sets the title and wires the back icon to finish the activity; it
 * sends no requests of its own.
 */
package com.dalladex.ningguang.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalladex.ningguang.R;
import com.dalladex.ningguang.base.BaseActivity;
import com.dalladex.ningguang.tools.FullScreenUtil;

public class AccountCancellationActivity extends BaseActivity implements View.OnClickListener{

    private ImageView icon_back;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FullScreenUtil.getInstance().fullScreen(this,true);
        setContentView(R.layout.activity_account_cancellation);
        initView();
    }
    private void initView(){
        icon_back = findViewById(R.id.msg_back);
        title = findViewById(R.id.msg_detail_text);
        title.setText(R.string.mine_account_cancellation_titile);
        icon_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is registered, so finish() is the only action this switch can take.
        switch (v.getId()){
            case R.id.msg_back :
                finish();
                break;
        }
    }
}
