/*
 * Wraps the history_hint_view layout, which exposes only its LinearLayout root and no ID-bound
 * children; inflate builds the view and bind checks it for null and casts it.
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

public final class HistoryHintViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HistoryHintViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryHintViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryHintViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.history_hint_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryHintViewBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only validation before the cast, which then
    // requires the root to be a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HistoryHintViewBinding((LinearLayout) rootView);
  }
}
