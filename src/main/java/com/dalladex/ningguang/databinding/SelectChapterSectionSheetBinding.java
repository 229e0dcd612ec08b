/*
 * Inflates R.layout.select_chapter_section_sheet and keeps its root LinearLayout and its single
 * ExpandableListView. inflate optionally attaches the root and then calls bind. If bind cannot
 * find chapter_section_view, it throws a NullPointerException with that id's resource name.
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

public final class SelectChapterSectionSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListView chapterSectionView;

  private SelectChapterSectionSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView chapterSectionView) {
    this.rootView = rootView;
    this.chapterSectionView = chapterSectionView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectChapterSectionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectChapterSectionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept false in the inflater call. Attaching is done with addView so that
    // bind always gets the root itself.
    View root = inflater.inflate(R.layout.select_chapter_section_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectChapterSectionSheetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing view can be named in the exception.
    int id;
    // The block has only one lookup, so a break can only mean that chapter_section_view is absent.
    missingId: {
      id = R.id.chapter_section_view;
      ExpandableListView chapterSectionView = ViewBindings.findChildViewById(rootView, id);
      if (chapterSectionView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new SelectChapterSectionSheetBinding((LinearLayout) rootView, chapterSectionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
