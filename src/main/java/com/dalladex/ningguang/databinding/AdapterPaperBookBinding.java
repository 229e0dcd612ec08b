/*
 * Gives typed access to the adapter_paper_book layout: a content TextView, a GridView and four
 * TextViews named for minute, month, week and year, all under a LinearLayout root. inflate builds
 * the view tree, may attach it to a parent, then calls bind. bind resolves the six ids in
 * declaration order and passes them to the private constructor. The fields are final, so a binding
 * keeps pointing at the same views, and any absent id stops bind with an exception naming it.
 */
package com.dalladex.ningguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.ningguang.R;

public final class AdapterPaperBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adapterDiaryContent;

  /**
   * The lookup result is assigned to GridView, so the layout must declare adapter_diary_img on a
   * GridView or subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final GridView adapterDiaryImg;

  @NonNull
  public final TextView paperBookDiaryMinute;

  @NonNull
  public final TextView paperBookDiaryMonth;

  @NonNull
  public final TextView paperBookDiaryWeek;

  @NonNull
  public final TextView paperBookDiaryYear;

  /**
   * Only bind calls this, after all six lookups have returned non-null views.
   */
  private AdapterPaperBookBinding(@NonNull LinearLayout rootView,
      @NonNull TextView adapterDiaryContent, @NonNull GridView adapterDiaryImg,
      @NonNull TextView paperBookDiaryMinute, @NonNull TextView paperBookDiaryMonth,
      @NonNull TextView paperBookDiaryWeek, @NonNull TextView paperBookDiaryYear) {
    this.rootView = rootView;
    this.adapterDiaryContent = adapterDiaryContent;
    this.adapterDiaryImg = adapterDiaryImg;
    this.paperBookDiaryMinute = paperBookDiaryMinute;
    this.paperBookDiaryMonth = paperBookDiaryMonth;
    this.paperBookDiaryWeek = paperBookDiaryWeek;
    this.paperBookDiaryYear = paperBookDiaryYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPaperBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses parent for LayoutParams but never attaches there; attaching happens in the
   * addView step, and a null parent is valid only with attachToParent false.
   */
  @NonNull
  public static AdapterPaperBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_paper_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPaperBookBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Ids are checked top to bottom; in a layout missing both paper_book_diary_month and
      // paper_book_diary_year, only the month id reaches the exception.
      id = R.id.adapter_diary_content;
      TextView adapterDiaryContent = ViewBindings.findChildViewById(rootView, id);
      if (adapterDiaryContent == null) {
        break missingId;
      }

      id = R.id.adapter_diary_img;
      GridView adapterDiaryImg = ViewBindings.findChildViewById(rootView, id);
      if (adapterDiaryImg == null) {
        break missingId;
      }

      id = R.id.paper_book_diary_minute;
      TextView paperBookDiaryMinute = ViewBindings.findChildViewById(rootView, id);
      if (paperBookDiaryMinute == null) {
        break missingId;
      }

      id = R.id.paper_book_diary_month;
      TextView paperBookDiaryMonth = ViewBindings.findChildViewById(rootView, id);
      if (paperBookDiaryMonth == null) {
        break missingId;
      }

      id = R.id.paper_book_diary_week;
      TextView paperBookDiaryWeek = ViewBindings.findChildViewById(rootView, id);
      if (paperBookDiaryWeek == null) {
        break missingId;
      }

      id = R.id.paper_book_diary_year;
      TextView paperBookDiaryYear = ViewBindings.findChildViewById(rootView, id);
      if (paperBookDiaryYear == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root, matching the type getRoot returns.
      return new AdapterPaperBookBinding((LinearLayout) rootView, adapterDiaryContent,
          adapterDiaryImg, paperBookDiaryMinute, paperBookDiaryMonth, paperBookDiaryWeek,
          paperBookDiaryYear);
    }
    // getResourceName gives a readable id name for the exception message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
