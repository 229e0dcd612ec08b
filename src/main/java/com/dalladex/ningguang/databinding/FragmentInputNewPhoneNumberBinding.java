/*
 * Binds the fragment_input_new_phone_number layout, whose LinearLayout root holds a phone number
 * input, a title, three hint or error texts and a confirm text. inflate creates the view tree and
 * always passes its root to bind. bind resolves six child views by id in a fixed order and builds
 * the binding only when all of them exist. If one is missing, the labeled block is left early and
 * a NullPointerException is thrown that names the absent id.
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

public final class FragmentInputNewPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirmNewNumber;

  @NonNull
  public final TextView errorHint;

  @NonNull
  public final TextView inputHint;

  @NonNull
  public final EditText phoneNumber;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleHint;

  private FragmentInputNewPhoneNumberBinding(@NonNull LinearLayout rootView,
      @NonNull TextView confirmNewNumber, @NonNull TextView errorHint,
      @NonNull TextView inputHint, @NonNull EditText phoneNumber, @NonNull TextView title,
      @NonNull TextView titleHint) {
    this.rootView = rootView;
    this.confirmNewNumber = confirmNewNumber;
    this.errorHint = errorHint;
    this.inputHint = inputHint;
    this.phoneNumber = phoneNumber;
    this.title = title;
    this.titleHint = titleHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputNewPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputNewPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root even when a parent is
    // given, while the parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_input_new_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputNewPhoneNumberBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the constructor and falls through to the error at the end,
    // with id still set to the lookup that failed.
    missingId: {
      id = R.id.confirm_new_number;
      TextView confirmNewNumber = ViewBindings.findChildViewById(rootView, id);
      if (confirmNewNumber == null) {
        break missingId;
      }

      id = R.id.error_hint;
      TextView errorHint = ViewBindings.findChildViewById(rootView, id);
      if (errorHint == null) {
        break missingId;
      }

      id = R.id.input_hint;
      TextView inputHint = ViewBindings.findChildViewById(rootView, id);
      if (inputHint == null) {
        break missingId;
      }

      id = R.id.phone_number;
      EditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_hint;
      TextView titleHint = ViewBindings.findChildViewById(rootView, id);
      if (titleHint == null) {
        break missingId;
      }

      // All six lookups succeeded here, so every public field is non-null; the cast assumes the
      // layout root is a LinearLayout.
      return new FragmentInputNewPhoneNumberBinding((LinearLayout) rootView, confirmNewNumber,
          errorHint, inputHint, phoneNumber, title, titleHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if error_hint is absent, confirm_new_number has already passed, and the message
    // ends with that id's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
