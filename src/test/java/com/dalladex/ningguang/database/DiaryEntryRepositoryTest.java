/*
 * Exercises DiaryEntryRepository against the app's Room database in three ways: replacing one
 * photo during an edit, counting diaries whose version code marks them as free, and searching
 * content in either date order. Diaries are written through Screens.saveDiary and read back with
 * Screens.readDiary. The repository's asynchronous callbacks are collected into AtomicReferences
 * and read with Screens.await.
 */
package com.dalladex.ningguang.database;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.dalladex.ningguang.database.bean.DiaryEntry;
import com.dalladex.ningguang.database.bean.Image;
import com.dalladex.ningguang.database.repository.DiaryEntryRepository;
import com.dalladex.ningguang.diary.bean.LocalDiaryBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.dalladex.ningguang.AppTestRunner;
import com.dalladex.ningguang.Screens;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(AppTestRunner.class)
public class DiaryEntryRepositoryTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final DiaryEntryRepository repository = new DiaryEntryRepository(context);

    @After
    public void tearDown() {
        Screens.endAll();
    }

    @Test
    public void anEditReplacesAPhoto() {
        // The id starts null; saveDiary fills entry.id, which readDiary and the update below rely
        // on.
        DiaryEntry entry = new DiaryEntry(null, "去海边", "2024-05-01 09:30:00", "icon_sunny", "icon_mood_happy",
                null, null, null);
        Screens.saveDiary(entry, "tzrj_1.png", "tzrj_2.png");

        LocalDiaryBean bean = Screens.readDiary(entry.id);
        Image photo = bean.images.get(0);

        // An edit drops a photo by its image id and adds another, as WriteDiaryActivity does.
        AtomicReference<Object> edited = new AtomicReference<>();
        // The second argument lists the image ids to delete and the third the file names to add.
        repository.updateDiaryEntryWithImages(entry, Collections.singletonList(photo.id),
                Collections.singletonList("tzrj_3.png"), Screens.callback(edited));
        // The callback reports true once the edit is stored.
        assertEquals(true, Screens.await(edited));

        bean = Screens.readDiary(entry.id);
        // Of tzrj_1, tzrj_2 and the added tzrj_3, the first was dropped, so two remain, with the
        // kept photo before the new one.
        assertEquals(2, bean.images.size());
        assertEquals("tzrj_2.png", bean.images.get(0).imageUrl);
        assertEquals("tzrj_3.png", bean.images.get(1).imageUrl);
    }

    @Test
    public void onlyDiariesWrittenWithoutMembershipCountAsFree() {
        // Only the first code ends in _free; the pro code and the null code must not be counted,
        // so the expected count is 1.
        String[] versionCodes = {"1.0_free", "1.0_pro", null};
        for (String versionCode : versionCodes) {
            DiaryEntry entry = new DiaryEntry(null, "日记", "2024-01-02 08:00:00", null, null, null, null, null);
            entry.version_code = versionCode;
            Screens.saveDiary(entry);
        }
        AtomicReference<Object> count = new AtomicReference<>();
        repository.getFreeDiary(Screens.callback(count));
        assertEquals(1, Screens.await(count));
    }

    @Test
    public void searchFollowsTheSortOrder() {
        Screens.saveDiary(new DiaryEntry(null, "rain all day", "2024-01-02 08:00:00", null, null, null, null, null));
        Screens.saveDiary(new DiaryEntry(null, "sunny", "2024-01-03 08:00:00", null, null, null, null, null));
        Screens.saveDiary(new DiaryEntry(null, "rain again", "2024-01-04 08:00:00", null, null, null, null, null));

        // Both matches for rain are checked in each order. Descending puts 2024-01-04 "rain again"
        // first, ascending puts 2024-01-02 "rain all day" first, and "sunny" never appears.
        for (boolean descending : new boolean[]{true, false}) {
            AtomicReference<List<LocalDiaryBean>> found = new AtomicReference<>();
            repository.getUserWithPagination(10, 1, descending, "rain", found::set);
            List<LocalDiaryBean> diaries = Screens.await(found);
            assertEquals(2, diaries.size());
            assertEquals(descending ? "rain again" : "rain all day", diaries.get(0).content);
        }
    }
}
