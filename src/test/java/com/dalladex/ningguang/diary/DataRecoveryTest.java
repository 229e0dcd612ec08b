/*
 * Drives DataRecovery end to end on the device's storage. The first test backs up a notebook, a
 * diary and its picture to the Downloads folder, changes the data, and restores the backup file
 * picked through the document picker. It then checks that Room, the picture file and the notebook
 * list, open all along, return to the saved state. The second test checks that picking a file that
 * is not a backup leaves the data alone, and that a backup with removed external storage fails
 * without writing a file.
 */
package com.dalladex.ningguang.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.ningguang.AppTestRunner;
import com.dalladex.ningguang.LocalDataTestSupport;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.Screens;
import com.dalladex.ningguang.app.activity.SideBarActivity;
import com.dalladex.ningguang.database.bean.Notebook;
import com.dalladex.ningguang.database.repository.DiaryEntryRepository;
import com.dalladex.ningguang.diary.activity.DataRecovery;
import com.dalladex.ningguang.paperBook.activity.PaperBook;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(AppTestRunner.class)
public class DataRecoveryTest {
    private final LocalDataTestSupport device = new LocalDataTestSupport();

    @Before
    public void setUp() {
        // Grants storage access before each test, as both tests touch files in Downloads.
        device.grantStorage();
    }

    @After
    public void tearDown() {
        Screens.endAll();
    }

    @Test
    public void backupToDownloadsThenRestoreBringsBackThatState() {
        Notebook notebook = device.notebook("旅行");
        // The picture file sits in the app's Pictures folder under the files directory; its name
        // is attached to the diary below.
        File photo = device.picture(new File(device.app.getFilesDir(), "Pictures"), "tzrj_1_0.png", Color.BLUE);
        int kept = device.diary("备份前的日记", "2024-05-02 08:00:00", notebook.id, null, null, photo.getName());
        PaperBook notebooks = Screens.start(PaperBook.class);
        RecyclerView grid = notebooks.findViewById(R.id.paper_book_view);
        // The notebook list stays open for the rest of the test so that its refresh after the
        // restore can be checked.
        Screens.waitFor("the notebook", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1);

        SideBarActivity sideBar = Screens.start(SideBarActivity.class);
        sideBar.findViewById(R.id.data_linear).performClick();
        DataRecovery recovery = Screens.follow(sideBar, DataRecovery.class);
        recovery.findViewById(R.id.backup_data_to_local).performClick();
        Screens.waitFor("the backup", () -> "备份成功".equals(ShadowToast.getTextOfLatestToast()));
        // The backup's name is tzrj_database followed by digits and .backup; exactly one such file
        // must exist.
        File[] backups = device.downloads().listFiles((dir, name) -> name.matches("tzrj_database\\d+\\.backup"));
        assertEquals(1, backups.length);

        // After the backup: a new notebook and diary, and the first diary (with its picture) deleted.
        Notebook later = device.notebook("后来的本子");
        int written = device.diary("备份后的日记", "2024-06-01 08:00:00", later.id, null, null);
        AtomicReference<Boolean> deleted = new AtomicReference<>();
        // Deleting the diary also deletes its picture file, which the restore must bring back.
        new DiaryEntryRepository(device.app).deleteDiary(kept, device.app, deleted::set);
        assertTrue(Screens.await(deleted));
        assertFalse(photo.exists());
        // Returning to the notebook list shows two notebooks before the restore.
        Screens.comeBack(notebooks);
        Screens.waitFor("the second notebook", () -> grid.getAdapter().getItemCount() == 2);

        // Clears the backup's toast so the wait below only matches a toast raised by the restore.
        ShadowToast.reset();
        recovery.findViewById(R.id.recovery_data_from_local).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(recovery).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        // Answers the picker as if the user chose the backup file found above.
        shadowOf(recovery).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(backups[0])));
        Screens.waitFor("the restore", () -> "恢复成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("备份前的日记", Screens.readDiary(kept).content);
        // The diary written after the backup is gone, and readDiary gives null for it.
        assertNull(Screens.readDiary(written));
        // The deleted picture file is back as a regular file.
        assertTrue(photo.isFile());
        // The notebook list, open all along, reads the restored database.
        Screens.comeBack(notebooks);
        Screens.waitFor("the restored list", () -> grid.getAdapter().getItemCount() == 1);
        // Lets the list lay out its rows before the first row's title is read.
        Screens.idle();
        assertEquals("旅行", Screens.text(grid.getChildAt(0), R.id.paper_book_title));
    }

    @Test
    public void onlyABackupFileIsRestoredAndBackupNeedsMountedStorage() throws java.io.IOException {
        int kept = device.diary("留着的日记", "2024-05-02 08:00:00", null, null, null);
        DataRecovery recovery = Screens.start(DataRecovery.class);
        File notes = new File(device.downloads(), "notes.txt");
        notes.getParentFile().mkdirs();
        // A .txt file holding three bytes is not a backup, so the restore must refuse it and keep
        // the diary.
        java.nio.file.Files.write(notes.toPath(), new byte[] {1, 2, 3});
        recovery.findViewById(R.id.recovery_data_from_local).performClick();
        shadowOf(recovery).receiveResult(shadowOf(recovery).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notes)));
        Screens.idle();
        assertEquals("文件类型不对，请选择备份文件", ShadowToast.getTextOfLatestToast());
        assertEquals("留着的日记", Screens.readDiary(kept).content);

        // With external storage reported as removed, the backup must fail and write no .backup
        // file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        recovery.findViewById(R.id.backup_data_to_local).performClick();
        Screens.waitFor("the backup to fail", () -> "备份失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, device.downloads().listFiles((dir, name) -> name.endsWith(".backup")).length);
    }
}
