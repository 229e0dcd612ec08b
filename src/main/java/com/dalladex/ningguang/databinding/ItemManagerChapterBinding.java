/*
 * Holds typed references to the four views of the item_manager_chapter layout below its
 * LinearLayout root. The inflate methods build the tree and pass it to bind. bind finds each child
 * by id in declared order and hands them to the private constructor, and a missing child aborts
 * with an exception that names it.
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

public final class ItemManagerChapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout chapterExpand;

  @NonNull
  public final TextView chapterName;

  @NonNull
  public final ImageView iconExpand;

  @NonNull
  public final LinearLayout modifyChapter;

  private ItemManagerChapterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chapterExpand, @NonNull TextView chapterName,
      @NonNull ImageView iconExpand, @NonNull LinearLayout modifyChapter) {
    this.rootView = rootView;
    this.chapterExpand = chapterExpand;
    this.chapterName = chapterName;
    this.iconExpand = iconExpand;
    this.modifyChapter = modifyChapter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemManagerChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so bind gets the layout's own root rather than the parent. When
   * attachToParent is true, parent must be non-null for the addView call.
   */
  @NonNull
  public static ItemManagerChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_manager_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemManagerChapterBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names the child that was not found. For
    // example, if chapter_expand and chapter_name exist but icon_expand does not, it holds
    // R.id.icon_expand.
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

      id = R.id.modify_chapter;
      LinearLayout modifyChapter = ViewBindings.findChildViewById(rootView, id);
      if (modifyChapter == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A root that is not a LinearLayout fails
      // here with a ClassCastException rather than the missing-view exception.
      return new ItemManagerChapterBinding((LinearLayout) rootView, chapterExpand, chapterName,
          iconExpand, modifyChapter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
