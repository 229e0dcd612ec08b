/*
 * Tests backing up the local diary database to a cloud drive, with one diary saved before each
 * test and all screens ended after it. The main test sets the permanent member flag and mounted
 * external storage, walks from the side bar to the drive screen, authorizes, backs up, opens the
 * zip archive the backup leaves under the app's files folder and reads the diary back from the
 * database inside, then revokes. The second test starts with an authorization the app holds but
 * the drive refuses, and checks the failure toast and that the progress dialog is gone.
 */
package com.dalladex.ningguang.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.dalladex.ningguang.AppTestRunner;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.Screens;
import com.dalladex.ningguang.aliyun.AliyunpanApp;
import com.dalladex.ningguang.app.activity.MyApplication;
import com.dalladex.ningguang.app.activity.SideBarActivity;
import com.dalladex.ningguang.database.bean.DiaryEntry;
import com.dalladex.ningguang.settings.activity.BackUpToAlibabaCloudDriveActivity;
import com.dalladex.ningguang.settings.activity.CloudDiskBackUpActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

@RunWith(AppTestRunner.class)
public class CloudDriveBackupTest {
    /**
     * Application context for the files and cache folders the archive and its extracted copy live
     * in.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void writeADiary() {
        // One diary row exists before each test, so the backed-up database has content to check.
        Screens.saveDiary(new DiaryEntry(null, "云端备份的日记", "2024-05-01 09:30:00", "icon_sunny", "icon_mood_happy",
                null, null, null));
    }

    @After
    public void close() {
        Screens.endAll();
    }

    @Test
    public void memberAuthorizesBacksUpTheDatabaseToTheDriveAndRevokes() throws IOException {
        // Both are set before the side bar opens, so the drive screen starts with them in place.
        MyApplication.Companion.getInstance().setPermanentPro(true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SideBarActivity sideBar = Screens.start(SideBarActivity.class);
        sideBar.findViewById(R.id.cloud_disk_backup).performClick();
        CloudDiskBackUpActivity entry = Screens.follow(sideBar, CloudDiskBackUpActivity.class);
        entry.findViewById(R.id.backup_to_alibaba).performClick();
        BackUpToAlibabaCloudDriveActivity drive = Screens.follow(entry, BackUpToAlibabaCloudDriveActivity.class);
        // Before any authorization the screen shows the not-authorized state.
        assertEquals(drive.getString(R.string.not_authorization), Screens.text(drive, R.id.cloud_state));

        drive.findViewById(R.id.cloud_configuration).performClick();
        // Tapping configuration while not authorized starts authorization; the state text changes
        // when it completes.
        Screens.waitFor("the authorization", () -> drive.getString(R.string.already_authorization).equals(Screens.text(drive, R.id.cloud_state)));

        drive.findViewById(R.id.backup_to_cloud).performClick();
        // The time label starting with its prefix is the sign that the backup finished.
        Screens.waitFor("the backup time", () -> Screens.text(drive, R.id.backup_cloud_time).startsWith(drive.getString(R.string.backup_time)));
        File[] backups = new File(context.getFilesDir(), "aliyunpan").listFiles();
        // Exactly one file: the backup wrote a single archive.
        assertEquals(1, backups.length);
        assertTrue(backups[0].getName().startsWith("tzrj_database"));
        File database = unzip(backups[0], "tzrj_database");
        // The extracted file is opened read-only and the diary's text read from the Entries table,
        // showing the archive holds the real database.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(database.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = db.rawQuery("SELECT content FROM Entries", null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("云端备份的日记", cursor.getString(0));
        }

        // A second tap, now authorized, asks in a dialog whether to revoke.
        drive.findViewById(R.id.cloud_configuration).performClick();
        AlertDialog revoke = (AlertDialog) ShadowDialog.getLatestDialog();
        revoke.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work queued by the positive button before the state is read.
        Screens.idle();
        assertEquals(drive.getString(R.string.not_authorization), Screens.text(drive, R.id.cloud_state));
        // The app-wide authorization flag is cleared as well as the label.
        assertTrue(!MyApplication.Companion.getInstance().getAuthorization());
    }

    @Test
    public void aBackupTheDriveRefusesClosesTheProgressAndSaysSo() {
        MyApplication.Companion.getInstance().setPermanentPro(true);
        // the app still holds an authorization the drive no longer grants
        MyApplication.Companion.getInstance().setAuthorization(true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        BackUpToAlibabaCloudDriveActivity drive = Screens.start(BackUpToAlibabaCloudDriveActivity.class);
        drive.findViewById(R.id.backup_to_cloud).performClick();
        Screens.waitFor("the failure", () -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        // Null means the progress dialog was closed, not left open over the failure.
        assertNull(AliyunpanApp.INSTANCE.getProgressDialog());
    }

    /** Extracts one entry of the backup archive into the cache folder. */
    private File unzip(File archive, String name) throws IOException {
        // Written under the entry's name in the cache folder; a file left there earlier is
        // overwritten.
        File out = new File(context.getCacheDir(), name);
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(archive))) {
            // Walks the entries in order until one has exactly the asked name.
            for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry()) {
                if (e.getName().equals(name)) {
                    try (FileOutputStream to = new FileOutputStream(out)) {
                        // On a ZipInputStream this copies only the current entry's bytes, since
                        // reads stop at the entry's end.
                        zip.transferTo(to);
                    }
                    return out;
                }
            }
        }
        // An archive without the entry fails the test with both names in the message.
        throw new AssertionError(name + " not in " + archive);
    }
}
