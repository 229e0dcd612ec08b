/*
 * Binds a title bar layout with a RelativeLayout root holding a dialog title text, two ImageViews,
 * two LinearLayouts and a cancel text. bind resolves all six children in declaration order and
 * stops at the first one not found, throwing a NullPointerException with that view's resource
 * name. The inflate overloads only create the view tree and then delegate to bind.
 */
package com.dalladex.ningguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.ningguang.R;

/**
 * A view binding class for the 'confirm_title_view.xml' layout file.
 */
public final class ConfirmTitleViewBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete type, so callers can use it without casting.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final LinearLayout iconBackClick;

  @NonNull
  public final ImageView iconConfirm;

  @NonNull
  public final LinearLayout iconConfirmClick;

  @NonNull
  public final TextView tvCancel;

  private ConfirmTitleViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView dialogTitle,
      @NonNull ImageView iconBack, @NonNull LinearLayout iconBackClick,
      @NonNull ImageView iconConfirm, @NonNull LinearLayout iconConfirmClick,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.dialogTitle = dialogTitle;
    this.iconBack = iconBack;
    this.iconBackClick = iconBackClick;
    this.iconConfirm = iconConfirm;
    this.iconConfirmClick = iconConfirmClick;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. attachToParent controls only the explicit
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.confirm_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmTitleViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, so each of the six checks must assign id before searching.
    // If dialog_title, icon_back and icon_back_click are found but icon_confirm is not, the break
    // leaves id at icon_confirm and the exception names it.
    missingId: {
      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.icon_back;
      ImageView iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.icon_back_click;
      LinearLayout iconBackClick = ViewBindings.findChildViewById(rootView, id);
      if (iconBackClick == null) {
        break missingId;
      }

      id = R.id.icon_confirm;
      ImageView iconConfirm = ViewBindings.findChildViewById(rootView, id);
      if (iconConfirm == null) {
        break missingId;
      }

      id = R.id.icon_confirm_click;
      LinearLayout iconConfirmClick = ViewBindings.findChildViewById(rootView, id);
      if (iconConfirmClick == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Runs only after all six views are found; the cast demands a RelativeLayout root and throws
      // ClassCastException otherwise.
      return new ConfirmTitleViewBinding((RelativeLayout) rootView, dialogTitle, iconBack,
          iconBackClick, iconConfirm, iconConfirmClick, tvCancel);
    }
    // getResourceName turns the stored integer ID into a readable resource name; this line is
    // reached solely through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
