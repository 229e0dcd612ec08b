/*
 * Wraps the new_calendar_view layout, whose LinearLayout root has no child views bound by id, so
 * the binding carries only the root. Both inflate overloads end in bind, which checks the root and
 * wraps it.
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

public final class NewCalendarViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private NewCalendarViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCalendarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_calendar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCalendarViewBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit null check is the only missing-view error bind
    // can raise.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout makes this cast throw ClassCastException.
    return new NewCalendarViewBinding((LinearLayout) rootView);
  }
}
