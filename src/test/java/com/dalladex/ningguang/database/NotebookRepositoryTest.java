package com.dalladex.ningguang.database;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.dalladex.ningguang.database.bean.Chapter;
import com.dalladex.ningguang.database.bean.DiaryEntry;
import com.dalladex.ningguang.database.bean.Notebook;
import com.dalladex.ningguang.database.bean.Section;
import com.dalladex.ningguang.database.repository.ChapterRepository;
import com.dalladex.ningguang.database.repository.NotebookRepository;
import com.dalladex.ningguang.diary.bean.LocalDiaryBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.dalladex.ningguang.AppTestRunner;
import com.dalladex.ningguang.Screens;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(AppTestRunner.class)
public class NotebookRepositoryTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final NotebookRepository notebooks = new NotebookRepository(context);
    private final ChapterRepository chapters = new ChapterRepository(context);

    @After
    public void tearDown() {
        Screens.endAll();
    }

    @Test
    public void aDiaryFilteredByChapterCarriesItsNotebookAndSectionNames() {
        Notebook notebook = new Notebook(null, "旅行", "2024-05-01 09:00:00", null);
        AtomicReference<Boolean> added = new AtomicReference<>();
        notebooks.insertNotebook(notebook, added::set);
        assertEquals(true, Screens.await(added));

        AtomicReference<Integer> chapterId = new AtomicReference<>();
        chapters.insertChapter(new Chapter("第一章", notebook.id), chapterId::set);
        AtomicReference<Integer> sectionId = new AtomicReference<>();
        chapters.insertSection(new Section("第一节", Screens.await(chapterId)), sectionId::set);
        Screens.await(sectionId);

        // A diary filed under the section is listed when the notebook is filtered to its chapter.
        DiaryEntry entry = new DiaryEntry(null, "日出", "2024-05-02 05:00:00", null, null,
                notebook.id, chapterId.get(), sectionId.get());
        Screens.saveDiary(entry);
        AtomicReference<List<LocalDiaryBean>> filtered = new AtomicReference<>();
        notebooks.getDiaryBySection(notebook.id, chapterId.get(), null, true, filtered::set);
        LocalDiaryBean diary = Screens.await(filtered).get(0);
        assertEquals("旅行", diary.noteBookName);
        assertEquals("第一节", diary.sectionName);
    }
}
