/*
 * Binds the activity_login_diver layout, holding only its LinearLayout root, as bind searches for
 * no child views.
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

public final class ActivityLoginDiverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityLoginDiverBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginDiverBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginDiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is not given to the inflater; addView below does the attaching and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_login_diver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginDiverBinding bind(@NonNull View rootView) {
    // A null root is rejected here with the message rootView, since nothing else in bind touches
    // it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Requires a LinearLayout root, otherwise the cast throws.
    return new ActivityLoginDiverBinding((LinearLayout) rootView);
  }
}
