/*
 * Drives the login hub, where every step swaps fragments inside one navigation host. So the tests
 * read the fragment shown now through shownFragment after each step. setUp starts a fresh
 * LoginActivity for each test. Accounts are added to the backend and SMS codes are read back from
 * it under the purpose the app sent. A network failure is made by swapping in an OkHttp client
 * that throws for one URL and then restoring the original, so each flow checks both the error
 * toast and a later tap that succeeds. A login counts as done only when a user id is stored and
 * the hub is finishing.
 */
package com.dalladex.ningguang.oauth;

import static com.dalladex.ningguang.Screens.click;
import static com.dalladex.ningguang.Screens.follow;
import static com.dalladex.ningguang.Screens.type;
import static com.dalladex.ningguang.oauth.AccountTestSupport.logInWithPassword;
import static com.dalladex.ningguang.oauth.AccountTestSupport.newMobile;
import static com.dalladex.ningguang.oauth.AccountTestSupport.shownFragment;
import static com.dalladex.ningguang.oauth.AccountTestSupport.typeCode;
import static com.dalladex.ningguang.oauth.AccountTestSupport.wrong;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.dalladex.ningguang.AppTestRunner;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.Screens;
import com.dalladex.ningguang.TestBackend;
import com.dalladex.ningguang.app.activity.MyApplication;
import com.dalladex.ningguang.oauth.activity.ForgetPasswordActivity;
import com.dalladex.ningguang.oauth.activity.LoginActivity;
import com.dalladex.ningguang.oauth.activity.ResetPasswordSuccessful;
import com.dalladex.ningguang.oauth.fragment.InputLoginPasswordFragment;
import com.dalladex.ningguang.oauth.fragment.InputRegisterPasswordFragment;
import com.dalladex.ningguang.oauth.fragment.InputVerificationCodeFragment;
import com.dalladex.ningguang.oauth.fragment.LoginForVerificationCodeFragment;
import com.dalladex.ningguang.oauth.fragment.SelectLoginTypeFragment;
import com.dalladex.ningguang.tools.network.API;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import backend.BackendServer;
import okhttp3.OkHttpClient;

/** Jobs 26-30: the login hub, password and SMS-code login, register and forgot password. */
@RunWith(AppTestRunner.class)
public class LoginTest {
    private final BackendServer backend = TestBackend.get();
    /**
     * Reassigned when the activity is recreated or relaunched, so shownFragment and loggedIn
     * always look at the live instance.
     */
    private LoginActivity login;

    @Before
    public void setUp() {
        login = Screens.start(LoginActivity.class);
    }

    @After
    public void tearDown() {
        Screens.endAll();
    }

    /**
     * Fetched anew after each navigation, because a view taken earlier belongs to the fragment
     * that was replaced.
     */
    private View shown() {
        return shownFragment(login, R.id.login_nav_fragment).requireView();
    }

    /** Taps the control while the request to url fails: the app says so, and the next tap, online, goes on. */
    private void tapWhileUnreachable(View screen, int id, String url) {
        // The original client is kept so the finally block can restore it. Without that, every
        // later request to this URL would keep failing in this test.
        OkHttpClient online = OkHttpUtils.getClient();
        OkHttpUtils.initClient(online.newBuilder().addInterceptor(chain -> {
            // The whole URL string must match, so only this one endpoint fails and every other
            // request goes through.
            if (chain.request().url().toString().equals(url)) {
                throw new IOException("unreachable");
            }
            return chain.proceed(chain.request());
        }).build());
        try {
            // Clearing old toasts keeps one from an earlier step from satisfying the wait below.
            ShadowToast.reset();
            click(screen, id);
            Screens.waitFor("the network-error toast", () -> login.getString(R.string.network_error).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            OkHttpUtils.initClient(online);
        }
    }

    /**
     * Both must hold, so a run that stores a user but leaves the hub open does not pass.
     */
    private boolean loggedIn() {
        return MyApplication.Companion.getInstance().getMyUserId() > 0 && login.isFinishing();
    }

    @Test
    public void everyLoginChoiceNeedsTheAgreementTicked() {
        View hub = shown();
        // Tapped without the agreement ticked, each of the three choices must toast the agreement
        // prompt and leave the select-type fragment in place.
        for (int choice : new int[]{R.id.wechat_login, R.id.login_password_login, R.id.verification_code_login}) {
            ShadowToast.reset();
            click(hub, choice);
            assertEquals(login.getString(R.string.oauth_check_private_agree), ShadowToast.getTextOfLatestToast());
            assertTrue(shownFragment(login, R.id.login_nav_fragment) instanceof SelectLoginTypeFragment);
        }
        // Once the agreement is ticked, the same tap navigates to the code-login fragment.
        click(hub, R.id.login_agree_agreement);
        click(hub, R.id.verification_code_login);
        assertTrue(shownFragment(login, R.id.login_nav_fragment) instanceof LoginForVerificationCodeFragment);
    }

    @Test
    public void passwordLoginShowsAWrongPasswordAndLogsInWithTheRightOne() {
        String mobile = newMobile();
        backend.addAccount(mobile, "secret1");
        // The account was registered with "secret1", so "secret2" fails and the wrong-password
        // hint should appear.
        View screen = logInWithPassword(login, mobile, "secret2");
        TextView error = screen.findViewById(R.id.error_password);
        Screens.waitFor("the wrong-password hint", () -> error.getVisibility() == View.VISIBLE);
        assertEquals(login.getString(R.string.input_incorrect_password), error.getText().toString());

        type(screen, R.id.auth_password, "secret1");
        // The tap reaches both the mobile-exists URL and the login URL, so failing each in turn
        // covers the error path of both requests.
        tapWhileUnreachable(screen, R.id.login_for_password, API.GET_MOBILE_EXIST);
        tapWhileUnreachable(screen, R.id.login_for_password, API.LOGIN);
        // The original client is back, so this tap logs in.
        click(screen, R.id.login_for_password);
        Screens.waitFor("the login", this::loggedIn);
    }

    @Test
    public void smsCodeLoginRefusesAWrongCodeAndTakesTheSentOne() {
        String mobile = newMobile();
        backend.addAccount(mobile, "secret1");
        View hub = shown();
        click(hub, R.id.login_agree_agreement);
        click(hub, R.id.verification_code_login);
        View numberScreen = shown();
        type(numberScreen, R.id.login_phone_number, mobile);
        click(numberScreen, R.id.login_verification_code_send);
        // The code screen appears only after the send request answers, hence the wait.
        Screens.waitFor("the code screen", () -> shownFragment(login, R.id.login_nav_fragment) instanceof InputVerificationCodeFragment);
        String code = backend.lastSmsCode(mobile, "mobilelogin");

        View codeScreen = shown();
        // wrong changes only the last digit, for example 123459 becomes 123450. The code stays six
        // digits, one per box, and is sure to differ.
        typeCode(codeScreen, wrong(code));
        click(codeScreen, R.id.confirm_verification);
        Screens.waitFor("the wrong-code hint", () -> codeScreen.findViewById(R.id.error_verification_code_hint).getVisibility() == View.VISIBLE);

        typeCode(codeScreen, code);
        tapWhileUnreachable(codeScreen, R.id.confirm_verification, API.MOBILE_LOGIN);
        click(codeScreen, R.id.confirm_verification);
        Screens.waitFor("the login", this::loggedIn);
    }

    @Test
    public void anUnregisteredNumberRegistersWithPasswordAndCode() {
        String mobile = newMobile();
        // This number was never added to the backend, so the password login should offer the
        // register dialog instead of a password error.
        logInWithPassword(login, mobile, "secret12");
        Screens.waitFor("the register dialog", () -> registerDialogOf(shownFragment(login, R.id.login_nav_fragment)) != null);
        // rebuilt (after a rotation, say), the screen closes the dialog, and a new tap shows it again
        login = Screens.recreate(login);
        // The dialog is looked up by tag in the recreated fragment's parent manager and must be
        // gone.
        assertNull(registerDialogOf(shownFragment(login, R.id.login_nav_fragment)));
        click(shown(), R.id.login_for_password);
        Screens.waitFor("the register dialog", () -> registerDialogOf(shownFragment(login, R.id.login_nav_fragment)) != null);
        DialogFragment dialog = registerDialogOf(shownFragment(login, R.id.login_nav_fragment));
        // The button lives in the dialog's own window, so it is found there and not among the
        // activity's views.
        dialog.requireDialog().findViewById(R.id.register_new_account).performClick();
        Screens.waitFor("the register password screen", () -> shownFragment(login, R.id.login_nav_fragment) instanceof InputRegisterPasswordFragment);

        View passwordScreen = shown();
        // Five characters are refused, and the error is checked right after the click with no
        // wait.
        type(passwordScreen, R.id.register_input_password, "abcde");
        type(passwordScreen, R.id.register_confirm_password, "abcde");
        click(passwordScreen, R.id.password_confirm);
        assertEquals(View.VISIBLE, passwordScreen.findViewById(R.id.register_password_error).getVisibility());
        // Six characters are taken, and confirming asks the backend to send a register code, so
        // the wait polls the backend until that code exists.
        type(passwordScreen, R.id.register_input_password, "abcdef");
        type(passwordScreen, R.id.register_confirm_password, "abcdef");
        click(passwordScreen, R.id.password_confirm);
        Screens.waitFor("the register code", () -> backend.lastSmsCode(mobile, "register") != null);
        View codeScreen = shown();
        typeCode(codeScreen, backend.lastSmsCode(mobile, "register"));
        // Fails the register request once, then the next tap with the restored client completes
        // the registration and login.
        tapWhileUnreachable(codeScreen, R.id.confirm_verification, API.REGISTER);
        click(codeScreen, R.id.confirm_verification);
        Screens.waitFor("the login", this::loggedIn);
    }

    /**
     * Returns null while no fragment tagged "registerDialog" sits in the screen's parent fragment
     * manager.
     */
    private static DialogFragment registerDialogOf(Fragment screen) {
        return (DialogFragment) screen.getParentFragmentManager().findFragmentByTag("registerDialog");
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        String mobile = newMobile();
        backend.addAccount(mobile, "oldpass1");
        View hub = shown();
        click(hub, R.id.login_agree_agreement);
        click(hub, R.id.login_password_login);
        assertTrue(shownFragment(login, R.id.login_nav_fragment) instanceof InputLoginPasswordFragment);
        // Forgot password opens a separate activity, which follow picks up from the hub.
        click(shown(), R.id.forget_password);

        ForgetPasswordActivity forget = follow(login, ForgetPasswordActivity.class);
        View form = forget.getWindow().getDecorView();
        type(form, R.id.forget_phone, mobile);
        type(form, R.id.oauth_forget_password, "newpass1");
        type(form, R.id.oauth_forget_confirm_password, "newpass1");
        click(form, R.id.reset_send_verification_code);
        // The code exists on the backend under "resetpwd" only once the send request has arrived.
        Screens.waitFor("the reset code", () -> backend.lastSmsCode(mobile, "resetpwd") != null);
        String code = backend.lastSmsCode(mobile, "resetpwd");

        // A code with its last digit changed must bring the incorrect-code toast, with the form
        // still open for the retry.
        type(form, R.id.reset_forget_verification_code, wrong(code));
        click(form, R.id.button_common);
        Screens.waitFor("the wrong-code toast", () -> login.getString(R.string.verification_code_incorrect).equals(ShadowToast.getTextOfLatestToast()));
        type(form, R.id.reset_forget_verification_code, code);
        click(form, R.id.button_common);

        ResetPasswordSuccessful done = follow(forget, ResetPasswordSuccessful.class);
        click(done, R.id.button_common);
        // The success screen leads to a new LoginActivity, and the field is reassigned so loggedIn
        // checks that instance.
        login = follow(done, LoginActivity.class);
        logInWithPassword(login, mobile, "newpass1");
        Screens.waitFor("the login", this::loggedIn);
    }
}
