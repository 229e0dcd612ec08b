/*
 * Gives typed access to the base_dialog layout: four TextViews for two buttons, content and title,
 * one for second_content, and one ImageView, all under a ConstraintLayout root. inflate builds the
 * view tree and hands its root to bind, which resolves the six ids in a fixed order and passes
 * them to the private constructor. Every field is final and set once. If any id is missing, bind
 * throws and no binding is made.
 */
package com.dalladex.ningguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.ningguang.R;

public final class BaseDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnPrimary;

  @NonNull
  public final TextView btnSecondary;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView iconType;

  @NonNull
  public final TextView secondContent;

  @NonNull
  public final TextView title;

  /**
   * Private, so a BaseDialogBinding comes only from bind with all six views resolved.
   */
  private BaseDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnPrimary,
      @NonNull TextView btnSecondary, @NonNull TextView content, @NonNull ImageView iconType,
      @NonNull TextView secondContent, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
    this.content = content;
    this.iconType = iconType;
    this.secondContent = secondContent;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against parent only for its LayoutParams and is never attached during
   * inflation; addView attaches it, so parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static BaseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The lookup order sets which id is reported: if both icon_type and title are missing, the
      // message names icon_type.
      id = R.id.btn_primary;
      TextView btnPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimary == null) {
        break missingId;
      }

      id = R.id.btn_secondary;
      TextView btnSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondary == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icon_type;
      ImageView iconType = ViewBindings.findChildViewById(rootView, id);
      if (iconType == null) {
        break missingId;
      }

      id = R.id.second_content;
      TextView secondContent = ViewBindings.findChildViewById(rootView, id);
      if (secondContent == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, the type getRoot promises.
      return new BaseDialogBinding((ConstraintLayout) rootView, btnPrimary, btnSecondary, content,
          iconType, secondContent, title);
    }
    // The name of the id the block stopped on is used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
