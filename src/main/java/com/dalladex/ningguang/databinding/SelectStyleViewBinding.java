/*
 * Binds R.layout.select_style_view: the root LinearLayout and the GridView found under
 * select_style_view. inflate creates the tree, optionally adds it to a parent, and calls bind.
 * bind throws a NullPointerException carrying the id's resource name when the grid is missing.
 */
package com.dalladex.ningguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.ningguang.R;

public final class SelectStyleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView selectStyleView;

  private SelectStyleViewBinding(@NonNull LinearLayout rootView,
      @NonNull GridView selectStyleView) {
    this.rootView = rootView;
    this.selectStyleView = selectStyleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectStyleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectStyleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent if there is one. The addView call, not the inflater, does
    // any attaching.
    View root = inflater.inflate(R.layout.select_style_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectStyleViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing view can be named in the exception.
    int id;
    // Only one id is checked, so a break here always reports select_style_view.
    missingId: {
      id = R.id.select_style_view;
      GridView selectStyleView = ViewBindings.findChildViewById(rootView, id);
      if (selectStyleView == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout.
      return new SelectStyleViewBinding((LinearLayout) rootView, selectStyleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
