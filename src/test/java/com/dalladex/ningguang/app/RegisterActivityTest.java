/*
 * Drives RegisterActivity against the shared test backend. setUp starts the screen and types a
 * fresh mobile number. The main test requests a code, reads it from the backend's SMS record and
 * submits with the agreement box ticked, then checks the main screen, the token and that a second
 * code is refused. The other tests check the password rules that stop a submit before any request,
 * and the two links to the agreement and privacy pages.
 */
package com.dalladex.ningguang.app;

import static com.dalladex.ningguang.oauth.AccountTestSupport.newMobile;
import static com.dalladex.ningguang.oauth.AccountTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.webkit.WebView;

import com.dalladex.ningguang.AppTestRunner;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.Screens;
import com.dalladex.ningguang.TestBackend;
import com.dalladex.ningguang.app.activity.MainActivity;
import com.dalladex.ningguang.app.activity.MyApplication;
import com.dalladex.ningguang.settings.activity.AgreementActivity;
import com.dalladex.ningguang.settings.activity.PrivacyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The older registration screen, and the agreement and privacy pages it links to. */
@RunWith(AppTestRunner.class)
public class RegisterActivityTest {
    /**
     * Tests read SMS codes from this server and it is shared by the whole JVM.
     */
    private final BackendServer backend = TestBackend.get();
    private RegisterActivity register;
    private String mobile;

    @Before
    public void setUp() {
        register = Screens.start(RegisterActivity.class);
        // Each test gets its number from newMobile; the first test registers its number, so
        // reusing one would meet an existing account.
        mobile = newMobile();
        Screens.type(register, R.id.register_phone, mobile);
    }

    @After
    public void tearDown() {
        Screens.endAll();
    }

    @Test
    public void aNewAccountIsRegisteredWithTheSmsCodeAndTheMainScreenOpens() {
        Screens.click(register, R.id.register_getcode);
        settle();
        // lastSmsCode returns the latest code the backend sent to this number for the "register"
        // purpose.
        Screens.type(register, R.id.register_code, backend.lastSmsCode(mobile, "register"));
        Screens.type(register, R.id.register_pwd, "abc123");
        ((CheckBox) register.findViewById(R.id.register_aggree)).setChecked(true);
        Screens.click(register, R.id.register_ok);
        settle();

        Intent main = Screens.sent(register, MainActivity.class);
        // The new-task and clear-task flags start the main screen on a fresh task, so back does
        // not return to registration.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // A successful registration leaves the app holding a non-empty token.
        assertNotEquals("", MyApplication.getInstance().getToken());
        // the account now exists: a second code for registering it is refused
        Screens.click(register, R.id.register_getcode);
        settle();
        assertNull(backend.lastSmsCode(mobile, "register"));
    }

    @Test
    public void aPasswordOutsideSixToTwelveLettersOrDigitsIsRefusedBeforeAnyRequest() {
        // "abc12" has five characters, one short of the minimum, and "abc_123" has an underscore,
        // so both get the same password toast.
        Screens.type(register, R.id.register_code, "123456");
        Screens.type(register, R.id.register_pwd, "abc12");
        ((CheckBox) register.findViewById(R.id.register_aggree)).setChecked(true);
        Screens.click(register, R.id.register_ok);
        assertEquals("请输入6-12位，字母，数字，组合的新密码", ShadowToast.getTextOfLatestToast());
        Screens.type(register, R.id.register_pwd, "abc_123");
        Screens.click(register, R.id.register_ok);
        assertEquals("请输入6-12位，字母，数字，组合的新密码", ShadowToast.getTextOfLatestToast());
        // a confirmation that differs from the password
        Screens.type(register, R.id.register_pwd, "abc123");
        Screens.type(register, R.id.forget_confirm_pwd, "abc124");
        Screens.click(register, R.id.register_ok);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // None of the refused submits started a screen.
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void theAgreementAndPrivacyLinksOpenTheirPages() {
        Screens.click(register, R.id.register_agreement);
        // Screens.follow goes on to the screen the tap started, here the agreement page, whose web
        // view is checked for the URL it loaded.
        AgreementActivity agreement = Screens.follow(register, AgreementActivity.class);
        assertEquals("https://docs.example/privacy/agreement.html",
                shadowOf((WebView) agreement.findViewById(R.id.agreemment)).getLastLoadedUrl());
        Screens.click(agreement, R.id.agreement_back);
        // The agreement page's back button finishes it.
        assertEquals(true, agreement.isFinishing());

        Screens.click(register, R.id.register_privacy);
        PrivacyActivity privacy = Screens.follow(register, PrivacyActivity.class);
        // The privacy page is checked the same way, on its own web view.
        assertEquals("https://docs.example/privacy/privacy.html",
                shadowOf((WebView) privacy.findViewById(R.id.privacy)).getLastLoadedUrl());
    }
}
