/*
 * Binds the fragment_verification_login layout, a LinearLayout root with a phone number input, an
 * input hint, an error hint and a send-code text. inflate creates the tree and passes its root to
 * bind. bind finds the four children by id in a fixed order, returning a binding only when all are
 * present and otherwise throwing with the missing id's name.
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

public final class FragmentVerificationLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView inputHint;

  @NonNull
  public final TextView loginErrorHint;

  @NonNull
  public final EditText loginPhoneNumber;

  @NonNull
  public final TextView loginVerificationCodeSend;

  private FragmentVerificationLoginBinding(@NonNull LinearLayout rootView,
      @NonNull TextView inputHint, @NonNull TextView loginErrorHint,
      @NonNull EditText loginPhoneNumber, @NonNull TextView loginVerificationCodeSend) {
    this.rootView = rootView;
    this.inputHint = inputHint;
    this.loginErrorHint = loginErrorHint;
    this.loginPhoneNumber = loginPhoneNumber;
    this.loginVerificationCodeSend = loginVerificationCodeSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerificationLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerificationLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root rather than the parent; the parent, if
    // any, only supplies layout params until addView below.
    View root = inflater.inflate(R.layout.fragment_verification_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerificationLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so a break leaves it pointing at the first child not
    // found.
    missingId: {
      id = R.id.input_hint;
      TextView inputHint = ViewBindings.findChildViewById(rootView, id);
      if (inputHint == null) {
        break missingId;
      }

      id = R.id.login_error_hint;
      TextView loginErrorHint = ViewBindings.findChildViewById(rootView, id);
      if (loginErrorHint == null) {
        break missingId;
      }

      id = R.id.login_phone_number;
      EditText loginPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (loginPhoneNumber == null) {
        break missingId;
      }

      id = R.id.login_verification_code_send;
      TextView loginVerificationCodeSend = ViewBindings.findChildViewById(rootView, id);
      if (loginVerificationCodeSend == null) {
        break missingId;
      }

      // The cast makes a LinearLayout root a precondition; another root type fails with
      // ClassCastException.
      return new FragmentVerificationLoginBinding((LinearLayout) rootView, inputHint,
          loginErrorHint, loginPhoneNumber, loginVerificationCodeSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName expands the integer id to its full resource name so the exception names the
    // view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
