/*
 * Binds a layout that needs no child lookups, only a LinearLayout root; inflate hands the new root
 * straight to bind, which checks it for null and casts it.
 */
package com.dalladex.ningguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalladex.ningguang.R;

public final class DiaryErrorViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DiaryErrorViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaryErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaryErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching after inflation keeps root as the layout's own root, which bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.diary_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaryErrorViewBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so without this check a binding with a null root could be built; here
    // a null root fails at once with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new DiaryErrorViewBinding((LinearLayout) rootView);
  }
}
