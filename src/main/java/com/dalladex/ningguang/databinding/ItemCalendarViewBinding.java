/*
 * Binds the item_calendar_view layout, whose root is a RelativeLayout, and exposes its itemImage
 * image and itemTv label. inflate creates the view tree, and bind finds both children by ID,
 * throwing with the resource name of the first one that is absent. The lay field is not searched
 * for: it is the root itself, so lay and getRoot return the same object.
 */
package com.dalladex.ningguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.ningguang.R;

public final class ItemCalendarViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemTv;

  /**
   * This is the same instance as rootView, assigned by casting the root in bind.
   */
  @NonNull
  public final RelativeLayout lay;

  private ItemCalendarViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView itemImage,
      @NonNull TextView itemTv, @NonNull RelativeLayout lay) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.itemTv = itemTv;
    this.lay = lay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_calendar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.itemImage;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.itemTv;
      TextView itemTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTv == null) {
        break missingId;
      }

      // lay is taken directly from rootView instead of being searched for among its children. A
      // root of another type throws ClassCastException here, after both child lookups have
      // succeeded.
      RelativeLayout lay = (RelativeLayout) rootView;

      return new ItemCalendarViewBinding((RelativeLayout) rootView, itemImage, itemTv, lay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
