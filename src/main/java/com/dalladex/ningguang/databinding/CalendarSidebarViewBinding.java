/*
 * Wraps the calendar sidebar layout, whose root is a ScrollView, and keeps direct references to
 * eight child views plus a nested StatisticalLayoutBinding for the statistical section. Both
 * inflate overloads build the view tree and hand its root to bind. bind resolves each required
 * child by ID and throws a NullPointerException naming the first ID it cannot find. Fields are
 * final and set once, and instances are created only through bind, since the constructor is
 * private.
 */
package com.dalladex.ningguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.ningguang.R;

/**
 * A view binding class for the 'calendar_sidebar_view.xml' layout file.
 */
public final class CalendarSidebarViewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView calendarBottomMessage;

  @NonNull
  public final LinearLayout closeSidebar;

  @NonNull
  public final LinearLayout hintProView;

  @NonNull
  public final LinearLayout monthlyProView;

  @NonNull
  public final ImageView proMark;

  @NonNull
  public final TextView proRangeTime;

  @NonNull
  public final LinearLayout searchDiary;

  /**
   * Holds the nested binding of the statistical section rather than the raw view, so that
   * section's children are reached through it.
   */
  @NonNull
  public final StatisticalLayoutBinding statisticalView;

  @NonNull
  public final TextView versionCode;

  private CalendarSidebarViewBinding(@NonNull ScrollView rootView,
      @NonNull TextView calendarBottomMessage, @NonNull LinearLayout closeSidebar,
      @NonNull LinearLayout hintProView, @NonNull LinearLayout monthlyProView,
      @NonNull ImageView proMark, @NonNull TextView proRangeTime,
      @NonNull LinearLayout searchDiary, @NonNull StatisticalLayoutBinding statisticalView,
      @NonNull TextView versionCode) {
    this.rootView = rootView;
    this.calendarBottomMessage = calendarBottomMessage;
    this.closeSidebar = closeSidebar;
    this.hintProView = hintProView;
    this.monthlyProView = monthlyProView;
    this.proMark = proMark;
    this.proRangeTime = proRangeTime;
    this.searchDiary = searchDiary;
    this.statisticalView = statisticalView;
    this.versionCode = versionCode;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarSidebarViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout parameters and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarSidebarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; the inflater never attaches. addView runs only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.calendar_sidebar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarSidebarViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup assigns id before searching, so a break leaves id on the missing view. If
    // calendar_bottom_message and close_sidebar are found but hint_pro_view is not, the block
    // exits at the third check and the message names hint_pro_view.
    missingId: {
      id = R.id.calendar_bottom_message;
      TextView calendarBottomMessage = ViewBindings.findChildViewById(rootView, id);
      if (calendarBottomMessage == null) {
        break missingId;
      }

      id = R.id.close_sidebar;
      LinearLayout closeSidebar = ViewBindings.findChildViewById(rootView, id);
      if (closeSidebar == null) {
        break missingId;
      }

      id = R.id.hint_pro_view;
      LinearLayout hintProView = ViewBindings.findChildViewById(rootView, id);
      if (hintProView == null) {
        break missingId;
      }

      id = R.id.monthly_pro_view;
      LinearLayout monthlyProView = ViewBindings.findChildViewById(rootView, id);
      if (monthlyProView == null) {
        break missingId;
      }

      id = R.id.pro_mark;
      ImageView proMark = ViewBindings.findChildViewById(rootView, id);
      if (proMark == null) {
        break missingId;
      }

      id = R.id.pro_range_time;
      TextView proRangeTime = ViewBindings.findChildViewById(rootView, id);
      if (proRangeTime == null) {
        break missingId;
      }

      id = R.id.search_diary;
      LinearLayout searchDiary = ViewBindings.findChildViewById(rootView, id);
      if (searchDiary == null) {
        break missingId;
      }

      id = R.id.statistical_view;
      // Looked up as a plain View because it is passed straight to StatisticalLayoutBinding.bind,
      // and only the resulting binding is stored.
      View statisticalView = ViewBindings.findChildViewById(rootView, id);
      if (statisticalView == null) {
        break missingId;
      }
      StatisticalLayoutBinding binding_statisticalView = StatisticalLayoutBinding.bind(statisticalView);

      id = R.id.version_code;
      TextView versionCode = ViewBindings.findChildViewById(rootView, id);
      if (versionCode == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast throws ClassCastException unless the
      // root is a ScrollView.
      return new CalendarSidebarViewBinding((ScrollView) rootView, calendarBottomMessage,
          closeSidebar, hintProView, monthlyProView, proMark, proRangeTime, searchDiary,
          binding_statisticalView, versionCode);
    }
    // Turns the integer ID left in id into its resource name for a readable message; only a break
    // out of the block reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
