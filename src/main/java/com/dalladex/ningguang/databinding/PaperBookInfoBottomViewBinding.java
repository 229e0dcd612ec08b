/*
 * Binds the paper_book_info_bottom_view layout, a LinearLayout root with one ImageView found under
 * the id heart. The inflate overloads load the layout, optionally add it to parent, and call bind.
 * bind returns a holder with the heart view or throws a NullPointerException naming the missing
 * id.
 */
package com.dalladex.ningguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.ningguang.R;

public final class PaperBookInfoBottomViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView heart;

  private PaperBookInfoBottomViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView heart) {
    this.rootView = rootView;
    this.heart = heart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaperBookInfoBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaperBookInfoBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned root as the layout itself; addView below
    // attaches it only when asked and needs parent non-null.
    View root = inflater.inflate(R.layout.paper_book_info_bottom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaperBookInfoBottomViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If heart is absent, the break skips the constructor and the error path reports this id.
      id = R.id.heart;
      ImageView heart = ViewBindings.findChildViewById(rootView, id);
      if (heart == null) {
        break missingId;
      }

      return new PaperBookInfoBottomViewBinding((LinearLayout) rootView, heart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
