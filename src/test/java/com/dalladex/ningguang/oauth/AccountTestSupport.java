package com.dalladex.ningguang.oauth;

import static com.dalladex.ningguang.Screens.click;
import static com.dalladex.ningguang.Screens.type;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.dalladex.ningguang.R;
import com.dalladex.ningguang.Screens;
import com.dalladex.ningguang.TestBackend;
import com.dalladex.ningguang.app.activity.MyApplication;
import com.dalladex.ningguang.oauth.activity.LoginActivity;
import com.dalladex.ningguang.tools.network.commonInterface.CommonAPI;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.concurrent.atomic.AtomicInteger;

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

    /** Idles until no HTTP call is in flight and the answers have run on the main looper. */
    public static void settle() {
        Screens.idle();
        Screens.waitFor("the HTTP calls to end", () -> OkHttpUtils.getClient().dispatcher().runningCallsCount() == 0);
    }

    /** A registered account with this password, logged in through the app's password login. */
    public static String loggedInAccount(String password) {
        BackendServer backend = TestBackend.get();
        String mobile = newMobile();
        backend.addAccount(mobile, password);
        logIn(mobile, password);
        return mobile;
    }

    /** Logs this account in through the app's password login, in place of whoever was logged in. */
    public static void logIn(String mobile, String password) {
        MyApplication.Companion.getInstance().removeInfo();
        CommonAPI.passwordLogin(bean -> MyApplication.Companion.getInstance().saveUserInfo(bean), mobile, password);
        Screens.waitFor("the login", () -> MyApplication.Companion.getInstance().getMyUserId() > 0);
    }

    /** The fragment the navigation host in this activity shows now. */
    public static Fragment shownFragment(FragmentActivity activity, int hostId) {
        Screens.idle();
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
}
