/*
 * Holds typed references into the icon_with_text_title layout: a LinearLayout root, the back,
 * right_icon_click and select_data containers, the msg_detail_text label and the title_right_icon
 * image. The inflate overloads inflate the layout detached, optionally add it to the parent and
 * then hand it to bind. bind resolves the five children in a fixed order and constructs the holder
 * only if every one exists, so a caller never receives a binding with a null field.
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

public final class IconWithTextTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final TextView msgDetailText;

  @NonNull
  public final LinearLayout rightIconClick;

  @NonNull
  public final LinearLayout selectData;

  @NonNull
  public final ImageView titleRightIcon;

  private IconWithTextTitleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
      @NonNull TextView msgDetailText, @NonNull LinearLayout rightIconClick,
      @NonNull LinearLayout selectData, @NonNull ImageView titleRightIcon) {
    this.rootView = rootView;
    this.back = back;
    this.msgDetailText = msgDetailText;
    this.rightIconClick = rightIconClick;
    this.selectData = selectData;
    this.titleRightIcon = titleRightIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconWithTextTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconWithTextTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without
    // attaching, so the returned view is the layout root itself.
    View root = inflater.inflate(R.layout.icon_with_text_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconWithTextTitleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written, so if several IDs are missing the exception names only the
    // first. For example, a layout lacking both back and select_data reports back.
    missingId: {
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.msg_detail_text;
      TextView msgDetailText = ViewBindings.findChildViewById(rootView, id);
      if (msgDetailText == null) {
        break missingId;
      }

      id = R.id.right_icon_click;
      LinearLayout rightIconClick = ViewBindings.findChildViewById(rootView, id);
      if (rightIconClick == null) {
        break missingId;
      }

      id = R.id.select_data;
      LinearLayout selectData = ViewBindings.findChildViewById(rootView, id);
      if (selectData == null) {
        break missingId;
      }

      id = R.id.title_right_icon;
      ImageView titleRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleRightIcon == null) {
        break missingId;
      }

      return new IconWithTextTitleBinding((LinearLayout) rootView, back, msgDetailText,
          rightIconClick, selectData, titleRightIcon);
    }
    // This is reached only through a break, with id still holding the ID whose lookup came back
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
