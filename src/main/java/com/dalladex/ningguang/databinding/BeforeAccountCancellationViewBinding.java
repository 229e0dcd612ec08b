/*
 * Gives typed access to the before_account_cancellation_view layout: two TextViews,
 * cancellation_content and continue_account_cancellation, under a LinearLayout root. inflate
 * builds the view tree, may attach it to a parent, and calls bind. bind looks up the two ids in
 * order and throws naming the first one it cannot find, so a returned binding always holds both
 * views.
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

public final class BeforeAccountCancellationViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancellationContent;

  @NonNull
  public final TextView continueAccountCancellation;

  /**
   * Only bind calls this, after both lookups succeed.
   */
  private BeforeAccountCancellationViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancellationContent, @NonNull TextView continueAccountCancellation) {
    this.rootView = rootView;
    this.cancellationContent = cancellationContent;
    this.continueAccountCancellation = continueAccountCancellation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeforeAccountCancellationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only to produce LayoutParams; attachment is done separately
   * by addView, which requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static BeforeAccountCancellationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.before_account_cancellation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeforeAccountCancellationViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.cancellation_content;
      TextView cancellationContent = ViewBindings.findChildViewById(rootView, id);
      if (cancellationContent == null) {
        break missingId;
      }

      // Reached only when cancellation_content was found; if both ids are missing, the message
      // names cancellation_content.
      id = R.id.continue_account_cancellation;
      TextView continueAccountCancellation = ViewBindings.findChildViewById(rootView, id);
      if (continueAccountCancellation == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout.
      return new BeforeAccountCancellationViewBinding((LinearLayout) rootView, cancellationContent,
          continueAccountCancellation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
