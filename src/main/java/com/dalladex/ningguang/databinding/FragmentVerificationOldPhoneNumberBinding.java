/*
 * Binds the fragment_verification_old_phone_number layout, a LinearLayout root holding phone
 * number and password inputs, a password eye icon, two error texts and three action texts
 * (confirm, forget password, SMS verification). inflate creates the view tree and always sends its
 * root to bind. bind searches for eight children by id in a fixed order and builds the binding
 * only when every one is found. On the first missing child it leaves the labeled block and throws
 * a NullPointerException whose message carries that child's resource name, so later children are
 * never checked.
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

public final class FragmentVerificationOldPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkPassword;

  @NonNull
  public final TextView confirmOldNumber;

  @NonNull
  public final TextView errorPassword;

  @NonNull
  public final TextView errorPhoneNumber;

  @NonNull
  public final TextView forgetPassword;

  @NonNull
  public final EditText loginPassword;

  @NonNull
  public final EditText oldPhoneNumber;

  @NonNull
  public final TextView smsVerification;

  private FragmentVerificationOldPhoneNumberBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkPassword, @NonNull TextView confirmOldNumber,
      @NonNull TextView errorPassword, @NonNull TextView errorPhoneNumber,
      @NonNull TextView forgetPassword, @NonNull EditText loginPassword,
      @NonNull EditText oldPhoneNumber, @NonNull TextView smsVerification) {
    this.rootView = rootView;
    this.checkPassword = checkPassword;
    this.confirmOldNumber = confirmOldNumber;
    this.errorPassword = errorPassword;
    this.errorPhoneNumber = errorPhoneNumber;
    this.forgetPassword = forgetPassword;
    this.loginPassword = loginPassword;
    this.oldPhoneNumber = oldPhoneNumber;
    this.smsVerification = smsVerification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerificationOldPhoneNumberBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerificationOldPhoneNumberBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when a parent is given, so the inflater returns the layout root; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_verification_old_phone_number, parent, false);
    // Attaching after inflation, and only on request, keeps the value passed to bind the same in
    // both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerificationOldPhoneNumberBinding bind(@NonNull View rootView) {
    int id;
    // The eight lookups run in this order; for example, a layout lacking login_password fails
    // there after five successful lookups, and old_phone_number and sms_verification are not
    // searched.
    missingId: {
      id = R.id.check_password;
      ImageView checkPassword = ViewBindings.findChildViewById(rootView, id);
      if (checkPassword == null) {
        break missingId;
      }

      id = R.id.confirm_old_number;
      TextView confirmOldNumber = ViewBindings.findChildViewById(rootView, id);
      if (confirmOldNumber == null) {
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

      id = R.id.login_password;
      EditText loginPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginPassword == null) {
        break missingId;
      }

      id = R.id.old_phone_number;
      EditText oldPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (oldPhoneNumber == null) {
        break missingId;
      }

      id = R.id.sms_verification;
      TextView smsVerification = ViewBindings.findChildViewById(rootView, id);
      if (smsVerification == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; otherwise a ClassCastException is thrown
      // instead of the missing-view error.
      return new FragmentVerificationOldPhoneNumberBinding((LinearLayout) rootView, checkPassword,
          confirmOldNumber, errorPassword, errorPhoneNumber, forgetPassword, loginPassword,
          oldPhoneNumber, smsVerification);
    }
    // id still holds the failed lookup's value, which getResourceName converts to its
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
