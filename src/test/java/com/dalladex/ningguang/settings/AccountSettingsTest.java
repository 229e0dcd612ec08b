/*
 * Covers the account settings screens; setUp logs in a new account with password secret1 and opens
 * and settles the settings screen. Tests move on by clicking controls and following the activity
 * each click started, type into forms, and read verification codes the test backend recorded as
 * sent by SMS. Results are checked by logging in again through the login screen, on the backend,
 * or, for log out and cancellation, on the app's current user id and token. tearDown ends every
 * started screen.
 */
package com.dalladex.ningguang.settings;

import static com.dalladex.ningguang.Screens.click;
import static com.dalladex.ningguang.Screens.follow;
import static com.dalladex.ningguang.Screens.text;
import static com.dalladex.ningguang.Screens.type;
import static com.dalladex.ningguang.oauth.AccountTestSupport.logInWithPassword;
import static com.dalladex.ningguang.oauth.AccountTestSupport.loggedInAccount;
import static com.dalladex.ningguang.oauth.AccountTestSupport.newMobile;
import static com.dalladex.ningguang.oauth.AccountTestSupport.settle;
import static com.dalladex.ningguang.oauth.AccountTestSupport.shownFragment;
import static com.dalladex.ningguang.oauth.AccountTestSupport.typeCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dalladex.ningguang.AppTestRunner;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.Screens;
import com.dalladex.ningguang.TestBackend;
import com.dalladex.ningguang.app.activity.MainActivity;
import com.dalladex.ningguang.app.activity.MyApplication;
import com.dalladex.ningguang.oauth.activity.LoginActivity;
import com.dalladex.ningguang.settings.activity.AccountCancellationActivity;
import com.dalladex.ningguang.settings.activity.AccountCancellationSuccessful;
import com.dalladex.ningguang.settings.activity.AccountSettingsActivity;
import com.dalladex.ningguang.settings.activity.BeforeAccountCancellationView;
import com.dalladex.ningguang.settings.activity.ChangePhoneNumber;
import com.dalladex.ningguang.settings.activity.ChangePwdActivity;
import com.dalladex.ningguang.settings.activity.EditPhoneNumberSuccess;
import com.dalladex.ningguang.settings.fragment.FragmentInputNumber;
import com.dalladex.ningguang.settings.fragment.FragmentInputVerificationCode;
import com.dalladex.ningguang.tools.network.commonInterface.CommonAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;

/** Jobs 32-35: account settings and log out, change password, change phone number, cancel account. */
@RunWith(AppTestRunner.class)
public class AccountSettingsTest {
    /**
     * Kept to read the verification codes the backend recorded for a number and purpose.
     */
    private final BackendServer backend = TestBackend.get();
    /**
     * The account's own number, needed for the masked display, for logging in again and as the
     * number cancellation accepts.
     */
    private String mobile;
    private AccountSettingsActivity settings;
    private View settingsView;

    @Before
    public void setUp() {
        mobile = loggedInAccount("secret1");
        settings = Screens.start(AccountSettingsActivity.class);
        settingsView = settings.getWindow().getDecorView();
        settle();
    }

    @After
    public void tearDown() {
        Screens.endAll();
    }

    /**
     * Zero means no user is logged in, as the log out and cancellation tests assert.
     */
    private static int userId() {
        return MyApplication.Companion.getInstance().getMyUserId();
    }

    @Test
    public void settingsShowTheAccountAndLogOutClearsTheUser() {
        String accountId = text(settingsView, R.id.account_id);
        // The label is a fixed prefix followed by the numeric user id; the message argument shows
        // the actual text if the check fails.
        assertTrue(accountId, accountId.startsWith("tzrj") && accountId.endsWith(String.valueOf(userId())));
        // Masking keeps the first three digits, puts four stars, then keeps digits from index 7
        // on, so an 11-digit number hides its middle four.
        assertEquals(mobile.substring(0, 3) + "****" + mobile.substring(7), text(settingsView, R.id.display_phone));

        click(settingsView, R.id.logout);
        // Log out clears the app's user id and token and removes stored user info such as the sex
        // entry.
        assertEquals(0, userId());
        assertEquals("", MyApplication.Companion.getInstance().getToken());
        assertFalse(settings.getSharedPreferences("user_info", Context.MODE_PRIVATE).contains("sex"));
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The bit is tested on its own because other flags may be set; FLAG_ACTIVITY_CLEAR_TASK
        // drops the screens below the new main screen.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void changePasswordRefusesAWrongOldPassword() {
        click(settingsView, R.id.settings_edit_password);
        ChangePwdActivity change = follow(settings, ChangePwdActivity.class);
        View form = change.getWindow().getDecorView();
        type(form, R.id.old_pwd, "secret9");
        type(form, R.id.new_pwd, "secret2");
        type(form, R.id.confirm_pwd, "secret2");
        click(form, R.id.settings_button);
        settle();
        // A wrong old password gives this toast and the screen stays open for another try.
        assertEquals(change.getString(R.string.old_password_not_correct), ShadowToast.getTextOfLatestToast());
        assertFalse(change.isFinishing());

        // Only the old password is retyped; the new and confirmed values typed earlier are still
        // in the form.
        type(form, R.id.old_pwd, "secret1");
        click(form, R.id.settings_button);
        Screens.waitFor("the change screen to close", change::isFinishing);
        LoginActivity login = Screens.start(LoginActivity.class);
        // Logging in with secret2 proves the new password was stored on the backend.
        logInWithPassword(login, mobile, "secret2");
        Screens.waitFor("the login", login::isFinishing);
    }

    @Test
    public void phoneNumberIsChangedInThreeStepsAndTheNewOneLogsIn() {
        click(settingsView, R.id.settings_edit_phone_number);
        ChangePhoneNumber change = follow(settings, ChangePhoneNumber.class);
        // The three steps are fragments swapped inside the same nav host, so each step's view is
        // looked up again after a switch.
        View oldNumber = shownFragment(change, R.id.nav_host_fragment).requireView();
        type(oldNumber, R.id.old_phone_number, mobile);
        type(oldNumber, R.id.login_password, "secret9");
        click(oldNumber, R.id.confirm_old_number);
        // A wrong password keeps the first step open and makes its hint visible.
        Screens.waitFor("the wrong-password hint", () -> oldNumber.findViewById(R.id.error_password).getVisibility() == View.VISIBLE);

        type(oldNumber, R.id.login_password, "secret1");
        click(oldNumber, R.id.confirm_old_number);
        Screens.waitFor("the new-number screen", () -> shownFragment(change, R.id.nav_host_fragment) instanceof FragmentInputNumber);
        String newMobile = newMobile();
        View newNumber = shownFragment(change, R.id.nav_host_fragment).requireView();
        type(newNumber, R.id.phone_number, newMobile);
        click(newNumber, R.id.confirm_new_number);
        Screens.waitFor("the code screen", () -> shownFragment(change, R.id.nav_host_fragment) instanceof FragmentInputVerificationCode);

        View code = shownFragment(change, R.id.nav_host_fragment).requireView();
        // The code is the one the backend recorded for the new number under the changemobile
        // purpose, so no real SMS is needed.
        typeCode(code, backend.lastSmsCode(newMobile, "changemobile"));
        click(code, R.id.confirm_verification);
        follow(change, EditPhoneNumberSuccess.class);
        LoginActivity login = Screens.start(LoginActivity.class);
        // The new number logs in with the unchanged password secret1, showing only the number
        // moved.
        logInWithPassword(login, newMobile, "secret1");
        Screens.waitFor("the login", login::isFinishing);
    }

    @Test
    public void cancellingTheAccountTakesTheOwnNumberAndItsCode() {
        click(settingsView, R.id.account_cancellation);
        BeforeAccountCancellationView before = follow(settings, BeforeAccountCancellationView.class);
        click(before, R.id.continue_account_cancellation);
        AccountCancellationActivity cancel = follow(before, AccountCancellationActivity.class);
        View form = cancel.getWindow().getDecorView();
        settle();
        type(form, R.id.cancellation_phone, newMobile());
        click(form, R.id.send_verification_code);
        // A number other than the account's own gets this toast.
        assertEquals(cancel.getString(R.string.not_used_for_login), ShadowToast.getTextOfLatestToast());

        type(form, R.id.cancellation_phone, mobile);
        click(form, R.id.send_verification_code);
        // Waits until the backend has recorded a logoff code for the own number before typing it.
        Screens.waitFor("the log-off code", () -> backend.lastSmsCode(mobile, "logoff") != null);
        type(form, R.id.cancellation_verification_code, backend.lastSmsCode(mobile, "logoff"));
        click(form, R.id.cancellation);
        follow(cancel, AccountCancellationSuccessful.class);
        // After cancellation the app holds no user.
        assertEquals(0, userId());

        AtomicReference<String> answer = new AtomicReference<>();
        // Asks the backend whether the number still has an account; the callback stores its
        // message in the AtomicReference the wait polls.
        CommonAPI.getMobileExist(answer::set, mobile);
        Screens.waitFor("the answer", () -> answer.get() != null);
        // The cancelled number now reports no account.
        assertEquals(cancel.getString(R.string.account_not_exist), answer.get());
    }
}
