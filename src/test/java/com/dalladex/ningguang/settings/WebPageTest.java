/*
 * Checks the page the XHS screen loads and how its WebViewClient treats links. Robolectric's
 * WebView shadow supplies both the client and the last loaded URL. The first test reaches the
 * screen from the sidebar. The second starts it directly and feeds the client requests built by
 * request().
 */
package com.dalladex.ningguang.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalladex.ningguang.AppTestRunner;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.Screens;
import com.dalladex.ningguang.app.activity.SideBarActivity;
import com.dalladex.ningguang.settings.webactivity.XHSActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Map;

@RunWith(AppTestRunner.class)
public class WebPageTest {
    @After
    public void tearDown() {
        Screens.endAll();
    }

    @Test
    public void sidebarOpensTheXhsPage() {
        SideBarActivity sideBar = Screens.start(SideBarActivity.class);
        sideBar.findViewById(R.id.navigation_xhs).performClick();
        String xhs = loaded(Screens.follow(sideBar, XHSActivity.class).findViewById(R.id.web_view));
        // If the prefix check fails, the loaded address becomes the assertion message.
        assertTrue(xhs, xhs.startsWith("https://www.xiaohongshu.com/user/profile/"));
    }

    @Test
    public void xhsPageHandsAppLinksToTheSystemAndKeepsWebLinks() {
        XHSActivity xhs = Screens.start(XHSActivity.class);
        WebView webView = xhs.findViewById(R.id.web_view);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // The client takes over a link with a non-web scheme (returns true) and hands it to the
        // system as an ACTION_VIEW intent with the same address.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("xhsdiscover://user/profile")));
        Intent app = shadowOf(xhs).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, app.getAction());
        assertEquals("xhsdiscover://user/profile", app.getDataString());

        // An https link returns false, and the test still expects it to become the last URL loaded
        // into the view.
        assertFalse(client.shouldOverrideUrlLoading(webView, request("https://www.xiaohongshu.com/explore")));
        assertEquals("https://www.xiaohongshu.com/explore", loaded(webView));
    }

    /**
     * Only getUrl varies. Every request is a main-frame GET with a gesture, no redirect and no
     * headers.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return true;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Map.of();
            }
        };
    }

    private static String loaded(WebView webView) {
        // getLastLoadedUrl is the shadow's record of the most recent address loaded into this
        // WebView.
        return shadowOf(webView).getLastLoadedUrl();
    }
}
