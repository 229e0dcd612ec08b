/*
 * Binds the activity_data_recovery layout: a LinearLayout root and two RelativeLayout children
 * found by ID. inflate leads into bind, which checks both children and only then builds the
 * immutable binding. The first child not found causes a NullPointerException naming its resource.
 */
package com.dalladex.ningguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.ningguang.R;

public final class ActivityDataRecoveryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backupDataToLocal;

  @NonNull
  public final RelativeLayout recoveryDataFromLocal;

  private ActivityDataRecoveryBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout backupDataToLocal,
      @NonNull RelativeLayout recoveryDataFromLocal) {
    this.rootView = rootView;
    this.backupDataToLocal = backupDataToLocal;
    this.recoveryDataFromLocal = recoveryDataFromLocal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDataRecoveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDataRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; attaching happens with addView below, which
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_data_recovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDataRecoveryBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when backup_data_to_local is missing the message names it
    // and recovery_data_from_local is never looked up.
    missingId: {
      id = R.id.backup_data_to_local;
      RelativeLayout backupDataToLocal = ViewBindings.findChildViewById(rootView, id);
      if (backupDataToLocal == null) {
        break missingId;
      }

      id = R.id.recovery_data_from_local;
      RelativeLayout recoveryDataFromLocal = ViewBindings.findChildViewById(rootView, id);
      if (recoveryDataFromLocal == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityDataRecoveryBinding((LinearLayout) rootView, backupDataToLocal,
          recoveryDataFromLocal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
