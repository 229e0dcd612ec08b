/*
 * Binds the login_agreement_view layout, a LinearLayout root with a check box,
 * login_agree_agreement, and two text views, login_agreement and login_privacy. bind looks up the
 * three children and fails with the missing view's resource name if any is absent, so code holding
 * a binding can use all three fields without null checks.
 */
package com.dalladex.ningguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.ningguang.R;

public final class LoginAgreementViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox loginAgreeAgreement;

  @NonNull
  public final TextView loginAgreement;

  @NonNull
  public final TextView loginPrivacy;

  private LoginAgreementViewBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox loginAgreeAgreement, @NonNull TextView loginAgreement,
      @NonNull TextView loginPrivacy) {
    this.rootView = rootView;
    this.loginAgreeAgreement = loginAgreeAgreement;
    this.loginAgreement = loginAgreement;
    this.loginPrivacy = loginPrivacy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginAgreementViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginAgreementViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false still lets the inflater build the root's layout
    // params from its layout_ attributes; attachment, if asked for, happens through addView.
    View root = inflater.inflate(R.layout.login_agreement_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginAgreementViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.login_agree_agreement;
      // The CheckBox type comes from the variable; a view under this ID of a different class
      // throws ClassCastException instead of breaking out.
      CheckBox loginAgreeAgreement = ViewBindings.findChildViewById(rootView, id);
      if (loginAgreeAgreement == null) {
        break missingId;
      }

      id = R.id.login_agreement;
      TextView loginAgreement = ViewBindings.findChildViewById(rootView, id);
      if (loginAgreement == null) {
        break missingId;
      }

      id = R.id.login_privacy;
      TextView loginPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (loginPrivacy == null) {
        break missingId;
      }

      // The root itself is never looked up but only cast, so rootView must be the LinearLayout.
      return new LoginAgreementViewBinding((LinearLayout) rootView, loginAgreeAgreement,
          loginAgreement, loginPrivacy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
