/*
 * Wraps the hint_login_dialog layout, giving typed access to its LinearLayout root and two
 * TextViews, cancel_login and login. Either inflate overload passes the inflated tree to bind.
 * bind looks up each required child by ID and builds the holder only when both are found;
 * otherwise it throws, naming the first missing ID.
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

public final class HintLoginDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelLogin;

  @NonNull
  public final TextView login;

  private HintLoginDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelLogin,
      @NonNull TextView login) {
    this.rootView = rootView;
    this.cancelLogin = cancelLogin;
    this.login = login;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HintLoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HintLoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards still lets parent supply
    // layout params, but the returned view is the layout root rather than the parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.hint_login_dialog, parent, false);
    if (attachToParent) {
      // parent is marked nullable, so calling with attachToParent true and a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HintLoginDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives a single exit. id is set before each search, so after a break it
    // still holds the ID of the view that was not found.
    missingId: {
      id = R.id.cancel_login;
      TextView cancelLogin = ViewBindings.findChildViewById(rootView, id);
      if (cancelLogin == null) {
        break missingId;
      }

      id = R.id.login;
      TextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root type
      // throws ClassCastException.
      return new HintLoginDialogBinding((LinearLayout) rootView, cancelLogin, login);
    }
    // getResourceName turns the numeric ID into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
