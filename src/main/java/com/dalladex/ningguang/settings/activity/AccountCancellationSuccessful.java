/*
 * Confirmation screen shown after an account is cancelled; it sets the shared title text and wires
 * only the back button.
 */
package com.dalladex.ningguang.settings.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalladex.ningguang.R;
import com.dalladex.ningguang.app.activity.MainActivity;
import com.dalladex.ningguang.app.base.BaseActivity;
import com.dalladex.ningguang.tools.screen.FullScreenUtil;

public class AccountCancellationSuccessful extends BaseActivity implements View.OnClickListener{
    private TextView title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FullScreenUtil.getInstance().fullScreen(this,true);
        setContentView(R.layout.account_cancellation_successful_view);
        initView();
    }

    private void initView(){
        findViewById(R.id.back).setOnClickListener(this);
        title = findViewById(R.id.msg_detail_text);
        title.setText(R.string.settings_account_cancellation);
    }
    @Override
    public void onClick(View v) {
        // Back does not call finish() here; it calls navigateToTop with MainActivity instead.
        if (v.getId()==R.id.back){
           navigateToTop(MainActivity.class);
        }
    }
}
