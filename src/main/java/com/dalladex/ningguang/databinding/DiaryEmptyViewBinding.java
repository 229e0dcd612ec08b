/*
 * Binds a layout whose LinearLayout root holds one text view for empty content, and the root
 * itself doubles as the empty view. Both inflate paths end in bind, which throws a
 * NullPointerException naming empty_content if that text view is absent.
 */
package com.dalladex.ningguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.ningguang.R;

public final class DiaryEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyContent;

  /**
   * Same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final LinearLayout emptyView;

  private DiaryEmptyViewBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyContent,
      @NonNull LinearLayout emptyView) {
    this.rootView = rootView;
    this.emptyContent = emptyContent;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaryEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaryEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the lines below so bind receives the inflated root rather than the
    // parent.
    View root = inflater.inflate(R.layout.diary_empty_view, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaryEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_content;
      TextView emptyContent = ViewBindings.findChildViewById(rootView, id);
      if (emptyContent == null) {
        break missingId;
      }

      // No lookup is made for this field; the root is reused, so emptyView and getRoot() return
      // the same view.
      LinearLayout emptyView = (LinearLayout) rootView;

      return new DiaryEmptyViewBinding((LinearLayout) rootView, emptyContent, emptyView);
    }
    // Reached only when empty_content was missing, so id always names that view here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
