/*
 * Checks WeChat sign-in on LoginActivity. WeChatCallbacks builds the reply intent, and
 * WXEntryActivity is started with it. A fresh LoginActivity is set up before each test and
 * destroyed after it. An authorized reply must sign the user in and start MainActivity; a refused
 * one must leave the user id at zero or below and start nothing from the login screen.
 */
package com.dalladex.ningguang.wxapi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import com.dalladex.ningguang.AppTestRunner;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.Screens;
import com.dalladex.ningguang.TestBackend;
import com.dalladex.ningguang.app.activity.MainActivity;
import com.dalladex.ningguang.app.activity.MyApplication;
import com.dalladex.ningguang.oauth.activity.LoginActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

@RunWith(AppTestRunner.class)
public class WeChatSignInTest {
    private ActivityController<LoginActivity> login;

    @Before
    public void openLogin() {
        TestBackend.get();
        login = Robolectric.buildActivity(LoginActivity.class).setup();
    }

    @After
    public void close() {
        login.destroy();
    }

    @Test
    public void authorizedReplyFromWeChatSignsTheUserIn() {
        LoginActivity activity = login.get();
        ((CheckBox) activity.findViewById(R.id.login_agree_agreement)).setChecked(true);
        activity.findViewById(R.id.wechat_login).performClick();   // no WeChat app here: the SDK sends nothing
        // Until a reply arrives, the user id stays at zero or below.
        assertTrue(MyApplication.Companion.getInstance().getMyUserId() <= 0);

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        // nanoTime makes the authorization code differ from one run to the next.
        resp.code = "auth-" + System.nanoTime();
        resp.state = "wechat_sdk_demo_test";
        Intent callback = WeChatCallbacks.reply(resp, null);
        ActivityController<WXEntryActivity> entry = Robolectric.buildActivity(WXEntryActivity.class, callback).setup();
        // In both tests, WXEntryActivity is expected to be finishing once it has been set up with
        // the reply.
        assertTrue(entry.get().isFinishing());

        // The sign-in must start MainActivity from the login screen and leave a positive user id
        // and a non-empty token.
        Screens.sent(activity, MainActivity.class);
        assertTrue(MyApplication.Companion.getInstance().getMyUserId() > 0);
        assertFalse(MyApplication.Companion.getInstance().getToken().isEmpty());
    }

    @Test
    public void deniedReplyLeavesTheUserSignedOut() {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = -4;   // the user refused the authorization in WeChat
        ActivityController<WXEntryActivity> entry =
                Robolectric.buildActivity(WXEntryActivity.class, WeChatCallbacks.reply(resp, null)).setup();
        assertTrue(entry.get().isFinishing());
        // Idling the main looper runs any work the reply posted before the signed-out state is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MyApplication.Companion.getInstance().getMyUserId() <= 0);
        assertNull(shadowOf(login.get()).getNextStartedActivity());
    }
}
