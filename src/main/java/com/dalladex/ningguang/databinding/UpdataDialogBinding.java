/*
 * Binds updata_dialog to a LinearLayout root and four TextViews under dialog_updata,
 * dialog_updata_content, dialog_updata_title and dialog_wait. Callers either inflate the layout,
 * optionally adding it to a parent, or pass an existing root to bind. bind looks the four views up
 * in that order and builds the binding only when all are present. Otherwise it throws
 * NullPointerException naming the first missing ID.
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

public final class UpdataDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogUpdata;

  @NonNull
  public final TextView dialogUpdataContent;

  @NonNull
  public final TextView dialogUpdataTitle;

  @NonNull
  public final TextView dialogWait;

  private UpdataDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogUpdata,
      @NonNull TextView dialogUpdataContent, @NonNull TextView dialogUpdataTitle,
      @NonNull TextView dialogWait) {
    this.rootView = rootView;
    this.dialogUpdata = dialogUpdata;
    this.dialogUpdataContent = dialogUpdataContent;
    this.dialogUpdataTitle = dialogUpdataTitle;
    this.dialogWait = dialogWait;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdataDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdataDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the inflated layout itself; a non-null parent only supplies
    // its layout parameters.
    View root = inflater.inflate(R.layout.updata_dialog, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdataDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // id is set before every lookup so that a break leaves it on the ID that failed.
      id = R.id.dialog_updata;
      TextView dialogUpdata = ViewBindings.findChildViewById(rootView, id);
      if (dialogUpdata == null) {
        // If dialog_updata and dialog_wait were both absent, only dialog_updata would be reported,
        // because it is checked first.
        break missingId;
      }

      id = R.id.dialog_updata_content;
      TextView dialogUpdataContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogUpdataContent == null) {
        break missingId;
      }

      id = R.id.dialog_updata_title;
      TextView dialogUpdataTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogUpdataTitle == null) {
        break missingId;
      }

      id = R.id.dialog_wait;
      TextView dialogWait = ViewBindings.findChildViewById(rootView, id);
      if (dialogWait == null) {
        break missingId;
      }

      // Arguments must follow the constructor order; all four are TextViews, so a swap compiles
      // yet binds the wrong views, and a non-LinearLayout root throws ClassCastException.
      return new UpdataDialogBinding((LinearLayout) rootView, dialogUpdata, dialogUpdataContent,
          dialogUpdataTitle, dialogWait);
    }
    // Reachable only through break; the full resource name of the failed id is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
