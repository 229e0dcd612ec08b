/*
 * Gives typed access to the button_common_style layout, a LinearLayout root holding one TextView.
 * inflate builds the view tree and calls bind, which looks up button_common and either returns the
 * binding or throws naming the missing id.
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

public final class ButtonCommonStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonCommon;

  private ButtonCommonStyleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonCommon) {
    this.rootView = rootView;
    this.buttonCommon = buttonCommon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonCommonStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies LayoutParams during inflation; the root is added to it by addView when
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ButtonCommonStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.button_common_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonCommonStyleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.button_common;
      TextView buttonCommon = ViewBindings.findChildViewById(rootView, id);
      if (buttonCommon == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root class throws ClassCastException.
      return new ButtonCommonStyleBinding((LinearLayout) rootView, buttonCommon);
    }
    // With one lookup, the reported name can only be button_common.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
