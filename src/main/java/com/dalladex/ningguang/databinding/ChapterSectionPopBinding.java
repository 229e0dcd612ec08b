/*
 * Binds the chapter selection pop-up layout, a LinearLayout root with one ExpandableListView
 * child. bind looks up that list by ID and throws a NullPointerException with its resource name
 * when it is absent. Both inflate overloads feed their inflated root into bind.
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

/**
 * A view binding class for the 'chapter_section_pop.xml' layout file.
 */
public final class ChapterSectionPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListView selectChapterList;

  private ChapterSectionPopBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView selectChapterList) {
    this.rootView = rootView;
    this.selectChapterList = selectChapterList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChapterSectionPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChapterSectionPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout parameters but never lets the inflater attach;
    // addView does that only on request.
    View root = inflater.inflate(R.layout.chapter_section_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChapterSectionPopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single required child, a break here always means select_chapter_list was missing, and
    // id still holds that ID for the message below.
    missingId: {
      id = R.id.select_chapter_list;
      ExpandableListView selectChapterList = ViewBindings.findChildViewById(rootView, id);
      if (selectChapterList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ChapterSectionPopBinding((LinearLayout) rootView, selectChapterList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
