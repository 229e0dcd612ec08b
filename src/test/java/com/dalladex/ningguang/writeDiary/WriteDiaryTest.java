package com.dalladex.ningguang.writeDiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.ningguang.AppTestRunner;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.Screens;
import com.dalladex.ningguang.app.activity.MainActivity;
import com.dalladex.ningguang.app.activity.MyApplication;
import com.dalladex.ningguang.pro.activity.ProActivity;
import com.dalladex.ningguang.database.bean.Chapter;
import com.dalladex.ningguang.database.bean.Notebook;
import com.dalladex.ningguang.database.bean.Section;
import com.dalladex.ningguang.database.repository.ChapterRepository;
import com.dalladex.ningguang.database.repository.DiaryEntryRepository;
import com.dalladex.ningguang.database.repository.NotebookRepository;
import com.dalladex.ningguang.diary.bean.LocalDiaryBean;
import com.dalladex.ningguang.utils.ConstantsString;
import com.dalladex.ningguang.writeDiary.activity.WriteDiaryActivity;
import com.dalladex.ningguang.writeDiary.tool.StorageHelper;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

/** Job 6: writing a diary. */
@RunWith(AppTestRunner.class)
public class WriteDiaryTest {

    @After
    public void tearDown() {
        Screens.endAll();
    }

    /** A notebook with one chapter holding one section; returns their ids. */
    static int[] notebookWithSection() {
        Notebook notebook = new Notebook(null, "旅行", "2024-05-01 09:00:00", null);
        AtomicReference<Object> done = new AtomicReference<>();
        new NotebookRepository(RuntimeEnvironment.getApplication()).insertNotebook(notebook, done::set);
        Screens.waitFor("the notebook", () -> done.get() != null);
        ChapterRepository chapters = new ChapterRepository(RuntimeEnvironment.getApplication());
        AtomicReference<Integer> chapter = new AtomicReference<>();
        chapters.insertChapter(new Chapter("第一章", notebook.id), chapter::set);
        Screens.waitFor("the chapter", () -> chapter.get() != null);
        AtomicReference<Integer> section = new AtomicReference<>();
        chapters.insertSection(new Section("海边", chapter.get()), section::set);
        Screens.waitFor("the section", () -> section.get() != null);
        return new int[] {notebook.id, chapter.get(), section.get()};
    }

    /** A photo in the app's cache, as the gallery hands it over. */
    static String photo() throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    static LocalDiaryBean diary(int id) {
        AtomicReference<LocalDiaryBean> bean = new AtomicReference<>();
        new DiaryEntryRepository(RuntimeEnvironment.getApplication()).getDiaryEntryById(id, bean::set);
        Screens.waitFor("diary " + id, () -> bean.get() != null);
        return bean.get();
    }

    static WriteDiaryActivity openEditor(MainActivity main) {
        Screens.click(main, R.id.write_diary);
        return Screens.follow(main, WriteDiaryActivity.class);
    }

    private static void tap(ViewGroup parent, String text) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (Screens.texts(parent.getChildAt(i)).contains(text)) {
                parent.getChildAt(i).performClick();
                Screens.idle();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    private static void pick(View root, int id, int value) {
        NumberPicker picker = root.findViewById(id);
        int old = picker.getValue();
        picker.setValue(value);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
    }

    private static View sheet(WriteDiaryActivity write, String tag) {
        return ((DialogFragment) write.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    @Test
    public void aDiaryWithDateWeatherMoodSectionAndPhotoIsSavedToRoom() throws IOException {
        int[] ids = notebookWithSection();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO);
        WriteDiaryActivity write = openEditor(Screens.start(MainActivity.class));
        ((EditText) write.findViewById(R.id.diary_content)).setText("海边的日出");

        Screens.click(write, R.id.select_date);
        View dates = sheet(write, "DateTimePicker");
        dates.findViewById(R.id.previous_month).performClick();
        Screens.idle();
        tap(dates.findViewById(R.id.date_picker_grid_view), "15");
        dates.findViewById(R.id.select_hours).performClick();
        pick(dates, R.id.picker_hours, 6);
        pick(dates, R.id.picker_minute, 30);
        pick(dates, R.id.picker_second, 0);
        dates.findViewById(R.id.icon_confirm_click).performClick();
        Screens.idle();

        Screens.click(write, R.id.select_weather);
        GridView weathers = sheet(write, "SelectWeatherMoodDialog").findViewById(R.id.grid);
        weathers.performItemClick(weathers.getChildAt(1), 1, 1);
        Screens.idle();
        Screens.click(write, R.id.select_mood);
        GridView moods = sheet(write, "SelectWeatherMoodDialog").findViewById(R.id.grid);
        moods.performItemClick(moods.getChildAt(2), 2, 2);
        Screens.idle();

        Screens.click(write, R.id.select_paper);
        Screens.waitFor("the notebook sheet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView tree = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view_tree);
        tree.getChildAt(0).findViewById(R.id.note_expand).performClick();
        Screens.idle();
        tree.getChildAt(1).findViewById(R.id.chapter_expand).performClick();
        Screens.idle();
        tree.getChildAt(2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.icon_confirm_click).performClick();
        assertEquals("旅行 / 第一章 / 海边", Screens.text(write, R.id.note_book_name));

        Screens.click(write, R.id.select_photo);
        Screens.sent(write, PictureSelectorSupporterActivity.class);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(LocalMedia.generateLocalMedia(write, photo()));
        SelectorConfig gallery = SelectorProviders.getInstance().getSelectorConfig();
        assertEquals(9, gallery.maxSelectNum);
        gallery.onResultCallListener.onResult(picked);
        RecyclerView photos = write.findViewById(R.id.diary_img_view);
        Screens.waitFor("the copied photo", () -> photos.getAdapter().getItemCount() == 1);

        Screens.click(write, R.id.confirm_diary);
        MainActivity shown = Screens.follow(write, MainActivity.class);
        RecyclerView rows = shown.findViewById(R.id.mine_diary_lists);
        Screens.waitFor("the new diary on the main screen", () -> rows.getChildCount() == 1);

        LocalDiaryBean saved = diary(1);
        assertEquals("海边的日出", saved.content);
        assertEquals(LocalDate.now().minusMonths(1).withDayOfMonth(15) + " 06:30:00", saved.date);
        assertEquals(write.getResources().getResourceEntryName(ConstantsString.INSTANCE.getWeatherIcon2()[1]), saved.icon_weather);
        assertEquals(write.getResources().getResourceEntryName(ConstantsString.INSTANCE.getMoodIcon()[2]), saved.icon_mood);
        assertEquals(ids[0], (int) saved.notebook_id);
        assertEquals(ids[1], (int) saved.chapter_id);
        assertEquals(ids[2], (int) saved.section_id);
        assertEquals("3.5.5_free", saved.version_code);
        assertEquals(1, saved.images.size());
        assertTrue(new File(StorageHelper.INSTANCE.getImageFilePath(write, saved.images.get(0).imageUrl)).isFile());
    }

    @Test
    public void aHundredFreeDiariesOpenTheLimitDialogForNonMembersOnly() {
        for (int i = 1; i <= 100; i++) {
            Screens.saveDiary("第" + i + "篇", "2024-01-01 08:00:00", "3.5.5_free");
        }
        MainActivity main = Screens.start(MainActivity.class);
        Screens.click(main, R.id.write_diary);
        Screens.waitFor("the limit dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog limit = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.no_free_diary), ((TextView) limit.findViewById(R.id.title)).getText().toString());
        limit.findViewById(R.id.btn_primary).performClick();
        Screens.sent(main, ProActivity.class);

        MyApplication.Companion.getInstance().setPermanentPro(true);
        openEditor(main);
    }

    @Test
    public void aDraftLeftBehindIsOfferedAgainAndCanBeResumedOrDiscarded() {
        MainActivity main = Screens.start(MainActivity.class);
        WriteDiaryActivity first = openEditor(main);
        ((EditText) first.findViewById(R.id.diary_content)).setText("没写完的草稿");
        Screens.click(first, R.id.select_weather);
        GridView weathers = sheet(first, "SelectWeatherMoodDialog").findViewById(R.id.grid);
        weathers.performItemClick(weathers.getChildAt(0), 0, 0);
        Screens.idle();
        first.finish();

        WriteDiaryActivity resumed = openEditor(main);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        offer.findViewById(R.id.continue_draft).performClick();
        assertEquals("没写完的草稿", Screens.text(resumed, R.id.diary_content));
        assertEquals(View.VISIBLE, resumed.findViewById(R.id.icon_weather).getVisibility());
        resumed.finish();

        WriteDiaryActivity discarded = openEditor(main);
        ShadowDialog.getLatestDialog().findViewById(R.id.clean_draft).performClick();
        Screens.idle();
        assertEquals("", Screens.text(discarded, R.id.diary_content));
        assertEquals(View.GONE, discarded.findViewById(R.id.icon_weather).getVisibility());
        discarded.finish();
        ShadowDialog.reset();
        openEditor(main);
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
