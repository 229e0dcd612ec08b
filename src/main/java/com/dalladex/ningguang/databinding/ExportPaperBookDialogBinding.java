/*
 * Binds the export_paper_book_dialog layout, whose root must be a LinearLayout containing three
 * RelativeLayouts and three ImageViews under the six ids that bind checks. An instance is created
 * by inflate calling bind, which calls the private constructor, and a built instance holds every
 * field non-null. The lookup order is fixed, so any error message names the earliest id in that
 * order that the layout lacks.
 */
package com.dalladex.ningguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.ningguang.R;

public final class ExportPaperBookDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * R.id.arrow_word is also used by the exhibition dialog binding; each binding searches only
   * under its own root, so the shared id does not mix the two layouts.
   */
  @NonNull
  public final ImageView arrowWord;

  @NonNull
  public final RelativeLayout exportPdfFile;

  @NonNull
  public final RelativeLayout exportTextFile;

  @NonNull
  public final RelativeLayout exportWordFile;

  @NonNull
  public final ImageView pdfArrow;

  @NonNull
  public final ImageView proWord;

  private ExportPaperBookDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowWord, @NonNull RelativeLayout exportPdfFile,
      @NonNull RelativeLayout exportTextFile, @NonNull RelativeLayout exportWordFile,
      @NonNull ImageView pdfArrow, @NonNull ImageView proWord) {
    this.rootView = rootView;
    this.arrowWord = arrowWord;
    this.exportPdfFile = exportPdfFile;
    this.exportTextFile = exportTextFile;
    this.exportWordFile = exportWordFile;
    this.pdfArrow = pdfArrow;
    this.proWord = proWord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExportPaperBookDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so inflation ignores any root layout params in the XML and the view is
    // never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExportPaperBookDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the layout root, which bind casts to
    // LinearLayout; with true it would return parent instead.
    View root = inflater.inflate(R.layout.export_paper_book_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExportPaperBookDialogBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    // Each failed lookup jumps past the return to the error code below, with id set to the id of
    // the failed lookup.
    missingId: {
      id = R.id.arrow_word;
      ImageView arrowWord = ViewBindings.findChildViewById(rootView, id);
      if (arrowWord == null) {
        break missingId;
      }

      id = R.id.export_pdf_file;
      RelativeLayout exportPdfFile = ViewBindings.findChildViewById(rootView, id);
      if (exportPdfFile == null) {
        break missingId;
      }

      id = R.id.export_text_file;
      RelativeLayout exportTextFile = ViewBindings.findChildViewById(rootView, id);
      if (exportTextFile == null) {
        break missingId;
      }

      id = R.id.export_word_file;
      RelativeLayout exportWordFile = ViewBindings.findChildViewById(rootView, id);
      if (exportWordFile == null) {
        break missingId;
      }

      id = R.id.pdf_arrow;
      ImageView pdfArrow = ViewBindings.findChildViewById(rootView, id);
      if (pdfArrow == null) {
        break missingId;
      }

      id = R.id.pro_word;
      ImageView proWord = ViewBindings.findChildViewById(rootView, id);
      if (proWord == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new ExportPaperBookDialogBinding((LinearLayout) rootView, arrowWord, exportPdfFile,
          exportTextFile, exportWordFile, pdfArrow, proWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
