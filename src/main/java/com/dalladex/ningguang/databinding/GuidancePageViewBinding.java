/*
 * Binds the guidance page layout by finding its cancel button and login navigation container under
 * a RelativeLayout root. It can bind a view that already exists, or inflate the layout first. Both
 * inflate overloads end in bind, so a layout that lacks either child fails when the binding is
 * created rather than when the child is first used.
 */
package com.dalladex.ningguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.ningguang.R;

public final class GuidancePageViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final RelativeLayout navigationLogin;

  /**
   * Private, so instances come only from bind, which has already checked that both children are
   * present.
   */
  private GuidancePageViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonCancel, @NonNull RelativeLayout navigationLogin) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.navigationLogin = navigationLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidancePageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidancePageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false and added to the parent afterwards, so the
    // view passed to bind is the inflated root itself and not the parent.
    View root = inflater.inflate(R.layout.guidance_page_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidancePageViewBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    // Breaking out of this labelled block falls through to the error path with id holding the
    // lookup that failed; the success path returns from inside the block.
    missingId: {
      id = R.id.button_cancel;
      TextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.navigation_login;
      RelativeLayout navigationLogin = ViewBindings.findChildViewById(rootView, id);
      if (navigationLogin == null) {
        break missingId;
      }

      // The cast relies on the layout's root being a RelativeLayout, which matches the type
      // getRoot declares.
      return new GuidancePageViewBinding((RelativeLayout) rootView, buttonCancel, navigationLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
