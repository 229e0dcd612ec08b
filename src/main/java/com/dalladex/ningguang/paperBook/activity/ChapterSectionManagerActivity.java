/*
 * Screen for managing the chapters and sections of one notebook, shown as an expandable list with
 * chapters as groups and sections as children. The notebook id and name arrive in the intent, and
 * chapters load through NotebookRepository. Each adapter callback either deletes through a confirm
 * dialog or opens ModifySectionOrChapterActivity with code 1, 2, 3 or 4. These codes come from the
 * add-chapter, edit-chapter, add-section and edit-section actions. Results come back as EventBus
 * events on the main thread. Before an edit or add opens, the group and child indexes are stored
 * in fields that the event handlers later read to find the item to change.
 */
package com.dalladex.ningguang.paperBook.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.dalladex.ningguang.R;
import com.dalladex.ningguang.app.base.BaseActivity;
import com.dalladex.ningguang.app.function.PublicFunction;
import com.dalladex.ningguang.database.bean.Chapter;
import com.dalladex.ningguang.database.bean.Section;
import com.dalladex.ningguang.database.repository.NotebookRepository;
import com.dalladex.ningguang.event.AddChapterSectionEvent;
import com.dalladex.ningguang.event.EditChapterSectionEvent;
import com.dalladex.ningguang.paperBook.adapter.ModifyChapterSectionAdapter;
import com.dalladex.ningguang.paperBook.bean.ChapterSectionBean;
import com.dalladex.ningguang.pro.activity.ProActivity;
import com.dalladex.ningguang.tools.customDialog.CustomDeleteDialog;
import com.dalladex.ningguang.tools.screen.FullScreenUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChapterSectionManagerActivity extends BaseActivity implements View.OnClickListener,
        ModifyChapterSectionAdapter.OnItemChapterListener,
        ModifyChapterSectionAdapter.OnItemSectionListener{

    private static final String TAG="ChapterSectionManagerActivity";
    private int paperBookID;
    private String paperBookName;
    private ExpandableListView chapterSectionManager;
    /**
     * Handed to the adapter in setAdapter; later adds and removes change this list and then call
     * notifyDataSetChanged.
     */
    private List<ChapterSectionBean> parentItems = new ArrayList<>();
    private ModifyChapterSectionAdapter adapter;
    private NotebookRepository notebookRepository;
    /**
     * Indexes of the chapter group and section child last picked for editing or adding. The
     * adapter callbacks set them before the edit screen opens, and the event handlers read them
     * when its event returns; adding a chapter from the title icon does not set them.
     */
    private int editSectionIndex;
    private int sectionParentChapterIndex;
    private LinearLayout emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FullScreenUtil.getInstance().fullScreen(this, true);
        setContentView(R.layout.activity_chapter_section_manager);
        // The guard avoids registering the same subscriber twice, which EventBus rejects;
        // registration must happen before the edit screen can post events.
        if(!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
            Log.d("EventBus","Registered");
        }
        // initView must come first because it reads the intent id and creates notebookRepository,
        // which getData uses.
        initView();
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from being delivered to this destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
            Log.d("EventBus","Unregistered");
        }
    }

    //接收新增章节/小节的事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddChapterSection(AddChapterSectionEvent itemInfo) {
        // Type 1 adds a chapter by id and type 2 adds a section; any other type is ignored.
        Log.e("TAG", "EventBus: fromType"+ itemInfo.type+", id:"+itemInfo.id);
        if (itemInfo.type==1){
            addChapter(itemInfo.id);
        }else if(itemInfo.type==2){
            addSection(itemInfo.id);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EditChapterSection(EditChapterSectionEvent itemInfo) {
        // Renames the item picked before the edit screen opened: type 1 renames the chapter at
        // sectionParentChapterIndex, type 2 the section at editSectionIndex inside it. Only the
        // in-memory list changes here.
        Log.e("TAG", "EventBus: fromType"+ itemInfo.type+", id:"+itemInfo.name);
        if (itemInfo.type==1){
            editChapter(itemInfo.name);
        }else if(itemInfo.type==2){
            editSectionName(itemInfo.name);
        }
    }

    /**
     * Example: after onEditSection(section, 1, 2) the new name goes to child 2 of group 1. The
     * stored indexes are used as they are, so they must still point at the same item when the
     * event arrives.
     */
    private void editSectionName(String name) {
        ChapterSectionBean parentItem=parentItems.get(sectionParentChapterIndex);
        Section section= parentItem.getChildItems().get(editSectionIndex);
        section.setName(name);
        adapter.notifyDataSetChanged();
    }

    /**
     * Uses sectionParentChapterIndex, which onEditChapter sets to the group being renamed.
     */
    private void editChapter(String name) {
        ChapterSectionBean parentItem=parentItems.get(sectionParentChapterIndex);
        parentItem.setName(name);
        adapter.notifyDataSetChanged();
    }

    /**
     * Loads the new section by id, appends it to the chapter picked in onAddSection and expands
     * that group so the new child shows. A null result leaves the list unchanged.
     */
    private void addSection(int id) {
        notebookRepository.getSectionByID(id, section -> {
            if (null!=section){
                ChapterSectionBean parentItem=parentItems.get(sectionParentChapterIndex);
                parentItem.getSections().add(section);
                adapter.notifyDataSetChanged();
                chapterSectionManager.expandGroup(sectionParentChapterIndex);
            }
        });
    }

    /**
     * Loads the new chapter and appends it as a group. The group gets an empty section list so a
     * later addSection on it has a list to append to.
     */
    private void addChapter(int id) {
        notebookRepository.getChapterByID(id, chapter -> {
            if (null!=chapter){
                // The view switch comes first because the list may have been empty and hidden
                // before this chapter.
                showDataView();
                ChapterSectionBean chapterSectionBean=new ChapterSectionBean(chapter.getName(),
                        chapter.getNotebook_id());
                chapterSectionBean.setId(chapter.getId());
                chapterSectionBean.setSections(new ArrayList<>());
                parentItems.add(chapterSectionBean);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void getData(){
        getChapterSectionInfo();
    }

    /**
     * A null or empty result keeps the initial empty list and shows the empty view. setAdapter
     * runs in both cases, so the adapter exists before any add, edit or delete uses it.
     */
    private void getChapterSectionInfo() {

        notebookRepository.getChapterSections(paperBookID, result -> {
            if (null!=result && !result.isEmpty()){
                parentItems=result;
                showDataView();
            }else{
                showEmptyView();
            }
            setAdapter(parentItems);
        });
    }

    private void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
        chapterSectionManager.setVisibility(View.GONE);
    }

    private void showDataView() {
        emptyView.setVisibility(View.GONE);
        chapterSectionManager.setVisibility(View.VISIBLE);
    }

    /**
     * Creates the adapter with this activity as both chapter and section listener, then expands
     * every group so all sections show at once.
     */
    private void setAdapter(List<ChapterSectionBean> result) {
        adapter=new ModifyChapterSectionAdapter(result,mContext, this, this);
        chapterSectionManager.setAdapter(adapter);

        for(int i = 0; i< adapter.getGroupCount(); i++){
            chapterSectionManager.expandGroup(i);
        }
    }

    private void initView() {
        Intent intent=getIntent();
        // Missing extras fall back to id 0 and a null name.
        paperBookID=intent.getIntExtra("id",0);
        paperBookName=intent.getStringExtra("info");

        notebookRepository=new NotebookRepository(mContext);
        findViewById(R.id.back).setOnClickListener(this);

        LinearLayout rightIconClick=findViewById(R.id.right_icon_click);
        rightIconClick.setOnClickListener(this);
        rightIconClick.setVisibility(View.VISIBLE);

        ImageView rightImage=findViewById(R.id.title_right_icon);
        rightImage.setImageDrawable(AppCompatResources.getDrawable(mContext, R.drawable.icon_newchapter));

        chapterSectionManager=findViewById(R.id.chapter_section_manager);

        TextView title=findViewById(R.id.msg_detail_text);
        title.setText(mContext.getString(R.string.manager_title));

        TextView emptyTips = findViewById(R.id.empty_view_content);
        emptyTips.setText(R.string.add_chapter_hint);
        emptyView=findViewById(R.id.empty_view);

    }

    /**
     * Without pro, adding chapters is limited to 3: with 2 chapters the edit screen opens in mode
     * 1, with 3 or more ProActivity opens instead. A null list counts as under the limit.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back){
            finish();
        }else if (view.getId()==R.id.right_icon_click){
            //增加章节
            if (isPro()){
                PublicFunction.Companion.goToActivity(ModifySectionOrChapterActivity.class,
                        paperBookID, 1,
                        paperBookName, mContext);
            }else{
                if (null!=parentItems && parentItems.size()>=3){
                    navigateTo(ProActivity.class);
                }else{
                    PublicFunction.Companion.goToActivity(ModifySectionOrChapterActivity.class,
                            paperBookID, 1,
                            paperBookName, mContext);
                }
            }
        }
    }

    @Override
    public void onDeleteChapter(Chapter chapter, int groupPosition) {
        // The dialog is shown before its message and listeners are set. On confirm, the repository
        // deletes the chapter by id, and on success the group at groupPosition is removed. The
        // dialog closes whatever the result, and cancel calls lighton before dismissing.
        CustomDeleteDialog customDeleteDialog=new CustomDeleteDialog(this);
        customDeleteDialog.show();
        customDeleteDialog.setMessage(mContext.getString(R.string.delete_chapter));
        customDeleteDialog.setDeleteOnclickListener(() -> {
            notebookRepository.deleteChapter(mContext, chapter.getId(), b -> {
                if (b){
                    removeChapter(groupPosition);
                }else{
                    showToast(mContext.getString(R.string.delete_fails));
                }
                customDeleteDialog.dismiss();
            });
        });
        customDeleteDialog.setCancelOnclickListener(() -> {
            lighton();
            customDeleteDialog.dismiss();
        });
    }

    /**
     * Removes by position, so groupPosition must still match the deleted chapter; a list left
     * empty switches to the empty view.
     */
    private void removeChapter(int groupPosition) {
        parentItems.remove(groupPosition);
        if (parentItems.isEmpty()){
            showEmptyView();
        }
        adapter.notifyDataSetChanged();
        showToast(mContext.getString(R.string.delete_success));
    }

    /**
     * Stores the group index for editChapter, then opens mode 2 with the chapter's notebook id,
     * name and chapter id.
     */
    @Override
    public void onEditChapter(Chapter chapter, int groupPosition) {
        sectionParentChapterIndex=groupPosition;
        PublicFunction.Companion.goToActivity(ModifySectionOrChapterActivity.class,
                chapter.getNotebook_id(), 2,
                chapter.getName(), mContext,chapter.getId());
    }

    /**
     * Without pro, each chapter may hold up to 3 sections, counted in the chosen group: with 3 or
     * more, ProActivity opens instead of mode 3.
     */
    @Override
    public void onAddSection(Chapter chapter, int groupPosition) {
        sectionParentChapterIndex=groupPosition;

        if (isPro()){
            PublicFunction.Companion.goToActivity(ModifySectionOrChapterActivity.class,
                    chapter.getId(), 3,
                    chapter.getName(), mContext);
        }else{
            ChapterSectionBean parentItem=parentItems.get(groupPosition);
            if (null!=parentItem && parentItem.getChildItems().size()>=3){
                navigateTo(ProActivity.class);
            }else{
                PublicFunction.Companion.goToActivity(ModifySectionOrChapterActivity.class,
                        chapter.getId(), 3,
                        chapter.getName(), mContext);
            }
        }
    }

    @Override
    public void onDeleteSection(Section section, int groupPosition, int childPosition) {
        CustomDeleteDialog customDeleteDialog=new CustomDeleteDialog(this);
        customDeleteDialog.show();
        customDeleteDialog.setMessage(mContext.getString(R.string.delete_section));
        customDeleteDialog.setDeleteOnclickListener(() -> {
            notebookRepository.deleteSection(mContext, section.getId(), b -> {
                if (b){
                    // The child is removed by position from the group it was shown in, then the
                    // list is redrawn.
                    parentItems.get(groupPosition).getChildItems().remove(childPosition);
                    adapter.notifyDataSetChanged();
                    showToast(mContext.getString(R.string.delete_success));
                }else{
                    showToast(mContext.getString(R.string.delete_fails));
                }
                customDeleteDialog.dismiss();
            });
        });
        customDeleteDialog.setCancelOnclickListener(() -> {
            lighton();
            customDeleteDialog.dismiss();
        });
    }

    /**
     * Stores both indexes for editSectionName, then opens mode 4 with the section's chapter id,
     * name and section id.
     */
    @Override
    public void onEditSection(Section section, int groupPosition, int childPosition) {
        editSectionIndex=childPosition;
        sectionParentChapterIndex=groupPosition;
        PublicFunction.Companion.goToActivity(ModifySectionOrChapterActivity.class,
                section.getChapter_id(), 4,
                section.getName(), mContext,
                section.getId());
    }
}
