/*
 * Binds the activity_paper_book layout, which has a LinearLayout root holding an add control, an
 * empty-state block and a RecyclerView. inflate builds the layout and delegates to bind. bind
 * finds each id in turn and either returns a holder with every field set or throws
 * NullPointerException, naming the first id it could not find.
 */
package com.dalladex.ningguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.ningguang.R;

public final class ActivityPaperBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout addPaperBook;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final RecyclerView paperBookView;

  private ActivityPaperBookBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout addPaperBook, @NonNull LinearLayout emptyView,
      @NonNull RecyclerView paperBookView) {
    this.rootView = rootView;
    this.addPaperBook = addPaperBook;
    this.emptyView = emptyView;
    this.paperBookView = paperBookView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaperBookBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaperBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that the root, not the parent, reaches bind; it is added to
    // parent afterwards only on request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_paper_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaperBookBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search means a break leaves the id of the view that was missing, and
    // checking stops at that first gap.
    missingId: {
      id = R.id.add_paper_book;
      FrameLayout addPaperBook = ViewBindings.findChildViewById(rootView, id);
      if (addPaperBook == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.paper_book_view;
      RecyclerView paperBookView = ViewBindings.findChildViewById(rootView, id);
      if (paperBookView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top-level view is not a LinearLayout.
      return new ActivityPaperBookBinding((LinearLayout) rootView, addPaperBook, emptyView,
          paperBookView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
