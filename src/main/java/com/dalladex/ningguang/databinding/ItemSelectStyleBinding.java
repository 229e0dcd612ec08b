/*
 * Binds the item_select_style layout, a LinearLayout root with a style image, a style name label
 * and two RelativeLayout children, style_pro and style_select_item. Every path to an instance
 * passes through bind, which checks the four children in declaration order before building the
 * holder.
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

public final class ItemSelectStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView styleImage;

  @NonNull
  public final TextView styleName;

  @NonNull
  public final RelativeLayout stylePro;

  @NonNull
  public final RelativeLayout styleSelectItem;

  private ItemSelectStyleBinding(@NonNull LinearLayout rootView, @NonNull ImageView styleImage,
      @NonNull TextView styleName, @NonNull RelativeLayout stylePro,
      @NonNull RelativeLayout styleSelectItem) {
    this.rootView = rootView;
    this.styleImage = styleImage;
    this.styleName = styleName;
    this.stylePro = stylePro;
    this.styleSelectItem = styleSelectItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but never attached by the inflater, so this single code
    // path returns a detached view whenever attachToParent is false.
    View root = inflater.inflate(R.layout.item_select_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectStyleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.style_image;
      ImageView styleImage = ViewBindings.findChildViewById(rootView, id);
      if (styleImage == null) {
        break missingId;
      }

      id = R.id.style_name;
      TextView styleName = ViewBindings.findChildViewById(rootView, id);
      if (styleName == null) {
        break missingId;
      }

      id = R.id.style_pro;
      // The generic lookup takes RelativeLayout from the assignment; a view with this ID of
      // another class would throw ClassCastException here rather than returning null.
      RelativeLayout stylePro = ViewBindings.findChildViewById(rootView, id);
      if (stylePro == null) {
        break missingId;
      }

      id = R.id.style_select_item;
      RelativeLayout styleSelectItem = ViewBindings.findChildViewById(rootView, id);
      if (styleSelectItem == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded, so none of the constructor arguments can be
      // null.
      return new ItemSelectStyleBinding((LinearLayout) rootView, styleImage, styleName, stylePro,
          styleSelectItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
