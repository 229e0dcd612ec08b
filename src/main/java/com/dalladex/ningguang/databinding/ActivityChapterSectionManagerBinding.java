/*
 * Binds the activity_chapter_section_manager layout: a LinearLayout root holding an
 * ExpandableListView and a LinearLayout with the empty_view ID. inflate creates the tree, and bind
 * finds both views, returning the binding or throwing a NullPointerException that names the
 * missing ID.
 */
package com.dalladex.ningguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.ningguang.R;

public final class ActivityChapterSectionManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListView chapterSectionManager;

  /**
   * emptyView is only held here. Nothing in this class links it to the list, so any showing or
   * hiding of it is up to the caller.
   */
  @NonNull
  public final LinearLayout emptyView;

  private ActivityChapterSectionManagerBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView chapterSectionManager, @NonNull LinearLayout emptyView) {
    this.rootView = rootView;
    this.chapterSectionManager = chapterSectionManager;
    this.emptyView = emptyView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChapterSectionManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChapterSectionManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToRoot false, so parent gives layout parameters only.
    // addView below attaches it and needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_chapter_section_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChapterSectionManagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.chapter_section_manager;
      ExpandableListView chapterSectionManager = ViewBindings.findChildViewById(rootView, id);
      if (chapterSectionManager == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      return new ActivityChapterSectionManagerBinding((LinearLayout) rootView,
          chapterSectionManager, emptyView);
    }
    // Example: a tree with the list but no empty_view breaks at the second lookup, so id equals
    // R.id.empty_view. The message then ends with a name of the form package:id/empty_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
