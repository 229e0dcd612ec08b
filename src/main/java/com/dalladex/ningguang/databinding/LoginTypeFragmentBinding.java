/*
 * Binds the login_type_fragment layout, a LinearLayout root with three LinearLayout children:
 * login_password_login, verification_code_login and wechat_login. Instances come only from bind,
 * which resolves all three in order and throws on the first absent one.
 */
package com.dalladex.ningguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.ningguang.R;

public final class LoginTypeFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout loginPasswordLogin;

  @NonNull
  public final LinearLayout verificationCodeLogin;

  @NonNull
  public final LinearLayout wechatLogin;

  private LoginTypeFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout loginPasswordLogin, @NonNull LinearLayout verificationCodeLogin,
      @NonNull LinearLayout wechatLogin) {
    this.rootView = rootView;
    this.loginPasswordLogin = loginPasswordLogin;
    this.verificationCodeLogin = verificationCodeLogin;
    this.wechatLogin = wechatLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginTypeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginTypeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_type_fragment, parent, false);
    if (attachToParent) {
      // Adding by hand after inflating means the method always returns a binding over the inflated
      // root, whether or not it was attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginTypeFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id first and then searches, so the shared error path below can always name
      // the view it failed on; a layout lacking only wechat_login reports wechat_login.
      id = R.id.login_password_login;
      LinearLayout loginPasswordLogin = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordLogin == null) {
        break missingId;
      }

      id = R.id.verification_code_login;
      LinearLayout verificationCodeLogin = ViewBindings.findChildViewById(rootView, id);
      if (verificationCodeLogin == null) {
        break missingId;
      }

      id = R.id.wechat_login;
      LinearLayout wechatLogin = ViewBindings.findChildViewById(rootView, id);
      if (wechatLogin == null) {
        break missingId;
      }

      // The three children share one type, so swapped arguments here would still compile; the
      // order must match the constructor's parameters.
      return new LoginTypeFragmentBinding((LinearLayout) rootView, loginPasswordLogin,
          verificationCodeLogin, wechatLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
