/*
 * Exposes the views of the exhibition_more_dialog layout as final fields: a LinearLayout root, a
 * SwitchCompat, two RelativeLayouts and five ImageViews. inflate produces the view tree without
 * attaching it, optionally adds it to a parent, then hands it to bind. bind resolves the eight ids
 * one after another. Construction succeeds only when every id is present with a matching class;
 * otherwise an exception names the first missing id. getRoot returns the same root bind was given.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.ningguang.R;

public final class ExhibitionMoreDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowWord;

  /**
   * Typed as the appcompat SwitchCompat, so the layout must declare that class or a subclass under
   * display_date for the lookup's cast to hold.
   */
  @NonNull
  public final SwitchCompat displayDate;

  @NonNull
  public final RelativeLayout editExhibition;

  @NonNull
  public final RelativeLayout exportExhibitionToImage;

  @NonNull
  public final ImageView pdfArrow;

  @NonNull
  public final ImageView proDisplayDate;

  @NonNull
  public final ImageView proExhibitionWord;

  @NonNull
  public final ImageView proExportExhibition;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ExhibitionMoreDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowWord, @NonNull SwitchCompat displayDate,
      @NonNull RelativeLayout editExhibition,
      @NonNull RelativeLayout exportExhibitionToImage, @NonNull ImageView pdfArrow,
      @NonNull ImageView proDisplayDate, @NonNull ImageView proExhibitionWord,
      @NonNull ImageView proExportExhibition) {
    this.rootView = rootView;
    this.arrowWord = arrowWord;
    this.displayDate = displayDate;
    this.editExhibition = editExhibition;
    this.exportExhibitionToImage = exportExhibitionToImage;
    this.pdfArrow = pdfArrow;
    this.proDisplayDate = proDisplayDate;
    this.proExhibitionWord = proExhibitionWord;
    this.proExportExhibition = proExportExhibition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExhibitionMoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExhibitionMoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument stays false so the result is this layout's root and not parent; attaching
    // is done separately when asked.
    View root = inflater.inflate(R.layout.exhibition_more_dialog, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExhibitionMoreDialogBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.arrow_word;
      ImageView arrowWord = ViewBindings.findChildViewById(rootView, id);
      if (arrowWord == null) {
        break missingId;
      }

      id = R.id.display_date;
      SwitchCompat displayDate = ViewBindings.findChildViewById(rootView, id);
      if (displayDate == null) {
        break missingId;
      }

      // The generic lookup adapts its return type to the declared local type, so the
      // RelativeLayout fields need no explicit cast; a mismatched class still fails at this
      // assignment.
      id = R.id.edit_exhibition;
      RelativeLayout editExhibition = ViewBindings.findChildViewById(rootView, id);
      if (editExhibition == null) {
        break missingId;
      }

      id = R.id.export_exhibition_to_image;
      RelativeLayout exportExhibitionToImage = ViewBindings.findChildViewById(rootView, id);
      if (exportExhibitionToImage == null) {
        break missingId;
      }

      id = R.id.pdf_arrow;
      ImageView pdfArrow = ViewBindings.findChildViewById(rootView, id);
      if (pdfArrow == null) {
        break missingId;
      }

      id = R.id.pro_display_date;
      ImageView proDisplayDate = ViewBindings.findChildViewById(rootView, id);
      if (proDisplayDate == null) {
        break missingId;
      }

      id = R.id.pro_exhibition_word;
      ImageView proExhibitionWord = ViewBindings.findChildViewById(rootView, id);
      if (proExhibitionWord == null) {
        break missingId;
      }

      id = R.id.pro_export_exhibition;
      ImageView proExportExhibition = ViewBindings.findChildViewById(rootView, id);
      if (proExportExhibition == null) {
        break missingId;
      }

      return new ExhibitionMoreDialogBinding((LinearLayout) rootView, arrowWord, displayDate,
          editExhibition, exportExhibitionToImage, pdfArrow, proDisplayDate, proExhibitionWord,
          proExportExhibition);
    }
    // Runs only after a break, with id still holding the id that was not found; for example,
    // pro_display_date is named when the five lookups before it succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
