/*
 * Wraps the password_reset_successful_view layout, which exposes no child views, so the binding
 * holds only its LinearLayout root; inflate builds the tree and bind checks and casts it.
 */
package com.dalladex.ningguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalladex.ningguang.R;

public final class PasswordResetSuccessfulViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PasswordResetSuccessfulViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordResetSuccessfulViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordResetSuccessfulViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.password_reset_successful_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordResetSuccessfulViewBinding bind(@NonNull View rootView) {
    // No child lookup runs here to dereference rootView, and casting null succeeds, so this check
    // is what stops a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PasswordResetSuccessfulViewBinding((LinearLayout) rootView);
  }
}
