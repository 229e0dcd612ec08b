/*
 * Wraps the forget_password layout: inflate builds the view tree and passes its root to bind,
 * which finds seven required child views by id and keeps them in public final fields beside the
 * root LinearLayout. Callers either inflate a new layout or bind one already inflated, and in both
 * cases get one object holding the phone, code and two password inputs, the two eye icons and the
 * send-code text. If any required view is absent, bind throws rather than return a partly filled
 * binding.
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

public final class ForgetPasswordViewBinding implements ViewBinding {
  /**
   * The inflated layout's outermost view, returned by getRoot, so it is what a caller places into
   * a screen or container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView forgetConfirmEye;

  @NonNull
  public final ImageView forgetEye;

  @NonNull
  public final EditText forgetPhone;

  @NonNull
  public final EditText oauthForgetConfirmPassword;

  @NonNull
  public final EditText oauthForgetPassword;

  @NonNull
  public final EditText resetForgetVerificationCode;

  @NonNull
  public final TextView resetSendVerificationCode;

  private ForgetPasswordViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView forgetConfirmEye, @NonNull ImageView forgetEye,
      @NonNull EditText forgetPhone, @NonNull EditText oauthForgetConfirmPassword,
      @NonNull EditText oauthForgetPassword, @NonNull EditText resetForgetVerificationCode,
      @NonNull TextView resetSendVerificationCode) {
    this.rootView = rootView;
    this.forgetConfirmEye = forgetConfirmEye;
    this.forgetEye = forgetEye;
    this.forgetPhone = forgetPhone;
    this.oauthForgetConfirmPassword = oauthForgetConfirmPassword;
    this.oauthForgetPassword = oauthForgetPassword;
    this.resetForgetVerificationCode = resetForgetVerificationCode;
    this.resetSendVerificationCode = resetSendVerificationCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgetPasswordViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgetPasswordViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Passing parent still lets it build layout params
    // for the root, and the returned view is the layout's own root rather than the parent, which
    // is what bind needs.
    View root = inflater.inflate(R.layout.forget_password_view, parent, false);
    // Attaching happens here, after inflation and only when asked, so bind receives the same root
    // either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgetPasswordViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so after a break id holds the first view, in this order,
    // that was not found.
    missingId: {
      id = R.id.forget_confirm_eye;
      ImageView forgetConfirmEye = ViewBindings.findChildViewById(rootView, id);
      if (forgetConfirmEye == null) {
        break missingId;
      }

      id = R.id.forget_eye;
      ImageView forgetEye = ViewBindings.findChildViewById(rootView, id);
      if (forgetEye == null) {
        break missingId;
      }

      id = R.id.forget_phone;
      EditText forgetPhone = ViewBindings.findChildViewById(rootView, id);
      if (forgetPhone == null) {
        break missingId;
      }

      id = R.id.oauth_forget_confirm_password;
      EditText oauthForgetConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (oauthForgetConfirmPassword == null) {
        break missingId;
      }

      id = R.id.oauth_forget_password;
      EditText oauthForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (oauthForgetPassword == null) {
        break missingId;
      }

      id = R.id.reset_forget_verification_code;
      EditText resetForgetVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (resetForgetVerificationCode == null) {
        break missingId;
      }

      id = R.id.reset_send_verification_code;
      TextView resetSendVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (resetSendVerificationCode == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails with a
      // ClassCastException.
      return new ForgetPasswordViewBinding((LinearLayout) rootView, forgetConfirmEye, forgetEye,
          forgetPhone, oauthForgetConfirmPassword, oauthForgetPassword,
          resetForgetVerificationCode, resetSendVerificationCode);
    }
    // getResourceName gives the id's package:type/name form; a layout missing both forget_eye and
    // forget_phone reports only forget_eye.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
