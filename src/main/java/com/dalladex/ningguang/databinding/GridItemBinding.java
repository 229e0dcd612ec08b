/*
 * Binds the grid_item layout, a LinearLayout root holding one ImageView. inflate creates the tree
 * and passes its root to bind. bind finds chooseImg by id and reuses the root as llItem, throwing
 * with the id's name when the image is missing.
 */
package com.dalladex.ningguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.ningguang.R;

public final class GridItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chooseImg;

  /**
   * Set from the root in bind rather than found by id, so it is the same LinearLayout getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout llItem;

  private GridItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView chooseImg,
      @NonNull LinearLayout llItem) {
    this.rootView = rootView;
    this.chooseImg = chooseImg;
    this.llItem = llItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false so the inflater returns the item root; a parent given here still supplies
    // its layout params.
    View root = inflater.inflate(R.layout.grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // chooseImg is the only view looked up by id, so it is the only id the error message can
      // report.
      id = R.id.chooseImg;
      ImageView chooseImg = ViewBindings.findChildViewById(rootView, id);
      if (chooseImg == null) {
        break missingId;
      }

      // This cast runs only after chooseImg is found; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout llItem = (LinearLayout) rootView;

      return new GridItemBinding((LinearLayout) rootView, chooseImg, llItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
