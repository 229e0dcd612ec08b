/*
 * Wraps the pro_function_component_item layout and binds a divider, an icon ImageView and a
 * TextView. inflate builds the tree, and bind finds the three children by id in that order,
 * throwing on the first one missing. The private constructor stores them with the LinearLayout
 * root.
 */
package com.dalladex.ningguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.ningguang.R;

public final class ProFunctionComponentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so a view of any class carrying the divider id satisfies bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView proFunctionIcon;

  @NonNull
  public final TextView proFunctionText;

  private ProFunctionComponentItemBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull ImageView proFunctionIcon, @NonNull TextView proFunctionText) {
    this.rootView = rootView;
    this.divider = divider;
    this.proFunctionIcon = proFunctionIcon;
    this.proFunctionText = proFunctionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProFunctionComponentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProFunctionComponentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent gives layout params only; the attach
    // happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pro_function_component_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProFunctionComponentItemBinding bind(@NonNull View rootView) {
    // Tracks the id being tried; if pro_function_text alone is absent, id is
    // R.id.pro_function_text when the message is built.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.pro_function_icon;
      ImageView proFunctionIcon = ViewBindings.findChildViewById(rootView, id);
      if (proFunctionIcon == null) {
        break missingId;
      }

      id = R.id.pro_function_text;
      TextView proFunctionText = ViewBindings.findChildViewById(rootView, id);
      if (proFunctionText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ProFunctionComponentItemBinding((LinearLayout) rootView, divider, proFunctionIcon,
          proFunctionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
