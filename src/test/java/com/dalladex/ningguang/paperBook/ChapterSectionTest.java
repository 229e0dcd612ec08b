/*
 * Tests the chapter-and-section manager on local data. setUp writes a notebook holding one
 * chapter, which holds one section. Each test opens the manager from the notebook detail's menu.
 * Names are added and changed on the separate edit screen. Afterwards the tests wait on the list
 * adapter or on the database, read through NotebookRepository, until the change shows. Row menus
 * are reached by flat list position, where each chapter row is followed by its section rows.
 */
package com.dalladex.ningguang.paperBook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.dalladex.ningguang.AppTestRunner;
import com.dalladex.ningguang.LocalDataTestSupport;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.Screens;
import com.dalladex.ningguang.database.bean.Notebook;
import com.dalladex.ningguang.database.repository.NotebookRepository;
import com.dalladex.ningguang.paperBook.activity.ChapterSectionManagerActivity;
import com.dalladex.ningguang.paperBook.activity.ModifySectionOrChapterActivity;
import com.dalladex.ningguang.paperBook.activity.PaperBookInfoActivity;
import com.dalladex.ningguang.paperBook.bean.ChapterSectionBean;
import com.dalladex.ningguang.pro.activity.ProActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(AppTestRunner.class)
public class ChapterSectionTest {
    private final LocalDataTestSupport device = new LocalDataTestSupport();
    private Notebook notebook;
    /**
     * Id of the chapter created in setUp, used as the parent of the sections.
     */
    private int firstChapter;

    @Before
    public void setUp() {
        notebook = device.notebook("旅行");
        firstChapter = device.chapter("第一章", notebook.id);
        device.section("清晨", firstChapter);
    }

    @After
    public void tearDown() {
        Screens.endAll();
    }

    @Test
    public void nonMemberAddsChaptersAndSectionsUpToThree() {
        // This brings the notebook to two chapters and the first chapter to two sections. One add
        // on each reaches three, and the add after that opens ProActivity instead of the edit
        // screen.
        device.chapter("第二章", notebook.id);
        device.section("午后", firstChapter);
        ChapterSectionManagerActivity manager = openManager();
        ExpandableListView tree = manager.findViewById(R.id.chapter_section_manager);
        // The adapter is set only after the data loads, so it is checked for null before its count
        // is read.
        Screens.waitFor("two chapters", () -> tree.getExpandableListAdapter() != null && tree.getExpandableListAdapter().getGroupCount() == 2);

        manager.findViewById(R.id.right_icon_click).performClick();
        save(Screens.follow(manager, ModifySectionOrChapterActivity.class), "第三章");
        Screens.waitFor("the third chapter", () -> tree.getExpandableListAdapter().getGroupCount() == 3);
        // tree reads the database, so this confirms the new chapter was saved, at index 2 after
        // the two earlier chapters.
        assertEquals("第三章", tree().get(2).getName());
        manager.findViewById(R.id.right_icon_click).performClick();
        Screens.sent(manager, ProActivity.class);

        // The first line of chapter 0's menu adds a section to that chapter.
        chapterMenu(tree, 0, R.id.first_line);
        save(Screens.follow(manager, ModifySectionOrChapterActivity.class), "黄昏");
        // Two sections plus the new one give three children under chapter 0.
        Screens.waitFor("the third section", () -> tree.getExpandableListAdapter().getChildrenCount(0) == 3);
        assertEquals("黄昏", tree().get(0).getChildItems().get(2).getName());
        chapterMenu(tree, 0, R.id.first_line);
        Screens.sent(manager, ProActivity.class);
    }

    @Test
    public void chapterAndSectionAreRenamedAndDeleted() {
        ChapterSectionManagerActivity manager = openManager();
        ExpandableListView tree = manager.findViewById(R.id.chapter_section_manager);
        Screens.waitFor("the chapter", () -> tree.getExpandableListAdapter() != null && tree.getExpandableListAdapter().getGroupCount() == 1);

        // The second line of the chapter menu renames the chapter.
        chapterMenu(tree, 0, R.id.second_line);
        save(Screens.follow(manager, ModifySectionOrChapterActivity.class), "序章");
        Screens.waitFor("the renamed chapter", () -> "序章".equals(tree().get(0).getName()));
        // Flat position 1 is the row right below chapter 0, which is its only section.
        sectionMenu(tree, 1, R.id.first_line);
        save(Screens.follow(manager, ModifySectionOrChapterActivity.class), "日出");
        Screens.waitFor("the renamed section", () -> "日出".equals(tree().get(0).getChildItems().get(0).getName()));
        // The database may change before the rows redraw, so the looper is idled before the row
        // texts are read.
        Screens.idle();
        assertEquals("序章", Screens.text(row(tree, 0), R.id.chapter_name));
        assertEquals("日出", Screens.text(row(tree, 1), R.id.section_name));

        // The third line asks to delete, and the delete button in the dialog that follows confirms
        // it.
        sectionMenu(tree, 1, R.id.third_line);
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_button).performClick();
        Screens.waitFor("the section to go", () -> tree().get(0).getChildItems().isEmpty());
        chapterMenu(tree, 0, R.id.third_line);
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_button).performClick();
        Screens.waitFor("the chapter to go", () -> tree().isEmpty());
        // With no chapters left, the manager shows its empty view.
        assertEquals(View.VISIBLE, manager.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void chapterNameMustBeOneToFifteenCharacters() {
        ChapterSectionManagerActivity manager = openManager();
        manager.findViewById(R.id.right_icon_click).performClick();
        ModifySectionOrChapterActivity modify = Screens.follow(manager, ModifySectionOrChapterActivity.class);
        ((EditText) modify.findViewById(R.id.input_name)).setText("一二三四五六七八九十一二三四五六");
        modify.findViewById(R.id.save_button).performClick();
        Screens.idle();
        assertEquals("名称太长了", ShadowToast.getTextOfLatestToast());
        assertFalse(modify.isFinishing());
        // The database still holds only the setUp chapter, so nothing was saved.
        assertEquals(1, tree().size());
    }

    /** Notebook detail, "more" menu, "manage chapters". */
    private ChapterSectionManagerActivity openManager() {
        PaperBookInfoActivity detail = Screens.start(PaperBookInfoActivity.class,
                new android.content.Intent(device.app, PaperBookInfoActivity.class).putExtra("id", notebook.id));
        Screens.waitFor("the notebook", () -> "旅行".equals(Screens.text(detail, R.id.paper_book_name)));
        detail.findViewById(R.id.manager_chapter_section).performClick();
        Screens.popupItem(R.id.second_line);
        return Screens.follow(detail, ChapterSectionManagerActivity.class);
    }

    private void save(ModifySectionOrChapterActivity modify, String name) {
        ((EditText) modify.findViewById(R.id.input_name)).setText(name);
        modify.findViewById(R.id.save_button).performClick();
        // A refused name keeps the screen open, as the length test shows, so this wait also fails
        // when a name is refused.
        Screens.waitFor("the edit screen to close", modify::isFinishing);
    }

    private View row(ExpandableListView tree, int flatPosition) {
        // getChildAt counts only the visible rows. So a flat position of 1 with the first visible
        // position at 0 gives child 1.
        return tree.getChildAt(flatPosition - tree.getFirstVisiblePosition());
    }

    private void chapterMenu(ExpandableListView tree, int flatPosition, int line) {
        // Idling lets the list lay out its rows before one is looked up.
        Screens.idle();
        row(tree, flatPosition).findViewById(R.id.modify_chapter).performClick();
        Screens.popupItem(line);
    }

    private void sectionMenu(ExpandableListView tree, int flatPosition, int line) {
        Screens.idle();
        row(tree, flatPosition).findViewById(R.id.modify_section).performClick();
        Screens.popupItem(line);
    }

    /** The notebook's chapters and sections as Room holds them. */
    private List<ChapterSectionBean> tree() {
        AtomicReference<List<ChapterSectionBean>> result = new AtomicReference<>();
        // The repository hands the list to the callback, and Screens.await waits until the
        // reference is filled.
        new NotebookRepository(device.app).getChapterSections(notebook.id, result::set);
        return Screens.await(result);
    }
}
