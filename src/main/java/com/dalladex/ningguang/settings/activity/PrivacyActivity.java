/*
 * Shows the privacy policy page in a full-screen WebView, in the same way as the agreement screen.
 * onCreate loads the page and binds the back image to finish. onResume binds it again, replacing
 * the earlier listener with one that behaves the same.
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

public class PrivacyActivity extends BaseActivity {
    private ImageView privactBack;
    private WebView webViewPrivacy;
    String privacy = "https://docs.example/privacy/privacy.html";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FullScreenUtil.getInstance().fullScreen(this,true);
        setContentView(R.layout.activity_privacy);

        webViewPrivacy = findViewById(R.id.privacy);
        privactBack = findViewById(R.id.privact_back);
        // JavaScript is enabled for the page, and a plain WebViewClient keeps link navigation
        // inside this WebView instead of handing it to an external browser.
        webViewPrivacy.getSettings().setJavaScriptEnabled(true);
        webViewPrivacy.setWebViewClient(new WebViewClient());
        webViewPrivacy.loadUrl(privacy);

        privactBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new finish listener is installed on each resume, and it replaces the one set in
        // onCreate.
        jump();
    }
    private void jump() {
        privactBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    @Override
    public void onBackPressed() {

        // super.onBackPressed is skipped, so the back key simply closes this screen.
        finish();
    }
}
