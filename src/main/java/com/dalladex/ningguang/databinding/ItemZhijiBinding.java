/*
 * Binds the item_zhiji layout, a LinearLayout root with three text views and one image view.
 * Callers inflate a fresh tree or pass an existing one to bind; either way every child is resolved
 * once and stored in final public fields.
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

public final class ItemZhijiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView zhijiAbstract;

  @NonNull
  public final TextView zhijiAuthor;

  @NonNull
  public final ImageView zhijiImg;

  @NonNull
  public final TextView zhijiTitle;

  private ItemZhijiBinding(@NonNull LinearLayout rootView, @NonNull TextView zhijiAbstract,
      @NonNull TextView zhijiAuthor, @NonNull ImageView zhijiImg, @NonNull TextView zhijiTitle) {
    this.rootView = rootView;
    this.zhijiAbstract = zhijiAbstract;
    this.zhijiAuthor = zhijiAuthor;
    this.zhijiImg = zhijiImg;
    this.zhijiTitle = zhijiTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZhijiBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; the caller is responsible for adding getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZhijiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_zhiji, parent, false);
    // parent is @Nullable, but a true attachToParent with a null parent throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZhijiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run zhiji_abstract, zhiji_author, zhiji_img, zhiji_title, and that order fixes
      // which ID is reported when more than one is absent.
      id = R.id.zhiji_abstract;
      TextView zhijiAbstract = ViewBindings.findChildViewById(rootView, id);
      if (zhijiAbstract == null) {
        break missingId;
      }

      id = R.id.zhiji_author;
      TextView zhijiAuthor = ViewBindings.findChildViewById(rootView, id);
      if (zhijiAuthor == null) {
        break missingId;
      }

      id = R.id.zhiji_img;
      ImageView zhijiImg = ViewBindings.findChildViewById(rootView, id);
      if (zhijiImg == null) {
        break missingId;
      }

      id = R.id.zhiji_title;
      TextView zhijiTitle = ViewBindings.findChildViewById(rootView, id);
      if (zhijiTitle == null) {
        break missingId;
      }

      return new ItemZhijiBinding((LinearLayout) rootView, zhijiAbstract, zhijiAuthor, zhijiImg,
          zhijiTitle);
    }
    // The failure is raised as NullPointerException with the resource name appended after the
    // fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
