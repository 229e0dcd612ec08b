/*
 * Tests the month-card screen reached from the side bar. It covers twelve swipeable month cards, a
 * year and month picker, the per-day grid that marks days with diaries, and member-only options
 * for hiding dates, saving a month motto and exporting a card as a picture. setUp writes two
 * diaries in March 2023, on the 5th without a picture and on the 18th with one. The helpers at the
 * end read the card bound at a ViewPager2 position and find a day cell in its grid.
 * MediaStoreProvider is registered under the media store authority to capture an exported
 * picture's values and bytes.
 */
package com.dalladex.ningguang.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dalladex.ningguang.AppTestRunner;
import com.dalladex.ningguang.LocalDataTestSupport;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.Screens;
import com.dalladex.ningguang.app.activity.MyApplication;
import com.dalladex.ningguang.app.activity.SideBarActivity;
import com.dalladex.ningguang.database.repository.MonthlyExhibitionsRepository;
import com.dalladex.ningguang.diary.activity.ExportMonthlyExhibition;
import com.dalladex.ningguang.diary.activity.MonthlyExhibition;
import com.dalladex.ningguang.diary.dialog.ExhibitionMoreDialog;
import com.dalladex.ningguang.pro.activity.ProActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(AppTestRunner.class)
public class MonthlyExhibitionTest {
    private final LocalDataTestSupport device = new LocalDataTestSupport();

    @Before
    public void setUp() {
        // A green picture in the app's Pictures folder, attached below to the 18 March diary.
        File photo = device.picture(new File(device.app.getFilesDir(), "Pictures"), "tzrj_1_0.png", Color.GREEN);
        device.diary("春天来了", "2023-03-05 08:00:00", null, null, null);
        device.diary("樱花", "2023-03-18 08:00:00", null, null, null, photo.getName());
    }

    @After
    public void tearDown() {
        Screens.endAll();
    }

    @Test
    public void twelveMonthCardsAndTheYearPicker() {
        SideBarActivity sideBar = Screens.start(SideBarActivity.class);
        sideBar.findViewById(R.id.monthly_calendar).performClick();
        MonthlyExhibition exhibition = Screens.follow(sideBar, MonthlyExhibition.class);
        ViewPager2 cards = exhibition.findViewById(R.id.swipe_cards_view);
        Screens.waitFor("the month cards", () -> cards.getAdapter().getItemCount() == 12);

        exhibition.findViewById(R.id.select_data).performClick();
        // The year picker's value is the year's offset from 1975: 2023 - 1975 = 48.
        ShadowDialog.getLatestDialog().<NumberPicker>findViewById(R.id.yearPicker).setValue(2023 - 1975);
        // Month value 3 is March, which is card index 2 because the cards start with January at
        // index 0.
        ShadowDialog.getLatestDialog().<NumberPicker>findViewById(R.id.monthPicker).setValue(3);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton).performClick();
        // card returns null while position 2 is not bound yet, which the equals call on the
        // literal tolerates.
        Screens.waitFor("March 2023", () -> cards.getCurrentItem() == 2 && "2023. March".equals(card(cards, 2, R.id.exhibition_year)));
        assertEquals("03", card(cards, 2, R.id.exhibition_monthly));
        // The days with diaries are marked on the month's grid.
        GridView days = grid(cards, 2);
        // Waits until the grid has an adapter and a cell for day 5 has been laid out.
        Screens.waitFor("the days", () -> days.getAdapter() != null && dayCell(days, 5) != null);
        // Day 5 has a diary, so its cell image is set; day 6 has none and its image stays empty.
        assertNotNull(((ImageView) dayCell(days, 5).findViewById(R.id.monthly_image)).getDrawable());
        assertNull(((ImageView) dayCell(days, 6).findViewById(R.id.monthly_image)).getDrawable());
    }

    @Test
    public void membersHideDatesAndSaveTheMonthMotto() {
        MonthlyExhibition exhibition = Screens.start(MonthlyExhibition.class);
        ViewPager2 cards = exhibition.findViewById(R.id.swipe_cards_view);
        Screens.waitFor("the month cards", () -> cards.getAdapter().getItemCount() == 12);
        // Without membership, the edit option sends the user to ProActivity.
        options(exhibition).requireView().findViewById(R.id.edit_exhibition).performClick();
        Screens.sent(exhibition, ProActivity.class);

        // From here on the account counts as a permanent member.
        MyApplication.Companion.getInstance().setPermanentPro(true);
        // Switching off display_date hides the day numbers on the cards.
        options(exhibition).requireView().<androidx.appcompat.widget.SwitchCompat>findViewById(R.id.display_date)
                .setChecked(false);
        int month = cards.getCurrentItem();
        Screens.waitFor("the month's days", () -> grid(cards, month).getAdapter() != null);
        GridView days = grid(cards, month);
        // dayCell still finds day 1 by its text, even though the number view is hidden.
        assertEquals(View.GONE, dayCell(days, 1).findViewById(R.id.monthly_day).getVisibility());

        // Now that the user is a member, the edit option opens the inline input instead of
        // ProActivity.
        options(exhibition).requireView().findViewById(R.id.edit_exhibition).performClick();
        assertEquals(View.VISIBLE, exhibition.findViewById(R.id.input_view).getVisibility());
        EditText motto = exhibition.findViewById(R.id.edit_exhibition_content);
        motto.setText("慢慢来");
        exhibition.findViewById(R.id.save_monthly_exhibition).performClick();
        // The saved motto shows on the current month's card, and the input closes.
        Screens.waitFor("the motto", () -> "慢慢来".equals(card(cards, month, R.id.monthly_exhibition_word)));
        assertEquals(View.GONE, exhibition.findViewById(R.id.input_view).getVisibility());
        AtomicReference<com.dalladex.ningguang.database.bean.MonthlyExhibition> saved = new AtomicReference<>();
        // Reads the motto back from Room, keyed by DateUtils.getStanderDate of the current date.
        new MonthlyExhibitionsRepository(device.app).getMonthlyExhibitionWord(
                com.dalladex.ningguang.writeDiary.tool.DateUtils.INSTANCE.getStanderDate(new java.util.Date()),
                row -> {
                    // A missing row becomes an empty MonthlyExhibition so the reference is still
                    // set; the Kotlin function type needs Unit returned.
                    saved.set(row == null ? new com.dalladex.ningguang.database.bean.MonthlyExhibition("", "") : row);
                    return kotlin.Unit.INSTANCE;
                });
        assertEquals("慢慢来", Screens.await(saved).content);
    }

    @Test
    public void membersExportAMonthCardAsAPicture() {
        // Registers MediaStoreProvider under the media store authority, so the export's inserts
        // and updates reach it.
        MediaStoreProvider gallery = Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        device.grantStorage();
        MyApplication.Companion.getInstance().setPermanentPro(true);
        MonthlyExhibition exhibition = Screens.start(MonthlyExhibition.class);
        ViewPager2 cards = exhibition.findViewById(R.id.swipe_cards_view);
        Screens.waitFor("the month cards", () -> cards.getAdapter().getItemCount() == 12);
        options(exhibition).requireView().findViewById(R.id.export_exhibition_to_image).performClick();
        ExportMonthlyExhibition export = Screens.follow(exhibition, ExportMonthlyExhibition.class);
        // The export page shows the same year text as the card that was current when it opened.
        assertEquals(card(cards, cards.getCurrentItem(), R.id.exhibition_year),
                ((TextView) export.findViewById(R.id.exhibition_year)).getText().toString());

        export.findViewById(R.id.right_icon_click).performClick();
        Screens.idle();
        // Exactly one picture was inserted by the export.
        assertEquals(1, gallery.saved.size());
        ContentValues picture = gallery.saved.get(0);
        assertEquals("Pictures/TZRJ", picture.getAsString(MediaStore.Images.Media.RELATIVE_PATH));
        // IS_PENDING 0 shows that the update after writing was merged into the inserted values.
        assertEquals(Integer.valueOf(0), picture.getAsInteger(MediaStore.Images.Media.IS_PENDING));
        File file = gallery.files.get(0);
        assertTrue(file.length() > 0);
        assertNotNull(BitmapFactory.decodeFile(file.getPath()));
    }

    /** The device's media store: an inserted picture gets a row and a file that the picture is written into. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * ContentValues of each insert in order; a row's id is its index here, and update merges
         * into it.
         */
        final List<ContentValues> saved = new ArrayList<>();

        /**
         * File for each inserted row, at the same index as its values.
         */
        final List<File> files = new ArrayList<>();

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Copies the values so later changes by the caller do not alter the record.
            saved.add(new ContentValues(values));
            // The first insert gets id 0, matching its index in saved.
            Uri row = ContentUris.withAppendedId(uri, saved.size() - 1);
            // Named after the new count, so the first row writes to media1 in the cache folder.
            File file = new File(getContext().getCacheDir(), "media" + saved.size());
            files.add(file);
            // Opening the row's uri for output through the resolver then writes into that file.
            shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(row, () -> {
                try {
                    return new FileOutputStream(file);
                } catch (FileNotFoundException e) {
                    throw new UncheckedIOException(e);
                }
            });
            return row;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            // The uri's id is the index in saved; the new values are merged over the inserted
            // ones, for example IS_PENDING set to 0. It reports one row changed.
            saved.get((int) ContentUris.parseId(uri)).putAll(values);
            return 1;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /**
     * Opens the options sheet with the screen's right title icon and returns the
     * ExhibitionMoreDialog fragment shown on the screen.
     */
    private ExhibitionMoreDialog options(MonthlyExhibition exhibition) {
        exhibition.findViewById(R.id.right_icon_click).performClick();
        return device.fragment(exhibition, ExhibitionMoreDialog.class);
    }

    private static View cardView(ViewPager2 cards, int position) {
        // ViewPager2's first child is its RecyclerView; the holder is null when that position is
        // not currently bound.
        RecyclerView.ViewHolder holder = ((RecyclerView) cards.getChildAt(0)).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /**
     * Text of the given view on the card, or null when the card is not bound.
     */
    private static String card(ViewPager2 cards, int position, int id) {
        View card = cardView(cards, position);
        return card == null ? null : ((TextView) card.findViewById(id)).getText().toString();
    }

    private static GridView grid(ViewPager2 cards, int position) {
        // Unlike card, there is no null check: the card at this position must be bound, or this
        // throws.
        return cardView(cards, position).findViewById(R.id.monthlyCalendarGv);
    }

    /** The grid cell showing the given day of the card's month. */
    private static View dayCell(GridView days, int day) {
        // The check on 14 tells a number's two possible cells apart: a day below 14 is taken only
        // from the first 14 cells, and a day of 14 or more only from the cells after them. For
        // example, a 30 in cell 2 is skipped, while day 5 in cell 6 is matched.
        for (int i = 0; i < days.getChildCount(); i++) {
            TextView number = days.getChildAt(i).findViewById(R.id.monthly_day);
            if (number.getText().toString().equals(String.valueOf(day)) && i < 14 == day < 14) {
                return days.getChildAt(i);
            }
        }
        // Null when no cell has the number yet, which the waitFor conditions above rely on.
        return null;
    }
}
