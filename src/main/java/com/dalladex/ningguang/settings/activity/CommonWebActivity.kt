/*
 * Shows a web page in a full-screen WebView with a back button that closes the screen. Callers
 * launch it through start, which puts the address under EXTRA_URL. onCreate reads that extra,
 * falls back to DEFAULT_URL, enables JavaScript and loads the page.
 */
package com.dalladex.ningguang.settings.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import com.dalladex.ningguang.R
import com.dalladex.ningguang.app.base.BaseActivity
import com.dalladex.ningguang.tools.screen.FullScreenUtil

class CommonWebActivity : BaseActivity() {

    companion object {
        const val EXTRA_URL = "extra_url"
        private const val DEFAULT_URL = "https://docs.example/privacy/agreement.html"

        fun start(context: Context, url: String = DEFAULT_URL) {
            val intent = Intent(context, CommonWebActivity::class.java)
            intent.putExtra(EXTRA_URL, url)
            context.startActivity(intent)
        }
    }

    private lateinit var webViewAgreement: WebView
    private lateinit var agreementBack: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FullScreenUtil.getInstance().fullScreen(this, true)
        setContentView(R.layout.activity_agreement)

        webViewAgreement = findViewById(R.id.agreemment)
        agreementBack = findViewById(R.id.agreement_back)

        // A missing extra falls back to DEFAULT_URL, for example when the activity is launched by
        // an intent not built through start.
        val agreementUrl = intent.getStringExtra(EXTRA_URL) ?: DEFAULT_URL

        webViewAgreement.settings.javaScriptEnabled = true
        // Setting a WebViewClient keeps link navigation inside this WebView rather than handing it
        // to another app.
        webViewAgreement.webViewClient = WebViewClient()
        webViewAgreement.loadUrl(agreementUrl)

        agreementBack.setOnClickListener { finish() }
    }

}
