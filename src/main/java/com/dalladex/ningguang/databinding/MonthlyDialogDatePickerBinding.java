/*
 * Holds the views of the monthly_dialog_date_picker layout: two NumberPickers for year and month
 * plus cancel, confirm and return_current_month TextViews under a LinearLayout root. Either
 * inflate overload loads the layout and calls bind, which looks up the five children in turn and
 * builds the holder only when all exist. The binding sets no picker ranges or listeners; it only
 * hands out the views.
 */
package com.dalladex.ningguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.ningguang.R;

public final class MonthlyDialogDatePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final NumberPicker monthPicker;

  @NonNull
  public final TextView returnCurrentMonth;

  @NonNull
  public final NumberPicker yearPicker;

  private MonthlyDialogDatePickerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelButton, @NonNull TextView confirmButton,
      @NonNull NumberPicker monthPicker, @NonNull TextView returnCurrentMonth,
      @NonNull NumberPicker yearPicker) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.monthPicker = monthPicker;
    this.returnCurrentMonth = returnCurrentMonth;
    this.yearPicker = yearPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthlyDialogDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonthlyDialogDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attaching is done separately so the method
    // returns the dialog root, not parent. A true attachToParent with a null parent throws when
    // addView is reached.
    View root = inflater.inflate(R.layout.monthly_dialog_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthlyDialogDatePickerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup break to the shared error path below with id still
    // naming the view that was not found.
    missingId: {
      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.monthPicker;
      NumberPicker monthPicker = ViewBindings.findChildViewById(rootView, id);
      if (monthPicker == null) {
        break missingId;
      }

      id = R.id.return_current_month;
      TextView returnCurrentMonth = ViewBindings.findChildViewById(rootView, id);
      if (returnCurrentMonth == null) {
        break missingId;
      }

      id = R.id.yearPicker;
      NumberPicker yearPicker = ViewBindings.findChildViewById(rootView, id);
      if (yearPicker == null) {
        break missingId;
      }

      // All five views are non-null here, matching the NonNull fields; the root cast requires the
      // layout's top view to be a LinearLayout.
      return new MonthlyDialogDatePickerBinding((LinearLayout) rootView, cancelButton,
          confirmButton, monthPicker, returnCurrentMonth, yearPicker);
    }
    // For example, if confirmButton is absent the message ends with id/confirmButton, and the
    // later lookups are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
