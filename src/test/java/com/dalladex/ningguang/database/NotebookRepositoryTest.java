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
import com.dalladex.ningguang.paperBook.bean.ChapterSectionBean;
import com.dalladex.ningguang.writeDiary.component.selectNote.MenuDisplayItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.dalladex.ningguang.AppTestRunner;
import com.dalladex.ningguang.Screens;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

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
    public void notebookWithChapterAndSectionIsBuiltAndReadBack() {
        Notebook notebook = new Notebook(null, "旅行", "2024-05-01 09:00:00", null);
        AtomicReference<Boolean> added = new AtomicReference<>();
        notebooks.insertNotebook(notebook, added::set);
        assertEquals(true, Screens.await(added));

        AtomicReference<Integer> chapterId = new AtomicReference<>();
        chapters.insertChapter(new Chapter("第一章", notebook.id), chapterId::set);
        AtomicReference<Integer> sectionId = new AtomicReference<>();
        chapters.insertSection(new Section("第一节", Screens.await(chapterId)), sectionId::set);
        Screens.await(sectionId);

        Section renamed = new Section("海边", chapterId.get());
        renamed.setId(sectionId.get());
        AtomicReference<Boolean> updated = new AtomicReference<>();
        chapters.updateSection(renamed, updated::set);
        assertEquals(true, Screens.await(updated));

        AtomicReference<ArrayList<ChapterSectionBean>> tree = new AtomicReference<>();
        notebooks.getChapterSections(notebook.id, tree::set);
        List<ChapterSectionBean> chapterList = Screens.await(tree);
        assertEquals(1, chapterList.size());
        assertEquals("第一章", chapterList.get(0).getName());
        assertEquals("海边", chapterList.get(0).getChildItems().get(0).getName());

        AtomicReference<List<MenuDisplayItem.NotebookItem>> menu = new AtomicReference<>();
        notebooks.getNotebookTree(items -> {
            menu.set(items);
            return Unit.INSTANCE;
        });
        MenuDisplayItem.NotebookItem notebookItem = Screens.await(menu).get(0);
        MenuDisplayItem.SectionItem sectionItem = notebookItem.getChildren().get(0).getChildren().get(0);
        assertEquals("海边", sectionItem.getSection().getName());
        assertEquals("旅行", sectionItem.getParent().getParent().getNotebook().name);

        // A diary filed under the section is listed when the notebook is filtered to its chapter.
        DiaryEntry entry = new DiaryEntry(null, "日出", "2024-05-02 05:00:00", null, null,
                notebook.id, chapterId.get(), sectionId.get());
        Screens.saveDiary(entry);
        AtomicReference<List<LocalDiaryBean>> filtered = new AtomicReference<>();
        notebooks.getDiaryBySection(notebook.id, chapterId.get(), null, true, filtered::set);
        LocalDiaryBean diary = Screens.await(filtered).get(0);
        assertEquals("旅行", diary.noteBookName);
        assertEquals("海边", diary.sectionName);
    }
}
