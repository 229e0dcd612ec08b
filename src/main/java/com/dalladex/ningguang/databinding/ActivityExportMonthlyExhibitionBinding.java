/*
 * Binds the activity_export_monthly_exhibition layout, keeping only its LinearLayout root because
 * bind looks up no child views.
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

public final class ActivityExportMonthlyExhibitionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityExportMonthlyExhibitionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExportMonthlyExhibitionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExportMonthlyExhibitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is not passed on; addView below attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_export_monthly_exhibition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExportMonthlyExhibitionBinding bind(@NonNull View rootView) {
    // The only null guard here; a null root is reported with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LinearLayout or this cast throws.
    return new ActivityExportMonthlyExhibitionBinding((LinearLayout) rootView);
  }
}
