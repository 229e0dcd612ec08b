/*
 * Binds the del_article_dialog layout, a LinearLayout root with three TextView children. inflate
 * loads the layout and delegates to bind. bind checks custom_context_dialog, delete_button and
 * delete_cancel in that order and throws a NullPointerException naming the first one missing.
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

public final class DelArticleDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView customContextDialog;

  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final TextView deleteCancel;

  /**
   * Private so that construction only happens in bind, after each child is known to be non-null.
   */
  private DelArticleDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView customContextDialog, @NonNull TextView deleteButton,
      @NonNull TextView deleteCancel) {
    this.rootView = rootView;
    this.customContextDialog = customContextDialog;
    this.deleteButton = deleteButton;
    this.deleteCancel = deleteCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelArticleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelArticleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.del_article_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelArticleDialogBinding bind(@NonNull View rootView) {
    // Leaving the block keeps the id of the first missing view for the error message.
    int id;
    // If delete_button and delete_cancel are both absent, the block is left at delete_button and
    // only that id appears in the message.
    missingId: {
      id = R.id.custom_context_dialog;
      TextView customContextDialog = ViewBindings.findChildViewById(rootView, id);
      if (customContextDialog == null) {
        break missingId;
      }

      id = R.id.delete_button;
      TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.delete_cancel;
      TextView deleteCancel = ViewBindings.findChildViewById(rootView, id);
      if (deleteCancel == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a LinearLayout; another type
      // throws ClassCastException.
      return new DelArticleDialogBinding((LinearLayout) rootView, customContextDialog,
          deleteButton, deleteCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
