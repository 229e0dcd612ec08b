/*
 * Holds typed references to the views of the item_monthly_calendar layout, whose root is a
 * GradientBorderLinearLayout. inflate builds the tree and hands it to bind. bind finds three
 * children by id, takes the fourth reference from the root itself, and builds the binding. If a
 * child is missing, bind throws with that child's resource name.
 */
package com.dalladex.ningguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.ningguang.R;
import com.dalladex.ningguang.tools.shadow.GradientBorderLinearLayout;

public final class ItemMonthlyCalendarBinding implements ViewBinding {
  @NonNull
  private final GradientBorderLinearLayout rootView;

  @NonNull
  public final ImageView calendarImage;

  @NonNull
  public final ConstraintLayout containerItem;

  @NonNull
  public final TextView dayText;

  /**
   * Refers to the same object as the root, so changes through either reference affect one view.
   */
  @NonNull
  public final GradientBorderLinearLayout monthlyItem;

  private ItemMonthlyCalendarBinding(@NonNull GradientBorderLinearLayout rootView,
      @NonNull ImageView calendarImage, @NonNull ConstraintLayout containerItem,
      @NonNull TextView dayText, @NonNull GradientBorderLinearLayout monthlyItem) {
    this.rootView = rootView;
    this.calendarImage = calendarImage;
    this.containerItem = containerItem;
    this.dayText = dayText;
    this.monthlyItem = monthlyItem;
  }

  @Override
  @NonNull
  public GradientBorderLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMonthlyCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMonthlyCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_monthly_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMonthlyCalendarBinding bind(@NonNull View rootView) {
    // Left at the id of the failed lookup. For example, if calendar_image is present and
    // container_item is absent, the message names container_item.
    int id;
    missingId: {
      id = R.id.calendar_image;
      ImageView calendarImage = ViewBindings.findChildViewById(rootView, id);
      if (calendarImage == null) {
        break missingId;
      }

      id = R.id.container_item;
      ConstraintLayout containerItem = ViewBindings.findChildViewById(rootView, id);
      if (containerItem == null) {
        break missingId;
      }

      id = R.id.day_text;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      // monthly_item is the root, and findChildViewById searches only below the root, so this
      // reference is taken by a cast instead of a lookup. It and getRoot return the same view.
      GradientBorderLinearLayout monthlyItem = (GradientBorderLinearLayout) rootView;

      // Both casts happen after the children are found. A root of another class fails with a
      // ClassCastException rather than the missing-view exception.
      return new ItemMonthlyCalendarBinding((GradientBorderLinearLayout) rootView, calendarImage,
          containerItem, dayText, monthlyItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
