/*
 * Room database over seven entity tables at schema version 7, exposed as a lazily built
 * process-wide singleton. getDatabase builds it once, under double-checked locking, from the
 * application context. It registers the six-step migration chain from 1→2 through 6→7, so a
 * database file at any version from 1 up is upgraded one step at a time. A fixed pool of four
 * threads is provided for writes, and a static helper copies a DiaryEntry into a LocalDiaryBean.
 */
package com.dalladex.ningguang.database;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.dalladex.ningguang.database.bean.Chapter;
import com.dalladex.ningguang.database.bean.DiaryEntry;
import com.dalladex.ningguang.database.bean.Image;
import com.dalladex.ningguang.database.bean.MonthlyExhibition;
import com.dalladex.ningguang.database.bean.Notebook;
import com.dalladex.ningguang.database.bean.PostScript;
import com.dalladex.ningguang.database.bean.Section;
import com.dalladex.ningguang.database.dao.ChapterDao;
import com.dalladex.ningguang.database.dao.DiaryEntryDao;
import com.dalladex.ningguang.database.dao.ImageDao;
import com.dalladex.ningguang.database.dao.MonthlyExhibitionDao;
import com.dalladex.ningguang.database.dao.NotebookDao;
import com.dalladex.ningguang.database.dao.PostScriptDao;
import com.dalladex.ningguang.database.dao.SectionDao;
import com.dalladex.ningguang.diary.bean.LocalDiaryBean;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The version here must equal the last migration's target; raising it without registering a
 * matching migration in getDatabase makes Room fail when it opens an older file. exportSchema
 * false means no schema JSON is written.
 */
@Database(entities = {Notebook.class, Chapter.class, Section.class, DiaryEntry.class, Image.class, PostScript.class,
        MonthlyExhibition.class}, version = 7, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    /**
     * 单例模式
     */
    public static volatile AppDatabase INSTANCE;

    /**
     * 数据库写入操作的线程池
     */
    private static final int NUMBER_OF_THREADS = 4;
    // Four threads shared by every caller; extra tasks wait in the pool's unbounded queue, and
    // Room's own queries do not run here unless work is submitted to this executor.
    public static final Executor databaseWriteExecutor = Executors.newFixedThreadPool(NUMBER_OF_THREADS);

    /**
     * 获取AppDatabase实例
     * @param context 上下文
     * @return AppDatabase实例
     */
    public static AppDatabase getDatabase(Context context) {
        // The unlocked first check keeps calls after construction from taking the lock; volatile
        // lets other threads see the finished instance.
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // building a database.
                if (INSTANCE == null) {
                    // Using the application context keeps the long-lived singleton from holding an
                    // Activity; every migration has to be listed here for Room to apply it.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "tzrj_database")
                            .addMigrations(MIGRATION_1_2,MIGRATION_2_3,MIGRATION_3_4,MIGRATION_4_5,MIGRATION_5_6,MIGRATION_6_7)
                            .build();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 定义新增的表
     */
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Room checks each table against its entity after migrating, so these column names and
            // types have to match the MonthlyExhibition entity exactly.
            database.execSQL("CREATE TABLE IF NOT EXISTS `MonthlyExhibitions` ("
                    + "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                    + "`content` TEXT, "
                    + "`time` TEXT"
                    + ");");
        }
    };

    /**
     * 添加外键索引
     */
    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Each index uses Room's index_<table>_<column> naming, and IF NOT EXISTS lets the
            // statement succeed when the index is already there.
            database.execSQL("CREATE INDEX IF NOT EXISTS index_Entries_notebook_id ON Entries(notebook_id)");
            database.execSQL("CREATE INDEX IF NOT EXISTS index_Entries_chapter_id ON Entries(chapter_id)");
            database.execSQL("CREATE INDEX IF NOT EXISTS index_Entries_section_id ON Entries(section_id)");
            database.execSQL("CREATE INDEX IF NOT EXISTS index_Chapters_notebook_id ON Chapters(notebook_id)");
            database.execSQL("CREATE INDEX IF NOT EXISTS index_Sections_chapter_id ON Sections(chapter_id)");
            database.execSQL("CREATE INDEX IF NOT EXISTS index_Images_entry_id ON Images(entry_id)");
            database.execSQL("CREATE INDEX IF NOT EXISTS index_PostScripts_entry_id ON PostScripts(entry_id)");
        }
    };

    public static final Migration MIGRATION_3_4 = new Migration(3,4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // ADD COLUMN leaves every existing image and notebook row with NULL in imageUrl.
            database.execSQL("ALTER TABLE Images ADD COLUMN imageUrl TEXT");
            database.execSQL("ALTER TABLE Notebooks ADD COLUMN imageUrl TEXT");
        }
    };

    public static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Diaries saved before this step keep NULL in both icon columns.
            database.execSQL("ALTER TABLE Entries ADD COLUMN icon_mood TEXT");
            database.execSQL("ALTER TABLE Entries ADD COLUMN icon_weather TEXT");
        }
    };

    public static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // 修复 Chapters：name 改为 NOT NULL（用 '' 兜底）
            database.execSQL("CREATE TABLE IF NOT EXISTS Chapters_new (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "name TEXT NOT NULL, " +
                    "notebook_id INTEGER NOT NULL, " +
                    "FOREIGN KEY(notebook_id) REFERENCES Notebooks(id) ON DELETE CASCADE)");
            // SQLite cannot add NOT NULL to an existing column, so the table is rebuilt. Rows are
            // copied with their ids so that foreign keys pointing at chapters stay valid, and a
            // NULL name becomes an empty string; for example, row (5, NULL, 2) becomes (5, '', 2).
            database.execSQL("INSERT INTO Chapters_new (id, name, notebook_id) " +
                    "SELECT id, " +
                    "       CASE WHEN name IS NULL THEN '' ELSE name END, " +
                    "       notebook_id " +
                    "FROM Chapters");
            // Dropping the old table also drops its index, which is why the index is created again
            // after the rename.
            database.execSQL("DROP TABLE Chapters");
            database.execSQL("ALTER TABLE Chapters_new RENAME TO Chapters");
            database.execSQL("CREATE INDEX IF NOT EXISTS index_Chapters_notebook_id ON Chapters(notebook_id)");

            // 修复 Sections：name 改为 NOT NULL（用 '' 兜底）
            database.execSQL("CREATE TABLE IF NOT EXISTS Sections_new (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "name TEXT NOT NULL, " +
                    "chapter_id INTEGER NOT NULL, " +
                    "FOREIGN KEY(chapter_id) REFERENCES Chapters(id) ON DELETE CASCADE)");
            // This runs after the new Chapters table is renamed into place, so the REFERENCES
            // Chapters clause points at the rebuilt table. A NULL section name becomes an empty
            // string, just as with chapters.
            database.execSQL("INSERT INTO Sections_new (id, name, chapter_id) " +
                    "SELECT id, " +
                    "       CASE WHEN name IS NULL THEN '' ELSE name END, " +
                    "       chapter_id " +
                    "FROM Sections");
            database.execSQL("DROP TABLE Sections");
            database.execSQL("ALTER TABLE Sections_new RENAME TO Sections");
            database.execSQL("CREATE INDEX IF NOT EXISTS index_Sections_chapter_id ON Sections(chapter_id)");
        }
    };

    // Adds version_code as TEXT; entries saved before this step keep NULL in it.
    public static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // 为 Entries 表新增 version_code 字段
            database.execSQL("ALTER TABLE Entries ADD COLUMN version_code TEXT");
        }
    };

    // Room's generated subclass supplies the bodies of these DAO accessors.
    public abstract NotebookDao notebookDao();

    public abstract ChapterDao chapterDao();

    public abstract SectionDao sectionDao();

    public abstract DiaryEntryDao diaryEntryDao();
    public abstract ImageDao imageDao();
    public abstract PostScriptDao postScriptDao();
    public abstract MonthlyExhibitionDao monthlyExhibitionDao();


    /**
     * 将DiaryEntry对象转换为LocalDiaryBean对象
     * @param entry DiaryEntry对象
     * @return LocalDiaryBean对象
     */
    public static LocalDiaryBean createLocalDiaryBeanFromEntry(DiaryEntry entry) {
        // The constructor takes ten values in this fixed order but no id, so the id is copied
        // separately below; the two icon values are read as fields, not through getters. A null
        // entry throws on the first getter call.
        LocalDiaryBean localDiaryBean = new LocalDiaryBean(
                entry.getTitle(),
                entry.getContent(),
                entry.getDate(),
                entry.getWeather(),
                entry.getMood(),
                entry.icon_weather,
                entry.icon_mood,
                entry.getNotebook_id(),
                entry.getChapter_id(),
                entry.getSection_id()
        );
        //设置ID
        localDiaryBean.setId(entry.getId());
        return localDiaryBean;
    }
}
