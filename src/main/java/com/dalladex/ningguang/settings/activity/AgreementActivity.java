/*
 * Shows the service agreement page in a full-screen WebView and lets the user leave through a back
 * image or the system back key. onCreate must run first: it sets the layout, finds both views and
 * starts loading the page. onResume then attaches the back image's click listener to the view
 * found there.
 */
package com.dalladex.ningguang.settings.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.dalladex.ningguang.R;
import com.dalladex.ningguang.app.base.BaseActivity;
import com.dalladex.ningguang.tools.screen.FullScreenUtil;

/**
 * 用户服务协议的界面，用于加载并显示协议条款。
 */
public class AgreementActivity extends BaseActivity {

    private ImageView agreementBack;
    private WebView webViewAgreement;
    /**
     * This page address is loaded only in onCreate, so changing the field later does not reload
     * the WebView.
     */
    String agremment = "https://docs.example/privacy/agreement.html";

    /**
     * Activity 被创建时调用。
     * 在 onCreate 中，通常会初始化布局、设置 UI 组件并处理初始逻辑。
     *
     * @param savedInstanceState 如果Activity 被关闭重新创建，这里会包含 Activity 的前一个状态。
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FullScreenUtil.getInstance().fullScreen(this,true);
        setContentView(R.layout.activity_agreement);
        webViewAgreement = findViewById(R.id.agreemment);
        agreementBack = findViewById(R.id.agreement_back);
        //Android 默认情况下禁用了 JavaScript，需要显示的启用这个功能
        webViewAgreement.getSettings().setJavaScriptEnabled(true);
        //在当前 WebView 内打开页面，而不是交给外部浏览器
        webViewAgreement.setWebViewClient(new WebViewClient());
        webViewAgreement.loadUrl(agremment);
    }

    /**
     * 当 Activity 从暂停状态恢复时调用。
     * 这里调用 jump() 函数，用于处理返回按钮。
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs on every resume, the back image gets a fresh listener each time,
        // replacing the previous one with the same behavior.
        jump();
    }

    /**
     * 绑定返回按钮的点击事件，点击后关闭当前 Activity 并返回上一页面。
     *
     */
    private void jump() {
        agreementBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关闭当前 Activity，返回上一级的 Activity。
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {

        // Finishes directly instead of calling super.onBackPressed, so the system back key always
        // closes this screen.
        finish();
    }
}
