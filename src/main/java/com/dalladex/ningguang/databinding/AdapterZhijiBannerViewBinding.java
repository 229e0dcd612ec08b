/*
 * Gives typed access to the adapter_zhiji_banner_view layout: one ImageView and two TextViews
 * under a LinearLayout root. inflate builds the view tree, may attach it to a parent, and calls
 * bind. bind resolves the three ids in order and builds the binding only if all are present,
 * otherwise it throws naming the first missing one.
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

public final class AdapterZhijiBannerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemBannerImg;

  @NonNull
  public final TextView itemBannerSource;

  /**
   * Bound from the id item_bannerr_content; the field name follows that id as written, so the
   * spelling has to stay in step with the layout.
   */
  @NonNull
  public final TextView itemBannerrContent;

  private AdapterZhijiBannerViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemBannerImg, @NonNull TextView itemBannerSource,
      @NonNull TextView itemBannerrContent) {
    this.rootView = rootView;
    this.itemBannerImg = itemBannerImg;
    this.itemBannerSource = itemBannerSource;
    this.itemBannerrContent = itemBannerrContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterZhijiBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent affects only the LayoutParams of the inflated root; the explicit addView attaches it,
   * and needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static AdapterZhijiBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_zhiji_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterZhijiBannerViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Example: if only item_banner_source is missing, item_banner_img is found, the block is
      // left at the second lookup, and item_bannerr_content is never searched.
      id = R.id.item_banner_img;
      ImageView itemBannerImg = ViewBindings.findChildViewById(rootView, id);
      if (itemBannerImg == null) {
        break missingId;
      }

      id = R.id.item_banner_source;
      TextView itemBannerSource = ViewBindings.findChildViewById(rootView, id);
      if (itemBannerSource == null) {
        break missingId;
      }

      id = R.id.item_bannerr_content;
      TextView itemBannerrContent = ViewBindings.findChildViewById(rootView, id);
      if (itemBannerrContent == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new AdapterZhijiBannerViewBinding((LinearLayout) rootView, itemBannerImg,
          itemBannerSource, itemBannerrContent);
    }
    // The resource name of the first missing id goes into the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
