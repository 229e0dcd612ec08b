package com.dalladex.ningguang;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Environment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dalladex.ningguang.database.bean.Chapter;
import com.dalladex.ningguang.database.bean.DiaryEntry;
import com.dalladex.ningguang.database.bean.Notebook;
import com.dalladex.ningguang.database.bean.Section;
import com.dalladex.ningguang.database.repository.ChapterRepository;
import com.dalladex.ningguang.database.repository.NotebookRepository;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Support for the tests of the notebook, export, exhibition, backup and settings jobs, on top of {@link Screens}: the
 * device as the app expects it (storage mounted, storage permission granted), notebooks, chapters, sections and
 * diaries written through the repositories, and the sheets a screen shows.
 */
public final class LocalDataTestSupport {
    public final Application app = RuntimeEnvironment.getApplication();

    /** A device with its shared storage mounted, on which the user has granted the storage (media) permission. */
    public LocalDataTestSupport grantStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        return this;
    }

    public File downloads() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }

    public Notebook notebook(String name) {
        Notebook notebook = new Notebook(null, name, "2024-05-01 09:00:00", null);
        AtomicReference<Boolean> added = new AtomicReference<>();
        new NotebookRepository(app).insertNotebook(notebook, added::set);
        Screens.await(added);
        return notebook;
    }

    public int chapter(String name, int notebookId) {
        AtomicReference<Integer> id = new AtomicReference<>();
        new ChapterRepository(app).insertChapter(new Chapter(name, notebookId), id::set);
        return Screens.await(id);
    }

    public int section(String name, int chapterId) {
        AtomicReference<Integer> id = new AtomicReference<>();
        new ChapterRepository(app).insertSection(new Section(name, chapterId), id::set);
        return Screens.await(id);
    }

    /** The shown fragment (sheet or dialog) of the given type. */
    public <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        AtomicReference<T> found = new AtomicReference<>();
        Screens.waitFor(type.getSimpleName(), () -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(fragment) && fragment.getView() != null) {
                    found.set(type.cast(fragment));
                }
            }
            return found.get() != null;
        });
        return found.get();
    }

    /** A diary written through the repository; its pictures are file names under filesDir/Pictures. */
    public int diary(String content, String date, Integer notebookId, Integer chapterId, Integer sectionId,
                     String... pictures) {
        return Screens.saveDiary(new DiaryEntry(null, content, date, null, null, notebookId, chapterId, sectionId),
                pictures);
    }

    /** A small picture file, as a camera or the gallery would leave one. */
    public File picture(File dir, String name, int color) {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }
}
