/*
 * Builds a notebook with one chapter, one section and a diary filed under both through
 * LocalDataTestSupport. It then checks that NotebookRepository's chapter filter returns that diary
 * with the notebook and section names filled in.
 */
package com.dalladex.ningguang.database;

import static org.junit.Assert.assertEquals;

import com.dalladex.ningguang.AppTestRunner;
import com.dalladex.ningguang.LocalDataTestSupport;
import com.dalladex.ningguang.Screens;
import com.dalladex.ningguang.database.bean.Notebook;
import com.dalladex.ningguang.database.repository.NotebookRepository;
import com.dalladex.ningguang.diary.bean.LocalDiaryBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(AppTestRunner.class)
public class NotebookRepositoryTest {
    private final LocalDataTestSupport data = new LocalDataTestSupport();

    @After
    public void tearDown() {
        Screens.endAll();
    }

    @Test
    public void aDiaryFilteredByChapterCarriesItsNotebookAndSectionNames() {
        Notebook notebook = data.notebook("旅行");
        int chapterId = data.chapter("第一章", notebook.id);
        int sectionId = data.section("第一节", chapterId);

        // A diary filed under the section is listed when the notebook is filtered to its chapter.
        data.diary("日出", "2024-05-02 05:00:00", notebook.id, chapterId, sectionId);
        AtomicReference<List<LocalDiaryBean>> filtered = new AtomicReference<>();
        // The section argument is null, so the filter is by notebook and chapter only; the list
        // arrives through the callback.
        new NotebookRepository(data.app).getDiaryBySection(notebook.id, chapterId, null, true, filtered::set);
        LocalDiaryBean diary = Screens.await(filtered).get(0);
        assertEquals("旅行", diary.noteBookName);
        assertEquals("第一节", diary.sectionName);
    }
}
