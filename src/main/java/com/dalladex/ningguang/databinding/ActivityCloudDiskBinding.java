/*
 * Binds the activity_cloud_disk layout: a LinearLayout root with one required RelativeLayout found
 * under the backup_to_alibaba ID. inflate produces the tree and hands it to bind, which returns
 * the binding or throws if that view is absent.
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

public final class ActivityCloudDiskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backupToAlibaba;

  private ActivityCloudDiskBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout backupToAlibaba) {
    this.rootView = rootView;
    this.backupToAlibaba = backupToAlibaba;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudDiskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudDiskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters during inflation. Attaching is done by addView when
    // attachToParent is true, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_cloud_disk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudDiskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backup_to_alibaba;
      RelativeLayout backupToAlibaba = ViewBindings.findChildViewById(rootView, id);
      if (backupToAlibaba == null) {
        break missingId;
      }

      return new ActivityCloudDiskBinding((LinearLayout) rootView, backupToAlibaba);
    }
    // With a single lookup, reaching this line always means backup_to_alibaba was missing, so the
    // message names that ID via getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
