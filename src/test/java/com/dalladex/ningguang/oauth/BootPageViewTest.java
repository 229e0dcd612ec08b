/*
 * Starts the guide page and checks that a login label is among its texts. It then checks that the
 * login button fires an intent for the login hub and that cancel finishes the page.
 */
package com.dalladex.ningguang.oauth;

import static org.junit.Assert.assertTrue;

import com.dalladex.ningguang.AppTestRunner;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.Screens;
import com.dalladex.ningguang.oauth.activity.BootPageView;
import com.dalladex.ningguang.oauth.activity.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The guide page: login opens the login hub, cancel closes the page. */
@RunWith(AppTestRunner.class)
public class BootPageViewTest {

    @After
    public void tearDown() {
        Screens.endAll();
    }

    @Test
    public void loginOpensTheLoginHubAndCancelCloses() {
        BootPageView boot = Screens.start(BootPageView.class);
        assertTrue(Screens.texts(boot.getWindow().getDecorView()).contains("登录"));
        Screens.click(boot, R.id.navigation_login);
        // Only the intent is checked, so the guide page is still there for the cancel click.
        Screens.sent(boot, LoginActivity.class);
        Screens.click(boot, R.id.button_cancel);
        assertTrue(boot.isFinishing());
    }
}
