package com.dalladex.ningguang.paperBook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.ningguang.AppTestRunner;
import com.dalladex.ningguang.LocalDataTestSupport;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.app.activity.MainActivity;
import com.dalladex.ningguang.database.bean.Notebook;
import com.dalladex.ningguang.database.repository.NotebookRepository;
import com.dalladex.ningguang.paperBook.activity.AddNoteBook;
import com.dalladex.ningguang.paperBook.activity.PaperBook;
import com.dalladex.ningguang.pro.activity.ProActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(AppTestRunner.class)
public class NotebookTest {
    private final LocalDataTestSupport device = new LocalDataTestSupport();

    @Before
    public void setUp() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        device.grantStorage();
    }

    @After
    public void tearDown() {
        device.tearDown();
    }

    private List<Notebook> notebooks() {
        AtomicReference<List<Notebook>> all = new AtomicReference<>();
        new NotebookRepository(device.app).getAllNoteBooks(all::set);
        return device.await(all);
    }

    @Test
    public void nonMemberCreatesOneNotebookWithCoverFromTheList() {
        MainActivity main = device.start(MainActivity.class);
        main.findViewById(R.id.icon_storybook_home).performClick();
        PaperBook list = device.follow(main, PaperBook.class);
        assertEquals(View.VISIBLE, list.findViewById(R.id.empty_view).getVisibility());

        list.findViewById(R.id.add_paper_book).performClick();
        AddNoteBook add = device.follow(list, AddNoteBook.class);
        ((EditText) add.findViewById(R.id.paper_book_name)).setText("旅行");
        // The gallery ignores taps within 600 ms of the device's start; a device has been up longer.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        add.findViewById(R.id.select_paper_book_image).performClick();
        // The gallery answers with the picture the user picked.
        File picked = device.picture(new File(device.app.getCacheDir(), "gallery"), "cover.png", Color.RED);
        LocalMedia media = LocalMedia.generateLocalMedia(device.app, picked.getAbsolutePath());
        media.setRealPath(picked.getAbsolutePath());
        ArrayList<LocalMedia> result = new ArrayList<>(List.of(media));
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
        add.findViewById(R.id.save_button).performClick();
        device.until(add::isFinishing);

        Notebook saved = notebooks().get(0);
        assertEquals("旅行", saved.name);
        assertNotNull(saved.imageUrl);
        assertTrue(new File(new File(device.app.getFilesDir(), "Pictures"), saved.imageUrl).isFile());

        device.returnTo(list);
        RecyclerView grid = list.findViewById(R.id.paper_book_view);
        device.until(() -> grid.getChildCount() == 1);
        assertEquals("旅行", ((TextView) grid.getChildAt(0).findViewById(R.id.paper_book_title)).getText().toString());

        // A second notebook needs membership.
        list.findViewById(R.id.add_paper_book).performClick();
        device.started(list, ProActivity.class);
    }
}
