/*
 * Holds the views of the monthly_card_item layout: a LinearLayout root with four TextViews, a
 * ShadowContainer and a LinearLayout calendar container. Callers inflate through either inflate
 * overload or pass an already inflated root to bind; both paths end in bind. bind resolves every
 * child by id before the private constructor runs, so an instance always has all six children
 * present.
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
import com.dalladex.ningguang.tools.shadow.ShadowContainer;

public final class MonthlyCardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView exhibitionMonthly;

  @NonNull
  public final TextView exhibitionYear;

  @NonNull
  public final ShadowContainer exportExhibition;

  @NonNull
  public final LinearLayout monthlyCalendarContainer;

  @NonNull
  public final TextView monthlyExhibitionWord;

  @NonNull
  public final TextView viewName;

  private MonthlyCardItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView exhibitionMonthly, @NonNull TextView exhibitionYear,
      @NonNull ShadowContainer exportExhibition,
      @NonNull LinearLayout monthlyCalendarContainer, @NonNull TextView monthlyExhibitionWord,
      @NonNull TextView viewName) {
    this.rootView = rootView;
    this.exhibitionMonthly = exhibitionMonthly;
    this.exhibitionYear = exhibitionYear;
    this.exportExhibition = exportExhibition;
    this.monthlyCalendarContainer = monthlyCalendarContainer;
    this.monthlyExhibitionWord = monthlyExhibitionWord;
    this.viewName = viewName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthlyCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonthlyCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root pick up layout params suited to
    // parent; the one-argument overload passes null, so the root's layout_ attributes are not
    // turned into params. attachToParent true requires parent to be non-null.
    View root = inflater.inflate(R.layout.monthly_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthlyCardItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so when a search returns null the break
    // leaves id naming exactly the child that was absent; the first missing one in this order is
    // the one reported.
    missingId: {
      id = R.id.exhibition_monthly;
      TextView exhibitionMonthly = ViewBindings.findChildViewById(rootView, id);
      if (exhibitionMonthly == null) {
        break missingId;
      }

      id = R.id.exhibition_year;
      TextView exhibitionYear = ViewBindings.findChildViewById(rootView, id);
      if (exhibitionYear == null) {
        break missingId;
      }

      id = R.id.export_exhibition;
      ShadowContainer exportExhibition = ViewBindings.findChildViewById(rootView, id);
      if (exportExhibition == null) {
        break missingId;
      }

      id = R.id.monthly_calendar_container;
      LinearLayout monthlyCalendarContainer = ViewBindings.findChildViewById(rootView, id);
      if (monthlyCalendarContainer == null) {
        break missingId;
      }

      id = R.id.monthly_exhibition_word;
      TextView monthlyExhibitionWord = ViewBindings.findChildViewById(rootView, id);
      if (monthlyExhibitionWord == null) {
        break missingId;
      }

      id = R.id.view_name;
      TextView viewName = ViewBindings.findChildViewById(rootView, id);
      if (viewName == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so binding a root of another type throws
      // ClassCastException even when every child is found.
      return new MonthlyCardItemBinding((LinearLayout) rootView, exhibitionMonthly, exhibitionYear,
          exportExhibition, monthlyCalendarContainer, monthlyExhibitionWord, viewName);
    }
    // getResourceName turns the numeric id into a readable name such as
    // com.dalladex.ningguang:id/view_name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
