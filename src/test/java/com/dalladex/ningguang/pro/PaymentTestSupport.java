package com.dalladex.ningguang.pro;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The purchase screen's confirm loop runs on the main looper's clock: this moves it on until a condition holds. */
final class PaymentTestSupport {
    private PaymentTestSupport() {
    }

    /** Moves the main looper's clock on a second at a time (HTTP answers land there too), at most 30 s of real time. */
    static void runClockUntil(BooleanSupplier condition) {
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
