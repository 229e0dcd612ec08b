/*
 * Binds the activity_accout_seeting layout, whose LinearLayout root holds ten required child
 * views: five RelativeLayouts, two TextViews and three LinearLayouts. bind looks each one up under
 * the root in a fixed order and stores them in final public fields through the private
 * constructor. It stops with a NullPointerException at the first absent ID. The inflate overloads
 * are the usual entry point; bind alone serves a tree that was inflated elsewhere.
 */
package com.dalladex.ningguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.ningguang.R;

public final class ActivityAccoutSeetingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout accountCancellation;

  @NonNull
  public final TextView accountId;

  @NonNull
  public final TextView displayPhone;

  @NonNull
  public final RelativeLayout logout;

  @NonNull
  public final LinearLayout logoutView;

  @NonNull
  public final LinearLayout mobileView;

  @NonNull
  public final RelativeLayout settingsEditPassword;

  @NonNull
  public final RelativeLayout settingsEditPhoneNumber;

  @NonNull
  public final RelativeLayout userId;

  @NonNull
  public final LinearLayout wxAccountView;

  private ActivityAccoutSeetingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout accountCancellation, @NonNull TextView accountId,
      @NonNull TextView displayPhone, @NonNull RelativeLayout logout,
      @NonNull LinearLayout logoutView, @NonNull LinearLayout mobileView,
      @NonNull RelativeLayout settingsEditPassword, @NonNull RelativeLayout settingsEditPhoneNumber,
      @NonNull RelativeLayout userId, @NonNull LinearLayout wxAccountView) {
    this.rootView = rootView;
    this.accountCancellation = accountCancellation;
    this.accountId = accountId;
    this.displayPhone = displayPhone;
    this.logout = logout;
    this.logoutView = logoutView;
    this.mobileView = mobileView;
    this.settingsEditPassword = settingsEditPassword;
    this.settingsEditPhoneNumber = settingsEditPhoneNumber;
    this.userId = userId;
    this.wxAccountView = wxAccountView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccoutSeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccoutSeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and a possibly non-null parent gives the root layout
    // parameters from parent without adding it. Attachment is left to the addView call, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_accout_seeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccoutSeetingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ten lookups run in the order of the fields. id is reassigned before each one, so a break
    // from the labeled block carries the ID of the view that was not found, and none of the later
    // lookups run.
    missingId: {
      id = R.id.account_cancellation;
      RelativeLayout accountCancellation = ViewBindings.findChildViewById(rootView, id);
      if (accountCancellation == null) {
        break missingId;
      }

      id = R.id.account_id;
      TextView accountId = ViewBindings.findChildViewById(rootView, id);
      if (accountId == null) {
        break missingId;
      }

      id = R.id.display_phone;
      TextView displayPhone = ViewBindings.findChildViewById(rootView, id);
      if (displayPhone == null) {
        break missingId;
      }

      id = R.id.logout;
      RelativeLayout logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.logout_view;
      LinearLayout logoutView = ViewBindings.findChildViewById(rootView, id);
      if (logoutView == null) {
        break missingId;
      }

      id = R.id.mobile_view;
      LinearLayout mobileView = ViewBindings.findChildViewById(rootView, id);
      if (mobileView == null) {
        break missingId;
      }

      id = R.id.settings_edit_password;
      RelativeLayout settingsEditPassword = ViewBindings.findChildViewById(rootView, id);
      if (settingsEditPassword == null) {
        break missingId;
      }

      id = R.id.settings_edit_phone_number;
      RelativeLayout settingsEditPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (settingsEditPhoneNumber == null) {
        break missingId;
      }

      id = R.id.user_id;
      RelativeLayout userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.wx_account_view;
      LinearLayout wxAccountView = ViewBindings.findChildViewById(rootView, id);
      if (wxAccountView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a tree whose root is another view type fails here
      // with ClassCastException even when all ten children were found.
      return new ActivityAccoutSeetingBinding((LinearLayout) rootView, accountCancellation,
          accountId, displayPhone, logout, logoutView, mobileView, settingsEditPassword,
          settingsEditPhoneNumber, userId, wxAccountView);
    }
    // Example: a tree lacking only mobile_view passes the first five lookups and breaks at the
    // sixth with id equal to R.id.mobile_view. The thrown message then ends with a resource name
    // of the form package:id/mobile_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
