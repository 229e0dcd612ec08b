/*
 * Binds the gray_line_zero_point_five layout, whose only held view is its LinearLayout root. There
 * are no child lookups: bind checks rootView for null, casts it and stores it, and inflate creates
 * the view and passes its root to bind.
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

public final class GrayLineZeroPointFiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private GrayLineZeroPointFiveBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GrayLineZeroPointFiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GrayLineZeroPointFiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here makes the inflater return the layout root instead of the parent, which is
    // what bind stores.
    View root = inflater.inflate(R.layout.gray_line_zero_point_five, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GrayLineZeroPointFiveBinding bind(@NonNull View rootView) {
    // The only failure bind reports itself is a null root. A non-null root of another type fails
    // at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GrayLineZeroPointFiveBinding((LinearLayout) rootView);
  }
}
