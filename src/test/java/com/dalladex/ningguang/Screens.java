package com.dalladex.ningguang;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.ningguang.database.AppDatabase;
import com.dalladex.ningguang.database.bean.DiaryEntry;
import com.dalladex.ningguang.database.repository.BaseRepository;
import com.dalladex.ningguang.database.repository.DiaryEntryRepository;
import com.dalladex.ningguang.diary.bean.LocalDiaryBean;
import com.luck.picture.lib.utils.DoubleUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * Support for the job tests: starts screens as the app does (from the intents it sends), waits for the app's
 * executors while idling the main looper, taps and types, reads what a screen shows, and ends every screen and the
 * database after a test (EventBus and AppDatabase are static across the tests of one sandbox).
 */
public final class Screens {
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    private Screens() {
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        STARTED.add(controller);
        idle();
        return controller.get();
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The next intent the screen sent (waiting for it), checked to name the expected screen. */
    public static Intent sent(Activity from, Class<? extends Activity> expected) {
        waitFor(from.getClass().getSimpleName() + " to start " + expected.getSimpleName(),
                () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Follows the next intent the screen sent into the screen it names. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        return start(expected, sent(from, expected));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // lets the app's animations and delayed posts run too
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    /** Waits for the app's callback to hand over its result. */
    public static <T> T await(AtomicReference<T> result) {
        waitFor("the callback", () -> result.get() != null);
        return result.get();
    }

    public static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    /** Taps a view under root (a screen, a dialog, a pop-up or a row). */
    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    public static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** Drags a finger up across the view and lets go, as a user pulls a list past its end. */
    public static void pullUp(View view) {
        idle();
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 360, 900, 0));
        for (int y = 880; y >= 200; y -= 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 360, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 360, 200, 0));
        idle();
    }

    /** Turns a number picker to a value, as a user's swipe does (its listener hears of the change). */
    public static void pick(NumberPicker picker, int value) {
        int old = picker.getValue();
        picker.setValue(value);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
    }

    /** The row at this position of a list, laid out once the list has it. */
    public static View row(RecyclerView list, int position) {
        waitFor("row " + position, () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), 0);
            list.layout(0, 0, 720, list.getMeasuredHeight());
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The content of the pop-up window shown last. */
    public static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Taps an item of the pop-up shown last. */
    public static void popupItem(int id) {
        click(popup(), id);
    }

    /** The visible texts under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Saves a diary through the app's repository, as the editor does; returns its id. */
    public static int saveDiary(String content, String date, String versionCode, String... photos) {
        DiaryEntry entry = new DiaryEntry(null, content, date, null, null, null, null, null);
        entry.version_code = versionCode;
        return saveDiary(entry, photos);
    }

    /** Saves the diary with its photos (file names under filesDir/Pictures) through the repository, checking that it
     * reports success; its id. */
    public static int saveDiary(DiaryEntry entry, String... photos) {
        AtomicReference<Object> done = new AtomicReference<>();
        new DiaryEntryRepository(RuntimeEnvironment.getApplication()).insertDiaryEntryWithImage(entry,
                new ArrayList<>(Arrays.asList(photos)), callback(done));
        assertEquals(Boolean.TRUE, await(done));
        return entry.id;
    }

    /** A repository callback that puts its result, or its error, into the reference. */
    public static <T> BaseRepository.DataResultCallback<T> callback(AtomicReference<Object> result) {
        return new BaseRepository.DataResultCallback<T>() {
            @Override
            public void onSuccess(T saved) {
                result.set(saved);
            }

            @Override
            public void onError(Throwable error) {
                result.set(error);
            }
        };
    }

    /** The diary as Room holds it, or null when there is none. */
    public static LocalDiaryBean readDiary(int id) {
        AtomicReference<LocalDiaryBean[]> found = new AtomicReference<>();
        new DiaryEntryRepository(RuntimeEnvironment.getApplication()).getDiaryEntryById(id,
                diary -> found.set(new LocalDiaryBean[] {diary}));
        return await(found)[0];
    }

    /** A screen that another covered comes to the front again (pause, then resume). */
    public static void comeBack(Activity activity) {
        controllerOf(activity).pause().resume();
        idle();
    }

    /** The screen rebuilt by the system from its saved state, as after a rotation; the new activity. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T recreate(T activity) {
        ActivityController<?> controller = controllerOf(activity).recreate();
        idle();
        return (T) controller.get();
    }

    private static ActivityController<?> controllerOf(Activity activity) {
        for (ActivityController<?> controller : STARTED) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        throw new AssertionError("not started here: " + activity);
    }

    /**
     * Ends every screen a test started and closes the database. The gallery's guard against double taps keeps the
     * time of the last tap in a static field, while each test's clock starts anew: it is cleared too, or a later
     * test's first tap on the gallery would count as a double tap.
     */
    public static void endAll() {
        for (ActivityController<?> controller : STARTED) {
            try {
                controller.destroy();
            } catch (RuntimeException | Error ignored) {
                // already finished by the app
            }
        }
        STARTED.clear();
        if (AppDatabase.INSTANCE != null) {
            AppDatabase.INSTANCE.close();
            AppDatabase.INSTANCE = null;
        }
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
    }
}
