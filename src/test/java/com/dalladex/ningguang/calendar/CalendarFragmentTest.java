/*
 * Adds CalendarFragment to a bare FragmentActivity. It then checks that the page shows today's
 * year, two-digit day and English weekday, plus the text of the first calendar entry served by the
 * test backend.
 */
package com.dalladex.ningguang.calendar;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dalladex.ningguang.AppTestRunner;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.Screens;
import com.dalladex.ningguang.TestBackend;
import com.dalladex.ningguang.calendar.fragment.CalendarFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/** The older calendar page: today's date and the backend's first calendar entry. */
@RunWith(AppTestRunner.class)
public class CalendarFragmentTest {

    @After
    public void tearDown() {
        Screens.endAll();
    }

    @Test
    public void thePageShowsTodayAndTheFirstCalendarEntry() {
        // Sets up the test backend before the page is created; the returned instance is not kept.
        TestBackend.get();
        FragmentActivity host = Screens.start(FragmentActivity.class);
        CalendarFragment page = new CalendarFragment();
        // commitNow runs the transaction at once, so requireView below already has the page's
        // view.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        View view = page.requireView();
        // The entry text arrives after the view exists, so the test waits until it is non-empty.
        Screens.waitFor("the calendar entry", () -> !Screens.text(view, R.id.calendar_content).isEmpty());

        LocalDate today = LocalDate.now();
        assertEquals(String.valueOf(today.getYear()), Screens.text(view, R.id.calendar_year));
        // Pattern dd pads the day to two digits; for example, the 5th gives 05.
        assertEquals(today.format(DateTimeFormatter.ofPattern("dd")), Screens.text(view, R.id.calendar_days));
        // EEE with the English locale gives the short weekday name, such as Mon.
        assertEquals(today.format(DateTimeFormatter.ofPattern("EEE", Locale.ENGLISH)), Screens.text(view, R.id.calendar_week));
        assertEquals("风从东边来，冰面松了一点，今天适合出门走走。", Screens.text(view, R.id.calendar_content));
    }
}
