/*
 * Holds typed references to the views of the item_paper_book layout under its LinearLayout root,
 * including two plain View spacers. inflate builds the tree and passes it to bind. bind finds all
 * five children by id in declared order and builds the binding, or throws an exception naming the
 * first id not found.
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

public final class ItemPaperBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so the lookup accepts a view of any class under this id. The same holds
   * for lastSpacing.
   */
  @NonNull
  public final View firstSpacing;

  @NonNull
  public final View lastSpacing;

  @NonNull
  public final ImageView paperBookImage;

  @NonNull
  public final TextView paperBookTime;

  @NonNull
  public final TextView paperBookTitle;

  private ItemPaperBookBinding(@NonNull LinearLayout rootView, @NonNull View firstSpacing,
      @NonNull View lastSpacing, @NonNull ImageView paperBookImage, @NonNull TextView paperBookTime,
      @NonNull TextView paperBookTitle) {
    this.rootView = rootView;
    this.firstSpacing = firstSpacing;
    this.lastSpacing = lastSpacing;
    this.paperBookImage = paperBookImage;
    this.paperBookTime = paperBookTime;
    this.paperBookTitle = paperBookTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaperBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaperBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind gets the layout's own root. An attachToParent of true
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_paper_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaperBookBinding bind(@NonNull View rootView) {
    // The id last assigned before a break names the missing view. For example, if first_spacing
    // and last_spacing are found but paper_book_image is not, the message gives paper_book_image.
    int id;
    missingId: {
      id = R.id.first_spacing;
      View firstSpacing = ViewBindings.findChildViewById(rootView, id);
      if (firstSpacing == null) {
        break missingId;
      }

      id = R.id.last_spacing;
      View lastSpacing = ViewBindings.findChildViewById(rootView, id);
      if (lastSpacing == null) {
        break missingId;
      }

      id = R.id.paper_book_image;
      ImageView paperBookImage = ViewBindings.findChildViewById(rootView, id);
      if (paperBookImage == null) {
        break missingId;
      }

      id = R.id.paper_book_time;
      TextView paperBookTime = ViewBindings.findChildViewById(rootView, id);
      if (paperBookTime == null) {
        break missingId;
      }

      id = R.id.paper_book_title;
      TextView paperBookTitle = ViewBindings.findChildViewById(rootView, id);
      if (paperBookTitle == null) {
        break missingId;
      }

      // The root is cast only after all five children are found, so a root of another class throws
      // a ClassCastException here rather than the missing-view exception.
      return new ItemPaperBookBinding((LinearLayout) rootView, firstSpacing, lastSpacing,
          paperBookImage, paperBookTime, paperBookTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
