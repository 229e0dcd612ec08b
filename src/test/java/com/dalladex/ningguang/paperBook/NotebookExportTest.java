/*
 * Drives the notebook detail screen's export menu in three forms, each test starting from the
 * notebook built in setUp: one May diary filed under a chapter and section with one picture, and
 * one June diary with neither. The export helper opens the menu and picks a kind, and
 * awaitDownload waits for the matching toast before resolving the file in the device's Downloads
 * folder. Text export writes at once. PDF and Word exports first lead to ProActivity and write
 * only after permanent membership is switched on. PDF writing runs through the ShadowPdfDocument
 * shadow set on the class.
 */
package com.dalladex.ningguang.paperBook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;

import com.dalladex.ningguang.AppTestRunner;
import com.dalladex.ningguang.LocalDataTestSupport;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.Screens;
import com.dalladex.ningguang.app.activity.MyApplication;
import com.dalladex.ningguang.database.bean.Notebook;
import com.dalladex.ningguang.paperBook.activity.PaperBookInfoActivity;
import com.dalladex.ningguang.paperBook.component.ExportPDFDialog;
import com.dalladex.ningguang.pro.activity.ProActivity;
import com.dalladex.ningguang.tools.customDialog.CustomExportPaperBookDialog;

import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

@RunWith(AppTestRunner.class)
@Config(shadows = ShadowPdfDocument.class)
public class NotebookExportTest {
    private final LocalDataTestSupport device = new LocalDataTestSupport();
    /**
     * Set by setUp once the detail screen shows the notebook's name; every test acts on this
     * screen.
     */
    private PaperBookInfoActivity detail;

    @Before
    public void setUp() {
        device.grantStorage();
        Notebook notebook = device.notebook("旅行");
        int chapter = device.chapter("第一章", notebook.id);
        int section = device.section("海边", chapter);
        // The picture sits in the app's files/Pictures folder and is attached by file name to the
        // May diary only, which the Word test relies on when it counts pictures per month.
        File photo = device.picture(new File(device.app.getFilesDir(), "Pictures"), "tzrj_1_0.png", Color.BLUE);
        device.diary("五月的海风很温柔", "2024-05-02 08:00:00", notebook.id, chapter, section, photo.getName());
        // Null chapter and section: this diary belongs to the notebook but to no section, yet the
        // text export must still include it.
        device.diary("六月去爬山", "2024-06-09 18:30:00", notebook.id, null, null);
        detail = Screens.start(PaperBookInfoActivity.class,
                new Intent(device.app, PaperBookInfoActivity.class).putExtra("id", notebook.id));
        Screens.waitFor("the notebook", () -> "旅行".equals(Screens.text(detail, R.id.paper_book_name)));
    }

    @After
    public void tearDown() {
        Screens.endAll();
    }

    /** The notebook's "more" menu, "export", then one of the export kinds. */
    private void export(int kind) {
        detail.findViewById(R.id.manager_chapter_section).performClick();
        Screens.popupItem(R.id.export_paper_book);
        device.fragment(detail, CustomExportPaperBookDialog.class).requireView().findViewById(kind).performClick();
        Screens.idle();
    }

    /** Waits for the export's closing message, then hands back the file it left in Downloads. */
    private File awaitDownload(String name, String message) {
        Screens.waitFor(message, () -> message.equals(ShadowToast.getTextOfLatestToast()));
        return new File(device.downloads(), name);
    }

    @Test
    public void textExportIsFreeAndHoldsEveryDiary() throws IOException {
        export(R.id.export_text_file);
        String text = new String(Files.readAllBytes(awaitDownload("日记导出.txt", "导出为txt成功").toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("五月的海风很温柔") && text.contains("六月去爬山"));
        assertTrue(text, text.contains("章: 第一章") && text.contains("节: 海边"));
    }

    @Test
    public void pdfExportNeedsMembershipAndWritesAnA4PagePerDiary() throws IOException {
        export(R.id.export_pdf_file);
        ExportPDFDialog templates = device.fragment(detail, ExportPDFDialog.class);
        templates.requireView().findViewById(R.id.export_pdf).performClick();
        // Without membership the PDF export button opens ProActivity instead of writing a file.
        Screens.sent(detail, ProActivity.class);

        MyApplication.Companion.getInstance().setPermanentPro(true);
        // A template is picked before the second attempt, and the same dialog instance is reused
        // rather than reopened.
        templates.requireView().findViewById(R.id.stander_template).performClick();
        templates.requireView().findViewById(R.id.export_pdf).performClick();
        byte[] pdf = Files.readAllBytes(awaitDownload("日记导出.pdf", "导出为pdf成功").toPath());
        // ISO-8859-1 maps each byte to one char, so the PDF's ASCII structure can be searched as
        // text.
        String body = new String(pdf, StandardCharsets.ISO_8859_1);
        assertTrue(body.startsWith("%PDF-"));
        // One page per diary, A4 in points.
        assertEquals(2, body.split("/Type\\s*/Page[^s]").length - 1);
        assertTrue(body.contains("/MediaBox [0 0 595 842]"));
    }

    @Test
    public void wordExportZipsOneDocumentPerMonthForMembers() throws IOException {
        export(R.id.export_word_file);
        Screens.sent(detail, ProActivity.class);

        MyApplication.Companion.getInstance().setPermanentPro(true);
        device.fragment(detail, CustomExportPaperBookDialog.class).requireView().findViewById(R.id.export_word_file)
                .performClick();
        List<String> names = new ArrayList<>();
        StringBuilder text = new StringBuilder();
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(awaitDownload("日记导出_全部.zip", "导出成功，已保存至Download目录").toPath()))) {
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                names.add(entry.getName());
                // readAllBytes on a ZipInputStream stops at the end of the current entry, so each
                // docx is parsed on its own.
                XWPFDocument document = new XWPFDocument(new ByteArrayInputStream(zip.readAllBytes()));
                text.append(new XWPFWordExtractor(document).getText());
                // Only the May document should hold the diary's one picture; the June one holds
                // none.
                assertEquals(entry.getName().startsWith("2024年5月") ? 1 : 0, document.getAllPictures().size());
            }
        }
        // The order of entries in the zip is not assumed; natural sort puts May before June.
        names.sort(null);
        assertEquals(List.of("2024年5月.docx", "2024年6月.docx"), names);
        assertTrue(text.toString(), text.toString().contains("五月的海风很温柔") && text.toString().contains("六月去爬山"));
    }
}
