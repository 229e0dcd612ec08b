/*
 * Binds a title bar whose root is a RelativeLayout holding a back control and a more control, each
 * a LinearLayout paired with its own ImageView icon. inflate produces the tree and delegates to
 * bind. bind finds the four children in the order detail_more, icon_back, icon_more, info_back and
 * throws naming the first one absent.
 */
package com.dalladex.ningguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.ningguang.R;

public final class DiaryInfoTitleBarWithImageBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so getRoot returns that type and bind must cast the root to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout detailMore;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final ImageView iconMore;

  @NonNull
  public final LinearLayout infoBack;

  private DiaryInfoTitleBarWithImageBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout detailMore, @NonNull ImageView iconBack, @NonNull ImageView iconMore,
      @NonNull LinearLayout infoBack) {
    this.rootView = rootView;
    this.detailMore = detailMore;
    this.iconBack = iconBack;
    this.iconMore = iconMore;
    this.infoBack = infoBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The covariant return type lets callers use the RelativeLayout without casting.
    return rootView;
  }

  @NonNull
  public static DiaryInfoTitleBarWithImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaryInfoTitleBarWithImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching happens below so bind sees the layout
    // root.
    View root = inflater.inflate(R.layout.diary_info_title_bar_with_image, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaryInfoTitleBarWithImageBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up; after a break it identifies the missing child.
    int id;
    missingId: {
      id = R.id.detail_more;
      LinearLayout detailMore = ViewBindings.findChildViewById(rootView, id);
      if (detailMore == null) {
        break missingId;
      }

      id = R.id.icon_back;
      ImageView iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.icon_more;
      ImageView iconMore = ViewBindings.findChildViewById(rootView, id);
      if (iconMore == null) {
        break missingId;
      }

      id = R.id.info_back;
      LinearLayout infoBack = ViewBindings.findChildViewById(rootView, id);
      if (infoBack == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws ClassCastException here even
      // after all four children were found.
      return new DiaryInfoTitleBarWithImageBinding((RelativeLayout) rootView, detailMore, iconBack,
          iconMore, infoBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
