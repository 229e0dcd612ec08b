package com.dalladex.ningguang.pro;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalladex.ningguang.TestBackend;
import com.dalladex.ningguang.app.activity.MyApplication;
import com.dalladex.ningguang.app.bean.BaseBean;
import com.dalladex.ningguang.oauth.bean.UserInfoBean;
import com.dalladex.ningguang.tools.network.commonInterface.CommonAPI;
import com.dalladex.ningguang.tools.network.commonInterface.CommonInterface;

import java.security.SecureRandom;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** Signs a new user in through the app's own network code against the backend stand-in, as the register screens do. */
public final class TestAccounts {
    private static final SecureRandom RANDOM = new SecureRandom();

    private TestAccounts() {
    }

    /** Registers a new phone account (Sms/send, then user/register) and stores it with MyApplication.saveUserInfo. */
    public static UserInfoBean signIn() {
        String mobile = "139" + String.format("%08d", RANDOM.nextInt(100_000_000));
        AtomicBoolean sent = new AtomicBoolean();
        CommonAPI.sendVerificationCode(new CommonInterface.OnVerificationCodeListener() {
            @Override
            public void onVerificationCode(BaseBean baseBean) {
                sent.set(baseBean.code == 200);
            }

            @Override
            public void onVerificationCodeFailed(String error) {
            }
        }, mobile, "register");
        waitUntil(sent::get);
        AtomicReference<UserInfoBean> registered = new AtomicReference<>();
        CommonAPI.register(registered::set, mobile, "secret123", TestBackend.get().lastSmsCode(mobile, "register"));
        waitUntil(() -> registered.get() != null);
        if (registered.get().code != 200) throw new AssertionError("register failed: " + registered.get().msg);
        MyApplication.Companion.getInstance().saveUserInfo(registered.get());
        return registered.get();
    }

    /** Runs the main looper (and waits for the app's network threads) until the condition holds, at most 10 s. */
    public static void waitUntil(BooleanSupplier condition) {
        long deadline = System.nanoTime() + 10_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > deadline) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Like waitUntil, but moves the main looper's clock on a second at a time (the screens' timed retries run on it),
     * at most 30 s of real time.
     */
    public static void runClockUntil(BooleanSupplier condition) {
        long deadline = System.nanoTime() + 30_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > deadline) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
