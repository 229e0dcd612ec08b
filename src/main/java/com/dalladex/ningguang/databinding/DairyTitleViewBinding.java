/*
 * Binds the dairy_title_view layout: a LinearLayout root holding text and image children plus the
 * nested writeTimeView layout, all held as public final fields. inflate loads the layout,
 * optionally adds it to a parent, and passes the root to bind. bind looks up the seven children in
 * a fixed order and either returns a filled instance or throws a NullPointerException naming the
 * first id it could not find. Fields are final and set once, so callers read them directly.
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

public final class DairyTitleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bias;

  @NonNull
  public final TextView diaryInfoHours;

  @NonNull
  public final TextView diaryInfoMonthDay;

  @NonNull
  public final TextView diaryInfoWeek;

  @NonNull
  public final TextView diaryInfoYear;

  @NonNull
  public final ImageView iconMood;

  @NonNull
  public final LinearLayout writeTimeView;

  /**
   * Private so that every instance comes through bind, which has already checked each argument for
   * null.
   */
  private DairyTitleViewBinding(@NonNull LinearLayout rootView, @NonNull TextView bias,
      @NonNull TextView diaryInfoHours, @NonNull TextView diaryInfoMonthDay,
      @NonNull TextView diaryInfoWeek, @NonNull TextView diaryInfoYear,
      @NonNull ImageView iconMood, @NonNull LinearLayout writeTimeView) {
    this.rootView = rootView;
    this.bias = bias;
    this.diaryInfoHours = diaryInfoHours;
    this.diaryInfoMonthDay = diaryInfoMonthDay;
    this.diaryInfoWeek = diaryInfoWeek;
    this.diaryInfoYear = diaryInfoYear;
    this.iconMood = iconMood;
    this.writeTimeView = writeTimeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DairyTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DairyTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while false keeps
    // the root unattached. The explicit addView below then attaches it, which requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dairy_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DairyTitleViewBinding bind(@NonNull View rootView) {
    // Leaving the block keeps the id of the first missing view for the error message.
    int id;
    // Lookups run in field order. If both diary_info_week and icon_mood are absent, the block is
    // left at diary_info_week and the message names only that id.
    missingId: {
      id = R.id.bias;
      TextView bias = ViewBindings.findChildViewById(rootView, id);
      if (bias == null) {
        break missingId;
      }

      id = R.id.diary_info_hours;
      TextView diaryInfoHours = ViewBindings.findChildViewById(rootView, id);
      if (diaryInfoHours == null) {
        break missingId;
      }

      id = R.id.diary_info_month_day;
      TextView diaryInfoMonthDay = ViewBindings.findChildViewById(rootView, id);
      if (diaryInfoMonthDay == null) {
        break missingId;
      }

      id = R.id.diary_info_week;
      TextView diaryInfoWeek = ViewBindings.findChildViewById(rootView, id);
      if (diaryInfoWeek == null) {
        break missingId;
      }

      id = R.id.diary_info_year;
      TextView diaryInfoYear = ViewBindings.findChildViewById(rootView, id);
      if (diaryInfoYear == null) {
        break missingId;
      }

      id = R.id.icon_mood;
      ImageView iconMood = ViewBindings.findChildViewById(rootView, id);
      if (iconMood == null) {
        break missingId;
      }

      id = R.id.write_time_view;
      // writeTimeView is declared as LinearLayout, so a view with this id of another class would
      // throw ClassCastException on assignment.
      LinearLayout writeTimeView = ViewBindings.findChildViewById(rootView, id);
      if (writeTimeView == null) {
        break missingId;
      }

      return new DairyTitleViewBinding((LinearLayout) rootView, bias, diaryInfoHours,
          diaryInfoMonthDay, diaryInfoWeek, diaryInfoYear, iconMood, writeTimeView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
