/*
 * Binds the login_hint_view layout, which exposes only its LinearLayout root and no child views.
 * bind does no ID lookups; it only checks for null and casts.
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

public final class LoginHintViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LoginHintViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginHintViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginHintViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_hint_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginHintViewBinding bind(@NonNull View rootView) {
    // Without this check a null rootView would pass the cast silently and leave getRoot()
    // returning null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LoginHintViewBinding((LinearLayout) rootView);
  }
}
