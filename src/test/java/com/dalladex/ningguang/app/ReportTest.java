/*
 * Drives ReportActivity against the shared test backend for an article that the account logged in
 * by setUp has just made. setUp opens the screen with that article's id, and each test checks both
 * the toast and what community.reports() recorded. A chosen type and text are sent and close the
 * screen, while an expired token or a missing type leave it open.
 */
package com.dalladex.ningguang.app;

import static com.dalladex.ningguang.Screens.click;
import static com.dalladex.ningguang.Screens.type;
import static com.dalladex.ningguang.app.CommunityTestSupport.logInNewAccount;
import static com.dalladex.ningguang.oauth.AccountTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.dalladex.ningguang.AppTestRunner;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.Screens;
import com.dalladex.ningguang.TestBackend;
import com.dalladex.ningguang.app.activity.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.CommunityEndpoints;

/** The older report screen (app/ReportActivity, with its ButterKnife binding). */
@RunWith(AppTestRunner.class)
public class ReportTest {
    private final CommunityEndpoints community = TestBackend.get().community();
    private int articleId;
    private ReportActivity report;
    private View screen;

    @Before
    public void setUp() {
        // The article is made by a newly logged-in account, so the report is sent with that
        // account's token.
        articleId = community.addArticle(logInNewAccount(), 1, "一篇文章", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class)
                .putExtra("article_id", articleId);
        report = Screens.start(ReportActivity.class, intent);
        screen = report.getWindow().getDecorView();
    }

    @After
    public void tearDown() {
        Screens.endAll();
    }

    @Test
    public void theChosenTypeAndTheTextAreSent() {
        click(screen, R.id.radio1);
        click(screen, R.id.radio2);
        // Choosing the second type unchecks the first, so only one type goes out.
        assertFalse(((CheckBox) screen.findViewById(R.id.radio1)).isChecked());
        type(screen, R.id.report_content, "广告太多");
        click(screen, R.id.report_submit);
        settle();
        // The backend records a report as article id, type and text separated by spaces, here type
        // 2 from radio2.
        assertTrue(community.reports().contains(articleId + " 2 广告太多"));
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        assertTrue(report.isFinishing());
    }

    @Test
    public void aReportWithAnExpiredLoginIsRefusedAndTheScreenStays() {
        // Expires the token the app holds, so the submit is refused by the server.
        TestBackend.get().setTokenSecondsLeft(MyApplication.getInstance().getToken(), 0);
        click(screen, R.id.radio1);
        type(screen, R.id.report_content, "广告太多");
        click(screen, R.id.report_submit);
        settle();
        assertEquals("举报失败", ShadowToast.getTextOfLatestToast());
        assertFalse(report.isFinishing());
    }

    @Test
    public void nothingIsSentWithoutAType() {
        type(screen, R.id.report_content, "广告太多");
        click(screen, R.id.report_submit);
        settle();
        assertEquals("请选择举报类型", ShadowToast.getTextOfLatestToast());
        // The prefix ends with a space so that an article whose id merely starts with the same
        // digits does not count.
        assertFalse(community.reports().stream().anyMatch(r -> r.startsWith(articleId + " ")));
        assertFalse(report.isFinishing());
    }
}
