/*
 * Checks two member-only preferences reached from the sidebar: the diary sort order and the
 * main-screen style. Each test first makes the choice as a non-member and expects ProActivity,
 * then sets permanent pro on the application instance and makes it again. The ascending test then
 * checks the effect on the home list and the notebook's detail list; the style test checks the
 * sidebar's style label. firstDiary reads the first laid-out row of a list, and pick clicks a cell
 * of the style grid.
 */
package com.dalladex.ningguang.settings;

import static com.dalladex.ningguang.Screens.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.ningguang.AppTestRunner;
import com.dalladex.ningguang.LocalDataTestSupport;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.Screens;
import com.dalladex.ningguang.app.activity.MainActivity;
import com.dalladex.ningguang.app.activity.MyApplication;
import com.dalladex.ningguang.app.activity.SideBarActivity;
import com.dalladex.ningguang.database.bean.Notebook;
import com.dalladex.ningguang.paperBook.activity.PaperBookInfoActivity;
import com.dalladex.ningguang.pro.activity.ProActivity;
import com.dalladex.ningguang.settings.activity.PreferenceSettingsActivity;
import com.dalladex.ningguang.settings.activity.SelectMainStyle;
import com.dalladex.ningguang.settings.activity.SelectSortingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class PreferenceTest {
    private final LocalDataTestSupport device = new LocalDataTestSupport();

    @After
    public void tearDown() {
        Screens.endAll();
    }

    @Test
    public void ascendingOrderIsForMembersAndSortsTheHomeAndNotebookLists() {
        Notebook notebook = device.notebook("旅行");
        device.diary("一月的日记", "2024-01-01 08:00:00", notebook.id, null, null);
        device.diary("五月的日记", "2024-05-01 08:00:00", notebook.id, null, null);
        MainActivity main = Screens.start(MainActivity.class);
        RecyclerView home = main.findViewById(R.id.mine_diary_lists);
        // Both diaries belong to the same notebook. Before any change the home list shows the
        // newest first, so May's diary leads.
        Screens.waitFor("the newest first", () -> "五月的日记".equals(firstDiary(home)));

        SideBarActivity sideBar = Screens.start(SideBarActivity.class);
        sideBar.findViewById(R.id.preference_view).performClick();
        PreferenceSettingsActivity preferences = Screens.follow(sideBar, PreferenceSettingsActivity.class);
        assertEquals("按时间倒序", text(preferences, R.id.diary_order_hint));
        preferences.findViewById(R.id.diary_order).performClick();
        SelectSortingActivity homeOrder = Screens.follow(preferences, SelectSortingActivity.class);
        homeOrder.findViewById(R.id.ase_diary).performClick();
        // As a non-member, tapping ascending order leads to ProActivity instead of applying the
        // order.
        Screens.sent(homeOrder, ProActivity.class);

        MyApplication.Companion.getInstance().setPermanentPro(true);
        // The same button, now tapped as a member, shows the ase_hint mark. It also reorders the
        // home list that is already open, so January's diary comes first without restarting
        // MainActivity.
        homeOrder.findViewById(R.id.ase_diary).performClick();
        assertEquals(View.VISIBLE, homeOrder.findViewById(R.id.ase_hint).getVisibility());
        Screens.waitFor("the oldest first", () -> "一月的日记".equals(firstDiary(home)));
        Screens.comeBack(preferences);
        assertEquals("按时间正序", text(preferences, R.id.diary_order_hint));
        // Only the home order changed: its hint now reads 按时间正序, while the notebook order hint
        // still reads 按时间倒序.
        assertEquals("按时间倒序", text(preferences, R.id.note_book_order_hint));

        preferences.findViewById(R.id.note_book_order).performClick();
        // Ascending is picked for the notebook list while still a member, and the notebook's
        // detail list is then expected to show the oldest first too.
        Screens.follow(preferences, SelectSortingActivity.class).findViewById(R.id.ase_diary).performClick();
        // The "id" extra names the notebook whose diaries the detail screen lists.
        PaperBookInfoActivity detail = Screens.start(PaperBookInfoActivity.class,
                new Intent(device.app, PaperBookInfoActivity.class).putExtra("id", notebook.id));
        RecyclerView diaries = detail.findViewById(R.id.local_diary_list);
        Screens.waitFor("the oldest first", () -> "一月的日记".equals(firstDiary(diaries)));
    }

    @Test
    public void otherMainStylesAreForMembers() {
        SideBarActivity sideBar = Screens.start(SideBarActivity.class);
        sideBar.findViewById(R.id.main_style).performClick();
        SelectMainStyle styles = Screens.follow(sideBar, SelectMainStyle.class);
        // Picking grid position 1 as a non-member is expected to lead to ProActivity.
        pick(styles, 1);
        Screens.sent(styles, ProActivity.class);

        MyApplication.Companion.getInstance().setPermanentPro(true);
        sideBar.findViewById(R.id.main_style).performClick();
        styles = Screens.follow(sideBar, SelectMainStyle.class);
        pick(styles, 1);
        // The confirm icon must finish the style screen. After that, the sidebar's style_picker
        // label reads 卡片 for the style at position 1.
        styles.findViewById(R.id.right_icon_click).performClick();
        assertEquals(true, styles.isFinishing());
        Screens.comeBack(sideBar);
        assertEquals("卡片", text(sideBar, R.id.style_picker));
    }

    private static void pick(SelectMainStyle styles, int position) {
        GridView grid = styles.findViewById(R.id.select_style_view);
        // performItemClick takes the child view, its position and a row id; the position is passed
        // as the id too.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    /** The text of the first diary a list shows. */
    private static String firstDiary(RecyclerView list) {
        // This holder is null while adapter position 0 isn't laid out. The method then returns
        // null, so a waitFor check such as "五月的日记".equals(...) stays false until the row appears.
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        return first == null ? null
                : text(first.itemView, R.id.adapter_diary_content);
    }
}
