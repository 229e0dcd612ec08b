/*
 * Binds the date_picker_view layout: a LinearLayout root holding month navigation views, a day
 * grid, five NumberPickers for year, month, hours, minute and second, several container layouts,
 * and a nested title view. inflate loads the layout and hands the root to bind. bind finds
 * seventeen children by id in a fixed order and stops at the first absent one, throwing a
 * NullPointerException that names it. The title child is itself passed to
 * ConfirmTitleViewBinding.bind, and the field holds that binding rather than a raw view.
 */
package com.dalladex.ningguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.ningguang.R;

public final class DatePickerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout changeMonth;

  @NonNull
  public final ImageView changePickerType;

  @NonNull
  public final TextView currentDate;

  @NonNull
  public final TextView currentDateHours;

  @NonNull
  public final GridView datePickerGridView;

  @NonNull
  public final LinearLayout nextMonth;

  @NonNull
  public final LinearLayout pickerDayLayout;

  @NonNull
  public final NumberPicker pickerHours;

  @NonNull
  public final NumberPicker pickerMinute;

  @NonNull
  public final NumberPicker pickerMonth;

  @NonNull
  public final NumberPicker pickerSecond;

  @NonNull
  public final NumberPicker pickerYear;

  @NonNull
  public final LinearLayout previousMonth;

  @NonNull
  public final ImageView selectHours;

  @NonNull
  public final LinearLayout timePickerLayout;

  /**
   * Holds the binding made for the included title view, not the view itself.
   */
  @NonNull
  public final ConfirmTitleViewBinding titleView;

  @NonNull
  public final LinearLayout yearPickerLayout;

  /**
   * Private, so instances only come from bind after every one of the seventeen lookups has
   * succeeded.
   */
  private DatePickerViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout changeMonth, @NonNull ImageView changePickerType,
      @NonNull TextView currentDate, @NonNull TextView currentDateHours,
      @NonNull GridView datePickerGridView, @NonNull LinearLayout nextMonth,
      @NonNull LinearLayout pickerDayLayout, @NonNull NumberPicker pickerHours,
      @NonNull NumberPicker pickerMinute, @NonNull NumberPicker pickerMonth,
      @NonNull NumberPicker pickerSecond, @NonNull NumberPicker pickerYear,
      @NonNull LinearLayout previousMonth, @NonNull ImageView selectHours,
      @NonNull LinearLayout timePickerLayout, @NonNull ConfirmTitleViewBinding titleView,
      @NonNull LinearLayout yearPickerLayout) {
    this.rootView = rootView;
    this.changeMonth = changeMonth;
    this.changePickerType = changePickerType;
    this.currentDate = currentDate;
    this.currentDateHours = currentDateHours;
    this.datePickerGridView = datePickerGridView;
    this.nextMonth = nextMonth;
    this.pickerDayLayout = pickerDayLayout;
    this.pickerHours = pickerHours;
    this.pickerMinute = pickerMinute;
    this.pickerMonth = pickerMonth;
    this.pickerSecond = pickerSecond;
    this.pickerYear = pickerYear;
    this.previousMonth = previousMonth;
    this.selectHours = selectHours;
    this.timePickerLayout = timePickerLayout;
    this.titleView = titleView;
    this.yearPickerLayout = yearPickerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatePickerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null as parent means the root receives no layout params from a container and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatePickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. attach stays false, so the addView below is the
    // sole attach step, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.date_picker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatePickerViewBinding bind(@NonNull View rootView) {
    // Leaving the block keeps the id of the first missing view for the error message.
    int id;
    // Lookups run in field order. A layout missing both picker_month and previous_month stops at
    // picker_month, so later ids are never checked or reported.
    missingId: {
      id = R.id.change_month;
      LinearLayout changeMonth = ViewBindings.findChildViewById(rootView, id);
      if (changeMonth == null) {
        break missingId;
      }

      id = R.id.change_picker_type;
      ImageView changePickerType = ViewBindings.findChildViewById(rootView, id);
      if (changePickerType == null) {
        break missingId;
      }

      id = R.id.current_date;
      TextView currentDate = ViewBindings.findChildViewById(rootView, id);
      if (currentDate == null) {
        break missingId;
      }

      id = R.id.current_date_hours;
      TextView currentDateHours = ViewBindings.findChildViewById(rootView, id);
      if (currentDateHours == null) {
        break missingId;
      }

      id = R.id.date_picker_grid_view;
      // The lookup result is assigned to the declared type. A view with this id of another class
      // throws ClassCastException rather than reaching the error below.
      GridView datePickerGridView = ViewBindings.findChildViewById(rootView, id);
      if (datePickerGridView == null) {
        break missingId;
      }

      id = R.id.next_month;
      LinearLayout nextMonth = ViewBindings.findChildViewById(rootView, id);
      if (nextMonth == null) {
        break missingId;
      }

      id = R.id.picker_day_layout;
      LinearLayout pickerDayLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickerDayLayout == null) {
        break missingId;
      }

      id = R.id.picker_hours;
      NumberPicker pickerHours = ViewBindings.findChildViewById(rootView, id);
      if (pickerHours == null) {
        break missingId;
      }

      id = R.id.picker_minute;
      NumberPicker pickerMinute = ViewBindings.findChildViewById(rootView, id);
      if (pickerMinute == null) {
        break missingId;
      }

      id = R.id.picker_month;
      NumberPicker pickerMonth = ViewBindings.findChildViewById(rootView, id);
      if (pickerMonth == null) {
        break missingId;
      }

      id = R.id.picker_second;
      NumberPicker pickerSecond = ViewBindings.findChildViewById(rootView, id);
      if (pickerSecond == null) {
        break missingId;
      }

      id = R.id.picker_year;
      NumberPicker pickerYear = ViewBindings.findChildViewById(rootView, id);
      if (pickerYear == null) {
        break missingId;
      }

      id = R.id.previous_month;
      LinearLayout previousMonth = ViewBindings.findChildViewById(rootView, id);
      if (previousMonth == null) {
        break missingId;
      }

      id = R.id.select_hours;
      ImageView selectHours = ViewBindings.findChildViewById(rootView, id);
      if (selectHours == null) {
        break missingId;
      }

      id = R.id.time_picker_layout;
      LinearLayout timePickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (timePickerLayout == null) {
        break missingId;
      }

      id = R.id.title_view;
      // Looked up as a plain View; wrapping it in its typed binding is left to the nested bind on
      // the line below.
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // Any exception from this nested bind propagates out of this method before
      // year_picker_layout is looked up.
      ConfirmTitleViewBinding binding_titleView = ConfirmTitleViewBinding.bind(titleView);

      id = R.id.year_picker_layout;
      LinearLayout yearPickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (yearPickerLayout == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout.
      return new DatePickerViewBinding((LinearLayout) rootView, changeMonth, changePickerType,
          currentDate, currentDateHours, datePickerGridView, nextMonth, pickerDayLayout,
          pickerHours, pickerMinute, pickerMonth, pickerSecond, pickerYear, previousMonth,
          selectHours, timePickerLayout, binding_titleView, yearPickerLayout);
    }
    // getResourceName renders the id in package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
