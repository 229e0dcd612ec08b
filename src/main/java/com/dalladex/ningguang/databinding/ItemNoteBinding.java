/*
 * Holds typed references to the four views of the item_note layout below its LinearLayout root.
 * Both inflate methods route the new tree through bind. bind finds each child by id in declared
 * order and gives them to the private constructor. The first child not found stops the lookups and
 * is named in the thrown exception.
 */
package com.dalladex.ningguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.ningguang.R;

public final class ItemNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconExpand;

  @NonNull
  public final LinearLayout iconSelected;

  @NonNull
  public final LinearLayout noteExpand;

  @NonNull
  public final TextView noteName;

  /**
   * Private, so a binding comes only from bind, after every view has been found.
   */
  private ItemNoteBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconExpand,
      @NonNull LinearLayout iconSelected, @NonNull LinearLayout noteExpand,
      @NonNull TextView noteName) {
    this.rootView = rootView;
    this.iconExpand = iconExpand;
    this.iconSelected = iconSelected;
    this.noteExpand = noteExpand;
    this.noteName = noteName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters only. Attaching is a separate addView
    // call, which fails if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoteBinding bind(@NonNull View rootView) {
    int id;
    // If icon_expand and icon_selected are found but note_expand is missing, the break leaves id
    // at R.id.note_expand. The message then names that view even if note_name is missing too.
    missingId: {
      id = R.id.icon_expand;
      ImageView iconExpand = ViewBindings.findChildViewById(rootView, id);
      if (iconExpand == null) {
        break missingId;
      }

      id = R.id.icon_selected;
      LinearLayout iconSelected = ViewBindings.findChildViewById(rootView, id);
      if (iconSelected == null) {
        break missingId;
      }

      id = R.id.note_expand;
      LinearLayout noteExpand = ViewBindings.findChildViewById(rootView, id);
      if (noteExpand == null) {
        break missingId;
      }

      id = R.id.note_name;
      TextView noteName = ViewBindings.findChildViewById(rootView, id);
      if (noteName == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all four lookups succeed, so a wrong root class
      // surfaces as a ClassCastException.
      return new ItemNoteBinding((LinearLayout) rootView, iconExpand, iconSelected, noteExpand,
          noteName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
