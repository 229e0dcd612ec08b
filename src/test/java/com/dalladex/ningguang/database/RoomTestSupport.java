package com.dalladex.ningguang.database;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The repositories work on AppDatabase's executor and call back on the main looper: this drives the
 * looper until the callback has come.
 */
final class RoomTestSupport {
    private RoomTestSupport() {
    }

    static <T> T await(AtomicReference<T> result) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (result.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        if (result.get() == null) {
            throw new AssertionError("no callback");
        }
        return result.get();
    }

    static void closeDatabase() {
        if (AppDatabase.INSTANCE != null) {
            AppDatabase.INSTANCE.close();
            AppDatabase.INSTANCE = null;
        }
    }
}
