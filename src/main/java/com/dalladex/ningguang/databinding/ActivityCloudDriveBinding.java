/*
 * Wraps an inflated activity_cloud_drive layout and exposes its LinearLayout root plus six child
 * views as final typed fields, so an activity can reach them without repeated lookups. Both
 * inflate overloads end in bind. bind looks up every required child by ID in a fixed order and
 * only then calls the private constructor. Any missing child aborts binding with an exception
 * naming that ID, and the fields never change after construction.
 */
package com.dalladex.ningguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.ningguang.R;

public final class ActivityCloudDriveBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind fills it by casting the passed view, so a root
   * of any other type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView authArrow;

  @NonNull
  public final ImageView backupCloudArrow;

  @NonNull
  public final TextView backupCloudTime;

  @NonNull
  public final RelativeLayout backupToCloud;

  @NonNull
  public final RelativeLayout cloudConfiguration;

  @NonNull
  public final TextView cloudState;

  private ActivityCloudDriveBinding(@NonNull LinearLayout rootView, @NonNull ImageView authArrow,
      @NonNull ImageView backupCloudArrow, @NonNull TextView backupCloudTime,
      @NonNull RelativeLayout backupToCloud, @NonNull RelativeLayout cloudConfiguration,
      @NonNull TextView cloudState) {
    this.rootView = rootView;
    this.authArrow = authArrow;
    this.backupCloudArrow = backupCloudArrow;
    this.backupCloudTime = backupCloudTime;
    this.backupToCloud = backupToCloud;
    this.cloudConfiguration = cloudConfiguration;
    this.cloudState = cloudState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudDriveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudDriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // always done separately below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_cloud_drive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudDriveBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each step stores its ID in id before searching, so a break leaves id holding
    // the first missing view, e.g. if backup_cloud_arrow is absent, binding stops there and
    // cloud_state is never searched.
    missingId: {
      id = R.id.auth_arrow;
      ImageView authArrow = ViewBindings.findChildViewById(rootView, id);
      if (authArrow == null) {
        break missingId;
      }

      id = R.id.backup_cloud_arrow;
      ImageView backupCloudArrow = ViewBindings.findChildViewById(rootView, id);
      if (backupCloudArrow == null) {
        break missingId;
      }

      id = R.id.backup_cloud_time;
      TextView backupCloudTime = ViewBindings.findChildViewById(rootView, id);
      if (backupCloudTime == null) {
        break missingId;
      }

      id = R.id.backup_to_cloud;
      RelativeLayout backupToCloud = ViewBindings.findChildViewById(rootView, id);
      if (backupToCloud == null) {
        break missingId;
      }

      id = R.id.cloud_configuration;
      RelativeLayout cloudConfiguration = ViewBindings.findChildViewById(rootView, id);
      if (cloudConfiguration == null) {
        break missingId;
      }

      id = R.id.cloud_state;
      TextView cloudState = ViewBindings.findChildViewById(rootView, id);
      if (cloudState == null) {
        break missingId;
      }

      return new ActivityCloudDriveBinding((LinearLayout) rootView, authArrow, backupCloudArrow,
          backupCloudTime, backupToCloud, cloudConfiguration, cloudState);
    }
    // Turns the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
