/*
 * Holds the single RecyclerView of the item_monthly_view layout together with its LinearLayout
 * root. inflate creates the tree and passes it to bind. bind looks the list up by id and builds
 * the binding, or throws an exception naming the missing id.
 */
package com.dalladex.ningguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.ningguang.R;

public final class ItemMonthlyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView commonCalendarView;

  private ItemMonthlyViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView commonCalendarView) {
    this.rootView = rootView;
    this.commonCalendarView = commonCalendarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMonthlyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMonthlyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so bind receives the layout root. addView then needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_monthly_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMonthlyViewBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break here can only mean common_calendar_view is absent, and id
    // still holds that view's id for the message.
    missingId: {
      id = R.id.common_calendar_view;
      RecyclerView commonCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (commonCalendarView == null) {
        break missingId;
      }

      return new ItemMonthlyViewBinding((LinearLayout) rootView, commonCalendarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
