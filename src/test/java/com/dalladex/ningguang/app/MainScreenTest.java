/*
 * Seeds diaries with Screens.saveDiary, selects the main layout through the "style" shared
 * preferences, then drives MainActivity. The timeline test pages through 21 diaries by pull-ups,
 * checks the no-more toast and the two-press back exit, then reopens in card style. The calendar
 * test moves the selected day with the bottom-sheet picker, with taps in month and week pages and
 * with a swipe, then returns to today. Each step checks the title, the day list and the return
 * button. The helpers wait on adapters and laid-out pages because the lists fill asynchronously.
 */
package com.dalladex.ningguang.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dalladex.ningguang.AppTestRunner;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.Screens;
import com.dalladex.ningguang.app.activity.MainActivity;
import com.dalladex.ningguang.settings.tools.CalendarStyle;
import com.dalladex.ningguang.settings.tools.MainStyle;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/** Jobs 2 and 3: the main screen in timeline, card and calendar styles. */
@RunWith(AppTestRunner.class)
public class MainScreenTest {

    @After
    public void tearDown() {
        Screens.endAll();
    }

    /**
     * The style is stored as the enum ordinal, so the order of MainStyle's constants matters here;
     * commit writes synchronously, before the activity started next reads it.
     */
    private static void useStyle(MainStyle style) {
        RuntimeEnvironment.getApplication().getSharedPreferences("style", Context.MODE_PRIVATE).edit()
                .putInt("list_style", style.ordinal()).commit();
    }

    /**
     * Waits until the adapter holds exactly rows items, so a list that passes that count without
     * stopping on it never satisfies the wait.
     */
    private static RecyclerView list(MainActivity main, int id, int rows) {
        RecyclerView list = main.findViewById(id);
        Screens.waitFor(rows + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return list;
    }

    /**
     * Uses a laid-out child index, not an adapter position, so only rows currently on screen can
     * be read.
     */
    private static String content(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.adapter_diary_content)).getText().toString();
    }

    @Test
    public void timelineAndCardListsPageDiariesFromRoomAndBackTwiceExits() {
        // One diary a day, May 1 to 21 at 09:00; %02d pads the day to two digits, as in
        // 2024-05-07.
        for (int day = 1; day <= 21; day++) {
            Screens.saveDiary("五月" + day + "日", String.format("2024-05-%02d 09:00:00", day), "3.5.5_free");
        }
        MainActivity main = Screens.start(MainActivity.class);
        RecyclerView rows = list(main, R.id.mine_diary_lists, 10);
        // The newest diary comes first, and the timeline style shows its line.
        assertEquals("五月21日", content(rows, 0));
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.line_view).getVisibility());

        // Pages hold 10 diaries, so two pull-ups take the list from 10 to 20 and then to 21, the
        // last page holding one.
        for (int shown : new int[] {20, 21}) {
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            Screens.pullUp(main.findViewById(R.id.mine_refreshLayout));
            list(main, R.id.mine_diary_lists, shown);
        }
        // A third pull-up from the last row has nothing left to load and shows the no-more toast.
        rows.scrollToPosition(20);
        Screens.pullUp(main.findViewById(R.id.mine_refreshLayout));
        Screens.waitFor("the no-more toast", () -> main.getString(R.string.refresh_bottom_toast).equals(ShadowToast.getTextOfLatestToast()));

        // The first back press only warns and keeps the screen; the second one finishes it.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.tap_again_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());

        useStyle(MainStyle.CARD_LIST);
        RecyclerView cards = list(Screens.start(MainActivity.class), R.id.mine_diary_lists, 10);
        // The card style hides the line that the timeline rows show.
        assertEquals(View.GONE, cards.getChildAt(0).findViewById(R.id.line_view).getVisibility());
    }

    /** Waits until the calendar's day list shows just this diary. */
    private static void showsDiary(MainActivity main, String text) {
        RecyclerView list = main.findViewById(R.id.calendar_diary_list);
        // Matches only when the day list has a single child holding this diary's text.
        Screens.waitFor(text, () -> list.getChildCount() == 1 && text.equals(content(list, 0)));
    }

    /**
     * Opens the date sheet, picks year, month and day, chooses the month or week style row and
     * confirms, then idles so the screen applies the choice.
     */
    private static void chooseInSheet(MainActivity main, int year, int month, int day, int styleRow) {
        Screens.click(main, R.id.monthly_date);
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        Screens.pick(sheet.findViewById(R.id.select_year), year);
        Screens.pick(sheet.findViewById(R.id.select_month), month);
        Screens.pick(sheet.findViewById(R.id.select_day), day);
        sheet.findViewById(styleRow).performClick();
        sheet.findViewById(R.id.right_icon_click).performClick();
        Screens.idle();
    }

    /** Swipes the calendar pager one page back, as a finger does. */
    private static void swipeToPreviousPage(MainActivity main) {
        ViewPager2 pager = main.findViewById(R.id.calendar_view_page);
        // Ten 16 ms frames each drag a tenth of the pager's width to the right, one full page
        // toward the previous one; the wait then expects the pager to come back to its centre item
        // 1 once idle.
        pager.beginFakeDrag();
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            pager.fakeDragBy(pager.getWidth() / 10f);
        }
        pager.endFakeDrag();
        Screens.waitFor("the pager to settle back on its centre page",
                () -> pager.getScrollState() == ViewPager2.SCROLL_STATE_IDLE && pager.getCurrentItem() == 1);
    }

    /** Taps a day cell on the calendar page shown. */
    private static void tapDay(MainActivity main, String day) {
        ViewPager2 pager = main.findViewById(R.id.calendar_view_page);
        // The pager's first child is its inner RecyclerView, and the page's view holder exists
        // only after layout, hence the wait before reaching into its grid.
        Screens.waitFor("the page to be laid out", () ->
                ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(pager.getCurrentItem()) != null);
        RecyclerView grid = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(pager.getCurrentItem())
                .itemView.findViewById(R.id.common_calendar_view);
        // Cells are scanned in child order and the first whose texts contain the day is tapped; no
        // match fails the test.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            if (Screens.texts(cell).contains(day)) {
                cell.performClick();
                Screens.idle();
                return;
            }
        }
        throw new AssertionError("no day " + day + " on the page");
    }

    @Test
    public void calendarStyleListsTheDayPickedInTheSheetOrTappedInTheMonthAndWeekPagersAndGoesBackToToday() {
        Screens.saveDiary("立夏", "2024-05-05 08:00:00", "3.5.5_free");
        Screens.saveDiary("五月三日", "2024-05-03 21:30:00", "3.5.5_free");
        useStyle(MainStyle.CALENDAR);
        MainActivity main = Screens.start(MainActivity.class);
        // Formatted the same way as the title line, so the first check holds on any date the test
        // runs.
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy年MM月dd日"));
        assertEquals(today, Screens.text(main, R.id.date_line_title));
        assertEquals(View.GONE, main.findViewById(R.id.return_current_calendar).getVisibility());

        chooseInSheet(main, 2024, 5, 5, R.id.select_month_style);
        // In month style the date button reads month.day, so picking May 5 shows 05.05.
        assertEquals("05.05", Screens.text(main, R.id.monthly_date));
        showsDiary(main, "立夏");
        // The day list's row in this style keeps its hours view hidden.
        assertFalse(main.<RecyclerView>findViewById(R.id.calendar_diary_list).getChildAt(0).findViewById(R.id.hours).isShown());
        assertEquals(View.VISIBLE, main.findViewById(R.id.return_current_calendar).getVisibility());
        tapDay(main, "3");
        assertEquals("2024年05月03日", Screens.text(main, R.id.date_line_title));
        showsDiary(main, "五月三日");
        swipeToPreviousPage(main);
        // One swipe back from May shows April, with the date button on the 1st.
        assertEquals("04.01", Screens.text(main, R.id.monthly_date));
        tapDay(main, "30");
        assertEquals("2024年04月30日", Screens.text(main, R.id.date_line_title));

        chooseInSheet(main, 2024, 5, 5, R.id.select_week_style);
        // The calendar style is stored under its enum name, unlike the main style's ordinal.
        assertEquals(CalendarStyle.WEEKLY.name(), main.getSharedPreferences("style", Context.MODE_PRIVATE).getString("calendar_style", null));
        // A week page's grid holds 7 day cells.
        assertEquals(7, ((RecyclerView) ((RecyclerView) main.<ViewPager2>findViewById(R.id.calendar_view_page).getChildAt(0))
                .getChildAt(0).findViewById(R.id.common_calendar_view)).getAdapter().getItemCount());
        tapDay(main, "3");
        showsDiary(main, "五月三日");

        Screens.click(main, R.id.return_current_calendar);
        // Today has no diaries, so the return is confirmed by the empty view before the title and
        // the button are checked.
        Screens.waitFor("today's empty page", () -> main.findViewById(R.id.diary_empty_view).getVisibility() == View.VISIBLE);
        assertEquals(today, Screens.text(main, R.id.date_line_title));
        assertEquals(View.GONE, main.findViewById(R.id.return_current_calendar).getVisibility());
    }
}
