/*
 * Binds the login_register_dialog layout, a LinearLayout root with two text views, cancel_register
 * and register_new_account. bind checks both children and builds the holder; every inflate call
 * ends in bind, so both routes apply the same checks.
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

public final class LoginRegisterDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelRegister;

  @NonNull
  public final TextView registerNewAccount;

  private LoginRegisterDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelRegister, @NonNull TextView registerNewAccount) {
    this.rootView = rootView;
    this.cancelRegister = cancelRegister;
    this.registerNewAccount = registerNewAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginRegisterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached, so the returned root has no parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginRegisterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_register_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginRegisterDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If cancel_register is missing, the break happens before register_new_account is looked up,
      // so only the first absence is ever reported.
      id = R.id.cancel_register;
      TextView cancelRegister = ViewBindings.findChildViewById(rootView, id);
      if (cancelRegister == null) {
        break missingId;
      }

      id = R.id.register_new_account;
      TextView registerNewAccount = ViewBindings.findChildViewById(rootView, id);
      if (registerNewAccount == null) {
        break missingId;
      }

      return new LoginRegisterDialogBinding((LinearLayout) rootView, cancelRegister,
          registerNewAccount);
    }
    // id is the failed lookup's ID here, converted to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
