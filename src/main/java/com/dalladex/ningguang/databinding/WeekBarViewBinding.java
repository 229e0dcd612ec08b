/*
 * Wraps the week_bar_view layout, which binds no child views and exposes only its root
 * LinearLayout. inflate creates the tree and hands it to bind, which checks for null and casts,
 * and getRoot returns that same view.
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

public final class WeekBarViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private WeekBarViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeekBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeekBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.week_bar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeekBarViewBinding bind(@NonNull View rootView) {
    // With no child ids to look up, this null check is the only validation besides the cast, and
    // its message names the parameter rather than a resource.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new WeekBarViewBinding((LinearLayout) rootView);
  }
}
