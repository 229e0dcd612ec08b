/*
 * Holds the views of the weekly_monthly_calendar_view layout: a ViewPager2 for calendar pages, a
 * ConstraintLayout Group and three TextViews. inflate produces the tree, and bind resolves the
 * five children in a fixed order, building the binding only when all are present and otherwise
 * throwing with the first absent id. All fields are final, so a binding keeps referring to the
 * views found at bind time.
 */
package com.dalladex.ningguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dalladex.ningguang.R;

public final class WeeklyMonthlyCalendarViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 calendarViewPage;

  /**
   * A ConstraintLayout Group draws nothing itself; visibility set on it is passed to the views it
   * references.
   */
  @NonNull
  public final Group dateGroup;

  @NonNull
  public final TextView monthlyDate;

  @NonNull
  public final TextView returnCurrentCalendar;

  @NonNull
  public final TextView yearDate;

  private WeeklyMonthlyCalendarViewBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager2 calendarViewPage, @NonNull Group dateGroup,
      @NonNull TextView monthlyDate, @NonNull TextView returnCurrentCalendar,
      @NonNull TextView yearDate) {
    this.rootView = rootView;
    this.calendarViewPage = calendarViewPage;
    this.dateGroup = dateGroup;
    this.monthlyDate = monthlyDate;
    this.returnCurrentCalendar = returnCurrentCalendar;
    this.yearDate = yearDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeeklyMonthlyCalendarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeeklyMonthlyCalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.weekly_monthly_calendar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeeklyMonthlyCalendarViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so when a later check breaks out, id names that
    // view; for example, if calendar_view_page is found but date_group is absent, the message ends
    // with id/date_group and the remaining three ids are never looked up.
    missingId: {
      id = R.id.calendar_view_page;
      ViewPager2 calendarViewPage = ViewBindings.findChildViewById(rootView, id);
      if (calendarViewPage == null) {
        break missingId;
      }

      id = R.id.date_group;
      Group dateGroup = ViewBindings.findChildViewById(rootView, id);
      if (dateGroup == null) {
        break missingId;
      }

      id = R.id.monthly_date;
      TextView monthlyDate = ViewBindings.findChildViewById(rootView, id);
      if (monthlyDate == null) {
        break missingId;
      }

      id = R.id.return_current_calendar;
      TextView returnCurrentCalendar = ViewBindings.findChildViewById(rootView, id);
      if (returnCurrentCalendar == null) {
        break missingId;
      }

      id = R.id.year_date;
      TextView yearDate = ViewBindings.findChildViewById(rootView, id);
      if (yearDate == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views, and the root cast adds the
      // last requirement that the layout root is a LinearLayout.
      return new WeeklyMonthlyCalendarViewBinding((LinearLayout) rootView, calendarViewPage,
          dateGroup, monthlyDate, returnCurrentCalendar, yearDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
