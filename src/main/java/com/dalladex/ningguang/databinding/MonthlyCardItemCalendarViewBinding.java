/*
 * Binds the monthly_card_item_calendar_view layout: a LinearLayout root containing a single
 * ImageGridView found under the id monthlyCalendarGv. Both inflate overloads end in bind, which
 * either returns a holder with that grid or throws a NullPointerException carrying the id's
 * resource name.
 */
package com.dalladex.ningguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.ningguang.R;
import com.dalladex.ningguang.writeDiary.adapter.ImageGridView;

public final class MonthlyCardItemCalendarViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageGridView monthlyCalendarGv;

  private MonthlyCardItemCalendarViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageGridView monthlyCalendarGv) {
    this.rootView = rootView;
    this.monthlyCalendarGv = monthlyCalendarGv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthlyCardItemCalendarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonthlyCardItemCalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.monthly_card_item_calendar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthlyCardItemCalendarViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById's result type is inferred from this variable, so a view with this id
      // that is not an ImageGridView fails with ClassCastException at this assignment rather than
      // with the missing-view exception.
      id = R.id.monthlyCalendarGv;
      ImageGridView monthlyCalendarGv = ViewBindings.findChildViewById(rootView, id);
      if (monthlyCalendarGv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of any other type makes bind throw
      // ClassCastException after the child was found.
      return new MonthlyCardItemCalendarViewBinding((LinearLayout) rootView, monthlyCalendarGv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
