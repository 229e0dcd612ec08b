/*
 * Saves three diaries, then opens the search screen from the main screen through the sidebar. It
 * checks one query that matches and one that matches nothing. The search helper types the query,
 * fires the keyboard's search action and idles so the results can be shown.
 */
package com.dalladex.ningguang.settings;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.ningguang.AppTestRunner;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.Screens;
import com.dalladex.ningguang.app.activity.MainActivity;
import com.dalladex.ningguang.app.activity.SideBarActivity;
import com.dalladex.ningguang.diary.activity.LocalDiaryInfoActivity;
import com.dalladex.ningguang.settings.activity.SearchDiaryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Searching diaries from the sidebar. */
@RunWith(AppTestRunner.class)
public class SearchDiaryTest {

    @After
    public void tearDown() {
        Screens.endAll();
    }

    private static void search(SearchDiaryActivity screen, String text) {
        EditText field = screen.findViewById(R.id.search_text);
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.idle();
    }

    @Test
    public void matchingDiariesAreListedNewestFirstAndOpenTheirDetail() {
        // Two of the three contents contain 海边; the May 2 diary doesn't, so it must not appear
        // among the results.
        int sea = Screens.saveDiary("在海边散步", "2024-05-01 18:00:00", "3.5.5_free");
        Screens.saveDiary("城里下雨", "2024-05-02 09:00:00", "3.5.5_free");
        Screens.saveDiary("又去了海边", "2024-05-03 07:00:00", "3.5.5_free");
        MainActivity main = Screens.start(MainActivity.class);
        Screens.click(main, R.id.settings_menu);
        SideBarActivity sideBar = Screens.follow(main, SideBarActivity.class);
        Screens.click(sideBar, R.id.search_diary);
        SearchDiaryActivity screen = Screens.follow(sideBar, SearchDiaryActivity.class);

        search(screen, "海边");
        RecyclerView results = screen.findViewById(R.id.search_diary_view);
        Screens.waitFor("two results", () -> results.getChildCount() == 2);
        // Newest first: the May 3 diary is child 0 and the May 1 diary child 1.
        assertEquals("又去了海边", Screens.text(results.getChildAt(0), R.id.adapter_diary_content));
        assertEquals("在海边散步", Screens.text(results.getChildAt(1), R.id.adapter_diary_content));
        results.getChildAt(1).performClick();
        // Tapping the May 1 row must open its detail screen with the "id" that saveDiary returned
        // for it.
        assertEquals(sea, Screens.sent(screen, LocalDiaryInfoActivity.class).getIntExtra("id", 0));

        search(screen, "沙漠");
        // A query that no diary contains must show the empty view with the search_empty text.
        Screens.waitFor("the empty result", () -> screen.findViewById(R.id.search_diary_empty).getVisibility() == View.VISIBLE);
        assertEquals(screen.getString(R.string.search_empty), Screens.text(screen, R.id.empty_content));
    }
}
