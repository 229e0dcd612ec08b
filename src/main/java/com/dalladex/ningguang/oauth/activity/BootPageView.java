/*
 * Full-screen entry page built on the guidance layout: the cancel button closes the activity and
 * the login area opens LoginActivity.
 */
package com.dalladex.ningguang.oauth.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalladex.ningguang.R;
import com.dalladex.ningguang.app.base.BaseActivity;
import com.dalladex.ningguang.tools.screen.FullScreenUtil;

/**
 * 导航/起始页
 */
public class BootPageView extends BaseActivity implements View.OnClickListener {

    private TextView oauthLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FullScreenUtil.getInstance().fullScreen(this,true);

        setContentView(R.layout.guidance_page_view);
        initView();
    }

    private void initView(){
        findViewById(R.id.navigation_login).setOnClickListener(this);
        findViewById(R.id.button_cancel).setOnClickListener(this);
        // The common button's label is set to the OAuth login string here in code.
        oauthLogin = findViewById(R.id.button_common);
        oauthLogin.setText(R.string.oauth_login);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The activity is the single listener for both clickable views, so it dispatches on the
        // view id; any other id is ignored.
        if (id == R.id.button_cancel) {
            finish();
        } else if (id == R.id.navigation_login) {
            navigateTo(LoginActivity.class);
        }
    }
}
