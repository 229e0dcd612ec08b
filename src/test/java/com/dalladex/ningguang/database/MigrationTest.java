/*
 * Builds a schema-version-1 database file by hand with raw SQLite and puts one row into each table
 * of the chain from notebook through chapter, section and entry to image. It then lets AppDatabase
 * open the file so Room upgrades it to version 7. Finally it reads the entry back as a
 * LocalDiaryBean to show that the rows survive the migrations with their values, joined names and
 * image bytes intact, and that a column added later is null.
 */
package com.dalladex.ningguang.database;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dalladex.ningguang.diary.bean.LocalDiaryBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.dalladex.ningguang.AppTestRunner;
import com.dalladex.ningguang.Screens;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class MigrationTest {
    /**
     * The tables as version 1 created them: what MIGRATION_1_2 .. MIGRATION_6_7 add or change is not
     * here yet (MonthlyExhibitions, the indices, the imageUrl, icon and version_code columns, and
     * NOT NULL chapter and section names).
     */
    private static final String[] VERSION_1 = {
            "CREATE TABLE `Notebooks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `imageBase64` BLOB,"
                    + " `name` TEXT, `date` TEXT)",
            "CREATE TABLE `Chapters` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT,"
                    + " `notebook_id` INTEGER NOT NULL, FOREIGN KEY(`notebook_id`) REFERENCES `Notebooks`(`id`)"
                    + " ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE TABLE `Sections` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT,"
                    + " `chapter_id` INTEGER NOT NULL, FOREIGN KEY(`chapter_id`) REFERENCES `Chapters`(`id`)"
                    + " ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE TABLE `Entries` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `content` TEXT,"
                    + " `date` TEXT, `weather` INTEGER NOT NULL, `mood` INTEGER NOT NULL, `notebook_id` INTEGER,"
                    + " `chapter_id` INTEGER, `section_id` INTEGER,"
                    + " FOREIGN KEY(`notebook_id`) REFERENCES `Notebooks`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE ,"
                    + " FOREIGN KEY(`chapter_id`) REFERENCES `Chapters`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE ,"
                    + " FOREIGN KEY(`section_id`) REFERENCES `Sections`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE TABLE `Images` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `entry_id` INTEGER NOT NULL,"
                    + " `imageBase64` BLOB, FOREIGN KEY(`entry_id`) REFERENCES `Entries`(`id`)"
                    + " ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE TABLE `PostScripts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `entry_id` INTEGER NOT NULL,"
                    + " `content` TEXT, FOREIGN KEY(`entry_id`) REFERENCES `Entries`(`id`)"
                    + " ON UPDATE NO ACTION ON DELETE CASCADE )",
    };

    @After
    public void tearDown() {
        Screens.endAll();
    }

    @Test
    public void versionOneDatabaseMigratesToSevenWithItsRows() {
        Context context = RuntimeEnvironment.getApplication();
        // Creates the databases directory so the file can be opened at the path Room will use.
        context.getDatabasePath("tzrj_database").getParentFile().mkdirs();
        // The file is closed at the end of this block, before Room opens the same path.
        try (SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("tzrj_database"), null)) {
            for (String sql : VERSION_1) {
                db.execSQL(sql);
            }
            db.execSQL("INSERT INTO Notebooks (id, name, date) VALUES (1, '旧本子', '2020-01-01 08:00:00')");
            // The chapter name is NULL on purpose; after the migrations it must read back as an
            // empty string.
            db.execSQL("INSERT INTO Chapters (id, name, notebook_id) VALUES (1, NULL, 1)");
            db.execSQL("INSERT INTO Sections (id, name, chapter_id) VALUES (1, '一节', 1)");
            db.execSQL("INSERT INTO Entries (id, content, date, weather, mood, notebook_id, chapter_id, section_id)"
                    + " VALUES (1, '第一篇', '2020-01-02 09:00:00', 3, 2, 1, 1, 1)");
            // The hex literal x'0102' stores the two bytes 1 and 2, compared at the end.
            db.execSQL("INSERT INTO Images (entry_id, imageBase64) VALUES (1, x'0102')");
            // Marking the file as version 1 makes Room run every migration from 1 up to 7 when it
            // opens it.
            db.setVersion(1);
        }

        // Room runs the migrations and checks the result against the entities when it opens.
        assertEquals(7, AppDatabase.getDatabase(context).getOpenHelper().getWritableDatabase().getVersion());
        // Entry 1 is the only entry inserted above; by now it is the migrated row.
        LocalDiaryBean diary = Screens.readDiary(1);

        assertEquals("第一篇", diary.content);
        // The old integer weather value stays 3, while the later icon_weather column has no value.
        assertEquals(3, diary.weather);
        assertNull(diary.icon_weather);
        assertEquals("旧本子", diary.noteBookName);
        // The chapter's NULL name reads back as an empty string.
        assertEquals("", diary.chapterName);
        assertEquals("一节", diary.sectionName);
        assertArrayEquals(new byte[]{1, 2}, diary.images.get(0).imageBase64);
    }
}
