/*
 * Checks the sidebar opened from the main screen's settings menu, once as a non-member who is not
 * logged in and once as a permanent member. Non-members see no statistics, and the cloud backup,
 * pro hint and cloud pro entries send them to ProActivity. The other entries start their own
 * screens, and the two web entries pass their page URL to CommonWebActivity. Members see the day,
 * diary and character counts of the saved diaries and reach the cloud backup directly.
 */
package com.dalladex.ningguang.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.dalladex.ningguang.AppTestRunner;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.Screens;
import com.dalladex.ningguang.app.activity.MainActivity;
import com.dalladex.ningguang.app.activity.MyApplication;
import com.dalladex.ningguang.app.activity.SideBarActivity;
import com.dalladex.ningguang.diary.activity.DataRecovery;
import com.dalladex.ningguang.diary.activity.MonthlyExhibition;
import com.dalladex.ningguang.oauth.activity.LoginActivity;
import com.dalladex.ningguang.pro.activity.ProActivity;
import com.dalladex.ningguang.settings.activity.CloudDiskBackUpActivity;
import com.dalladex.ningguang.settings.activity.CommonWebActivity;
import com.dalladex.ningguang.settings.activity.PreferenceSettingsActivity;
import com.dalladex.ningguang.settings.activity.SearchDiaryActivity;
import com.dalladex.ningguang.settings.activity.SelectMainStyle;
import com.dalladex.ningguang.settings.webactivity.XHSActivity;
import com.dalladex.ningguang.zhiji.activity.ZhiJiActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The sidebar, its statistics (members only) and its entries. */
@RunWith(AppTestRunner.class)
public class SideBarTest {

    @After
    public void tearDown() {
        Screens.endAll();
    }

    private static SideBarActivity openSideBar() {
        MainActivity main = Screens.start(MainActivity.class);
        Screens.click(main, R.id.settings_menu);
        // The sidebar is reached the way a user does, from the main screen's settings menu.
        return Screens.follow(main, SideBarActivity.class);
    }

    /**
     * Taps an entry and asserts the next activity it started is that screen; the sidebar stays
     * open, so entries can be tapped one after another.
     */
    private static void opens(Activity from, int entry, Class<? extends Activity> screen) {
        Screens.click(from, entry);
        Screens.sent(from, screen);
    }

    @Test
    public void nonMembersSeeNoStatisticsAndAreSentToMembershipByTheGatedEntries() {
        SideBarActivity sideBar = openSideBar();
        assertEquals(View.GONE, sideBar.findViewById(R.id.statistical_view).getVisibility());
        // With no account logged in, the user line shows the not-logged-in text.
        assertEquals(sideBar.getString(R.string.not_logged_in), Screens.text(sideBar, R.id.user_state));
        assertEquals("Version 3.5.5", Screens.text(sideBar, R.id.version_code));
        opens(sideBar, R.id.cloud_disk_backup, ProActivity.class);
        opens(sideBar, R.id.hint_pro_view, ProActivity.class);
        opens(sideBar, R.id.icloud_pro, ProActivity.class);
        // The account entry opens the login screen for someone not logged in.
        opens(sideBar, R.id.account_manager, LoginActivity.class);
        opens(sideBar, R.id.zhiji, ZhiJiActivity.class);
        opens(sideBar, R.id.search_diary, SearchDiaryActivity.class);
        opens(sideBar, R.id.monthly_calendar, MonthlyExhibition.class);
        opens(sideBar, R.id.preference_view, PreferenceSettingsActivity.class);
        opens(sideBar, R.id.navigation_xhs, XHSActivity.class);
        opens(sideBar, R.id.data_linear, DataRecovery.class);
        opens(sideBar, R.id.main_style, SelectMainStyle.class);
        Screens.click(sideBar, R.id.navigation_privacy);
        // Both web entries open the same web screen, told apart only by the URL extra.
        assertEquals(sideBar.getString(R.string.privacy_url),
                Screens.sent(sideBar, CommonWebActivity.class).getStringExtra(CommonWebActivity.EXTRA_URL));
        Screens.click(sideBar, R.id.navigation_user_agreement);
        assertEquals(sideBar.getString(R.string.agreement_url),
                Screens.sent(sideBar, CommonWebActivity.class).getStringExtra(CommonWebActivity.EXTRA_URL));
        // The close button finishes the sidebar.
        Screens.click(sideBar, R.id.close_sidebar);
        assertTrue(sideBar.isFinishing());
    }

    @Test
    public void membersSeeTheirDiaryStatisticsAndReachTheCloudBackup() {
        // Two diaries on May 1 and one on May 2, their texts of 4, 4 and 2 characters.
        Screens.saveDiary("早起跑步", "2024-05-01 06:30:00", "3.5.5_pro");
        Screens.saveDiary("晚上读书", "2024-05-01 22:00:00", "3.5.5_pro");
        Screens.saveDiary("雨天", "2024-05-02 10:00:00", "3.5.5_pro");
        // Membership is set before the sidebar opens, so it lays out the member view from the
        // start.
        MyApplication.Companion.getInstance().setPermanentPro(true);
        SideBarActivity sideBar = openSideBar();
        assertEquals(View.VISIBLE, sideBar.findViewById(R.id.statistical_view).getVisibility());
        assertEquals(View.VISIBLE, sideBar.findViewById(R.id.pro_mark).getVisibility());
        assertEquals(View.GONE, sideBar.findViewById(R.id.hint_pro_view).getVisibility());
        // 2 days, 3 diaries, 10 characters; each count comes from its own query
        Screens.waitFor("the counts", () -> Screens.text(sideBar, R.id.diary_days).equals("2")
                && Screens.text(sideBar, R.id.diary_count).equals("3") && Screens.text(sideBar, R.id.words_count).equals("10"));
        // For a member the cloud backup entry opens the backup screen instead of the membership
        // screen.
        opens(sideBar, R.id.cloud_disk_backup, CloudDiskBackUpActivity.class);
    }
}
