/*
 * Displays a notebook's detail page as a RecyclerView with three fixed rows. The header shows the
 * notebook's cover, name, start date, counts and a chapter/section selector. The center row lists
 * the notebook's diary entries through a nested PaperBookDiaryAdapter, or shows an empty hint. The
 * bottom row shows a heart when entries exist. The owning screen pushes data in through the
 * setters, most of which refresh every row, and receives user actions through OnPaperInfoListener;
 * all rows rebind from the same shared fields.
 */
package com.dalladex.ningguang.paperBook.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.ningguang.R;
import com.dalladex.ningguang.app.function.PublicFunction;
import com.dalladex.ningguang.database.bean.Notebook;
import com.dalladex.ningguang.diary.bean.LocalDiaryBean;
import com.dalladex.ningguang.paperBook.bean.ChapterSectionBean;
import com.dalladex.ningguang.utils.StringUtils;

import java.util.List;

public class PaperBookInfoAdapter extends RecyclerView.Adapter {

    private final Context mContext;
    private final LayoutInflater mLayoutInflater;
    /**
     * Receives the header's close, manage, select and clear actions, and is passed into each
     * header bind.
     */
    private final OnPaperInfoListener listener;
    private List<LocalDiaryBean> localDiaryBeanList;
    private List<ChapterSectionBean> chapterSectionBeans;
    private Notebook notebook;
    /**
     * Label of the selected chapter or section; when it is null, the header shows the default
     * select prompt.
     */
    private String name;
    /**
     * When true, the header skips updating the diary count and leaves the value it last showed.
     */
    private boolean selectedSection = false;
    private boolean isExpand = false;
    public static final int HEADER = 0;
    public static final int CENTER = 1;
    public static final int BOTTOM = 2;
    /**
     * Written by getItemViewType on each call, which maps positions 0, 1 and 2 to HEADER, CENTER
     * and BOTTOM.
     */
    private int currentType = HEADER;

    public interface OnPaperInfoListener {
        void onFinishInfo();

        void onModifyPaperBook(View view);

        void onSelectChapterSection(View view);

        void onClearSelectedChapterSection();
    }

    public PaperBookInfoAdapter(Context context, OnPaperInfoListener listener) {
        this.mContext = context;
        this.listener = listener;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Like setSelectedSection, this does not notify, so the new name appears on the next rebind,
     * such as the one setExpand or setDiaryList triggers.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setSelectedSection(boolean selectedSection) {
        this.selectedSection = selectedSection;
    }

    /**
     * Switches the header arrow between up and down; notifyDataSetChanged rebinds all three rows,
     * not only the header.
     */
    public void setExpand(boolean expand) {
        this.isExpand = expand;
        notifyDataSetChanged();
    }

    public void setDiaryList(List<LocalDiaryBean> result) {
        this.localDiaryBeanList = result;
        notifyDataSetChanged();
    }

    public void setChapterSectionBeans(List<ChapterSectionBean> beans){
        this.chapterSectionBeans = beans;
        notifyDataSetChanged();
    }

    public void setNoteBook(Notebook notebook) {
        this.notebook = notebook;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layouts are inflated with a null parent, so the layout_ attributes on each layout's
        // root are not applied against the RecyclerView.
        if (viewType == HEADER) {
            return new HeaderViewHolder(mContext, mLayoutInflater.inflate(R.layout.paper_book_info_header_view, null, false));
        } else if (viewType == CENTER) {
            return new CenterViewHolder(mContext, mLayoutInflater.inflate(R.layout.paper_book_info_center_view, null, false));
        } else if (viewType == BOTTOM) {
            return new BottomViewHolder(mContext, mLayoutInflater.inflate(R.layout.paper_book_info_bottom_view, null, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The row type is recomputed from the position: position 0 gets the header data, 1 gets
        // the entry list for the center row and 2 gets the entry list for the heart row.
        if (getItemViewType(position) == HEADER) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.setData(notebook, chapterSectionBeans, localDiaryBeanList, listener, name, selectedSection, isExpand);
        } else if (getItemViewType(position) == CENTER) {
            CenterViewHolder centerViewHolder = (CenterViewHolder) holder;
            centerViewHolder.setData(localDiaryBeanList);
        } else if (getItemViewType(position) == BOTTOM) {
            BottomViewHolder bottomViewHolder = (BottomViewHolder) holder;
            bottomViewHolder.setData(localDiaryBeanList);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The position alone decides the row kind because getItemCount fixes three rows; for
        // example, position 1 stores and returns CENTER.
        switch (position) {
            case 0:
                currentType = HEADER;
                break;
            case 1:
                currentType = CENTER;
                break;
            case 2:
                currentType = BOTTOM;
                break;
        }
        return currentType;
    }

    @Override
    public int getItemCount() {
        // There are always three rows whatever the data; empty states are handled inside the
        // center and bottom holders.
        return 3;
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout finishIcon;
        private final LinearLayout managerChapterSectionIcon;
        private final LinearLayout selectChapterSection;
        private final TextView chapterSectionName;
        private final ImageView chapterSectionImage;
        private final TextView paperBookName;
        private final TextView paperBookDiaryCount;
        private final ImageView paperBookImage;
        private final TextView sinceDate;
        private final Context mContext;
        private final TextView paperBookChapterSectionCount;
        private final ImageView selectionArrow;
        private final LinearLayout clearChapterSection;

        public HeaderViewHolder(Context context, View itemView) {
            super(itemView);
            mContext = context;

            sinceDate = itemView.findViewById(R.id.paper_book_since_time);
            paperBookName = itemView.findViewById(R.id.paper_book_name);
            paperBookImage = itemView.findViewById(R.id.paper_book_image);
            paperBookChapterSectionCount = itemView.findViewById(R.id.paper_book_chapter_section_count);
            paperBookDiaryCount = itemView.findViewById(R.id.paper_book_diary_count);
            finishIcon = itemView.findViewById(R.id.close_paper_book_info);

            managerChapterSectionIcon = itemView.findViewById(R.id.manager_chapter_section);
            selectChapterSection = itemView.findViewById(R.id.select_chapter_section);
            chapterSectionName = itemView.findViewById(R.id.chapter_section);
            chapterSectionImage = itemView.findViewById(R.id.chapter_section_image);
            selectionArrow = itemView.findViewById(R.id.selection_arrow);
            clearChapterSection = itemView.findViewById(R.id.clear_chapter_section);
        }

        public void setData(Notebook notebook, List<ChapterSectionBean> chapterSectionBeans,List<LocalDiaryBean> result,
                            OnPaperInfoListener listener,String name,boolean selectedSection,boolean isExpand) {

            // Nothing is bound until a notebook has been set, so an earlier bind leaves the header
            // showing its layout defaults.
            if (notebook == null) {
                return;
            }

            Drawable image;
            // A notebook with null imageBase64 gets the default cover; otherwise the stored bytes
            // are decoded into a bitmap.
            if (notebook.imageBase64 == null) {
                image = AppCompatResources.getDrawable(mContext, R.drawable.default_paper_book_img);
                paperBookImage.setImageDrawable(image);
            } else {
                Bitmap bitmap = StringUtils.byteArrayToBitmap(notebook.imageBase64);
                paperBookImage.setImageBitmap(bitmap);
            }

            String sinceDateText = String.format(mContext.getString(R.string.paper_book_since_time), StringUtils.getPaperBookDate(notebook.date));
            sinceDate.setText(sinceDateText);
            paperBookName.setText(notebook.name);

            // The arrow shows up when isExpand is true and down otherwise.
            image = AppCompatResources.getDrawable(mContext, isExpand ? R.drawable.icon_arrow_up600 : R.drawable.icon_arrow_down600);
            selectionArrow.setImageDrawable(image);
            // With no name, the label falls back to the select prompt; this text is compared again
            // below to decide whether the clear control shows.
            String chapterSectionText = name == null ?  mContext.getString(R.string.select_chapter_section) : name;
            chapterSectionName.setText(chapterSectionText);

            // For a null or empty list, both placeholders in the chapter info string get 0.
            // Otherwise the chapter count is the list size and the section count comes from
            // PublicFunction.getSectionCount.
            if (chapterSectionBeans == null || chapterSectionBeans.isEmpty()){
                paperBookChapterSectionCount.setText(mContext.getString(R.string.paper_book_info_chapter_info,0,0));
            }else {
                paperBookChapterSectionCount.setText(mContext.getString(R.string.paper_book_info_chapter_info,chapterSectionBeans.size(),PublicFunction.Companion.getSectionCount(chapterSectionBeans)));
            }

            // While a section is selected, the diary count is left as it was last set.
            if (!selectedSection){
                if (result == null || result.isEmpty()){
                    paperBookDiaryCount.setText(mContext.getString(R.string.paper_book_info_diary_count,0));
                }else {
                    paperBookDiaryCount.setText(mContext.getString(R.string.paper_book_info_diary_count,result.size()));
                }
            }

            // The selector and the clear control are hidden only when there are neither entries
            // nor chapters; for example, a notebook with two chapters and no entries still shows
            // the selector.
            if ((result == null || result.isEmpty()) && (chapterSectionBeans == null || chapterSectionBeans.isEmpty())){
                selectChapterSection.setVisibility(View.GONE);
                clearChapterSection.setVisibility(View.GONE);
            }else {
                selectChapterSection.setVisibility(View.VISIBLE);
                // The clear control shows only when the label differs from the default prompt,
                // that is, when the label reflects a supplied name.
                clearChapterSection.setVisibility(
                        chapterSectionName.getText().equals(mContext.getString(R.string.select_chapter_section)) ? View.GONE : View.VISIBLE);
                selectChapterSection.setOnClickListener(listener::onSelectChapterSection);
            }

            // These listeners are reassigned on every bind and all forward to the adapter's single
            // listener.
            finishIcon.setOnClickListener(view -> listener.onFinishInfo());
            managerChapterSectionIcon.setOnClickListener(listener::onModifyPaperBook);
            clearChapterSection.setOnClickListener(view -> listener.onClearSelectedChapterSection());
        }
    }


    static class CenterViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout emptyView;
        private final RecyclerView localDiaryList;
        private final TextView emptyContent;
        private final Context mContext;

        public CenterViewHolder(Context context, View itemView) {
            super(itemView);
            mContext = context;
            emptyView = itemView.findViewById(R.id.empty_view);
            localDiaryList = itemView.findViewById(R.id.local_diary_list);
            emptyContent = itemView.findViewById(R.id.empty_view_content);
        }

        public void setData(List<LocalDiaryBean> result) {
            // For a null or empty list, the add-entry hint is shown and the nested list is hidden.
            if (result == null || result.isEmpty()) {
                emptyContent.setText(mContext.getString(R.string.add_paper_book_diary_hint));
                emptyView.setVisibility(View.VISIBLE);
                localDiaryList.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                localDiaryList.setVisibility(View.VISIBLE);

                // A one-column grid lays out the entries as a single vertical list. A new layout
                // manager and a new nested adapter are created on every bind, so each refresh
                // rebuilds the inner list.
                GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1);
                localDiaryList.setLayoutManager(layoutManager);

                PaperBookDiaryAdapter paperBookDiaryAdapter = new PaperBookDiaryAdapter(mContext);
                localDiaryList.setAdapter(paperBookDiaryAdapter);
                paperBookDiaryAdapter.setLocalDiaryLists(result);
            }
        }
    }

    static class BottomViewHolder extends RecyclerView.ViewHolder {

        private final ImageView heart;

        public BottomViewHolder(Context context, View itemView) {
            super(itemView);
            heart = itemView.findViewById(R.id.heart);
        }

        public void setData(List<LocalDiaryBean> result) {
            // The heart shows only when there is at least one entry.
            heart.setVisibility(result == null || result.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }
}
