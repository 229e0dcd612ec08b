/*
 * Binds the activity_add_new_paper_book layout: a LinearLayout root with an EditText and an
 * ImageView, both required. inflate creates the view tree and passes it to bind, which resolves
 * the two IDs and returns the binding or throws naming the missing one.
 */
package com.dalladex.ningguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.ningguang.R;

public final class ActivityAddNewPaperBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText paperBookName;

  @NonNull
  public final ImageView selectPaperBookImage;

  private ActivityAddNewPaperBookBinding(@NonNull LinearLayout rootView,
      @NonNull EditText paperBookName, @NonNull ImageView selectPaperBookImage) {
    this.rootView = rootView;
    this.paperBookName = paperBookName;
    this.selectPaperBookImage = selectPaperBookImage;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddNewPaperBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddNewPaperBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here. Attaching is done afterwards by addView, so
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_new_paper_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddNewPaperBookBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // paper_book_name is checked before select_paper_book_image, so if both are absent the error
    // names paper_book_name.
    missingId: {
      id = R.id.paper_book_name;
      EditText paperBookName = ViewBindings.findChildViewById(rootView, id);
      if (paperBookName == null) {
        break missingId;
      }

      id = R.id.select_paper_book_image;
      ImageView selectPaperBookImage = ViewBindings.findChildViewById(rootView, id);
      if (selectPaperBookImage == null) {
        break missingId;
      }

      return new ActivityAddNewPaperBookBinding((LinearLayout) rootView, paperBookName,
          selectPaperBookImage);
    }
    // getResourceName turns the integer in id into a readable name of the form package:id/entry,
    // which the exception message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
