/*
 * Wraps a layout with a chapter section line, its name text and a note book name text, and gives
 * typed access to those three views. Both inflate methods build the view tree and pass its root to
 * bind, which finds each child by id and then builds the instance. The root must be a LinearLayout
 * and all three children must exist, or bind throws before returning anything.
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

public final class DiaryBelongViewBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout chapterSectionLine;

  @NonNull
  public final TextView chapterSectionName;

  @NonNull
  public final TextView noteBookName;

  private DiaryBelongViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chapterSectionLine, @NonNull TextView chapterSectionName,
      @NonNull TextView noteBookName) {
    this.rootView = rootView;
    this.chapterSectionLine = chapterSectionLine;
    this.chapterSectionName = chapterSectionName;
    this.noteBookName = noteBookName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaryBelongViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaryBelongViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for it, but attaching is done
    // below. That way root is always the layout's own root, never the parent that LayoutInflater
    // returns when it attaches.
    View root = inflater.inflate(R.layout.diary_belong_view, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaryBelongViewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first view not found.
    // For example, if the line and section name are found but note_book_name is not, id still
    // equals R.id.note_book_name.
    int id;
    missingId: {
      id = R.id.chapter_section_line;
      LinearLayout chapterSectionLine = ViewBindings.findChildViewById(rootView, id);
      if (chapterSectionLine == null) {
        break missingId;
      }

      id = R.id.chapter_section_name;
      TextView chapterSectionName = ViewBindings.findChildViewById(rootView, id);
      if (chapterSectionName == null) {
        break missingId;
      }

      id = R.id.note_book_name;
      TextView noteBookName = ViewBindings.findChildViewById(rootView, id);
      if (noteBookName == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new DiaryBelongViewBinding((LinearLayout) rootView, chapterSectionLine,
          chapterSectionName, noteBookName);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
