/*
 * Holds typed references to the views of the draft_hint_dialog layout: a LinearLayout root and
 * three TextViews. Both inflate overloads end in bind. bind looks up each child id in a fixed
 * order and either builds the instance or throws, so an instance only exists with every field
 * filled. The single-argument inflate delegates with no parent, and getRoot hands back the
 * LinearLayout that bind received.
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

public final class DraftHintDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cleanDraft;

  @NonNull
  public final TextView continueDraft;

  @NonNull
  public final TextView dialogContent;

  private DraftHintDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cleanDraft,
      @NonNull TextView continueDraft, @NonNull TextView dialogContent) {
    this.rootView = rootView;
    this.cleanDraft = cleanDraft;
    this.continueDraft = continueDraft;
    this.dialogContent = dialogContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DraftHintDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DraftHintDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // parent, and bind needs that root; parent still supplies layout params, and attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.draft_hint_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DraftHintDialogBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    // The first lookup that returns null breaks out of this block with id still holding that
    // view's id, which skips the constructor call.
    missingId: {
      id = R.id.clean_draft;
      TextView cleanDraft = ViewBindings.findChildViewById(rootView, id);
      if (cleanDraft == null) {
        break missingId;
      }

      id = R.id.continue_draft;
      TextView continueDraft = ViewBindings.findChildViewById(rootView, id);
      if (continueDraft == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      TextView dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      return new DraftHintDialogBinding((LinearLayout) rootView, cleanDraft, continueDraft,
          dialogContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
