/*
 * Binds the clear-select-book layout: a LinearLayout root with one required LinearLayout child,
 * closePaperBookInfo. Either inflate overload passes its new root to bind, which finds that child
 * by ID or throws a NullPointerException naming it.
 */
package com.dalladex.ningguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.ningguang.R;

/**
 * A view binding class for the 'clear_select_book_view.xml' layout file.
 */
public final class ClearSelectBookViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout closePaperBookInfo;

  private ClearSelectBookViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout closePaperBookInfo) {
    this.rootView = rootView;
    this.closePaperBookInfo = closePaperBookInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClearSelectBookViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no container layout parameters are applied to the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClearSelectBookViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.clear_select_book_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClearSelectBookViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only one lookup happens, so a break leaves id equal to close_paper_book_info, which is the
    // name the exception reports.
    missingId: {
      id = R.id.close_paper_book_info;
      LinearLayout closePaperBookInfo = ViewBindings.findChildViewById(rootView, id);
      if (closePaperBookInfo == null) {
        break missingId;
      }

      // The root and the found child are both LinearLayouts but different objects; the cast fails
      // if the layout root changes type.
      return new ClearSelectBookViewBinding((LinearLayout) rootView, closePaperBookInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
