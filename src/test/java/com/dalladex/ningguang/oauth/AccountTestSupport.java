package com.dalladex.ningguang.oauth;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.dalladex.ningguang.R;
import com.dalladex.ningguang.TestBackend;
import com.dalladex.ningguang.app.activity.MyApplication;
import com.dalladex.ningguang.oauth.activity.LoginActivity;
import com.dalladex.ningguang.tools.network.commonInterface.CommonAPI;

import com.zhy.http.okhttp.OkHttpUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Accounts on the backend stand-in and small steps on the screens, for the account tests. */
public final class AccountTestSupport {
    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.nanoTime() % 1_000_000));

    private AccountTestSupport() {
    }

    /** A phone number no other test uses. */
    public static String newMobile() {
        return String.format("139%08d", NEXT.incrementAndGet() % 100_000_000);
    }

    /** Idles the main looper until the condition holds (HTTP answers land there), at most 10 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Idles until no HTTP call is in flight and the answers have run on the main looper. */
    public static void settle() {
        await(() -> OkHttpUtils.getClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A registered account with this password, logged in through the app's password login. */
    public static String loggedInAccount(String password) {
        BackendServer backend = TestBackend.get();
        String mobile = newMobile();
        backend.addAccount(mobile, password);
        CommonAPI.passwordLogin(bean -> MyApplication.Companion.getInstance().saveUserInfo(bean), mobile, password);
        await(() -> MyApplication.Companion.getInstance().getMyUserId() > 0);
        return mobile;
    }

    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The fragment the navigation host in this activity shows now. */
    public static Fragment shownFragment(FragmentActivity activity, int hostId) {
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(hostId);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** On the login hub: ticks the agreement, opens password login and logs in; the password screen. */
    public static View logInWithPassword(LoginActivity login, String mobile, String password) {
        View hub = shownFragment(login, R.id.login_nav_fragment).requireView();
        click(hub, R.id.login_agree_agreement);
        click(hub, R.id.login_password_login);
        View screen = shownFragment(login, R.id.login_nav_fragment).requireView();
        type(screen, R.id.auth_phone_number, mobile);
        type(screen, R.id.auth_password, password);
        click(screen, R.id.login_for_password);
        return screen;
    }

    /** Types a six-digit code into the six boxes of a code screen. */
    public static void typeCode(View screen, String code) {
        int[] boxes = {R.id.et_code1, R.id.et_code2, R.id.et_code3, R.id.et_code4, R.id.et_code5, R.id.et_code6};
        for (int i = 0; i < boxes.length; i++) type(screen, boxes[i], code.substring(i, i + 1));
    }

    /** The same code with its last digit changed. */
    public static String wrong(String code) {
        return code.substring(0, 5) + (char) ('0' + (code.charAt(5) - '0' + 1) % 10);
    }

    /** Builds the activity that this one started last. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        ActivityController<T> controller = Robolectric.buildActivity(expected, next).setup();
        return controller.get();
    }
}
