/*
 * Two-row RecyclerView adapter. Row 0 inflates a hint header, and row 1 holds a nested
 * single-column RecyclerView that shows the whole diary list through DiaryAdapter. Setting a list
 * rebinds both rows. Binding row 1 builds a new DiaryAdapter over the same list and keeps it, so
 * that removals can be passed on to it.
 */
package com.dalladex.ningguang.diary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.ningguang.R;
import com.dalladex.ningguang.diary.bean.DiaryListBean;

import java.util.List;

public class DiaryInfoAdapter extends RecyclerView.Adapter {
    /**
     * Each view type equals the row position it is used for.
     */
    public static final int HEADER = 0;
    public static final int CENTER = 1;
    /**
     * Holds the DiaryAdapter this instance bound last.
     * removeDiary forwards to it, so it acts only after row 1 has been bound.
     */
    private DiaryAdapter adapter;
    private List<DiaryListBean.DataBean> diaryLists;
    private int currentType = HEADER;
    private final LayoutInflater mLayoutInflater;
    private final Context mContext;


    public DiaryInfoAdapter(Context mContext) {
        this.mContext = mContext;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * The list is not copied, so this adapter and the nested DiaryAdapter share one list.
     */
    public void setDiaryLists(List<DiaryListBean.DataBean> diaryLists) {
        this.diaryLists = diaryLists;
        // 通知 RecyclerView 更新数据
        notifyDataSetChanged();
    }

    /**
     * Bounds are checked against diaryLists, which is the same list the nested adapter removes
     * from, so one removal updates both.
     */
    public void removeDiary(int position) {
        if (diaryLists != null && position >= 0 && position < diaryLists.size()) {
            // 更新适配器的数据集
            adapter.removeDiary(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == HEADER) {
            return new HeaderViewHolder(mLayoutInflater.inflate(R.layout.history_hint_view, parent,
                    false));
        } else if (viewType == CENTER) {
            return new DiaryViewHolder(mContext,
                    mLayoutInflater.inflate(R.layout.zhiji_recycleview, parent, false));
        } else {
            throw new IllegalArgumentException("Invalid view type");
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // 在这里检查viewType并分发给相应的ViewHolder
        if (getItemViewType(position) == CENTER) {
            ((DiaryViewHolder) holder).setData(diaryLists);
            adapter = (DiaryAdapter) ((DiaryViewHolder) holder).diaryView.getAdapter();
        }
    }

    /**
     * Positions 0 and 1 map to the type with the same value. Any other position would return the
     * last type computed, but getItemCount limits positions to 0 and 1.
     */
    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case HEADER:
                currentType = HEADER;
                break;
            case CENTER:
                currentType = CENTER;
                break;
        }
        return currentType;
    }

    @Override
    public int getItemCount() {
        // The count stays at two even when the list is null or empty; the nested adapter then
        // shows no rows.
        return 2;
    }


    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);

        }
    }

    static class DiaryViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerView diaryView;
        private final Context mContext;

        public DiaryViewHolder(Context mContext, @NonNull View itemView) {
            super(itemView);
            this.mContext = mContext;
            diaryView = itemView.findViewById(R.id.zhi_ji_recycle_view);
        }

        /**
         * A new layout manager and DiaryAdapter are created on every bind and replace the previous
         * ones. A span count of 1 gives a single column.
         */
        public void setData(List<DiaryListBean.DataBean> diaryLists) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1);
            diaryView.setLayoutManager(gridLayoutManager);
            DiaryAdapter adapter = new DiaryAdapter(mContext, diaryLists);
            diaryView.setAdapter(adapter);
        }
    }
}
