/*
 * Binds the item_exlist_group layout: the LinearLayout root, which is also exposed as chapterBg,
 * plus the open_child_list image and tv_group_name label. inflate builds the tree and calls bind.
 * bind assigns chapterBg from the root, looks up the other two by ID, and constructs the holder
 * only if both exist; otherwise it throws naming the first missing ID.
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

public final class ItemExlistGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, not a separate child view.
   */
  @NonNull
  public final LinearLayout chapterBg;

  @NonNull
  public final ImageView openChildList;

  @NonNull
  public final TextView tvGroupName;

  private ItemExlistGroupBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout chapterBg,
      @NonNull ImageView openChildList, @NonNull TextView tvGroupName) {
    this.rootView = rootView;
    this.chapterBg = chapterBg;
    this.openChildList = openChildList;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExlistGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExlistGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_exlist_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExlistGroupBinding bind(@NonNull View rootView) {
    // chapterBg is the root itself and is cast rather than searched for. Because this runs before
    // any lookup, a root that is not a LinearLayout throws ClassCastException before any
    // missing-ID check.
    LinearLayout chapterBg = (LinearLayout) rootView;
    int id;
    missingId: {
      id = R.id.open_child_list;
      ImageView openChildList = ViewBindings.findChildViewById(rootView, id);
      if (openChildList == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      return new ItemExlistGroupBinding((LinearLayout) rootView, chapterBg, openChildList,
          tvGroupName);
    }
    // Only the two lookups can break here, so id names open_child_list or tv_group_name and never
    // chapterBg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
