/*
 * Binds the account_cancellation_view layout: a LinearLayout root plus two TextViews and two
 * EditTexts, each looked up once by ID and kept in a final public field. inflate builds the view
 * tree and hands it to bind. bind either finds all four views and returns a binding, or throws
 * naming the first ID it could not find. Callers then read the fields directly instead of
 * searching the tree again.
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

public final class AccountCancellationViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancellation;

  @NonNull
  public final EditText cancellationPhone;

  @NonNull
  public final EditText cancellationVerificationCode;

  @NonNull
  public final TextView sendVerificationCode;

  private AccountCancellationViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancellation, @NonNull EditText cancellationPhone,
      @NonNull EditText cancellationVerificationCode, @NonNull TextView sendVerificationCode) {
    this.rootView = rootView;
    this.cancellation = cancellation;
    this.cancellationPhone = cancellationPhone;
    this.cancellationVerificationCode = cancellationVerificationCode;
    this.sendVerificationCode = sendVerificationCode;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountCancellationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountCancellationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so parent only lends layout parameters. addView attaches
    // it when asked, and a null parent with attachToParent true fails there with
    // NullPointerException.
    View root = inflater.inflate(R.layout.account_cancellation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountCancellationViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its ID in id. When a view is absent, the break leaves id pointing
    // at exactly that view, and none of the later lookups run.
    missingId: {
      id = R.id.cancellation;
      TextView cancellation = ViewBindings.findChildViewById(rootView, id);
      if (cancellation == null) {
        break missingId;
      }

      id = R.id.cancellation_phone;
      EditText cancellationPhone = ViewBindings.findChildViewById(rootView, id);
      if (cancellationPhone == null) {
        break missingId;
      }

      id = R.id.cancellation_verification_code;
      EditText cancellationVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (cancellationVerificationCode == null) {
        break missingId;
      }

      id = R.id.send_verification_code;
      TextView sendVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (sendVerificationCode == null) {
        break missingId;
      }

      return new AccountCancellationViewBinding((LinearLayout) rootView, cancellation,
          cancellationPhone, cancellationVerificationCode, sendVerificationCode);
    }
    // Example: if cancellation_verification_code is absent, id still holds
    // R.id.cancellation_verification_code. getResourceName returns a name of the form
    // package:id/cancellation_verification_code, and the exception message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
