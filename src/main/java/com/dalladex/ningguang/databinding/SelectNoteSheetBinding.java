/*
 * Inflates R.layout.select_note_sheet and binds its one RecyclerView together with the root
 * LinearLayout. inflate adds the root to a parent only when asked, then calls bind. bind throws a
 * NullPointerException naming recycler_view_tree if that view is absent, so the field is never
 * null.
 */
package com.dalladex.ningguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.ningguang.R;

public final class SelectNoteSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewTree;

  private SelectNoteSheetBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewTree) {
    this.rootView = rootView;
    this.recyclerViewTree = recyclerViewTree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectNoteSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectNoteSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent sets the root's layout params, while the addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.select_note_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectNoteSheetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing view can be named in the exception.
    int id;
    // With a single lookup, breaking out here always means that recycler_view_tree is missing.
    missingId: {
      id = R.id.recycler_view_tree;
      RecyclerView recyclerViewTree = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTree == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new SelectNoteSheetBinding((LinearLayout) rootView, recyclerViewTree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
