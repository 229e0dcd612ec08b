/*
 * Binds a dialog layout under a LinearLayout root. It holds an export entry (a row and its text)
 * and three numbered rows: the first two each have an image and text, and the third has text only.
 * inflate builds the tree, then bind looks up all ten children in field order and builds the
 * instance only if every one exists. A missing child stops the lookup at once, so later ids are
 * never checked and the exception names only the first absent one.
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

public final class DiaryInfoMoreDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Row view for the export entry; its text is a separate lookup held in exportPaperBookText.
   */
  @NonNull
  public final LinearLayout exportPaperBook;

  @NonNull
  public final TextView exportPaperBookText;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final LinearLayout firstLine;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final LinearLayout secondLine;

  @NonNull
  public final TextView secondText;

  /**
   * Unlike the first and second rows, the third row has no image field; only its line and text are
   * bound.
   */
  @NonNull
  public final LinearLayout thirdLine;

  @NonNull
  public final TextView thirdText;

  private DiaryInfoMoreDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout exportPaperBook, @NonNull TextView exportPaperBookText,
      @NonNull ImageView firstImage, @NonNull LinearLayout firstLine, @NonNull TextView firstText,
      @NonNull ImageView secondImage, @NonNull LinearLayout secondLine,
      @NonNull TextView secondText, @NonNull LinearLayout thirdLine, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.exportPaperBook = exportPaperBook;
    this.exportPaperBookText = exportPaperBookText;
    this.firstImage = firstImage;
    this.firstLine = firstLine;
    this.firstText = firstText;
    this.secondImage = secondImage;
    this.secondLine = secondLine;
    this.secondText = secondText;
    this.thirdLine = thirdLine;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaryInfoMoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaryInfoMoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but attached separately below, so bind gets the
    // dialog's own root.
    View root = inflater.inflate(R.layout.diary_info_more_dialog, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaryInfoMoreDialogBinding bind(@NonNull View rootView) {
    // After a break this still holds the id that failed, which the code after the block turns into
    // a name.
    int id;
    missingId: {
      // Lookups run in field order: the export entry first, then the first, second and third rows.
      // The first null ends the block.
      id = R.id.export_paper_book;
      LinearLayout exportPaperBook = ViewBindings.findChildViewById(rootView, id);
      if (exportPaperBook == null) {
        break missingId;
      }

      id = R.id.export_paper_book_text;
      TextView exportPaperBookText = ViewBindings.findChildViewById(rootView, id);
      if (exportPaperBookText == null) {
        break missingId;
      }

      id = R.id.first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      // For example, if first_image is found but first_line is not, the block breaks here with id
      // set to R.id.first_line, and first_text through third_text are never searched.
      id = R.id.first_line;
      LinearLayout firstLine = ViewBindings.findChildViewById(rootView, id);
      if (firstLine == null) {
        break missingId;
      }

      id = R.id.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.second_line;
      LinearLayout secondLine = ViewBindings.findChildViewById(rootView, id);
      if (secondLine == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.third_line;
      LinearLayout thirdLine = ViewBindings.findChildViewById(rootView, id);
      if (thirdLine == null) {
        break missingId;
      }

      id = R.id.third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // All ten views are non-null at this point; the root cast requires a LinearLayout.
      return new DiaryInfoMoreDialogBinding((LinearLayout) rootView, exportPaperBook,
          exportPaperBookText, firstImage, firstLine, firstText, secondImage, secondLine,
          secondText, thirdLine, thirdText);
    }
    // Converts the failed id into its resource name, in package:type/entry form, for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
