/*
 * Binds the item_select_img layout, a LinearLayout root holding two image views, selected_img and
 * del_select_img. inflate builds the tree and defers to bind, which requires both images to be
 * present before the holder is built.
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

public final class ItemSelectImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView delSelectImg;

  @NonNull
  public final ImageView selectedImg;

  private ItemSelectImgBinding(@NonNull LinearLayout rootView, @NonNull ImageView delSelectImg,
      @NonNull ImageView selectedImg) {
    this.rootView = rootView;
    this.delSelectImg = delSelectImg;
    this.selectedImg = selectedImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_img, parent, false);
    // Adding by hand after inflating keeps the returned binding rooted at the item view, not at
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectImgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // del_select_img is checked first, so if both images are missing the exception names
      // del_select_img and selected_img is never looked up.
      id = R.id.del_select_img;
      ImageView delSelectImg = ViewBindings.findChildViewById(rootView, id);
      if (delSelectImg == null) {
        break missingId;
      }

      id = R.id.selected_img;
      ImageView selectedImg = ViewBindings.findChildViewById(rootView, id);
      if (selectedImg == null) {
        break missingId;
      }

      return new ItemSelectImgBinding((LinearLayout) rootView, delSelectImg, selectedImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
