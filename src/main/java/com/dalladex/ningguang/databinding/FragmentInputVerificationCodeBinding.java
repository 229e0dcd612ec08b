/*
 * Binds the fragment_input_verification_code layout: a LinearLayout root with six separate code
 * inputs, etCode1 to etCode6, plus a confirm text, an input hint, an error hint and a timer text.
 * inflate produces the view tree and always hands its root to bind. bind checks each id-based
 * child in declaration order and throws on the first one it cannot find. One field,
 * inputVerificationView, is not a child at all: it is the root itself, so it and getRoot refer to
 * the same object.
 */
package com.dalladex.ningguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.ningguang.R;

public final class FragmentInputVerificationCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirmVerification;

  @NonNull
  public final TextView errorVerificationCodeHint;

  @NonNull
  public final EditText etCode1;

  @NonNull
  public final EditText etCode2;

  @NonNull
  public final EditText etCode3;

  @NonNull
  public final EditText etCode4;

  @NonNull
  public final EditText etCode5;

  @NonNull
  public final EditText etCode6;

  @NonNull
  public final TextView inputVerificationHint;

  /**
   * Set from the root view in bind, not from an id lookup, so it is the same LinearLayout as
   * rootView and as getRoot's result.
   */
  @NonNull
  public final LinearLayout inputVerificationView;

  @NonNull
  public final TextView timer;

  private FragmentInputVerificationCodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView confirmVerification, @NonNull TextView errorVerificationCodeHint,
      @NonNull EditText etCode1, @NonNull EditText etCode2, @NonNull EditText etCode3,
      @NonNull EditText etCode4, @NonNull EditText etCode5, @NonNull EditText etCode6,
      @NonNull TextView inputVerificationHint, @NonNull LinearLayout inputVerificationView,
      @NonNull TextView timer) {
    this.rootView = rootView;
    this.confirmVerification = confirmVerification;
    this.errorVerificationCodeHint = errorVerificationCodeHint;
    this.etCode1 = etCode1;
    this.etCode2 = etCode2;
    this.etCode3 = etCode3;
    this.etCode4 = etCode4;
    this.etCode5 = etCode5;
    this.etCode6 = etCode6;
    this.inputVerificationHint = inputVerificationHint;
    this.inputVerificationView = inputVerificationView;
    this.timer = timer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. Attaching is done below through addView when requested, so the
    // value passed to bind is the inflated root and not the parent.
    View root = inflater.inflate(R.layout.fragment_input_verification_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputVerificationCodeBinding bind(@NonNull View rootView) {
    int id;
    // Nine views are looked up by id. Any null result breaks out with id naming that view, so a
    // layout lacking et_code3 fails there even if later views exist.
    missingId: {
      id = R.id.confirm_verification;
      TextView confirmVerification = ViewBindings.findChildViewById(rootView, id);
      if (confirmVerification == null) {
        break missingId;
      }

      id = R.id.error_verification_code_hint;
      TextView errorVerificationCodeHint = ViewBindings.findChildViewById(rootView, id);
      if (errorVerificationCodeHint == null) {
        break missingId;
      }

      id = R.id.et_code1;
      EditText etCode1 = ViewBindings.findChildViewById(rootView, id);
      if (etCode1 == null) {
        break missingId;
      }

      id = R.id.et_code2;
      EditText etCode2 = ViewBindings.findChildViewById(rootView, id);
      if (etCode2 == null) {
        break missingId;
      }

      id = R.id.et_code3;
      EditText etCode3 = ViewBindings.findChildViewById(rootView, id);
      if (etCode3 == null) {
        break missingId;
      }

      id = R.id.et_code4;
      EditText etCode4 = ViewBindings.findChildViewById(rootView, id);
      if (etCode4 == null) {
        break missingId;
      }

      id = R.id.et_code5;
      EditText etCode5 = ViewBindings.findChildViewById(rootView, id);
      if (etCode5 == null) {
        break missingId;
      }

      id = R.id.et_code6;
      EditText etCode6 = ViewBindings.findChildViewById(rootView, id);
      if (etCode6 == null) {
        break missingId;
      }

      id = R.id.input_verification_hint;
      TextView inputVerificationHint = ViewBindings.findChildViewById(rootView, id);
      if (inputVerificationHint == null) {
        break missingId;
      }

      // This cast has no null check and never breaks out. A root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-view error.
      LinearLayout inputVerificationView = (LinearLayout) rootView;

      // The timer lookup runs after the root cast, so its absence is reported only once all
      // earlier views have been found.
      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as inputVerificationView.
      return new FragmentInputVerificationCodeBinding((LinearLayout) rootView,
          confirmVerification, errorVerificationCodeHint, etCode1, etCode2, etCode3, etCode4,
          etCode5, etCode6, inputVerificationHint, inputVerificationView, timer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name in the message comes from the id of the first failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
