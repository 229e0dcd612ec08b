/*
 * Binds the zhiji_info layout: three TextViews and two ImageViews under a LinearLayout root. bind
 * looks them up in alphabetical order of id name and builds the binding only when all five exist,
 * otherwise throwing with the name of the first one missing. inflate combines inflation and bind
 * into one call.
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

public final class ZhijiInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView zhijiInfoAuthor;

  @NonNull
  public final ImageView zhijiInfoBack;

  @NonNull
  public final TextView zhijiInfoContent;

  @NonNull
  public final ImageView zhijiInfoImg;

  @NonNull
  public final TextView zhijiInfoTitle;

  private ZhijiInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView zhijiInfoAuthor,
      @NonNull ImageView zhijiInfoBack, @NonNull TextView zhijiInfoContent,
      @NonNull ImageView zhijiInfoImg, @NonNull TextView zhijiInfoTitle) {
    this.rootView = rootView;
    this.zhijiInfoAuthor = zhijiInfoAuthor;
    this.zhijiInfoBack = zhijiInfoBack;
    this.zhijiInfoContent = zhijiInfoContent;
    this.zhijiInfoImg = zhijiInfoImg;
    this.zhijiInfoTitle = zhijiInfoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZhijiInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZhijiInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zhiji_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZhijiInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is author, back, content, img, title; with author and back present but content
    // absent, the exception names id/zhiji_info_content and img and title are never searched.
    missingId: {
      id = R.id.zhiji_info_author;
      // findChildViewById is generic, so if a view with this id exists but is not a TextView, the
      // assignment throws ClassCastException instead of reaching the null check.
      TextView zhijiInfoAuthor = ViewBindings.findChildViewById(rootView, id);
      if (zhijiInfoAuthor == null) {
        break missingId;
      }

      id = R.id.zhiji_info_back;
      ImageView zhijiInfoBack = ViewBindings.findChildViewById(rootView, id);
      if (zhijiInfoBack == null) {
        break missingId;
      }

      id = R.id.zhiji_info_content;
      TextView zhijiInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (zhijiInfoContent == null) {
        break missingId;
      }

      id = R.id.zhiji_info_img;
      ImageView zhijiInfoImg = ViewBindings.findChildViewById(rootView, id);
      if (zhijiInfoImg == null) {
        break missingId;
      }

      id = R.id.zhiji_info_title;
      TextView zhijiInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (zhijiInfoTitle == null) {
        break missingId;
      }

      return new ZhijiInfoBinding((LinearLayout) rootView, zhijiInfoAuthor, zhijiInfoBack,
          zhijiInfoContent, zhijiInfoImg, zhijiInfoTitle);
    }
    // The id left from the failed step is turned into a readable package:type/entry name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
