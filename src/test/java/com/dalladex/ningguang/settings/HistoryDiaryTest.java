/*
 * Tests the list of the user's server diaries, a diary's detail page and saving a diary to the
 * phone. setUp logs in a new account, adds three articles on the test backend, opens the history
 * screen and waits until the nested diary list shows two rows, which the tests then read. Saving
 * is checked against the local diary repository and the image file on disk, and the list is
 * checked again afterwards. tearDown ends every started screen.
 */
package com.dalladex.ningguang.settings;

import static com.dalladex.ningguang.oauth.AccountTestSupport.loggedInAccount;
import static com.dalladex.ningguang.oauth.AccountTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.ningguang.AppTestRunner;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.Screens;
import com.dalladex.ningguang.TestBackend;
import com.dalladex.ningguang.database.repository.DiaryEntryRepository;
import com.dalladex.ningguang.diary.activity.DiaryInfoActivity;
import com.dalladex.ningguang.diary.bean.LocalDiaryBean;
import com.dalladex.ningguang.settings.activity.HistoryDiaryActivity;
import com.dalladex.ningguang.writeDiary.tool.StorageHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;

/** The history (server) diaries: their list, a diary's detail, and saving it to the phone. */
@RunWith(AppTestRunner.class)
public class HistoryDiaryTest {
    private final BackendServer backend = TestBackend.get();
    private HistoryDiaryActivity history;
    private RecyclerView rows;

    @Before
    public void setUp() {
        String mobile = loggedInAccount("secret1");
        // Only the two articles added with second argument 2 end up as rows; the one added with 1
        // does not, which is why setUp waits for exactly two.
        backend.addArticle(mobile, 2, "没有照片的一天", "2024-05-03 21:00:00", 1, 1);
        // The only article given a picture name, so the only row expected with its image shown.
        backend.addArticle(mobile, 2, "海边的日记", "2024-05-04 18:30:00", 3, 2, "sea.png");
        backend.addArticle(mobile, 1, "一张纸条", "2024-05-05 08:00:00", 0, 0);
        history = Screens.start(HistoryDiaryActivity.class);
        // The outer list's second row appears only after loading, so diaryRows can be null at
        // first and the wait checks both.
        Screens.waitFor("the diaries", () -> diaryRows() != null && diaryRows().getChildCount() == 2);
        rows = diaryRows();
    }

    @After
    public void tearDown() {
        Screens.endAll();
    }

    /** The nested list of the history list's second row (the first is the hint). */
    private RecyclerView diaryRows() {
        RecyclerView outer = history.findViewById(R.id.history_diary_lists);
        // Returns null until the outer list has both rows, so callers must allow for it.
        return outer.getChildCount() < 2 ? null : outer.getChildAt(1).findViewById(R.id.zhi_ji_recycle_view);
    }

    @Test
    public void theListShowsTheUsersDiariesNewestFirstWithTheirPictures() {
        // Newest first: the later-dated diary comes before the earlier one.
        assertEquals("海边的日记", Screens.text(rows.getChildAt(0), R.id.adapter_diary_content));
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.adapter_diary_img).getVisibility());
        assertEquals("没有照片的一天", Screens.text(rows.getChildAt(1), R.id.adapter_diary_content));
        // The row without a picture hides its image view entirely.
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.adapter_diary_img).getVisibility());
    }

    @Test
    public void aDiarySavedToThePhoneIsInRoomWithItsPictureAndLeavesTheServerList() {
        rows.getChildAt(0).performClick();
        DiaryInfoActivity detail = Screens.follow(history, DiaryInfoActivity.class);
        Screens.waitFor("the diary", () -> !Screens.text(detail, R.id.info_diary_content).isEmpty());
        assertEquals("海边的日记", Screens.text(detail, R.id.info_diary_content));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.info_diary_img).getVisibility());

        // On a detail opened from the list, the more control saves the diary to the phone and
        // closes the screen.
        Screens.click(detail, R.id.detail_more);
        Screens.waitFor("the detail to close", detail::isFinishing);

        AtomicReference<List<LocalDiaryBean>> saved = new AtomicReference<>();
        // Reads back what the local repository holds; the callback hands the list to the
        // AtomicReference the wait polls.
        new DiaryEntryRepository(RuntimeEnvironment.getApplication()).getUserWithPagination(10, 1, false, null, saved::set);
        Screens.waitFor("the saved diary", () -> saved.get() != null);
        assertEquals(1, saved.get().size());
        LocalDiaryBean diary = saved.get().get(0);
        assertEquals("海边的日记", diary.content);
        assertEquals("2024-05-04 18:30:00", diary.date);
        // The single picture was stored as a non-empty local file at the path derived from its
        // saved name.
        assertEquals(1, diary.images.size());
        assertTrue(new File(StorageHelper.INSTANCE.getImageFilePath(RuntimeEnvironment.getApplication(),
                diary.images.get(0).imageUrl)).length() > 0);
        // A saved diary leaves the server list, so only the older one remains.
        Screens.waitFor("the row to go", () -> rows.getChildCount() == 1);
        assertEquals("没有照片的一天", Screens.text(rows.getChildAt(0), R.id.adapter_diary_content));
    }

    @Test
    public void aDiaryTheServerNoLongerHasIsNotSavedToThePhone() {
        // An id the backend has no article for.
        Intent intent = new Intent(history, DiaryInfoActivity.class).putExtra("id", 99999);
        DiaryInfoActivity detail = Screens.start(DiaryInfoActivity.class, intent);
        settle();
        Screens.click(detail, R.id.detail_more);
        // With no diary to save, the detail stays open, which the test takes as nothing saved.
        assertFalse(detail.isFinishing());
    }
}
