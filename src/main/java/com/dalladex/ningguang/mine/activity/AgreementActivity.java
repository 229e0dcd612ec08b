/*
 * Displays an agreement page in a WebView with JavaScript enabled and chooses where "back" leads.
 * On every resume, jump reads the "splash" int extra into id. A value of 1 makes both the back
 * icon and the system back key restart SplashActivity in a cleared task. Any other value,
 * including a missing extra (default 0), just finishes the activity.
 */
package com.dalladex.ningguang.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.dalladex.ningguang.R;
import com.dalladex.ningguang.ad.activity.SplashActivity;
import com.dalladex.ningguang.base.BaseActivity;
import com.dalladex.ningguang.tools.FullScreenUtil;

public class AgreementActivity extends BaseActivity {

    private WebView webViewAgreement;
    private ImageView  agreementBack;
    //启屏页传递过来的意图
    private Intent intent;
    private int id;
    /**
     * Page address, loaded once in onCreate.
     */
    String agremment = "https://docs.example/privacy/agreement.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        FullScreenUtil.getInstance().fullScreen(this,true);
        setContentView(R.layout.activity_agreement);
        webViewAgreement = findViewById(R.id.agreemment);

        agreementBack = findViewById(R.id.agreement_back);
        webViewAgreement.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webViewAgreement.setWebViewClient(new WebViewClient());
        webViewAgreement.loadUrl(agremment);

    }

    @Override
    protected void onResume() {
        super.onResume();
        jump();
    }

    /**
     * 跳转
     */
    private void jump() {
        intent = getIntent();
        id = intent.getIntExtra("splash", 0);
        if (id == 1) {
            //通过意图返回来的参数是用于判断跳转到那个页面
            agreementBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The two flags are distinct bits, so adding them equals OR-ing them;
                    // SplashActivity starts in a new task that replaces the whole back stack.
                    navigateToWithFlag(SplashActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
            });
        } else {
            agreementBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
        intent.removeExtra("id");
    }

    @Override
    public void onBackPressed() {

        // Repeats the back-icon choice made in jump, using the id stored at the last resume.
        if (id == 1) {
            navigateToWithFlag(SplashActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            finish();
        }

        intent.removeExtra("id");

    }

}
