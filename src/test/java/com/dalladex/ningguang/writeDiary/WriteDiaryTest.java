/*
 * Drives the diary editor opened from the main screen through its date, weather, mood, notebook
 * and photo pickers, then saves and reads the stored diary back with Screens.readDiary. The date
 * sheet and the weather/mood sheet are dialog fragments found by tag through sheet(), and tap()
 * clicks a grid cell by its text. Other tests cover the free-diary limit for non-members, the
 * draft offered when an editor is left unsaved, and sheets closing when the activity is recreated.
 * LocalDataTestSupport seeds the notebook, chapter and section before the screens start.
 */
package com.dalladex.ningguang.writeDiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.ningguang.AppTestRunner;
import com.dalladex.ningguang.LocalDataTestSupport;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.Screens;
import com.dalladex.ningguang.app.activity.MainActivity;
import com.dalladex.ningguang.app.activity.MyApplication;
import com.dalladex.ningguang.pro.activity.ProActivity;
import com.dalladex.ningguang.database.bean.Notebook;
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
import java.time.LocalDate;
import java.util.ArrayList;

/** Writing a diary. */
@RunWith(AppTestRunner.class)
public class WriteDiaryTest {
    private final LocalDataTestSupport device = new LocalDataTestSupport();

    @After
    public void tearDown() {
        Screens.endAll();
    }

    static WriteDiaryActivity openEditor(MainActivity main) {
        Screens.click(main, R.id.write_diary);
        return Screens.follow(main, WriteDiaryActivity.class);
    }

    /**
     * Clicks the first child whose texts include the given text, then idles. If no child matches,
     * it throws an AssertionError naming the text.
     */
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

    private static View sheet(WriteDiaryActivity write, String tag) {
        // A missing tag gives null here, and getView() then throws a NullPointerException. A tag
        // naming a fragment that isn't a DialogFragment fails the cast.
        return ((DialogFragment) write.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    @Test
    public void theLastDayOfAMonthPickedThenAShorterMonthGivesThatMonthsLastDay() {
        WriteDiaryActivity write = openEditor(Screens.start(MainActivity.class));
        ((EditText) write.findViewById(R.id.diary_content)).setText("月末");
        Screens.click(write, R.id.select_date);
        View dates = sheet(write, "DateTimePicker");
        // Using last year keeps every date picked in this test in the past.
        int lastYear = LocalDate.now().getYear() - 1;
        // Each press of change_picker_type toggles the sheet between its year and month wheels and
        // its day grid.
        dates.findViewById(R.id.change_picker_type).performClick();
        Screens.pick(dates.findViewById(R.id.picker_year), lastYear);
        Screens.pick(dates.findViewById(R.id.picker_month), 3);
        dates.findViewById(R.id.change_picker_type).performClick();
        Screens.idle();
        // Picks day 31 of month 3, March, in last year.
        tap(dates.findViewById(R.id.date_picker_grid_view), "31");
        dates.findViewById(R.id.change_picker_type).performClick();
        // April has 30 days, so day 31 is expected to become 30, and the saved date must start
        // with lastYear-04-30.
        Screens.pick(dates.findViewById(R.id.picker_month), 4);
        dates.findViewById(R.id.icon_confirm_click).performClick();
        Screens.idle();

        Screens.click(write, R.id.confirm_diary);
        Screens.follow(write, MainActivity.class);
        String date = Screens.readDiary(1).date;
        assertTrue(date, date.startsWith(lastYear + "-04-30 "));
    }

    @Test
    public void theDateAndWeatherSheetsCloseWhenTheEditorIsRebuilt() {
        WriteDiaryActivity write = openEditor(Screens.start(MainActivity.class));
        Screens.click(write, R.id.select_date);
        Screens.click(write, R.id.select_weather);
        // Both sheets were open before recreate, and neither tag may exist in the rebuilt
        // activity's fragment manager.
        WriteDiaryActivity rebuilt = Screens.recreate(write);
        assertNull(rebuilt.getSupportFragmentManager().findFragmentByTag("DateTimePicker"));
        assertNull(rebuilt.getSupportFragmentManager().findFragmentByTag("SelectWeatherMoodDialog"));
    }

    @Test
    public void aDiaryWithDateWeatherMoodSectionAndPhotoIsSavedToRoom() {
        Notebook notebook = device.notebook("旅行");
        int chapter = device.chapter("第一章", notebook.id);
        int section = device.section("海边", chapter);
        // The media permissions are granted before the editor opens. The photo step later expects
        // the picture selector screen to be started directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO);
        WriteDiaryActivity write = openEditor(Screens.start(MainActivity.class));
        ((EditText) write.findViewById(R.id.diary_content)).setText("海边的日出");

        Screens.click(write, R.id.select_date);
        View dates = sheet(write, "DateTimePicker");
        // previous_month moves the grid back one month, so day 15 is the 15th of last month. This
        // matches LocalDate.now().minusMonths(1).withDayOfMonth(15) in the check below.
        dates.findViewById(R.id.previous_month).performClick();
        Screens.idle();
        tap(dates.findViewById(R.id.date_picker_grid_view), "15");
        // select_hours shows the hour, minute and second wheels; 6, 30 and 0 give 06:30:00 in the
        // saved date.
        dates.findViewById(R.id.select_hours).performClick();
        Screens.pick(dates.findViewById(R.id.picker_hours), 6);
        Screens.pick(dates.findViewById(R.id.picker_minute), 30);
        Screens.pick(dates.findViewById(R.id.picker_second), 0);
        dates.findViewById(R.id.icon_confirm_click).performClick();
        Screens.idle();

        Screens.click(write, R.id.select_weather);
        GridView weathers = sheet(write, "SelectWeatherMoodDialog").findViewById(R.id.grid);
        // Weather cell 1 and mood cell 2 must be stored as the resource entry names of
        // weatherIcon2[1] and moodIcon[2] in ConstantsString.
        weathers.performItemClick(weathers.getChildAt(1), 1, 1);
        Screens.idle();
        Screens.click(write, R.id.select_mood);
        // The mood sheet uses the same tag as the weather sheet, so it is looked up again after
        // the mood button is clicked.
        GridView moods = sheet(write, "SelectWeatherMoodDialog").findViewById(R.id.grid);
        moods.performItemClick(moods.getChildAt(2), 2, 2);
        Screens.idle();

        Screens.click(write, R.id.select_paper);
        // The notebook picker is found as a Dialog through ShadowDialog rather than as a tagged
        // fragment.
        Screens.waitFor("the notebook sheet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView tree = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view_tree);
        // Expanding the notebook in row 0 reveals the chapter in row 1. Expanding that reveals the
        // section in row 2, which is the one selected.
        tree.getChildAt(0).findViewById(R.id.note_expand).performClick();
        Screens.idle();
        tree.getChildAt(1).findViewById(R.id.chapter_expand).performClick();
        Screens.idle();
        tree.getChildAt(2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.icon_confirm_click).performClick();
        // The chosen path is shown as notebook / chapter / section.
        assertEquals("旅行 / 第一章 / 海边", Screens.text(write, R.id.note_book_name));

        Screens.click(write, R.id.select_photo);
        // This only checks that the picker screen was started. Its result is fed straight to the
        // selector config's callback below.
        Screens.sent(write, PictureSelectorSupporterActivity.class);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(LocalMedia.generateLocalMedia(write,
                device.picture(write.getCacheDir(), "picked.png", Color.GREEN).getPath()));
        SelectorConfig gallery = SelectorProviders.getInstance().getSelectorConfig();
        // The gallery allows up to 9 pictures.
        assertEquals(9, gallery.maxSelectNum);
        gallery.onResultCallListener.onResult(picked);
        RecyclerView photos = write.findViewById(R.id.diary_img_view);
        // The test waits until the photo adapter holds the one picked picture.
        Screens.waitFor("the copied photo", () -> photos.getAdapter().getItemCount() == 1);

        Screens.click(write, R.id.confirm_diary);
        MainActivity shown = Screens.follow(write, MainActivity.class);
        RecyclerView rows = shown.findViewById(R.id.mine_diary_lists);
        Screens.waitFor("the new diary on the main screen", () -> rows.getChildCount() == 1);

        // Each value chosen above is checked against the stored diary. This includes the seeded
        // notebook, chapter and section ids, and an image file that exists under StorageHelper's
        // path.
        LocalDiaryBean saved = Screens.readDiary(1);
        assertEquals("海边的日出", saved.content);
        assertEquals(LocalDate.now().minusMonths(1).withDayOfMonth(15) + " 06:30:00", saved.date);
        assertEquals(write.getResources().getResourceEntryName(ConstantsString.INSTANCE.getWeatherIcon2()[1]), saved.icon_weather);
        assertEquals(write.getResources().getResourceEntryName(ConstantsString.INSTANCE.getMoodIcon()[2]), saved.icon_mood);
        assertEquals(notebook.id, (int) saved.notebook_id);
        assertEquals(chapter, (int) saved.chapter_id);
        assertEquals(section, (int) saved.section_id);
        assertEquals("3.5.5_free", saved.version_code);
        assertEquals(1, saved.images.size());
        assertTrue(new File(StorageHelper.INSTANCE.getImageFilePath(write, saved.images.get(0).imageUrl)).isFile());
    }

    @Test
    public void aHundredFreeDiariesOpenTheLimitDialogForNonMembersOnly() {
        // 100 diaries are saved with the free version code. The next write_diary click must show
        // the no_free_diary dialog instead of the editor.
        for (int i = 1; i <= 100; i++) {
            Screens.saveDiary("第" + i + "篇", "2024-01-01 08:00:00", "3.5.5_free");
        }
        MainActivity main = Screens.start(MainActivity.class);
        Screens.click(main, R.id.write_diary);
        Screens.waitFor("the limit dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog limit = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.no_free_diary), ((TextView) limit.findViewById(R.id.title)).getText().toString());
        // The dialog's primary button leads to ProActivity.
        limit.findViewById(R.id.btn_primary).performClick();
        Screens.sent(main, ProActivity.class);

        MyApplication.Companion.getInstance().setPermanentPro(true);
        // As a member, the same 100 diaries no longer block writing: openEditor must reach
        // WriteDiaryActivity.
        openEditor(main);
    }

    @Test
    public void aDraftLeftBehindIsOfferedAgainAndCanBeResumedOrDiscarded() {
        MainActivity main = Screens.start(MainActivity.class);
        // Text and a weather are set, and the editor is finished without saving.
        WriteDiaryActivity first = openEditor(main);
        ((EditText) first.findViewById(R.id.diary_content)).setText("没写完的草稿");
        Screens.click(first, R.id.select_weather);
        GridView weathers = sheet(first, "SelectWeatherMoodDialog").findViewById(R.id.grid);
        weathers.performItemClick(weathers.getChildAt(0), 0, 0);
        Screens.idle();
        first.finish();

        WriteDiaryActivity resumed = openEditor(main);
        // Reopening the editor must show a dialog offering the draft. continue_draft restores both
        // the text and the weather icon.
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        offer.findViewById(R.id.continue_draft).performClick();
        assertEquals("没写完的草稿", Screens.text(resumed, R.id.diary_content));
        assertEquals(View.VISIBLE, resumed.findViewById(R.id.icon_weather).getVisibility());
        resumed.finish();

        WriteDiaryActivity discarded = openEditor(main);
        // clean_draft empties the text and hides the weather icon, and the draft is no longer
        // offered afterwards.
        ShadowDialog.getLatestDialog().findViewById(R.id.clean_draft).performClick();
        Screens.idle();
        assertEquals("", Screens.text(discarded, R.id.diary_content));
        assertEquals(View.GONE, discarded.findViewById(R.id.icon_weather).getVisibility());
        discarded.finish();
        // Resetting clears the latest dialog, so a null result after the next open shows no offer
        // was made.
        ShadowDialog.reset();
        openEditor(main);
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
