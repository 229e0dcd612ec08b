/*
 * Follows a diary from the main list into LocalDiaryInfoActivity and through its actions: viewing
 * the photo and saving it to the gallery, editing it in WriteDiaryActivity, deleting it, and
 * exporting it as a JPEG. setUp grants media permissions and writes one real photo through
 * StorageHelper. openDetail stores a diary, starts MainActivity, taps its only row and waits for
 * the detail. menu opens the detail's more menu and taps one popup item. nextGalleryEntry must run
 * before a save so the written bytes land in a file the test can inspect.
 */
package com.dalladex.ningguang.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.ningguang.AppTestRunner;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.Screens;
import com.dalladex.ningguang.app.activity.MainActivity;
import com.dalladex.ningguang.diary.activity.ExportDiaryActivity;
import com.dalladex.ningguang.diary.activity.LocalDiaryInfoActivity;
import com.dalladex.ningguang.diary.bean.LocalDiaryBean;
import com.dalladex.ningguang.writeDiary.activity.WriteDiaryActivity;
import com.dalladex.ningguang.writeDiary.tool.StorageHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

/** Jobs 8-11: a diary opened from the main list, viewed, edited, deleted and exported as an image. */
@RunWith(AppTestRunner.class)
public class DiaryDetailTest {
    /**
     * The main screen from openDetail, kept so the delete test can check its list afterwards.
     */
    private MainActivity main;
    /**
     * Row id of the diary saved by openDetail, used to read it back from Room.
     */
    private int id;
    /**
     * The photo file on internal storage; the edit and delete tests check that it is removed.
     */
    private File photo;

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO);
        // A 60 by 40 bitmap saved as tzrj_1.png; the returned name, not the requested one, is used
        // to find the file.
        String name = StorageHelper.INSTANCE.saveImageToInternalStorage(RuntimeEnvironment.getApplication(),
                Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888), "tzrj_1.png");
        photo = new File(StorageHelper.INSTANCE.getImageFilePath(RuntimeEnvironment.getApplication(), name));
    }

    @After
    public void tearDown() {
        Screens.endAll();
    }

    /** Saves the diary, then taps its row on the main screen. */
    private LocalDiaryInfoActivity openDetail(String... photos) {
        // The arguments are content, date, version code and photo names; the returned id is the
        // new row's.
        id = Screens.saveDiary("山顶的云海", "2024-05-04 05:20:00", "3.5.5_free", photos);
        main = Screens.start(MainActivity.class);
        RecyclerView rows = main.findViewById(R.id.mine_diary_lists);
        // Rows appear asynchronously, so the test waits for exactly one before tapping it.
        Screens.waitFor("the row", () -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        LocalDiaryInfoActivity detail = Screens.follow(main, LocalDiaryInfoActivity.class);
        Screens.waitFor("the diary", () -> !Screens.text(detail, R.id.info_diary_content).isEmpty());
        return detail;
    }

    /**
     * Opens the detail's more menu and taps the given item; the tests use first_line to edit,
     * second_line to export and third_line to delete.
     */
    private static void menu(LocalDiaryInfoActivity detail, int item) {
        Screens.click(detail, R.id.detail_more);
        Screens.popupItem(item);
    }

    /** MediaStore's next entry is written to this file (the test's stand-in for the gallery's storage). */
    private static File nextGalleryEntry() {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.jpg");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStreamSupplier(
                Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), () -> {
                    try {
                        return new FileOutputStream(file);
                    } catch (IOException e) {
                        // If the cache file cannot be opened, the test fails with the cause.
                        throw new AssertionError(e);
                    }
                });
        return file;
    }

    /** Decoded by the JVM's own JPEG reader. */
    private static void assertJpeg(File file) throws IOException {
        try (ImageInputStream in = ImageIO.createImageInputStream(file)) {
            // next() throws if no reader recognises the file, which also fails the test.
            ImageReader reader = ImageIO.getImageReaders(in).next();
            // Compared in lower case, so the case of the reader's format name does not matter.
            assertEquals("jpeg", reader.getFormatName().toLowerCase());
            reader.setInput(in);
            // A positive width and height shows that the header of the first image was read.
            assertTrue(reader.getWidth(0) > 0 && reader.getHeight(0) > 0);
        }
    }

    @Test
    public void theDetailShowsTheDiaryAndItsPhotoInTheViewerWhichSavesItToTheGallery() {
        LocalDiaryInfoActivity detail = openDetail(photo.getName());
        assertEquals("山顶的云海", Screens.text(detail, R.id.info_diary_content));
        // The hours line is the time part of the saved date 2024-05-04 05:20:00.
        assertEquals("05:20:00", Screens.text(detail, R.id.diary_info_hours));
        RecyclerView strip = detail.findViewById(R.id.info_diary_image);
        Screens.waitFor("the photo strip", () -> strip.getChildCount() == 1);
        strip.getChildAt(0).performClick();
        Screens.idle();
        Dialog viewer = ShadowDialog.getLatestDialog();
        // The viewer's first text is the position counter, 1/1 for a diary with one photo.
        assertEquals("1/1", Screens.texts(viewer.getWindow().getDecorView()).get(0));
        File saved = nextGalleryEntry();
        viewer.findViewById(R.id.save_image).performClick();
        // The first insert made through the resolver is the gallery entry, typed as JPEG.
        assertEquals("image/jpeg", shadowOf(detail.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));
        assertTrue(saved.length() > 0);
    }

    @Test
    public void anEditIsSavedToRoomAndShownWhenTheDetailComesBack() {
        LocalDiaryInfoActivity detail = openDetail(photo.getName());
        menu(detail, R.id.first_line);
        WriteDiaryActivity editor = Screens.follow(detail, WriteDiaryActivity.class);
        Screens.waitFor("the diary in the editor", () -> !Screens.text(editor, R.id.diary_content).isEmpty());
        ((EditText) editor.findViewById(R.id.diary_content)).setText("山顶的云海和日出");
        RecyclerView photos = editor.findViewById(R.id.diary_img_view);
        // Tapping the first photo's delete control opens a popup whose delete_image item removes
        // the photo.
        photos.getChildAt(0).findViewById(R.id.del_select_img).performClick();
        Screens.popupItem(R.id.delete_image);
        Screens.click(editor, R.id.confirm_diary);
        // Saving closes the editor; waiting for that ensures Room holds the edit before it is
        // read.
        Screens.waitFor("the editor to close", editor::isFinishing);

        LocalDiaryBean edited = Screens.readDiary(id);
        assertEquals("山顶的云海和日出", edited.content);
        assertEquals("2024-05-04 05:20:00", edited.date);
        assertTrue(edited.images.isEmpty());
        // Removing the photo in the editor also deletes its file.
        assertFalse(photo.exists());
        // Bringing the detail back to the front makes it show the edited diary.
        Screens.comeBack(detail);
        Screens.waitFor("the edited text", () -> Screens.text(detail, R.id.info_diary_content).equals("山顶的云海和日出"));
    }

    @Test
    public void deletingRemovesTheDiaryFromRoomItsPhotoAndTheMainList() {
        LocalDiaryInfoActivity detail = openDetail(photo.getName());
        menu(detail, R.id.third_line);
        // The delete item opens a confirmation dialog; its delete_button does the deletion.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_button).performClick();
        Screens.waitFor("the detail to close", detail::isFinishing);
        assertNull(Screens.readDiary(id));
        assertFalse(photo.exists());
        // The main screen under the detail has emptied its list.
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.mine_diary_lists)).getAdapter().getItemCount());
    }

    /** Native graphics, so that the picture is a real JPEG; the diary has no photo (decoding a file needs
     * java.io opened to Robolectric under native graphics). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void exportWritesTheDiaryAsAJpegToTheGallery() throws IOException {
        LocalDiaryInfoActivity detail = openDetail();
        menu(detail, R.id.second_line);
        ExportDiaryActivity export = Screens.follow(detail, ExportDiaryActivity.class);
        // Waits until the export page shows the diary text, so the picture is drawn from loaded
        // content.
        Screens.waitFor("the export page", () -> Screens.text(export, R.id.export_article_content).equals("山顶的云海"));
        File saved = nextGalleryEntry();
        Screens.click(export, R.id.right_icon_click);
        assertJpeg(saved);
    }
}
