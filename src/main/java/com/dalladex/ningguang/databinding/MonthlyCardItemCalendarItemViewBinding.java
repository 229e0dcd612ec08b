/*
 * Binds the monthly_card_item_calendar_item_view layout, whose RelativeLayout root holds a
 * TextView for the day and an ImageView. inflate loads the layout and delegates to bind, which
 * finds monthly_day and then monthly_image by id. It returns a holder with both views or throws a
 * NullPointerException naming the first one absent.
 */
package com.dalladex.ningguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.ningguang.R;

public final class MonthlyCardItemCalendarItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView monthlyDay;

  @NonNull
  public final ImageView monthlyImage;

  private MonthlyCardItemCalendarItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView monthlyDay, @NonNull ImageView monthlyImage) {
    this.rootView = rootView;
    this.monthlyDay = monthlyDay;
    this.monthlyImage = monthlyImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthlyCardItemCalendarItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonthlyCardItemCalendarItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.monthly_card_item_calendar_item_view, parent, false);
    if (attachToParent) {
      // Attaching happens here rather than in the inflater call, so the returned binding's root is
      // the inflated layout itself in both cases, never parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthlyCardItemCalendarItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.monthly_day;
      TextView monthlyDay = ViewBindings.findChildViewById(rootView, id);
      if (monthlyDay == null) {
        break missingId;
      }

      id = R.id.monthly_image;
      ImageView monthlyImage = ViewBindings.findChildViewById(rootView, id);
      if (monthlyImage == null) {
        break missingId;
      }

      return new MonthlyCardItemCalendarItemViewBinding((RelativeLayout) rootView, monthlyDay,
          monthlyImage);
    }
    // id still holds the value set just before the failed search, so the message names the missing
    // view, for example monthly_image when only the day view exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
