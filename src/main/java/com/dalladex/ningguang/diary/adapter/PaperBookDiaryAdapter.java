/*
 * Shows local diary entries as rows in a RecyclerView. The list is handed in through
 * setLocalDiaryLists, and DiaryViewHolder binds each row. A row shows the date, the time, the
 * content text, an optional image grid and a line naming the notebook, chapter or section the
 * entry belongs to. Tapping a row opens LocalDiaryInfoActivity with the entry's id and its
 * position.
 */
package com.dalladex.ningguang.diary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.ningguang.R;
import com.dalladex.ningguang.app.function.PublicFunction;
import com.dalladex.ningguang.diary.activity.LocalDiaryInfoActivity;
import com.dalladex.ningguang.diary.bean.LocalDiaryBean;
import com.dalladex.ningguang.utils.StringUtils;
import com.dalladex.ningguang.writeDiary.tool.DateUtils;

import java.util.List;

public class PaperBookDiaryAdapter extends RecyclerView.Adapter {

    private final Context mContext;
    private final LayoutInflater mLayoutInflater;
    /**
     * Held by reference, and assigning it does not call any notify method, so rows reflect a new
     * list only on the next layout or on a refresh triggered elsewhere.
     */
    private List<LocalDiaryBean> diaryLists;

    public void setLocalDiaryLists(List<LocalDiaryBean> diaryLists) {
        this.diaryLists = diaryLists;
    }

    public PaperBookDiaryAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored; the context is passed on so the
        // holder can resolve strings and start activities.
        return new DiaryViewHolder(mContext, mLayoutInflater.inflate(R.layout.item_paper_book_diary, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DiaryViewHolder diaryViewHolder = (DiaryViewHolder) holder;
        // The list is read without a null check here, because getItemCount returns 0 for a null
        // list and no positions are then bound.
        diaryViewHolder.setData(diaryLists.get(position),position);
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        return diaryLists != null && !diaryLists.isEmpty() ? diaryLists.size() : 0;
    }

    static class DiaryViewHolder extends RecyclerView.ViewHolder {

        private final TextView diaryWeek;
        private final TextView diaryYear;
        private final TextView diaryMonthDay;
        private final TextView mineDiaryContent;
        private final GridView diaryImages;
        private final TextView hours;
        private final Context mContext;
        private final LinearLayout belongsInfo;
        private final TextView belongs;

        public DiaryViewHolder(Context context, View itemView) {
            super(itemView);
            mContext = context;

            diaryWeek = itemView.findViewById(R.id.diary_week);
            diaryYear = itemView.findViewById(R.id.diary_year);
            diaryMonthDay = itemView.findViewById(R.id.diary_month_day);
            mineDiaryContent = itemView.findViewById(R.id.adapter_diary_content);
            diaryImages = itemView.findViewById(R.id.adapter_diary_img);
            hours = itemView.findViewById(R.id.hours);
            belongsInfo = itemView.findViewById(R.id.belongs_info);
            belongs = itemView.findViewById(R.id.belongs);
        }

        /**
         * The click listener below captures position, so the opened activity gets the adapter
         * position at bind time, not the row's current position.
         */
        public void setData(LocalDiaryBean localDiaryBeans,Integer position) {

            // Splits the entry's stored date across the year, month-day and weekday views.
            PublicFunction.Companion.formatDate(diaryYear, diaryMonthDay, diaryWeek, localDiaryBeans.date);

            mineDiaryContent.setText(StringUtils.changeCharacter(localDiaryBeans.content));
            hours.setText(DateUtils.extractTime(localDiaryBeans.date));

            // The image grid is disabled and made non-clickable, which keeps it display-only; the
            // row-level listener set below handles opening the entry.
            diaryImages.setEnabled(false);
            diaryImages.setClickable(false);

            // The images collection must not be null. If it is empty, the grid is hidden and takes
            // no space. Otherwise the images are converted to byte data and shown through a new
            // LocalDiaryImageAdapter on each bind.
            if (localDiaryBeans.images.isEmpty()){
                diaryImages.setVisibility(View.GONE);
            }else {
                diaryImages.setVisibility(View.VISIBLE);
                diaryImages.setAdapter(new LocalDiaryImageAdapter(PublicFunction.Companion.getImagesByte(localDiaryBeans.images),mContext));
            }

            itemView.setOnClickListener(view -> {
                PublicFunction.Companion.goToActivity(LocalDiaryInfoActivity.class,
                        localDiaryBeans.id,position.intValue(),mContext,2);
            });

            // Visibility is reset to VISIBLE first because holders are recycled; a holder that hid
            // this line for an entry with no placement would otherwise stay hidden for the next
            // entry.
            belongsInfo.setVisibility(View.VISIBLE);
            // The most specific placement wins. A section id names the notebook, chapter and
            // section; failing that, a chapter id names the notebook and chapter; failing that, a
            // notebook id names only the notebook. With none of them, the line is hidden. For
            // example, an entry with chapter_id set and section_id null uses belongs_chapter.
            if (localDiaryBeans.section_id != null){
                String info = mContext.getString(R.string.belongs_section,
                        localDiaryBeans.noteBookName, localDiaryBeans.chapterName, localDiaryBeans.sectionName);
                belongs.setText(info);
            }else if (localDiaryBeans.chapter_id != null){
                String info = mContext.getString(R.string.belongs_chapter,
                        localDiaryBeans.noteBookName, localDiaryBeans.chapterName);
                belongs.setText(info);
            }else if (localDiaryBeans.notebook_id != null){
                String info = mContext.getString(R.string.belongs_book,
                        localDiaryBeans.noteBookName);
                belongs.setText(info);
            }else {
                belongsInfo.setVisibility(View.GONE);
            }

        }
    }
}
