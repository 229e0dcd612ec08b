/*
 * Lets the user type a chapter or section name and either adds a new record or renames an existing
 * one, depending on the integer "type" extra. onCreate reads the mode and ids from the launching
 * intent once. initView then picks the headings from that mode, and save picks the repository call
 * from it. Each save checks the name, calls ChapterRepository with a callback, and on success
 * posts an EventBus event marked 1 for a chapter or 2 for a section, then closes. On failure the
 * screen stays open and shows a toast.
 */
package com.dalladex.ningguang.paperBook.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalladex.ningguang.R;
import com.dalladex.ningguang.app.base.BaseActivity;
import com.dalladex.ningguang.database.bean.Chapter;
import com.dalladex.ningguang.database.bean.Section;
import com.dalladex.ningguang.database.repository.ChapterRepository;
import com.dalladex.ningguang.event.AddChapterSectionEvent;
import com.dalladex.ningguang.event.EditChapterSectionEvent;
import com.dalladex.ningguang.tools.screen.FullScreenUtil;

import org.greenrobot.eventbus.EventBus;

public class ModifySectionOrChapterActivity extends BaseActivity implements View.OnClickListener {
    private EditText inputName;
    private TextView modifyChapterSectionInfo;
    private TextView title;
    /**
     * Mode from the "type" extra: 1 adds a chapter, 2 renames one, 3 adds a section, 4 renames
     * one. Any other value, including the default 0, leaves the headings unset and makes the save
     * button do nothing.
     */
    private int type = 0;
    private String titleInfo;
    /**
     * From the "id" extra and passed as the second constructor argument of every Chapter or
     * Section built here, in both add and rename modes.
     */
    private int superiorID;
    private ChapterRepository chapterRepository;
    /**
     * From the "selfID" extra and used only by the two rename modes, as the id of the record being
     * updated; it is 0 when the extra is absent.
     */
    private int selfID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FullScreenUtil.getInstance().fullScreen(this, true);
        setContentView(R.layout.activity_modify_chapter_or_section);
        chapterRepository = new ChapterRepository(mContext);
        Intent intent = getIntent();
        // Missing int extras fall back to 0, so an intent without "type" opens a screen whose save
        // does nothing.
        type = intent.getIntExtra("type", 0);
        titleInfo = intent.getStringExtra("info");
        superiorID = intent.getIntExtra("id", 0);
        selfID = intent.getIntExtra("selfID", 0);
        initView();
    }

    private void initView() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.save_button).setOnClickListener(this);
        inputName = findViewById(R.id.input_name);
        title = findViewById(R.id.msg_detail_text);
        modifyChapterSectionInfo = findViewById(R.id.modify_chapter_section_info);

        // Chapter modes 1 and 2 and section modes 3 and 4 each pair one hint resource with one
        // heading resource.
        if (type == 1) {
            setTitleInfo(R.string.add_chapter_info_hint, R.string.chapter_title);
        } else if (type == 2) {
            setTitleInfo(R.string.edit_chapter_info_hint, R.string.edit_chapter_title);
        } else if (type == 3) {
            setTitleInfo(R.string.add_section_info_hint, R.string.section_title);
        } else if (type == 4){
            setTitleInfo(R.string.edit_section_info_hint, R.string.edit_section_title);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.save_button) {
            save();
        }
    }

    private void save() {
        if (type == 1) {
            addChapterName();
        } else if (type == 2) {
            editChapterName();
        } else if (type == 3) {
            addSectionName();
        } else if (type == 4) {
            editSectionName();
        }
    }

    /**
     * Returns true when the caller must stop. An empty name is checked before length, and its
     * toast wording depends on whether type is a chapter mode (1 or 2).
     */
    private boolean showDifferentHintMsg(boolean isEmpty, boolean isOverLimit) {
        if (isEmpty) {
            showToast((type == 1 || type == 2) ? mContext.getString(R.string.input_chapter_name)
                    : mContext.getString(R.string.input_section_name));
            return true;
        } else if (isOverLimit) {
            showToast(mContext.getString(R.string.input_chapter_section_name_limit));
            return true;
        }
        return false;
    }

    private void addChapterName() {
        String name = inputName.getText().toString();
        // String length counts UTF-16 chars: 15 passes, while 16 shows the limit toast and nothing
        // is saved.
        if (showDifferentHintMsg(name.isEmpty(), name.length() > 15)) {
            return;
        }
        Chapter chapter = new Chapter(name, superiorID);
        // The result comes back in a callback. -1 means the insert failed and the screen stays
        // open; any other value goes into the event along with kind 1.
        chapterRepository.insertChapter(chapter, inserted -> {
            if (inserted != -1) {
                EventBus.getDefault().post(new AddChapterSectionEvent(1, inserted));
                finish();
            } else {
                showToast(mContext.getString(R.string.save_fail));
            }
        });
    }

    private void editChapterName() {
        String name = inputName.getText().toString();
        if (showDifferentHintMsg(name.isEmpty(), name.length() > 15)) {
            return;
        }
        // Renaming builds a new Chapter from the typed name, the "id" extra and selfID, instead of
        // loading the stored record.
        Chapter chapter = new Chapter(name, superiorID);
        chapter.setId(selfID);
        chapterRepository.updateChapter(chapter, updated -> {
            if (updated) {
                // This event carries the new name rather than an id, with 1 marking a chapter.
                EventBus.getDefault().post(new EditChapterSectionEvent(1, name));
                finish();
            } else {
                showToast(mContext.getString(R.string.update_failed));
            }
        });
    }

    private void addSectionName() {
        String name = inputName.getText().toString();
        if (showDifferentHintMsg(name.isEmpty(), name.length() > 15)) {
            return;
        }
        // Same flow as addChapterName, but it builds a Section and posts event kind 2.
        Section section = new Section(name, superiorID);
        chapterRepository.insertSection(section, inserted -> {
            if (inserted != -1) {
                EventBus.getDefault().post(new AddChapterSectionEvent(2, inserted));
                finish();
            } else {
                showToast(mContext.getString(R.string.save_fail));
            }
        });
    }

    private void editSectionName() {
        String name = inputName.getText().toString();
        if (showDifferentHintMsg(name.isEmpty(), name.length() > 15)) {
            return;
        }
        Section section = new Section(name, superiorID);
        section.setId(selfID);

        // Same flow as editChapterName, using a Section and event kind 2.
        chapterRepository.updateSection(section, updated -> {
            if (updated) {
                EventBus.getDefault().post(new EditChapterSectionEvent(2, name));
                finish();
            } else {
                showToast(mContext.getString(R.string.update_failed));
            }
        });
    }

    /**
     * The first resource is a format string that receives titleInfo; the second is set as a plain
     * heading.
     */
    private void setTitleInfo(int resourcesID, int titleResourcesID) {
        modifyChapterSectionInfo.setText(mContext.getString(resourcesID, titleInfo));
        title.setText(mContext.getString(titleResourcesID));
    }
}
