/*
 * Wraps a LinearLayout root that holds two TextViews, with the root itself also exposed as
 * weeklyItem. inflate creates the layout and passes it to bind. bind casts the root and looks up
 * the day and week texts, and throws with the missing id's name if either is absent.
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

public final class ItemWeeklyMonthlyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout weeklyItem;

  @NonNull
  public final TextView weeklyItemDay;

  @NonNull
  public final TextView weeklyItemWeek;

  private ItemWeeklyMonthlyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout weeklyItem,
      @NonNull TextView weeklyItemDay, @NonNull TextView weeklyItemWeek) {
    this.rootView = rootView;
    this.weeklyItem = weeklyItem;
    this.weeklyItemDay = weeklyItemDay;
    this.weeklyItemWeek = weeklyItemWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeeklyMonthlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeeklyMonthlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below. A true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_weekly_monthly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeeklyMonthlyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // weeklyItem is the root view itself rather than a child, so it needs no id lookup and
      // cannot be reported missing. A root that is not a LinearLayout fails here with
      // ClassCastException.
      LinearLayout weeklyItem = (LinearLayout) rootView;

      // The day text is checked before the week text, so if both are absent, only weekly_item_day
      // appears in the error.
      id = R.id.weekly_item_day;
      TextView weeklyItemDay = ViewBindings.findChildViewById(rootView, id);
      if (weeklyItemDay == null) {
        break missingId;
      }

      id = R.id.weekly_item_week;
      TextView weeklyItemWeek = ViewBindings.findChildViewById(rootView, id);
      if (weeklyItemWeek == null) {
        break missingId;
      }

      // weeklyItem and the stored root are the same object, passed twice.
      return new ItemWeeklyMonthlyBinding((LinearLayout) rootView, weeklyItem, weeklyItemDay,
          weeklyItemWeek);
    }
    // The id left by the failed lookup is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
