/*
 * Binds the delete_image_pop layout, whose root LinearLayout is itself the deleteImage view, so no
 * child lookup is done. inflate loads the layout, and bind wraps whatever root it is given.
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

public final class DeleteImagePopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, so changes made through either field affect one view.
   */
  @NonNull
  public final LinearLayout deleteImage;

  private DeleteImagePopBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout deleteImage) {
    this.rootView = rootView;
    this.deleteImage = deleteImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteImagePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteImagePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.delete_image_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteImagePopBinding bind(@NonNull View rootView) {
    // The explicit guard matters because casting null succeeds. Without it, a null root would
    // produce a binding whose two fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout deleteImage = (LinearLayout) rootView;

    return new DeleteImagePopBinding((LinearLayout) rootView, deleteImage);
  }
}
