/*
 * One cell per picked image path, loaded through Glide, followed by a single add cell while the
 * count is below maxCount. Clicks go to the CallbackListener: add on the add cell, and delete or
 * item with the cell's current adapter position on image cells. The list is shared by reference,
 * so changes the caller makes show only after a notify.
 */
package com.dalladex.ningguang.put_out.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalladex.ningguang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures picked for a note, then an "add" cell while fewer than maxCount are picked.
 */
public class SelectPlotAdapter extends RecyclerView.Adapter<SelectPlotAdapter.SelectHolder> {

    private final Context mContext;
    private final int maxCount;
    private List<String> imageList = new ArrayList<>();
    /**
     * Must be set before any cell is clicked, as the click lambdas call it without a null check.
     */
    private CallbackListener listener;

    public SelectPlotAdapter(Context context, int maxCount) {
        this.mContext = context;
        this.maxCount = maxCount;
    }

    /**
     * Keeps the list by reference and rebinds every cell.
     */
    public void setImageList(ArrayList<String> imageList) {
        this.imageList = imageList;
        notifyDataSetChanged();
    }

    public void setListener(CallbackListener listener) {
        this.listener = listener;
    }

    @Override
    public SelectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectHolder(LayoutInflater.from(mContext).inflate(R.layout.item_select_img, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectHolder holder, int position) {
        // The add cell can only sit at position imageList.size(), which exists only when
        // getItemCount added it.
        if (position == imageList.size()) {
            // the add cell
            holder.selectedImg.setImageResource(R.drawable.put_add_image);
            // The delete badge is hidden here and shown again at bind, because holders are
            // recycled between add and image cells.
            holder.delSelectImg.setVisibility(View.GONE);
            holder.selectedImg.setOnClickListener(v -> listener.add());
            return;
        }
        Glide.with(mContext).load(imageList.get(position)).into(holder.selectedImg);
        holder.delSelectImg.setVisibility(View.VISIBLE);
        // getAdapterPosition is read at click time, not at bind time, so a click still reports the
        // right index after items above it were removed without a rebind.
        holder.delSelectImg.setOnClickListener(v -> listener.delete(holder.getAdapterPosition()));
        holder.selectedImg.setOnClickListener(v -> listener.item(holder.getAdapterPosition(), imageList));
    }

    @Override
    public int getItemCount() {
        // Example with maxCount 9: 3 paths give 4 cells, the last being add; 9 paths give 9 cells
        // and no add cell.
        return imageList.size() < maxCount ? imageList.size() + 1 : imageList.size();
    }

    static class SelectHolder extends RecyclerView.ViewHolder {
        private final ImageView selectedImg;
        private final ImageView delSelectImg;

        SelectHolder(View itemView) {
            super(itemView);
            selectedImg = itemView.findViewById(R.id.selected_img);
            delSelectImg = itemView.findViewById(R.id.del_select_img);
        }
    }

    public interface CallbackListener {
        void add();

        void delete(int position);

        void item(int position, List<String> mList);
    }
}
