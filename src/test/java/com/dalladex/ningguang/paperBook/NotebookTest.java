/*
 * Exercises the notebook screens on local data seeded through LocalDataTestSupport. The tests
 * cover creating a notebook with a cover from the list, paging and section filtering on the detail
 * screen, renaming and deleting from the detail screen's menu, and checking the name on the add
 * screen. Results are checked both on screen and by reading back through NotebookRepository and
 * DiaryEntryRepository. Storage permission is granted before each test, and all screens are ended
 * after it.
 */
package com.dalladex.ningguang.paperBook;

import static com.dalladex.ningguang.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.ningguang.AppTestRunner;
import com.dalladex.ningguang.LocalDataTestSupport;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.Screens;
import com.dalladex.ningguang.app.activity.MainActivity;
import com.dalladex.ningguang.database.bean.Notebook;
import com.dalladex.ningguang.database.repository.DiaryEntryRepository;
import com.dalladex.ningguang.database.repository.NotebookRepository;
import com.dalladex.ningguang.paperBook.activity.AddNoteBook;
import com.dalladex.ningguang.paperBook.activity.PaperBook;
import com.dalladex.ningguang.paperBook.activity.PaperBookInfoActivity;
import com.dalladex.ningguang.paperBook.component.SelectChapterSectionSheet;
import com.dalladex.ningguang.pro.activity.ProActivity;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(AppTestRunner.class)
public class NotebookTest {
    private final LocalDataTestSupport device = new LocalDataTestSupport();

    @Before
    public void setUp() {
        device.grantStorage();
    }

    @After
    public void tearDown() {
        Screens.endAll();
    }

    /**
     * The repository answers through a callback, so the list is captured in an AtomicReference and
     * collected with Screens.await rather than read straight away.
     */
    private List<Notebook> notebooks() {
        AtomicReference<List<Notebook>> all = new AtomicReference<>();
        new NotebookRepository(device.app).getAllNoteBooks(all::set);
        return Screens.await(all);
    }

    @Test
    public void nonMemberCreatesOneNotebookWithCoverFromTheList() {
        MainActivity main = Screens.start(MainActivity.class);
        main.findViewById(R.id.icon_storybook_home).performClick();
        PaperBook list = Screens.follow(main, PaperBook.class);
        // the list shows its empty view once Room has answered that there is no notebook
        Screens.waitFor("the empty view", () -> list.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, list.findViewById(R.id.empty_view).getVisibility());

        list.findViewById(R.id.add_paper_book).performClick();
        AddNoteBook add = Screens.follow(list, AddNoteBook.class);
        ((EditText) add.findViewById(R.id.paper_book_name)).setText("旅行");
        // The gallery ignores taps within 600 ms of the device's start; a device has been up longer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Tapping the cover opens PictureSelectorSupporterActivity, which the next line checks was
        // launched.
        add.findViewById(R.id.select_paper_book_image).performClick();
        Screens.sent(add, PictureSelectorSupporterActivity.class);
        // The gallery answers with the picture the user picked.
        File picked = device.picture(new File(device.app.getCacheDir(), "gallery"), "cover.png", Color.RED);
        LocalMedia media = LocalMedia.generateLocalMedia(device.app, picked.getAbsolutePath());
        media.setRealPath(picked.getAbsolutePath());
        ArrayList<LocalMedia> result = new ArrayList<>(List.of(media));
        // The picked picture reaches the add screen through the result listener held in the
        // selector's shared config, called here directly.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
        add.findViewById(R.id.save_button).performClick();
        Screens.waitFor("the add screen to close", add::isFinishing);

        // The store held no notebook before this test, so the saved one is the only entry.
        Notebook saved = notebooks().get(0);
        assertEquals("旅行", saved.name);
        assertNotNull(saved.imageUrl);
        // imageUrl holds a bare file name, and the cover is expected to have been copied from the
        // gallery cache into files/Pictures.
        assertTrue(new File(new File(device.app.getFilesDir(), "Pictures"), saved.imageUrl).isFile());

        Screens.comeBack(list);
        RecyclerView grid = list.findViewById(R.id.paper_book_view);
        Screens.waitFor("the notebook", () -> grid.getChildCount() == 1);
        assertEquals("旅行", text(grid.getChildAt(0), R.id.paper_book_title));

        // A second notebook needs membership.
        list.findViewById(R.id.add_paper_book).performClick();
        Screens.sent(list, ProActivity.class);
    }

    @Test
    public void detailPagesTheNotebooksDiariesAndFiltersBySection() {
        Notebook notebook = device.notebook("旅行");
        int chapterId = device.chapter("第一章", notebook.id);
        int sectionId = device.section("海边", chapterId);
        for (int day = 1; day <= 9; day++) {
            // For days 1 to 9 the prefix "2024-05-0" plus the day gives a two-digit day such as
            // 2024-05-09; the second loop uses the bare number for 10 to 12.
            device.diary("散步" + day, "2024-05-0" + day + " 08:00:00", notebook.id, null, null);
        }
        for (int day = 10; day <= 12; day++) {
            device.diary("看海" + day, "2024-05-" + day + " 08:00:00", notebook.id, chapterId, sectionId);
        }
        // A diary with no notebook, which must not count toward the twelve shown below.
        device.diary("别的本子", "2024-05-20 08:00:00", null, null, null);

        PaperBook list = Screens.start(PaperBook.class);
        RecyclerView grid = list.findViewById(R.id.paper_book_view);
        Screens.waitFor("the notebook", () -> grid.getChildCount() == 1);
        grid.getChildAt(0).performClick();
        PaperBookInfoActivity detail = Screens.follow(list, PaperBookInfoActivity.class);
        RecyclerView diaries = detail.findViewById(R.id.local_diary_list);
        // The notebook holds 9 unsectioned plus 3 sectioned diaries, 12 in all, and the first page
        // shows 10 of them.
        Screens.waitFor("the first page", () -> diaries.getAdapter().getItemCount() == 10);
        assertEquals("12篇日记", text(detail, R.id.paper_book_diary_count));
        assertEquals("1个章节 · 1个小节", text(detail, R.id.paper_book_chapter_section_count));

        // Loading more (as the list's footer does) brings the last two of twelve.
        ((SmartRefreshLayout) detail.findViewById(R.id.note_refresh_layout)).autoLoadMore(0, 1, 1f, false);
        Screens.waitFor("the second page", () -> diaries.getAdapter().getItemCount() == 12);

        detail.findViewById(R.id.select_chapter_section).performClick();
        SelectChapterSectionSheet sheet = device.fragment(detail, SelectChapterSectionSheet.class);
        ExpandableListView tree = sheet.requireView().findViewById(R.id.chapter_section_view);
        // Rows exist only for expanded groups, so chapter 0 is opened before a row is clicked.
        tree.expandGroup(0);
        Screens.idle();
        // In the flat list, position 0 is the chapter and position 1 is its first child, the
        // section.
        clickRow(tree, 1);
        sheet.requireView().findViewById(R.id.icon_confirm_click).performClick();
        // Only the three diaries dated the 10th to the 12th were filed under the section.
        Screens.waitFor("the section's diaries", () -> diaries.getAdapter().getItemCount() == 3);
        assertEquals("第一章 / 海边", text(detail, R.id.chapter_section));

        detail.findViewById(R.id.clear_chapter_section).performClick();
        // Clearing the filter reloads from the first page, so the count goes back to 10 rather
        // than 12.
        Screens.waitFor("all diaries", () -> diaries.getAdapter().getItemCount() == 10);
        assertEquals("全部章节", text(detail, R.id.chapter_section));
    }

    @Test
    public void editRenamesTheNotebookAndDeleteRemovesItWithItsFiles() {
        Notebook notebook = device.notebook("旅行");
        File pictures = new File(device.app.getFilesDir(), "Pictures");
        File photo = device.picture(pictures, "tzrj_1_0.png", Color.BLUE);
        device.diary("看海", "2024-05-02 08:00:00", notebook.id, null, null, photo.getName());

        PaperBook list = Screens.start(PaperBook.class);
        RecyclerView grid = list.findViewById(R.id.paper_book_view);
        Screens.waitFor("the notebook", () -> grid.getChildCount() == 1);
        grid.getChildAt(0).performClick();
        PaperBookInfoActivity detail = Screens.follow(list, PaperBookInfoActivity.class);
        Screens.waitFor("the notebook", () -> "旅行".equals(text(detail, R.id.paper_book_name)));

        // first_line in the menu leads to the editor; third_line is used below to delete.
        moreMenu(detail, R.id.first_line);
        AddNoteBook edit = Screens.follow(detail, AddNoteBook.class);
        EditText name = edit.findViewById(R.id.paper_book_name);
        // The field must show the stored name before it is replaced.
        Screens.waitFor("the name in the editor", () -> name.getText().toString().equals("旅行"));
        name.setText("海边旅行");
        edit.findViewById(R.id.save_button).performClick();
        // Checked in the database, not on screen, before returning to the detail screen.
        Screens.waitFor("the renamed notebook", () -> "海边旅行".equals(notebooks().get(0).name));
        Screens.comeBack(detail);
        Screens.waitFor("the new name", () -> "海边旅行".equals(text(detail, R.id.paper_book_name)));
        // The list screen's grid, still behind the detail screen, also shows the new name without
        // being revisited.
        assertEquals("海边旅行", text(grid.getChildAt(0), R.id.paper_book_title));

        moreMenu(detail, R.id.third_line);
        // The delete button in the confirmation dialog finishes the detail screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_button).performClick();
        Screens.waitFor("the detail to close", detail::isFinishing);
        assertTrue(notebooks().isEmpty());
        AtomicReference<Long> diaries = new AtomicReference<>();
        new DiaryEntryRepository(device.app).getAllDiaryCounts(diaries::set);
        // Deleting the notebook also removes its one diary, so the count of all diaries drops to
        // zero.
        assertEquals(Long.valueOf(0), Screens.await(diaries));
        // The diary's picture file in files/Pictures is removed too.
        assertFalse(photo.exists());
        Screens.waitFor("the empty list", () -> grid.getAdapter().getItemCount() == 0);
    }

    @Test
    public void notebookNameMustBeOneToSeventeenCharacters() {
        AddNoteBook add = Screens.start(AddNoteBook.class);
        // An empty name is refused with a toast.
        add.findViewById(R.id.save_button).performClick();
        assertEquals("请输入日记本名称", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.paper_book_name)).setText("一二三四五六七八九十一二三四五六七八");
        add.findViewById(R.id.save_button).performClick();
        assertEquals("日记本名称不能超过17个字", ShadowToast.getTextOfLatestToast());
        // After either refusal the save button stays enabled, the screen stays open and nothing is
        // stored.
        assertTrue(add.findViewById(R.id.save_button).isEnabled());
        assertFalse(add.isFinishing());
        assertTrue(notebooks().isEmpty());
    }

    /** Opens the notebook's "more" menu and taps one of its lines. */
    private void moreMenu(PaperBookInfoActivity detail, int line) {
        detail.findViewById(R.id.manager_chapter_section).performClick();
        Screens.popupItem(line);
    }

    private void clickRow(ExpandableListView tree, int position) {
        // getChildAt counts only rows on screen, so the flat position is shifted by the first
        // visible position; with no scrolling that offset is 0, and position 1 is child 1.
        View row = tree.getChildAt(position - tree.getFirstVisiblePosition());
        row.performClick();
        Screens.idle();
    }
}
