/*
 * Wraps the permission_aim_view layout and binds its single privacy_aim TextView. inflate builds
 * the tree, bind finds the child by id and throws if it is absent, and the constructor stores both
 * views.
 */
package com.dalladex.ningguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.ningguang.R;

public final class PermissionAimViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView privacyAim;

  private PermissionAimViewBinding(@NonNull LinearLayout rootView, @NonNull TextView privacyAim) {
    this.rootView = rootView;
    this.privacyAim = privacyAim;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionAimViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionAimViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the parent only supplies layout params; the attach
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.permission_aim_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionAimViewBinding bind(@NonNull View rootView) {
    // Only one lookup runs, so whenever the block is left early, id is R.id.privacy_aim and the
    // message names that view.
    int id;
    missingId: {
      id = R.id.privacy_aim;
      TextView privacyAim = ViewBindings.findChildViewById(rootView, id);
      if (privacyAim == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new PermissionAimViewBinding((LinearLayout) rootView, privacyAim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
