/*
 * Binds the first_enter_dialog layout: a LinearLayout root holding three TextViews. inflate builds
 * the tree unattached and adds it to the parent only on request. It then calls bind, which fills
 * the three fields in order or throws, naming the first absent id.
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

public final class FirstEnterDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each TextView field is set once in the constructor and never reassigned, so the references
   * stay the same for the life of the instance.
   */
  @NonNull
  public final TextView firstEnterAgree;

  @NonNull
  public final TextView firstEnterCancel;

  @NonNull
  public final TextView firstEnterContent;

  private FirstEnterDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView firstEnterAgree, @NonNull TextView firstEnterCancel,
      @NonNull TextView firstEnterContent) {
    this.rootView = rootView;
    this.firstEnterAgree = firstEnterAgree;
    this.firstEnterCancel = firstEnterCancel;
    this.firstEnterContent = firstEnterContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirstEnterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching, leaving placement of the
    // returned root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirstEnterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.first_enter_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirstEnterDialogBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    // Lookups run first_enter_agree, then first_enter_cancel, then first_enter_content; a break
    // leaves id at the one that failed.
    missingId: {
      id = R.id.first_enter_agree;
      TextView firstEnterAgree = ViewBindings.findChildViewById(rootView, id);
      if (firstEnterAgree == null) {
        break missingId;
      }

      id = R.id.first_enter_cancel;
      TextView firstEnterCancel = ViewBindings.findChildViewById(rootView, id);
      if (firstEnterCancel == null) {
        break missingId;
      }

      id = R.id.first_enter_content;
      TextView firstEnterContent = ViewBindings.findChildViewById(rootView, id);
      if (firstEnterContent == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other class raises ClassCastException
      // here.
      return new FirstEnterDialogBinding((LinearLayout) rootView, firstEnterAgree,
          firstEnterCancel, firstEnterContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the gap as a NullPointerException whose message ends with the resource name, for
    // example one ending in id/first_enter_content.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
