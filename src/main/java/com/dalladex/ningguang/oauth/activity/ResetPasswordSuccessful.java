/*
 * Confirmation screen shown after a successful password reset. It reuses the shared title and
 * button layout ids and labels them for this outcome. The button opens LoginActivity, and the back
 * control closes the screen.
 */
package com.dalladex.ningguang.oauth.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalladex.ningguang.R;
import com.dalladex.ningguang.app.base.BaseActivity;
import com.dalladex.ningguang.tools.screen.FullScreenUtil;

public class ResetPasswordSuccessful extends BaseActivity implements View.OnClickListener{

    private TextView title,resetToLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FullScreenUtil.getInstance().fullScreen(this, true);
        setContentView(R.layout.password_reset_successful_view);
        initView();
    }

    private void initView(){
        resetToLogin=findViewById(R.id.button_common);
        title=findViewById(R.id.msg_detail_text);

        findViewById(R.id.back).setOnClickListener(this);
        resetToLogin.setOnClickListener(this);

        // The title uses the same reset-password string as the form before it, so both steps show
        // the same heading.
        title.setText(mContext.getString(R.string.oauth_reset_pwd));
        resetToLogin.setText(R.string.reset_password_to_login);
    }

    @Override
    public void onClick(View view) {
        // Clicks on any other view are ignored.
        if(view.getId() == R.id.button_common) {
            navigateTo(LoginActivity.class);
        }
        else if(view.getId() == R.id.back){
            finish();
        }
    }
}
