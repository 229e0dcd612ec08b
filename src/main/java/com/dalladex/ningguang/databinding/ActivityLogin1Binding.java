/*
 * Binds the activity_login1 layout, a LinearLayout root plus fourteen children. The children
 * include phone, password and verification-code inputs, agreement and privacy texts, two toggle
 * buttons and a back image. Both inflate overloads reach bind, which looks up the fourteen views
 * in a fixed order and builds the immutable binding only after all are found. The first absent
 * view stops the sequence and raises a NullPointerException naming its resource, so one missing
 * view hides any later ones.
 */
package com.dalladex.ningguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.ningguang.R;

public final class ActivityLogin1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView forgetPassword;

  /**
   * CheckBox found by login_agree_agreement; the binding exposes it but never reads its checked
   * state.
   */
  @NonNull
  public final CheckBox loginAgreeAgreement;

  @NonNull
  public final TextView loginAgreement;

  /**
   * Container found by login_input_code, a LinearLayout separate from the loginVerificationCode
   * EditText.
   */
  @NonNull
  public final LinearLayout loginInputCode;

  /**
   * Container found by login_input_pwd, separate from the loginPassword EditText.
   */
  @NonNull
  public final LinearLayout loginInputPwd;

  @NonNull
  public final EditText loginPassword;

  @NonNull
  public final EditText loginPhone;

  @NonNull
  public final TextView loginPrivacy;

  @NonNull
  public final TextView loginSendVerificationCode;

  @NonNull
  public final EditText loginVerificationCode;

  @NonNull
  public final ImageView oauthBack;

  /**
   * One of two ToggleButtons, bound by switch_login_mode and switch_login_register; the binding
   * only holds them and reads no state.
   */
  @NonNull
  public final ToggleButton switchLoginMode;

  @NonNull
  public final ToggleButton switchLoginRegister;

  @NonNull
  public final TextView weiChatLogin;

  /**
   * Parameters follow the lookup order in bind, which passes them by position. Five are TextViews
   * and three EditTexts, so swapping two of the same type would still compile but bind the wrong
   * views.
   */
  private ActivityLogin1Binding(@NonNull LinearLayout rootView, @NonNull TextView forgetPassword,
      @NonNull CheckBox loginAgreeAgreement, @NonNull TextView loginAgreement,
      @NonNull LinearLayout loginInputCode, @NonNull LinearLayout loginInputPwd,
      @NonNull EditText loginPassword, @NonNull EditText loginPhone,
      @NonNull TextView loginPrivacy, @NonNull TextView loginSendVerificationCode,
      @NonNull EditText loginVerificationCode, @NonNull ImageView oauthBack,
      @NonNull ToggleButton switchLoginMode, @NonNull ToggleButton switchLoginRegister,
      @NonNull TextView weiChatLogin) {
    this.rootView = rootView;
    this.forgetPassword = forgetPassword;
    this.loginAgreeAgreement = loginAgreeAgreement;
    this.loginAgreement = loginAgreement;
    this.loginInputCode = loginInputCode;
    this.loginInputPwd = loginInputPwd;
    this.loginPassword = loginPassword;
    this.loginPhone = loginPhone;
    this.loginPrivacy = loginPrivacy;
    this.loginSendVerificationCode = loginSendVerificationCode;
    this.loginVerificationCode = loginVerificationCode;
    this.oauthBack = oauthBack;
    this.switchLoginMode = switchLoginMode;
    this.switchLoginRegister = switchLoginRegister;
    this.weiChatLogin = weiChatLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogin1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogin1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below; the inflater uses the parent only for layout params, and
    // a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogin1Binding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first, so the failing ID is known at the break. E.g. if login_phone is
    // missing, the six views before it were found, the seven after it are never searched, and the
    // message names login_phone.
    missingId: {
      id = R.id.forget_password;
      TextView forgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgetPassword == null) {
        break missingId;
      }

      id = R.id.login_agree_agreement;
      CheckBox loginAgreeAgreement = ViewBindings.findChildViewById(rootView, id);
      if (loginAgreeAgreement == null) {
        break missingId;
      }

      id = R.id.login_agreement;
      TextView loginAgreement = ViewBindings.findChildViewById(rootView, id);
      if (loginAgreement == null) {
        break missingId;
      }

      id = R.id.login_input_code;
      LinearLayout loginInputCode = ViewBindings.findChildViewById(rootView, id);
      if (loginInputCode == null) {
        break missingId;
      }

      id = R.id.login_input_pwd;
      LinearLayout loginInputPwd = ViewBindings.findChildViewById(rootView, id);
      if (loginInputPwd == null) {
        break missingId;
      }

      id = R.id.login_password;
      EditText loginPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginPassword == null) {
        break missingId;
      }

      id = R.id.login_phone;
      EditText loginPhone = ViewBindings.findChildViewById(rootView, id);
      if (loginPhone == null) {
        break missingId;
      }

      id = R.id.login_privacy;
      TextView loginPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (loginPrivacy == null) {
        break missingId;
      }

      id = R.id.login_send_verification_code;
      TextView loginSendVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (loginSendVerificationCode == null) {
        break missingId;
      }

      id = R.id.login_verification_code;
      EditText loginVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (loginVerificationCode == null) {
        break missingId;
      }

      id = R.id.oauth_back;
      ImageView oauthBack = ViewBindings.findChildViewById(rootView, id);
      if (oauthBack == null) {
        break missingId;
      }

      id = R.id.switch_login_mode;
      ToggleButton switchLoginMode = ViewBindings.findChildViewById(rootView, id);
      if (switchLoginMode == null) {
        break missingId;
      }

      id = R.id.switch_login_register;
      ToggleButton switchLoginRegister = ViewBindings.findChildViewById(rootView, id);
      if (switchLoginRegister == null) {
        break missingId;
      }

      id = R.id.wei_chat_login;
      TextView weiChatLogin = ViewBindings.findChildViewById(rootView, id);
      if (weiChatLogin == null) {
        break missingId;
      }

      // Positional call, so the argument order must match the constructor's parameter order
      // exactly.
      return new ActivityLogin1Binding((LinearLayout) rootView, forgetPassword,
          loginAgreeAgreement, loginAgreement, loginInputCode, loginInputPwd, loginPassword,
          loginPhone, loginPrivacy, loginSendVerificationCode, loginVerificationCode, oauthBack,
          switchLoginMode, switchLoginRegister, weiChatLogin);
    }
    // The numeric ID is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
