/*
 * Binds the activity_editing_nickname layout, exposing the LinearLayout root and the edit_nickname
 * EditText. inflate hands the new root to bind, which looks the EditText up by ID. If it is
 * absent, bind throws a NullPointerException naming it; otherwise it builds an immutable binding.
 */
package com.dalladex.ningguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.ningguang.R;

public final class ActivityEditingNicknameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Text field found by edit_nickname; it is never null once a binding exists.
   */
  @NonNull
  public final EditText editNickname;

  private ActivityEditingNicknameBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editNickname) {
    this.rootView = rootView;
    this.editNickname = editNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditingNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditingNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching, if requested, follows through addView.
    View root = inflater.inflate(R.layout.activity_editing_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditingNicknameBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the constructor and reaches the exception with id still set to
    // edit_nickname.
    missingId: {
      id = R.id.edit_nickname;
      EditText editNickname = ViewBindings.findChildViewById(rootView, id);
      if (editNickname == null) {
        break missingId;
      }

      return new ActivityEditingNicknameBinding((LinearLayout) rootView, editNickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
