/*
 * Wraps the password_login_fragment layout in typed view references. Either inflate overload
 * builds the view tree and passes its root to bind. bind looks up seven child views by id in a
 * fixed order and stops at the first one not found; otherwise it hands all of them to the private
 * constructor. Every field is final and set once, so a binding describes exactly one inflated
 * tree.
 */
package com.dalladex.ningguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.ningguang.R;

public final class PasswordLoginFragmentBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText authPassword;

  @NonNull
  public final EditText authPhoneNumber;

  @NonNull
  public final TextView errorPassword;

  @NonNull
  public final TextView errorPhoneNumber;

  @NonNull
  public final TextView forgetPassword;

  @NonNull
  public final ImageView loginCheckPassword;

  @NonNull
  public final TextView loginForPassword;

  /**
   * Only bind calls this, and only after every argument has been checked against null, so no field
   * of a built binding is null.
   */
  private PasswordLoginFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull EditText authPassword, @NonNull EditText authPhoneNumber,
      @NonNull TextView errorPassword, @NonNull TextView errorPhoneNumber,
      @NonNull TextView forgetPassword, @NonNull ImageView loginCheckPassword,
      @NonNull TextView loginForPassword) {
    this.rootView = rootView;
    this.authPassword = authPassword;
    this.authPhoneNumber = authPhoneNumber;
    this.errorPassword = errorPassword;
    this.errorPhoneNumber = errorPhoneNumber;
    this.forgetPassword = forgetPassword;
    this.loginCheckPassword = loginCheckPassword;
    this.loginForPassword = loginForPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordLoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a container and is
    // not attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordLoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is asked for, so the parent only supplies layout
    // params and the add is done explicitly below; with attachToParent true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.password_login_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordLoginFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // missing; if auth_password is found but auth_phone_number is not, id is
    // R.id.auth_phone_number when control reaches the message below.
    int id;
    missingId: {
      id = R.id.auth_password;
      EditText authPassword = ViewBindings.findChildViewById(rootView, id);
      if (authPassword == null) {
        break missingId;
      }

      id = R.id.auth_phone_number;
      EditText authPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (authPhoneNumber == null) {
        break missingId;
      }

      id = R.id.error_password;
      TextView errorPassword = ViewBindings.findChildViewById(rootView, id);
      if (errorPassword == null) {
        break missingId;
      }

      id = R.id.error_phone_number;
      TextView errorPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (errorPhoneNumber == null) {
        break missingId;
      }

      id = R.id.forget_password;
      TextView forgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgetPassword == null) {
        break missingId;
      }

      id = R.id.login_check_password;
      ImageView loginCheckPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginCheckPassword == null) {
        break missingId;
      }

      id = R.id.login_for_password;
      TextView loginForPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginForPassword == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout, even when
      // every child was found.
      return new PasswordLoginFragmentBinding((LinearLayout) rootView, authPassword,
          authPhoneNumber, errorPassword, errorPhoneNumber, forgetPassword, loginCheckPassword,
          loginForPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, e.g.
    // "com.dalladex.ningguang:id/auth_password".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
