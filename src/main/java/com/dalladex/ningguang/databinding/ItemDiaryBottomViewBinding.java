/*
 * Binds the item_diary_bottom_view layout, exposing its LinearLayout root, the belongs label and
 * the belongs_info container. inflate builds the view tree and optionally attaches it to a parent
 * before passing it to bind. bind resolves both children by ID and, if either is absent, throws
 * with the resource name of the first missing ID.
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

public final class ItemDiaryBottomViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView belongs;

  @NonNull
  public final LinearLayout belongsInfo;

  private ItemDiaryBottomViewBinding(@NonNull LinearLayout rootView, @NonNull TextView belongs,
      @NonNull LinearLayout belongsInfo) {
    this.rootView = rootView;
    this.belongs = belongs;
    this.belongsInfo = belongsInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiaryBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiaryBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching is done separately below so that bind
    // receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.item_diary_bottom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiaryBottomViewBinding bind(@NonNull View rootView) {
    int id;
    // belongs is checked before belongs_info, so if both are missing the message names belongs.
    missingId: {
      id = R.id.belongs;
      TextView belongs = ViewBindings.findChildViewById(rootView, id);
      if (belongs == null) {
        break missingId;
      }

      id = R.id.belongs_info;
      LinearLayout belongsInfo = ViewBindings.findChildViewById(rootView, id);
      if (belongsInfo == null) {
        break missingId;
      }

      // Casting rootView requires the layout root to be a LinearLayout, which matches the return
      // type of getRoot.
      return new ItemDiaryBottomViewBinding((LinearLayout) rootView, belongs, belongsInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
