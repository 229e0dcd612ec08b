/*
 * Wraps the preference_settings_view layout: two RelativeLayout entries whose names pair each with
 * an ImageView and a TextView, plus an included title. bind looks up the seven children in order
 * and stops at the first missing one. Before building the object, it turns the title view into a
 * nested binding of its own. Callers therefore reach the title's children through the title field
 * rather than through a raw view.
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

public final class PreferenceSettingsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout diaryOrder;

  @NonNull
  public final ImageView diaryOrderArrow;

  @NonNull
  public final TextView diaryOrderHint;

  @NonNull
  public final RelativeLayout noteBookOrder;

  @NonNull
  public final ImageView noteBookOrderArrow;

  @NonNull
  public final TextView noteBookOrderHint;

  /**
   * Typed as the nested binding rather than a View, so the included layout's own children are
   * reachable as fields of this object.
   */
  @NonNull
  public final IconWithTextTitleBinding title;

  private PreferenceSettingsViewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout diaryOrder, @NonNull ImageView diaryOrderArrow,
      @NonNull TextView diaryOrderHint, @NonNull RelativeLayout noteBookOrder,
      @NonNull ImageView noteBookOrderArrow, @NonNull TextView noteBookOrderHint,
      @NonNull IconWithTextTitleBinding title) {
    this.rootView = rootView;
    this.diaryOrder = diaryOrder;
    this.diaryOrderArrow = diaryOrderArrow;
    this.diaryOrderHint = diaryOrderHint;
    this.noteBookOrder = noteBookOrder;
    this.noteBookOrderArrow = noteBookOrderArrow;
    this.noteBookOrderHint = noteBookOrderHint;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceSettingsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceSettingsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.preference_settings_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceSettingsViewBinding bind(@NonNull View rootView) {
    // Records the id under lookup so that, after a break, the message below names the first view
    // not found; if diary_order_hint is absent, for example, the noteBookOrder lookups never run
    // and id stays R.id.diary_order_hint.
    int id;
    missingId: {
      id = R.id.diary_order;
      RelativeLayout diaryOrder = ViewBindings.findChildViewById(rootView, id);
      if (diaryOrder == null) {
        break missingId;
      }

      id = R.id.diary_order_arrow;
      ImageView diaryOrderArrow = ViewBindings.findChildViewById(rootView, id);
      if (diaryOrderArrow == null) {
        break missingId;
      }

      id = R.id.diary_order_hint;
      TextView diaryOrderHint = ViewBindings.findChildViewById(rootView, id);
      if (diaryOrderHint == null) {
        break missingId;
      }

      id = R.id.note_book_order;
      RelativeLayout noteBookOrder = ViewBindings.findChildViewById(rootView, id);
      if (noteBookOrder == null) {
        break missingId;
      }

      id = R.id.note_book_order_arrow;
      ImageView noteBookOrderArrow = ViewBindings.findChildViewById(rootView, id);
      if (noteBookOrderArrow == null) {
        break missingId;
      }

      id = R.id.note_book_order_hint;
      TextView noteBookOrderHint = ViewBindings.findChildViewById(rootView, id);
      if (noteBookOrderHint == null) {
        break missingId;
      }

      id = R.id.title;
      // Fetched as a plain View because only its presence is checked here; its contents are left
      // to the nested binding.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Any exception thrown by this nested bind is not caught here and reaches the caller
      // directly; the message built below only covers ids of this layout.
      IconWithTextTitleBinding binding_title = IconWithTextTitleBinding.bind(title);

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new PreferenceSettingsViewBinding((LinearLayout) rootView, diaryOrder, diaryOrderArrow,
          diaryOrderHint, noteBookOrder, noteBookOrderArrow, noteBookOrderHint, binding_title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
