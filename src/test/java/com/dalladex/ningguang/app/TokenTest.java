/*
 * Checks, against the test backend, how MainActivity handles the stored login token at start: a
 * token far from expiry is kept, one nearer to expiry is swapped for a new one, and an expired one
 * brings up HintLoginDialog, whose login button opens LoginActivity. setUp logs an account in and
 * keeps its token. Each test sets how long the backend says that token has left before starting
 * the main screen. tearDown ends every screen so the next start runs the check again.
 */
package com.dalladex.ningguang.app;

import static com.dalladex.ningguang.oauth.AccountTestSupport.loggedInAccount;
import static com.dalladex.ningguang.oauth.AccountTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.dalladex.ningguang.AppTestRunner;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.Screens;
import com.dalladex.ningguang.TestBackend;
import com.dalladex.ningguang.app.activity.MainActivity;
import com.dalladex.ningguang.app.activity.MyApplication;
import com.dalladex.ningguang.app.dialog.HintLoginDialog;
import com.dalladex.ningguang.oauth.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** The token check and refresh when the main screen starts, and the login-expired dialog. */
@RunWith(AppTestRunner.class)
public class TokenTest {
    /**
     * Seconds in a day, 86400; the lifetimes below are counted in seconds.
     */
    private static final long DAY = 24 * 3600;
    private final BackendServer backend = TestBackend.get();
    private String token;

    @Before
    public void setUp() {
        loggedInAccount("secret1");
        token = MyApplication.Companion.getInstance().getToken();
    }

    @After
    public void tearDown() {
        Screens.endAll();
    }

    @Test
    public void tokenWithSevenDaysOrLessLeftIsRefreshedAtStart() {
        // 8 days and 1 hour (694800 s) is above the refresh threshold, so the token must come back
        // unchanged.
        backend.setTokenSecondsLeft(token, 8 * DAY + 3600);
        Screens.start(MainActivity.class);
        settle();
        assertEquals(token, MyApplication.Companion.getInstance().getToken());
        // Ends the first main screen so that the next start runs the token check anew.
        Screens.endAll();

        // 7 days and 1 hour (608400 s) must trigger a refresh, so the threshold lies between this
        // value and the one above.
        backend.setTokenSecondsLeft(token, 7 * DAY + 3600);
        Screens.start(MainActivity.class);
        // The refresh finishes after start returns, so the test polls until the application's
        // token differs from the old one.
        Screens.waitFor("the refreshed token", () -> !token.equals(MyApplication.Companion.getInstance().getToken()));
        assertNotEquals("", MyApplication.Companion.getInstance().getToken());
    }

    @Test
    public void expiredTokenShowsTheLoginDialogWhoseLoginOpensTheLoginScreen() {
        // Zero seconds left makes the token already expired.
        backend.setTokenSecondsLeft(token, 0);
        MainActivity activity = Screens.start(MainActivity.class);
        Screens.waitFor("the login-expired dialog", () -> ShadowDialog.getLatestDialog() instanceof HintLoginDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(true, dialog.isShowing());

        dialog.findViewById(R.id.login).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Pressing login also dismisses the dialog.
        assertEquals(false, dialog.isShowing());
    }
}
