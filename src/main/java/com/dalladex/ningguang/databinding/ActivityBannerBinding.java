/*
 * Binds the activity_banner layout, whose LinearLayout root must contain a Banner from the
 * com.youth.banner library under the zhiji_banner ID. inflate builds the tree, and bind finds that
 * one view, returning the binding or throwing NullPointerException if it is absent.
 */
package com.dalladex.ningguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.ningguang.R;
import com.youth.banner.Banner;

public final class ActivityBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner zhijiBanner;

  private ActivityBannerBinding(@NonNull LinearLayout rootView, @NonNull Banner zhijiBanner) {
    this.rootView = rootView;
    this.zhijiBanner = zhijiBanner;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent supply layout parameters without adding the root. addView
    // attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.zhiji_banner;
      // The Banner type comes from the assignment target, so a view with this ID that is not a
      // Banner fails with ClassCastException rather than yielding null.
      Banner zhijiBanner = ViewBindings.findChildViewById(rootView, id);
      if (zhijiBanner == null) {
        break missingId;
      }

      return new ActivityBannerBinding((LinearLayout) rootView, zhijiBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
