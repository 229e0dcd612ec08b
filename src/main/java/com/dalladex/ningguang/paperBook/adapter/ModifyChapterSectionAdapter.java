/*
 * Feeds an ExpandableListView with chapters as groups and each chapter's sections as children,
 * read directly from the caller's list of ChapterSectionBean. A group row shows an expand control
 * only when its chapter has sections. Tapping that control or the chapter name expands or
 * collapses the group. Each row's more button opens a PopupWindow menu just below it: chapters get
 * add-section, rename and delete entries, and sections get rename and delete. Every menu choice is
 * passed to one of two listener interfaces together with the item and its positions; the work
 * itself is left to those listeners.
 */
package com.dalladex.ningguang.paperBook.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.dalladex.ningguang.R;
import com.dalladex.ningguang.app.function.PublicFunction;
import com.dalladex.ningguang.database.bean.Chapter;
import com.dalladex.ningguang.database.bean.Section;
import com.dalladex.ningguang.paperBook.bean.ChapterSectionBean;
import com.dalladex.ningguang.tools.appreance.DipPx;

import java.util.List;

public class ModifyChapterSectionAdapter extends BaseExpandableListAdapter {
    /**
     * Stored as the caller's own list, so every position used here is an index into it and shifts
     * when the caller edits it.
     */
    private final List<ChapterSectionBean> parentItems;
    private final Context mContext;
    private final OnItemChapterListener onItemChapterListener;
    private final OnItemSectionListener onItemSectionListener;

    public ModifyChapterSectionAdapter(List<ChapterSectionBean> parentItems, Context context, OnItemChapterListener onItemChapterListener, OnItemSectionListener onItemSectionListener) {
        this.parentItems = parentItems;
        this.mContext = context;
        this.onItemChapterListener = onItemChapterListener;
        this.onItemSectionListener = onItemSectionListener;
    }

    @Override
    public int getGroupCount() {
        return parentItems.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // An empty child list gives 0, which hides the expand control in getGroupView.
        return parentItems.get(groupPosition).getChildItems().size();
    }

    @Override
    public Chapter getGroup(int groupPosition) {
        // Returns the bean itself typed as Chapter, so menu listeners later receive the live list
        // element.
        return parentItems.get(groupPosition);
    }

    @Override
    public Section getChild(int groupPosition, int childPosition) {
        return parentItems.get(groupPosition).getChildItems().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds is false, so the list cannot follow a row by id
        // across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolderGroup viewHolderGroup;
        // Rows are recycled: a view is inflated only when none is passed in, and its holder is
        // stored in the tag for reuse.
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            convertView = layoutInflater.inflate(R.layout.item_manager_chapter, parent, false);

            viewHolderGroup = new ViewHolderGroup();
            viewHolderGroup.chapter_name = convertView.findViewById(R.id.chapter_name);
            viewHolderGroup.expand_section = convertView.findViewById(R.id.chapter_expand);
            viewHolderGroup.modify_chapter = convertView.findViewById(R.id.modify_chapter);
            viewHolderGroup.icon_expand = convertView.findViewById(R.id.icon_expand);

            convertView.setTag(viewHolderGroup);
        } else {
            viewHolderGroup = (ViewHolderGroup) convertView.getTag();
        }
        viewHolderGroup.chapter_name.setText(parentItems.get(groupPosition).getName());
        // Listeners are set again on every bind, because a recycled view may still hold listeners
        // for another position.
        viewHolderGroup.modify_chapter.setOnClickListener(v -> {
            Chapter chapter = parentItems.get(groupPosition);
            chapter.setId(parentItems.get(groupPosition).getId());
            showMoreChapterPop(v, chapter, groupPosition);
        });

        if (getChildrenCount(groupPosition) > 0) {
            viewHolderGroup.expand_section.setVisibility(View.VISIBLE);
            // isExpanded is fixed when the row is bound, and toggleGroup relies on it, so it is
            // only correct if the row is rebound after each expand or collapse. The cast also
            // means the adapter works only inside an ExpandableListView.
            viewHolderGroup.expand_section.setOnClickListener(v -> toggleGroup((ExpandableListView) parent, groupPosition, isExpanded, viewHolderGroup));
            viewHolderGroup.chapter_name.setOnClickListener(v -> toggleGroup((ExpandableListView) parent, groupPosition, isExpanded, viewHolderGroup));
        } else {
            // INVISIBLE keeps the control's layout space. Clearing the name listener makes tapping
            // a chapter without sections do nothing.
            viewHolderGroup.expand_section.setVisibility(View.INVISIBLE);
            viewHolderGroup.chapter_name.setOnClickListener(null);
        }
        return convertView;
    }

    private void toggleGroup(ExpandableListView parent, int groupPosition, boolean isExpanded, ViewHolderGroup viewHolderGroup) {
        // The icon follows the state before the toggle: icon_fold when the group was expanded and
        // is being collapsed, icon_unfold when it was collapsed.
        int drawableID = isExpanded ? R.drawable.icon_fold : R.drawable.icon_unfold;
        viewHolderGroup.icon_expand.setImageDrawable(AppCompatResources.getDrawable(mContext, drawableID));
        if (isExpanded) {
            parent.collapseGroup(groupPosition);
        } else {
            parent.expandGroup(groupPosition, true);
        }
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolderItem viewHolderItem;
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            convertView = layoutInflater.inflate(R.layout.item_manager_section, parent, false);

            viewHolderItem = new ViewHolderItem();
            viewHolderItem.section_name = convertView.findViewById(R.id.section_name);
            viewHolderItem.modify_section = convertView.findViewById(R.id.modify_section);

            convertView.setTag(viewHolderItem);
        } else {
            viewHolderItem = (ViewHolderItem) convertView.getTag();
        }
        // Unlike group rows, the section name gets no click listener; only the more button reacts.
        viewHolderItem.modify_section.setOnClickListener(v -> {
            Section section = getChild(groupPosition, childPosition);
            section.setId(getChild(groupPosition, childPosition).getId());
            showMoreSectionPop(v, section, groupPosition, childPosition);
        });
        viewHolderItem.section_name.setText(getChild(groupPosition, childPosition).getName());
        return convertView;
    }

    /**
     * Section menu: the first line renames, the second is hidden, and the third deletes. Each
     * choice calls the listener and then dismisses the popup.
     */
    private void showMoreSectionPop(View v, Section section, int groupPosition, int childPosition) {
        View contentView = View.inflate(mContext, R.layout.diary_info_more_dialog, null);
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setElevation(DipPx.dip2px(mContext, 12f));
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // 相对于整个屏幕的x，y坐标
        int x = location[0];
        int y = location[1];
        // 测量PopupWindow弹出窗体的宽度
        contentView.measure(0, 0);
        // measure(0, 0) uses an unspecified spec, so this is the menu's natural width before it is
        // shown.
        int popWeight = contentView.getMeasuredWidth();
        // Example: a button at x=900 that is 60 wide, with a menu 300 wide, gives 900 - (60 + 300)
        // / 2 = 720. The menu then spans 720 to 1020 and overhangs the button's right edge by 60,
        // while adjustedY puts its top at the button's bottom.
        int adjustedX = x - (v.getWidth() + popWeight) / 2;
        int adjustedY = y + v.getHeight();
        Log.e("TAG", "X: " + x + " adjustedX, " + adjustedX + " adjustedY: " + adjustedY + " popWeight: " + popWeight);

        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, adjustedX, adjustedY);
        // Only the first line's icon and text are replaced; the third line keeps what the layout
        // defines.
        ImageView rename_image = contentView.findViewById(R.id.first_image);
        TextView rename_text = contentView.findViewById(R.id.first_text);
        renamePop(rename_image, AppCompatResources.getDrawable(mContext, R.drawable.icon_edit_20), rename_text, mContext.getString(R.string.rename));
        contentView.findViewById(R.id.first_line).setOnClickListener(v1 -> {
            onItemSectionListener.onEditSection(section, groupPosition, childPosition);
            popupWindow.dismiss();
        });
        contentView.findViewById(R.id.second_line).setVisibility(View.GONE);
        contentView.findViewById(R.id.third_line).setOnClickListener(v1 -> {
            onItemSectionListener.onDeleteSection(section, groupPosition, childPosition);
            popupWindow.dismiss();
        });
    }

    /**
     * Chapter menu, with the same layout and placement as the section menu: the first line adds a
     * section, the second renames, and the third deletes.
     */
    private void showMoreChapterPop(View v, Chapter chapter, int groupPosition) {
        View contentView = View.inflate(mContext, R.layout.diary_info_more_dialog, null);
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setElevation(DipPx.dip2px(mContext, 12f));
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // 相对于整个屏幕的x，y坐标
        int x = location[0];
        int y = location[1];
        // 测量PopupWindow弹出窗体的宽度
        contentView.measure(0, 0);
        int popWeight = contentView.getMeasuredWidth();
        int adjustedX = x - (v.getWidth() + popWeight) / 2;
        int adjustedY = y + v.getHeight();
        Log.e("TAG", "X: " + x + " adjustedX, " + adjustedX + " adjustedY: " + adjustedY + " popWeight: " + popWeight);

        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, adjustedX, adjustedY);

        ImageView add_section_image = contentView.findViewById(R.id.first_image);
        TextView add_section_text = contentView.findViewById(R.id.first_text);
        renamePop(add_section_image, AppCompatResources.getDrawable(mContext, R.drawable.icon_newsubsection_20), add_section_text, mContext.getString(R.string.add_section));

        ImageView rename_image = contentView.findViewById(R.id.second_image);
        TextView rename_text = contentView.findViewById(R.id.second_text);
        // getDimension returns pixels as a float, truncated here. These margins are applied only
        // to the add-section icon.
        int bottomMargin = (int) mContext.getResources().getDimension(R.dimen.dp_m_1);
        int rightMargin = (int) mContext.getResources().getDimension(R.dimen.dp_4);
        PublicFunction.Companion.setMargin(add_section_image, 0, 0, rightMargin, bottomMargin);
        renamePop(rename_image, AppCompatResources.getDrawable(mContext, R.drawable.icon_edit_20), rename_text, mContext.getString(R.string.rename));

        contentView.findViewById(R.id.first_line).setOnClickListener(v1 -> {
            // The adapter adds, edits and removes nothing itself; it only hands over the chapter
            // and the group position it was bound with.
            onItemChapterListener.onAddSection(chapter, groupPosition);
            popupWindow.dismiss();
        });
        contentView.findViewById(R.id.second_line).setOnClickListener(v1 -> {
            onItemChapterListener.onEditChapter(chapter, groupPosition);
            popupWindow.dismiss();
        });
        contentView.findViewById(R.id.third_line).setOnClickListener(v1 -> {
            onItemChapterListener.onDeleteChapter(chapter, groupPosition);
            popupWindow.dismiss();
        });
    }

    /**
     * Fills one menu line's icon and label.
     */
    private void renamePop(ImageView image, Drawable icon, TextView text, String string) {
        image.setImageDrawable(icon);
        text.setText(string);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list report child clicks.
        return true;
    }

    /**
     * Cached views of a section row, kept in the row's tag.
     */
    private static class ViewHolderItem {
        private LinearLayout modify_section;
        private TextView section_name;
    }

    /**
     * Cached views of a chapter row, kept in the row's tag.
     */
    private static class ViewHolderGroup {
        private TextView chapter_name;
        private LinearLayout expand_section;
        private ImageView icon_expand;
        private LinearLayout modify_chapter;
    }

    /**
     * Callbacks for chapter menu choices; groupPosition is the index the row had when it was last
     * bound.
     */
    public interface OnItemChapterListener {
        void onEditChapter(Chapter chapter, int groupPosition);

        void onDeleteChapter(Chapter chapter, int groupPosition);

        void onAddSection(Chapter chapter, int groupPosition);
    }

    /**
     * Callbacks for section menu choices, with both positions taken from the row's last bind.
     */
    public interface OnItemSectionListener {
        void onEditSection(Section section, int groupPosition, int childPosition);

        void onDeleteSection(Section section, int groupPosition, int childPosition);
    }
}
