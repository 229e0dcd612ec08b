/*
 * Inflates R.layout.select_calendar_style_view and binds its widgets. These are three
 * NumberPickers, two ImageViews, two LinearLayouts, and a nested IconWithTextTitleBinding built
 * from the title_view child. inflate creates the tree and calls bind, which checks each id in a
 * fixed order and stores the results in final fields. A NullPointerException naming the first
 * absent id stops construction, so callers can use any field without null checks.
 */
package com.dalladex.ningguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.ningguang.R;

public final class SelectCalendarStyleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView monthlySelected;

  @NonNull
  public final NumberPicker selectDay;

  @NonNull
  public final NumberPicker selectMonth;

  @NonNull
  public final LinearLayout selectMonthStyle;

  @NonNull
  public final LinearLayout selectWeekStyle;

  @NonNull
  public final NumberPicker selectYear;

  @NonNull
  public final IconWithTextTitleBinding titleView;

  @NonNull
  public final ImageView weeklySelected;

  private SelectCalendarStyleViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView monthlySelected, @NonNull NumberPicker selectDay,
      @NonNull NumberPicker selectMonth, @NonNull LinearLayout selectMonthStyle,
      @NonNull LinearLayout selectWeekStyle, @NonNull NumberPicker selectYear,
      @NonNull IconWithTextTitleBinding titleView, @NonNull ImageView weeklySelected) {
    this.rootView = rootView;
    this.monthlySelected = monthlySelected;
    this.selectDay = selectDay;
    this.selectMonth = selectMonth;
    this.selectMonthStyle = selectMonthStyle;
    this.selectWeekStyle = selectWeekStyle;
    this.selectYear = selectYear;
    this.titleView = titleView;
    this.weeklySelected = weeklySelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectCalendarStyleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectCalendarStyleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params. The addView below does the
    // attaching, and bind receives the inflated root either way.
    View root = inflater.inflate(R.layout.select_calendar_style_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectCalendarStyleViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing view can be named in the exception.
    int id;
    // Lookups go in the listed order, and the first null breaks out with id set to that view. For
    // example, if select_day and weekly_selected are both missing, select_day is named because it
    // is checked earlier.
    missingId: {
      id = R.id.monthly_selected;
      ImageView monthlySelected = ViewBindings.findChildViewById(rootView, id);
      if (monthlySelected == null) {
        break missingId;
      }

      id = R.id.select_day;
      NumberPicker selectDay = ViewBindings.findChildViewById(rootView, id);
      if (selectDay == null) {
        break missingId;
      }

      id = R.id.select_month;
      NumberPicker selectMonth = ViewBindings.findChildViewById(rootView, id);
      if (selectMonth == null) {
        break missingId;
      }

      id = R.id.select_month_style;
      LinearLayout selectMonthStyle = ViewBindings.findChildViewById(rootView, id);
      if (selectMonthStyle == null) {
        break missingId;
      }

      id = R.id.select_week_style;
      LinearLayout selectWeekStyle = ViewBindings.findChildViewById(rootView, id);
      if (selectWeekStyle == null) {
        break missingId;
      }

      id = R.id.select_year;
      NumberPicker selectYear = ViewBindings.findChildViewById(rootView, id);
      if (selectYear == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // The title binding is built before weekly_selected is checked. Any exception from
      // IconWithTextTitleBinding.bind therefore surfaces first, even if weekly_selected is also
      // missing.
      IconWithTextTitleBinding binding_titleView = IconWithTextTitleBinding.bind(titleView);

      id = R.id.weekly_selected;
      ImageView weeklySelected = ViewBindings.findChildViewById(rootView, id);
      if (weeklySelected == null) {
        break missingId;
      }

      // Reached only when all eight views exist. The root must be a LinearLayout, or the cast
      // throws.
      return new SelectCalendarStyleViewBinding((LinearLayout) rootView, monthlySelected,
          selectDay, selectMonth, selectMonthStyle, selectWeekStyle, selectYear, binding_titleView,
          weeklySelected);
    }
    // This is the only exit other than the return above. It converts the failing id to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
