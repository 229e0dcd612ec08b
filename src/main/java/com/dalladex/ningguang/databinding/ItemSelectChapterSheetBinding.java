/*
 * Binds the item_select_chapter_sheet layout, a LinearLayout root with a chapter name label, an
 * expand icon, and three LinearLayout children: chapter_expand, icon_selected and item_chapter.
 * bind resolves the five children in a fixed order and either returns a holder with all of them or
 * throws, so no binding is ever left with some views unset.
 */
package com.dalladex.ningguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.ningguang.R;

public final class ItemSelectChapterSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout chapterExpand;

  @NonNull
  public final TextView chapterName;

  @NonNull
  public final ImageView iconExpand;

  @NonNull
  public final LinearLayout iconSelected;

  @NonNull
  public final LinearLayout itemChapter;

  private ItemSelectChapterSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chapterExpand, @NonNull TextView chapterName,
      @NonNull ImageView iconExpand, @NonNull LinearLayout iconSelected,
      @NonNull LinearLayout itemChapter) {
    this.rootView = rootView;
    this.chapterExpand = chapterExpand;
    this.chapterName = chapterName;
    this.iconExpand = iconExpand;
    this.iconSelected = iconSelected;
    this.itemChapter = itemChapter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectChapterSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not turned into layout params, so the
    // container that later receives getRoot() decides how it is laid out.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectChapterSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_chapter_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectChapterSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chapter_expand;
      LinearLayout chapterExpand = ViewBindings.findChildViewById(rootView, id);
      if (chapterExpand == null) {
        break missingId;
      }

      id = R.id.chapter_name;
      TextView chapterName = ViewBindings.findChildViewById(rootView, id);
      if (chapterName == null) {
        break missingId;
      }

      id = R.id.icon_expand;
      ImageView iconExpand = ViewBindings.findChildViewById(rootView, id);
      if (iconExpand == null) {
        break missingId;
      }

      id = R.id.icon_selected;
      LinearLayout iconSelected = ViewBindings.findChildViewById(rootView, id);
      if (iconSelected == null) {
        break missingId;
      }

      id = R.id.item_chapter;
      LinearLayout itemChapter = ViewBindings.findChildViewById(rootView, id);
      if (itemChapter == null) {
        break missingId;
      }

      // The unchecked cast requires the bound tree's top view to be a LinearLayout; any other root
      // type throws ClassCastException here.
      return new ItemSelectChapterSheetBinding((LinearLayout) rootView, chapterExpand, chapterName,
          iconExpand, iconSelected, itemChapter);
    }
    // Reached only through a break, so id is the ID of the lookup that failed; getResourceName
    // turns it into its package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
