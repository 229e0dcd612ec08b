package com.dalladex.ningguang.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.dalladex.ningguang.AppTestRunner;
import com.dalladex.ningguang.LocalDataTestSupport;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.app.activity.SideBarActivity;
import com.dalladex.ningguang.settings.activity.CommonWebActivity;
import com.dalladex.ningguang.settings.webactivity.XHSActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class WebPageTest {
    private final LocalDataTestSupport device = new LocalDataTestSupport();

    @After
    public void tearDown() {
        device.tearDown();
    }

    @Test
    public void sidebarOpensTheAgreementPrivacyAndXhsPages() {
        SideBarActivity sideBar = device.start(SideBarActivity.class);
        sideBar.findViewById(R.id.navigation_user_agreement).performClick();
        assertEquals("https://docs.example/privacy/agreement.html", loaded(device.follow(sideBar, CommonWebActivity.class)
                .findViewById(R.id.agreemment)));
        sideBar.findViewById(R.id.navigation_privacy).performClick();
        assertEquals("https://docs.example/privacy/privacy.html", loaded(device.follow(sideBar, CommonWebActivity.class)
                .findViewById(R.id.agreemment)));
        sideBar.findViewById(R.id.navigation_xhs).performClick();
        String xhs = loaded(device.follow(sideBar, XHSActivity.class).findViewById(R.id.web_view));
        assertTrue(xhs, xhs.startsWith("https://www.xiaohongshu.com/user/profile/"));
    }

    private static String loaded(WebView webView) {
        return shadowOf(webView).getLastLoadedUrl();
    }
}
