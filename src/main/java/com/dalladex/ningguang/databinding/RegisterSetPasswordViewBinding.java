/*
 * Wraps the register_set_password_view layout and binds two EditTexts, two ImageViews and three
 * TextViews. Their names pair an input, a check icon and an error text for each of two password
 * fields. Either inflate overload builds the tree and passes its root to bind, which looks up the
 * seven children in a fixed order and stops at the first missing one. The finished binding holds
 * final references only, with no listeners or checks between the two inputs.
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

public final class RegisterSetPasswordViewBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView passwordConfirm;

  @NonNull
  public final ImageView registerCheckConfirmPassword;

  @NonNull
  public final ImageView registerCheckPassword;

  @NonNull
  public final EditText registerConfirmPassword;

  @NonNull
  public final TextView registerConfirmPasswordError;

  @NonNull
  public final EditText registerInputPassword;

  @NonNull
  public final TextView registerPasswordError;

  /**
   * Called only from bind after each argument has been checked against null, so every field is
   * non-null once built.
   */
  private RegisterSetPasswordViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView passwordConfirm, @NonNull ImageView registerCheckConfirmPassword,
      @NonNull ImageView registerCheckPassword, @NonNull EditText registerConfirmPassword,
      @NonNull TextView registerConfirmPasswordError, @NonNull EditText registerInputPassword,
      @NonNull TextView registerPasswordError) {
    this.rootView = rootView;
    this.passwordConfirm = passwordConfirm;
    this.registerCheckConfirmPassword = registerCheckConfirmPassword;
    this.registerCheckPassword = registerCheckPassword;
    this.registerConfirmPassword = registerConfirmPassword;
    this.registerConfirmPasswordError = registerConfirmPasswordError;
    this.registerInputPassword = registerInputPassword;
    this.registerPasswordError = registerPasswordError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterSetPasswordViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither given layout params from a container
    // nor attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterSetPasswordViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, so the parent only supplies layout
    // params and the add is done explicitly below; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.register_set_password_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterSetPasswordViewBinding bind(@NonNull View rootView) {
    // Lookups run in alphabetical id order, so if both register_check_password and
    // register_input_password are missing, only register_check_password, tried first, is named.
    int id;
    missingId: {
      id = R.id.password_confirm;
      TextView passwordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirm == null) {
        break missingId;
      }

      id = R.id.register_check_confirm_password;
      ImageView registerCheckConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (registerCheckConfirmPassword == null) {
        break missingId;
      }

      id = R.id.register_check_password;
      ImageView registerCheckPassword = ViewBindings.findChildViewById(rootView, id);
      if (registerCheckPassword == null) {
        break missingId;
      }

      id = R.id.register_confirm_password;
      EditText registerConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (registerConfirmPassword == null) {
        break missingId;
      }

      id = R.id.register_confirm_password_error;
      TextView registerConfirmPasswordError = ViewBindings.findChildViewById(rootView, id);
      if (registerConfirmPasswordError == null) {
        break missingId;
      }

      id = R.id.register_input_password;
      EditText registerInputPassword = ViewBindings.findChildViewById(rootView, id);
      if (registerInputPassword == null) {
        break missingId;
      }

      id = R.id.register_password_error;
      TextView registerPasswordError = ViewBindings.findChildViewById(rootView, id);
      if (registerPasswordError == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout, even after every child
      // was found.
      return new RegisterSetPasswordViewBinding((LinearLayout) rootView, passwordConfirm,
          registerCheckConfirmPassword, registerCheckPassword, registerConfirmPassword,
          registerConfirmPasswordError, registerInputPassword, registerPasswordError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the first missing view, e.g.
    // "com.dalladex.ningguang:id/password_confirm".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
