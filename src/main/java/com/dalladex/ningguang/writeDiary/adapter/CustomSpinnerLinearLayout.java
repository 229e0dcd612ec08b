/*
 * Shows a header row with a notebook name; tapping it drops a PopupWindow below, listing the names
 * from a List<Notebook> in a RecyclerView. The popup and its adapter are built on the first tap
 * that finds data, and later taps toggle the popup using isListShow. list_items, selected_index
 * and isListShow are shared by the header click, the row click and setData/setIndex. Choosing a
 * row writes its name into the header, closes the popup and passes the row position, boxed as an
 * Integer, to the outside onSpinnerItemClickListener.
 */
package com.dalladex.ningguang.writeDiary.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.ningguang.R;
import com.dalladex.ningguang.database.bean.Notebook;
import com.dalladex.ningguang.tools.appreance.DipPx;

import java.util.ArrayList;
import java.util.List;

public class CustomSpinnerLinearLayout extends LinearLayout {
    private TextView spinner_text;
    private ImageView spinner_arrow;
    private ImageView select_book_image;
    /**
     * Stays null until the first header tap with non-empty data; that tap creates it together with
     * my_adapter.
     */
    private PopupWindow spinner_body;
    private View spinner_body_view;
    private CustomSpinnerListAdapter my_adapter;

    /**
     * setData swaps this field and, once the popup exists, the list its rows come from; item
     * clicks read names from this field.
     */
    private List<Notebook> list_items = new ArrayList<Notebook>();

    /**
     * Whether the popup is open now; the header click reads it to decide between showing and
     * dismissing.
     */
    private boolean isListShow = false;
    /**
     * Position of the chosen notebook in list_items, or -1 while nothing is chosen; setIndex
     * writes it without touching the header text.
     */
    private int selected_index = -1;

    /**
     * Held as a raw type and called with the row position as an Integer.
     */
    public onSpinnerItemClickListener onSpinnerItemClickListener;

    public CustomSpinnerLinearLayout(Context context) {
        super(context);
        initView(context);
    }

    public CustomSpinnerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CustomSpinnerLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public CustomSpinnerLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        // 加载自定义布局和列表布局
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View spinner_view = layoutInflater.inflate(R.layout.custom_spinner_item, null);
        // Inflating with a null parent gives the header no layout params, so MATCH_PARENT ones are
        // set before addView.
        spinner_view.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        // Inflated once and reused as the popup's content every time it is shown.
        spinner_body_view = layoutInflater.inflate(R.layout.custom_spinner_body, null);

        // 初始化视图组件
        spinner_text = spinner_view.findViewById(R.id.selected_paper_book_name);
        spinner_arrow = spinner_view.findViewById(R.id.arrow);
        select_book_image = spinner_view.findViewById(R.id.select_book_image);
        // 设置点击事件
        spinner_view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("TAG", "当前列表展开状态: " + isListShow + "data" + list_items);
                // 如果数据为空，显示提示
                if (list_items == null || list_items.isEmpty()) {
                    Toast.makeText(context, context.getString(R.string.paper_book_is_empty), Toast.LENGTH_SHORT).show();
                    return;
                }
                // 如果 PopupWindow 尚未初始化
                if (spinner_body == null) {
                    // 获取 RecyclerView，初始化适配器
                    RecyclerView spinnerList = spinner_body_view.findViewById(R.id.spinner_list);
                    // The adapter holds the same list object as list_items; setData later replaces
                    // both references.
                    my_adapter = new CustomSpinnerListAdapter(context, list_items);
                    spinnerList.setAdapter(my_adapter);
                    spinnerList.setLayoutManager(new LinearLayoutManager(context));

                    // 设置列表项点击事件
                    my_adapter.setOnListItemClickListener(new onListItemClickListener() {
                        @Override
                        public void onItemClick(Object item) {
                            // The adapter passes the bound row position, so it indexes list_items
                            // directly.
                            int index = (int) item;
                            Log.e("TAG", "列表点击项数: " + index);

                            // 更新当前选中项和显示状态
                            selected_index = index;
                            spinner_text.setText(list_items.get(index).name);
                            // With an index other than -1 this keeps the name just set and only
                            // resets colour, arrow and icon.
                            updateHeaderAppearance(context, selected_index);
                            spinner_body.dismiss();
                            // Cleared so that the next header tap reopens the popup instead of
                            // dismissing it.
                            isListShow = false;

                            // 调用外部的点击监听器
                            if (onSpinnerItemClickListener != null) {
                                onSpinnerItemClickListener.onSpinnerItemClick(item);
                            }
                        }
                    });
                    // 初始化 PopupWindow
                    spinner_body = new PopupWindow(spinner_body_view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
                    // Elevation is given in pixels, so 12dp is converted first.
                    spinner_body.setElevation(DipPx.dip2px(context, 12)); // 设置阴影
                    spinner_body.setFocusable(false);
                    spinner_body.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                    spinner_body.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);

                    // 显示 PopupWindow
                    spinner_body.showAsDropDown(v, 0, 0);
                    updateHeaderAppearance(context, selected_index);
                    // Set after updateHeaderAppearance, which always leaves the down arrow, so the
                    // open popup shows the up arrow.
                    spinner_arrow.setImageResource(R.drawable.icon_arrow_up600);
                    isListShow = true;
                } else {
                    // 如果 PopupWindow 已初始化
                    updateHeaderAppearance(context, selected_index);

                    // The arrow points up while the popup is open and down while it is closed.
                    if (!isListShow) {
                        spinner_arrow.setImageResource(R.drawable.icon_arrow_up600);
                        spinner_body.showAsDropDown(v, 0, 0);
                        isListShow = true;
                    } else {
                        spinner_arrow.setImageResource(R.drawable.icon_arrow_down600);
                        spinner_body.dismiss();
                        isListShow = false;
                    }
                }
            }
        });

        // 设置初始状态
        Log.e("TAG", "当前列表展开状态: " + isListShow + "selected_index" + selected_index);
        // At construction list_items is still empty, so the placeholder text is shown here; later
        // text comes from row clicks, updateHeaderAppearance or editNoteBook.
        if (list_items == null || list_items.isEmpty() || selected_index == -1) {
            spinner_text.setText(context.getString(R.string.select_paper_book));
        }
        addView(spinner_view);
    }

    public void updateHeaderAppearance(Context context, int index) {
        Log.e("TAG", "当前列表展开状态: " + "selected_index" + index);
        // This arrow choice is overwritten by the down arrow set a few lines below, so the method
        // always ends with the down arrow, the grey text colour and the grey book icon; only index
        // -1 also restores the placeholder text.
        spinner_arrow.setImageResource(index == -1 ? R.drawable.icon_arrow_down600 : R.drawable.icon_arrow_up600);
        if (index == -1) {
            spinner_text.setText(context.getString(R.string.select_paper_book));
        }
        spinner_text.setTextColor(context.getColor(R.color.content4));
        spinner_arrow.setImageResource(R.drawable.icon_arrow_down600);
        select_book_image.setImageResource(R.drawable.icon_storybook_gray_s);

    }

    /**
     * Shows a given name in the header without changing selected_index or the list.
     */
    public void editNoteBook(String name, Context context) {
        spinner_text.setText(name);
        spinner_text.setTextColor(context.getColor(R.color.content4));
        spinner_arrow.setImageResource(R.drawable.icon_arrow_down600);
        select_book_image.setImageResource(R.drawable.icon_storybook_gray_s);

    }

    private class CustomSpinnerListAdapter extends RecyclerView.Adapter<CustomSpinnerListAdapter.MyViewHolder> {
        Context context;
        List<Notebook> items;
        /**
         * Set by the outer view when the adapter is created; while it is null, row taps do
         * nothing.
         */
        public com.dalladex.ningguang.writeDiary.adapter.CustomSpinnerLinearLayout.onListItemClickListener onListItemClickListener;

        public CustomSpinnerListAdapter(Context context, List<Notebook> items) {
            this.context = context;
            this.items = items;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.custom_spinner_dropdown_item, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            holder.setData(position);
        }

        @Override
        public int getItemCount() {
            // items is replaced by the outer setData, which then calls notifyDataSetChanged.
            return items.size();
        }

        public void setOnListItemClickListener(com.dalladex.ningguang.writeDiary.adapter.CustomSpinnerLinearLayout.onListItemClickListener onListItemClickListener) {
            this.onListItemClickListener = onListItemClickListener;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            private final TextView textView;

            public MyViewHolder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.tv_dropdown);
                if (textView == null) {
                    // Fails when the row view is created if the layout lacks tv_dropdown, rather
                    // than with a null pointer at bind time.
                    throw new RuntimeException("未能在布局中找到 ID 为 'tv_dropdown' 的 TextView");
                }
            }

            public void setData(int index) {
                String item = items.get(index).name;
                textView.setText(item);
                // A fresh listener is attached on every bind, so a recycled row reports the
                // position it now shows.
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onListItemClickListener != null) {
                            onListItemClickListener.onItemClick(index);
                        }
                    }
                });
            }
        }
    }

    public void setData(List<Notebook> data) {
        this.list_items = data;
        // A null list is stored in list_items but not handed to the adapter, which keeps its
        // previous list; a header tap then finds null and shows the empty-data toast.
        if (my_adapter != null && data != null) {
            my_adapter.items = data;
            my_adapter.notifyDataSetChanged();
        }
    }

    public void setIndex(int index) {
        // Only the field changes; updateHeaderAppearance or editNoteBook must be called to refresh
        // the header.
        selected_index = index;
    }

    public void setOnSpinnerItemClickListener(onSpinnerItemClickListener onSpinnerItemClickListener) {
        this.onSpinnerItemClickListener = onSpinnerItemClickListener;
    }

    /**
     * Declared generic but stored and called as a raw type; the argument is an Integer position.
     */
    public interface onSpinnerItemClickListener<T> {
        public void onSpinnerItemClick(T item);
    }


    private interface onListItemClickListener<T> {
        public void onItemClick(T item);
    }

    @Override
    public void destroyDrawingCache() {
        // Dismisses an open popup before the base behaviour runs, so it is not left showing over
        // the view.
        if (spinner_body != null) {
            if (spinner_body.isShowing()) {
                spinner_body.dismiss();
            }
        }
        super.destroyDrawingCache();
    }
}
