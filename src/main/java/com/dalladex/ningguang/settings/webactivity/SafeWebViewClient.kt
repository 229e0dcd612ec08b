/*
 * Routes WebView navigations by scheme. http and https links load in the WebView. Any other scheme
 * goes to the system as an ACTION_VIEW intent so an app can open it. When no app accepts the
 * intent, the view loads one of three pages: a fixed web page for a hard-coded host, the caller's
 * fallbackUrl, or about:blank if fallbackUrl is null or empty. A toast then tells the user.
 */
package com.dalladex.ningguang.settings.webactivity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import com.dalladex.ningguang.app.base.BaseActivity

class SafeWebViewClient(
    private val activity: BaseActivity,
    private val fallbackUrl: String? = null
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest
    ): Boolean {
        val url = request.url.toString()

        return when {
            // 处理普通网页
            url.startsWith("http://") || url.startsWith("https://") -> {
                view.loadUrl(url)
                false
            }

            // 尝试处理APP唤起
            else -> try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                activity.startActivity(intent)
                // Returning true tells the WebView the navigation was handled here, so it does not
                // try to load the custom scheme itself.
                true
            } catch (e: ActivityNotFoundException) {
                if (url.contains("xiaohongshu.com")) {
                    // 重定向到小红书网页版
                    view.loadUrl("https://www.xiaohongshu.com")
                } else {
                    // 使用自定义回退页面
                    if (!fallbackUrl.isNullOrEmpty()) view.loadUrl(fallbackUrl) else view.loadUrl("about:blank")
                }

                // 显示友好提示
                Toast.makeText(activity, "无法打开链接，已加载网页版", Toast.LENGTH_SHORT).show()
                true
            }
        }
    }
}
