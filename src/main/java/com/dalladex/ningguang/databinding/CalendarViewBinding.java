/*
 * Binds the calendar layout: a LinearLayout root holding an ImageGridView named calendarGv, year
 * and monthly text views, and a navigation row. Callers inflate through either overload, which
 * ends in bind. bind resolves the four children in order and throws a NullPointerException naming
 * the first missing ID.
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
import com.dalladex.ningguang.writeDiary.adapter.ImageGridView;

/**
 * A view binding class for the 'calendar_view.xml' layout file.
 */
public final class CalendarViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's own ImageGridView. If the layout declares a different view type under
   * calendarGv, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageGridView calendarGv;

  @NonNull
  public final TextView monthly;

  @NonNull
  public final LinearLayout navigationMonthlyExhibition;

  @NonNull
  public final TextView year;

  private CalendarViewBinding(@NonNull LinearLayout rootView, @NonNull ImageGridView calendarGv,
      @NonNull TextView monthly, @NonNull LinearLayout navigationMonthlyExhibition,
      @NonNull TextView year) {
    this.rootView = rootView;
    this.calendarGv = calendarGv;
    this.monthly = monthly;
    this.navigationMonthlyExhibition = navigationMonthlyExhibition;
    this.year = year;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. Attachment happens through addView, and
    // requesting it with a null parent fails there.
    View root = inflater.inflate(R.layout.calendar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup overwrites id first, so on a break id names the missing view. With calendarGv
    // and monthly present but navigation_monthly_exhibition absent, the error reports
    // navigation_monthly_exhibition.
    missingId: {
      id = R.id.calendarGv;
      ImageGridView calendarGv = ViewBindings.findChildViewById(rootView, id);
      if (calendarGv == null) {
        break missingId;
      }

      id = R.id.monthly;
      TextView monthly = ViewBindings.findChildViewById(rootView, id);
      if (monthly == null) {
        break missingId;
      }

      id = R.id.navigation_monthly_exhibition;
      LinearLayout navigationMonthlyExhibition = ViewBindings.findChildViewById(rootView, id);
      if (navigationMonthlyExhibition == null) {
        break missingId;
      }

      id = R.id.year;
      TextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast requires the root to be a
      // LinearLayout.
      return new CalendarViewBinding((LinearLayout) rootView, calendarGv, monthly,
          navigationMonthlyExhibition, year);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
