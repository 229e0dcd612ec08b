/*
 * Binds the custom spinner item layout: a LinearLayout root with an arrow ImageView, a select-book
 * ImageView and a selected-book name text. bind resolves the three children in order and throws a
 * NullPointerException carrying the resource name of the first one it cannot find. Both inflate
 * overloads route through bind.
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

/**
 * A view binding class for the 'custom_spinner_item.xml' layout file.
 */
public final class CustomSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView selectBookImage;

  @NonNull
  public final TextView selectedPaperBookName;

  private CustomSpinnerItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull ImageView selectBookImage, @NonNull TextView selectedPaperBookName) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.selectBookImage = selectBookImage;
    this.selectedPaperBookName = selectedPaperBookName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done only through addView when attachToParent is true, which then needs a
    // non-null parent; otherwise the parent just informs layout parameters.
    View root = inflater.inflate(R.layout.custom_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSpinnerItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup assigns id before searching, so the exception names the exact missing view. With
    // arrow found and select_book_image missing, the block exits at the second check and reports
    // select_book_image, never reaching selected_paper_book_name.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.select_book_image;
      ImageView selectBookImage = ViewBindings.findChildViewById(rootView, id);
      if (selectBookImage == null) {
        break missingId;
      }

      id = R.id.selected_paper_book_name;
      TextView selectedPaperBookName = ViewBindings.findChildViewById(rootView, id);
      if (selectedPaperBookName == null) {
        break missingId;
      }

      // All three views are non-null here; the cast requires the root to be a LinearLayout.
      return new CustomSpinnerItemBinding((LinearLayout) rootView, arrow, selectBookImage,
          selectedPaperBookName);
    }
    // Converts the integer ID left in id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
