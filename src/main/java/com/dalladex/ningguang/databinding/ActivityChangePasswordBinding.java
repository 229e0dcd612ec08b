/*
 * Binds the activity_change_password layout: a LinearLayout root with three EditTexts (old_pwd,
 * new_pwd, confirm_pwd), each with a matching ImageView (old_eye, new_eye, confirm_eye). bind
 * looks all six up once by ID and holds them in final public fields, so callers reach them without
 * further searching. inflate builds the tree and calls bind, which throws on the first ID it
 * cannot find.
 */
package com.dalladex.ningguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.ningguang.R;

public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView confirmEye;

  @NonNull
  public final EditText confirmPwd;

  @NonNull
  public final ImageView newEye;

  @NonNull
  public final EditText newPwd;

  @NonNull
  public final ImageView oldEye;

  @NonNull
  public final EditText oldPwd;

  private ActivityChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView confirmEye, @NonNull EditText confirmPwd, @NonNull ImageView newEye,
      @NonNull EditText newPwd, @NonNull ImageView oldEye, @NonNull EditText oldPwd) {
    this.rootView = rootView;
    this.confirmEye = confirmEye;
    this.confirmPwd = confirmPwd;
    this.newEye = newEye;
    this.newPwd = newPwd;
    this.oldEye = oldEye;
    this.oldPwd = oldPwd;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, so parent only lends layout parameters. addView then attaches
    // it on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go in alphabetical ID order, confirm_eye through old_pwd. id is reset before each
    // one, so a break leaves id on the first absent view.
    missingId: {
      id = R.id.confirm_eye;
      ImageView confirmEye = ViewBindings.findChildViewById(rootView, id);
      if (confirmEye == null) {
        break missingId;
      }

      id = R.id.confirm_pwd;
      EditText confirmPwd = ViewBindings.findChildViewById(rootView, id);
      if (confirmPwd == null) {
        break missingId;
      }

      id = R.id.new_eye;
      ImageView newEye = ViewBindings.findChildViewById(rootView, id);
      if (newEye == null) {
        break missingId;
      }

      id = R.id.new_pwd;
      EditText newPwd = ViewBindings.findChildViewById(rootView, id);
      if (newPwd == null) {
        break missingId;
      }

      id = R.id.old_eye;
      ImageView oldEye = ViewBindings.findChildViewById(rootView, id);
      if (oldEye == null) {
        break missingId;
      }

      id = R.id.old_pwd;
      EditText oldPwd = ViewBindings.findChildViewById(rootView, id);
      if (oldPwd == null) {
        break missingId;
      }

      // Argument order matches the constructor's parameter list. Swapping two EditText or two
      // ImageView arguments would still compile but would bind the wrong fields.
      return new ActivityChangePasswordBinding((LinearLayout) rootView, confirmEye, confirmPwd,
          newEye, newPwd, oldEye, oldPwd);
    }
    // Example: a layout missing both new_pwd and old_eye finds confirm_eye, confirm_pwd and
    // new_eye, then breaks at new_pwd. The message names new_pwd only, and old_eye is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
