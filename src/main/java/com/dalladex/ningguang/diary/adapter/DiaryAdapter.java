/*
 * RecyclerView adapter that shows server diaries as rows with the date, the converted text and an
 * optional image grid, and opens DiaryInfoActivity when a row is tapped. It keeps the list it is
 * given rather than a copy, so removeDiary also changes the caller's list.
 */
package com.dalladex.ningguang.diary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.ningguang.R;
import com.dalladex.ningguang.app.function.PublicFunction;
import com.dalladex.ningguang.diary.activity.DiaryInfoActivity;
import com.dalladex.ningguang.diary.bean.DiaryListBean;
import com.dalladex.ningguang.tools.appreance.DividerView;
import com.dalladex.ningguang.tools.network.API;
import com.dalladex.ningguang.utils.StringUtils;

import java.util.List;

public class DiaryAdapter extends RecyclerView.Adapter {
    private List<DiaryListBean.DataBean> diaryLists;
    private final LayoutInflater mLayoutInflater;
    private final Context mContext;

    public DiaryAdapter(Context mContext, List<DiaryListBean.DataBean> diaryLists) {
        this.mContext = mContext;
        mLayoutInflater = LayoutInflater.from(mContext);
        this.diaryLists = diaryLists;
    }

    /**
     * Positions out of range are ignored. After a removal, the rows from that position to the end
     * are marked as changed so they rebind with their new index, which sets the divider and the
     * position sent on click. Example: with 5 rows, removing 1 leaves 4, and rows 1 to 3 are
     * rebound.
     */
    public void removeDiary(int position) {
        if (position >= 0 && position < diaryLists.size()) {
            diaryLists.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, diaryLists.size() - position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DiaryViewHolder(mContext, mLayoutInflater.inflate(R.layout.item_diary, parent,
                false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((DiaryViewHolder) holder).setData(diaryLists.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (diaryLists == null || diaryLists.isEmpty()) {
            return 0;
        }
        return diaryLists.size();
    }

    static class DiaryViewHolder extends RecyclerView.ViewHolder {
        private final TextView diaryWeek;
        private final TextView diaryYear;
        private final TextView diaryMonthDay;
        private final TextView mineDiaryContent;
        private final DividerView diaryFirstSpacing;
        private final GridView diaryImages;
        private final TextView hours;
        private final TextView bias;
        private final Context mContext;

        public DiaryViewHolder(Context mContext, @NonNull View itemView) {
            super(itemView);
            this.mContext = mContext;
            diaryWeek = itemView.findViewById(R.id.diary_week);
            diaryYear = itemView.findViewById(R.id.diary_year);
            diaryMonthDay = itemView.findViewById(R.id.diary_month_day);
            diaryFirstSpacing = itemView.findViewById(R.id.line_down);
            mineDiaryContent = itemView.findViewById(R.id.adapter_diary_content);
            diaryImages = itemView.findViewById(R.id.adapter_diary_img);
            hours = itemView.findViewById(R.id.hours);
            bias = itemView.findViewById(R.id.bias);
        }

        /**
         * The position is captured in the click listener, which is why rows that shift after a
         * removal must be rebound.
         */
        public void setData(DiaryListBean.DataBean diaryLists, Integer position) {
            PublicFunction.Companion.formatDate(diaryYear, diaryMonthDay, diaryWeek, diaryLists.getCreatetime());
            mineDiaryContent.setText(StringUtils.changeCharacter(diaryLists.getContent()));
            // The top divider is hidden only on the first row.
            diaryFirstSpacing.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
            hours.setVisibility(View.GONE);
            bias.setVisibility(View.GONE);
            diaryImages.setEnabled(false);
            diaryImages.setClickable(false);
            // No images, or a first entry equal to API.IMAGE_NULL, hides the grid. Otherwise all
            // image entries go to HistoryDiaryImageAdapter.
            if (diaryLists.getImages().isEmpty() || diaryLists.getImages().get(0).equals(API.IMAGE_NULL)) {
                diaryImages.setVisibility(View.GONE);
            } else {
                diaryImages.setVisibility(View.VISIBLE);
                diaryImages.setAdapter(new HistoryDiaryImageAdapter(mContext, diaryLists.getImages()));
            }
            itemView.setOnClickListener(view -> PublicFunction.Companion.goToActivity(DiaryInfoActivity.class,
                    diaryLists.getId(), position, mContext, 3));
        }
    }
}
