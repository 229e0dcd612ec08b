package com.dalladex.ningguang.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.dalladex.ningguang.AppTestRunner;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.Screens;
import com.dalladex.ningguang.TestBackend;
import com.dalladex.ningguang.app.activity.MyApplication;
import com.dalladex.ningguang.app.activity.SideBarActivity;
import com.dalladex.ningguang.database.AppDatabase;
import com.dalladex.ningguang.database.bean.DiaryEntry;
import com.dalladex.ningguang.database.repository.BaseRepository;
import com.dalladex.ningguang.database.repository.DiaryEntryRepository;
import com.dalladex.ningguang.settings.activity.BackUpToAlibabaCloudDriveActivity;
import com.dalladex.ningguang.settings.activity.CloudDiskBackUpActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

@RunWith(AppTestRunner.class)
public class CloudDriveBackupTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void writeADiary() {
        TestBackend.get();   // the purchase screen asks it for the prices
        AtomicBoolean saved = new AtomicBoolean();
        DiaryEntry entry = new DiaryEntry(null, "云端备份的日记", "2024-05-01 09:30:00", "icon_sunny", "icon_mood_happy",
                null, null, null);
        new DiaryEntryRepository(context).insertDiaryEntryWithImage(entry, new ArrayList<>(),
                new BaseRepository.DataResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        saved.set(true);
                    }

                    @Override
                    public void onError(Throwable error) {
                    }
                });
        Screens.waitFor("the diary", saved::get);
    }

    @After
    public void close() {
        for (ActivityController<?> controller : opened) controller.pause().stop().destroy();
        if (AppDatabase.INSTANCE != null) {
            AppDatabase.INSTANCE.close();
            AppDatabase.INSTANCE = null;
        }
    }

    private <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return open(expected, next);
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void memberAuthorizesBacksUpTheDatabaseToTheDriveAndRevokes() throws IOException {
        MyApplication.Companion.getInstance().setPermanentPro(true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SideBarActivity sideBar = open(SideBarActivity.class, null);
        sideBar.findViewById(R.id.cloud_disk_backup).performClick();
        CloudDiskBackUpActivity entry = follow(sideBar, CloudDiskBackUpActivity.class);
        entry.findViewById(R.id.backup_to_alibaba).performClick();
        BackUpToAlibabaCloudDriveActivity drive = follow(entry, BackUpToAlibabaCloudDriveActivity.class);
        assertEquals(drive.getString(R.string.not_authorization), text(drive, R.id.cloud_state));

        drive.findViewById(R.id.cloud_configuration).performClick();
        Screens.waitFor("the authorization", () -> drive.getString(R.string.already_authorization).equals(text(drive, R.id.cloud_state)));

        drive.findViewById(R.id.backup_to_cloud).performClick();
        Screens.waitFor("the backup time", () -> text(drive, R.id.backup_cloud_time).startsWith(drive.getString(R.string.backup_time)));
        File[] backups = new File(context.getFilesDir(), "aliyunpan").listFiles();
        assertEquals(1, backups.length);
        assertTrue(backups[0].getName().startsWith("tzrj_database"));
        File database = unzip(backups[0], "tzrj_database");
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(database.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = db.rawQuery("SELECT content FROM Entries", null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("云端备份的日记", cursor.getString(0));
        }

        drive.findViewById(R.id.cloud_configuration).performClick();
        AlertDialog revoke = (AlertDialog) ShadowDialog.getLatestDialog();
        revoke.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(drive.getString(R.string.not_authorization), text(drive, R.id.cloud_state));
        assertTrue(!MyApplication.Companion.getInstance().getAuthorization());
    }

    /** Extracts one entry of the backup archive into the cache folder. */
    private File unzip(File archive, String name) throws IOException {
        File out = new File(context.getCacheDir(), name);
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(archive))) {
            for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry()) {
                if (e.getName().equals(name)) {
                    try (FileOutputStream to = new FileOutputStream(out)) {
                        zip.transferTo(to);
                    }
                    return out;
                }
            }
        }
        throw new AssertionError(name + " not in " + archive);
    }
}
