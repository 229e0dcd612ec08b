/*
 * Binds the activity_edit_phone_number_success layout: the LinearLayout root and one TextView,
 * to_main. Both inflate overloads route to bind. bind finds the TextView by ID before creating the
 * immutable binding and throws if it is absent.
 */
package com.dalladex.ningguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.ningguang.R;

public final class ActivityEditPhoneNumberSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The to_main text view, looked up among the root's descendants in bind.
   */
  @NonNull
  public final TextView toMain;

  private ActivityEditPhoneNumberSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView toMain) {
    this.rootView = rootView;
    this.toMain = toMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPhoneNumberSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPhoneNumberSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below rather than by the inflater, so a true flag with
    // a null parent cannot be attached.
    View root = inflater.inflate(R.layout.activity_edit_phone_number_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPhoneNumberSuccessBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break here always means to_main was not found, and id still holds
    // its ID for the message.
    missingId: {
      id = R.id.to_main;
      TextView toMain = ViewBindings.findChildViewById(rootView, id);
      if (toMain == null) {
        break missingId;
      }

      return new ActivityEditPhoneNumberSuccessBinding((LinearLayout) rootView, toMain);
    }
    // The message carries the resource name, not the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
