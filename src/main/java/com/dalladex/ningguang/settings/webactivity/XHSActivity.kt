/*
 * Shows a fixed profile link in a JavaScript-enabled WebView, with SafeWebViewClient catching any
 * app-launch links the page redirects to.
 */
package com.dalladex.ningguang.settings.webactivity

import android.os.Bundle
import android.webkit.WebView

import com.dalladex.ningguang.R
import com.dalladex.ningguang.app.base.BaseActivity

class XHSActivity : BaseActivity() {
    private lateinit var webView: WebView
    private val appUrl = "https://www.xiaohongshu.com/user/profile/000000000000000000000000?xhsshare=CopyLink&appuid=000000000000000000000000&apptime=1723136008&share_id=00000000000000000000000000000000"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.xhs_view)

        webView = findViewById(R.id.web_view)
        webView.settings.javaScriptEnabled = true

        // 使用安全客户端
        webView.webViewClient = SafeWebViewClient(this, "https://www.xiaohongshu.com")

        // 尝试加载目标链接
        webView.loadUrl(appUrl)
    }
}
