/*
 * Collects typed references to the diary screen's views: toolbar, app bar, a title text, a
 * SmartRefreshLayout, two RecyclerViews and three NestedScrollViews. It also holds a nested
 * WeeklyMonthlyCalendarViewBinding for the calendar block. The inflate overloads create the layout
 * and hand its root to bind, which resolves each id in turn and builds the holder only if every
 * required view is found. The root LinearLayout is exposed both through getRoot and as
 * mineFragmentBackground, so both always refer to the same object.
 */
package com.dalladex.ningguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dalladex.ningguang.R;

public final class FragmentDiaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final TextView dateLineTitle;

  @NonNull
  public final NestedScrollView diaryEmptyView;

  @NonNull
  public final NestedScrollView diaryView;

  @NonNull
  public final WeeklyMonthlyCalendarViewBinding mainCalendarView;

  @NonNull
  public final RecyclerView mineDiaryLists;

  @NonNull
  public final LinearLayout mineFragmentBackground;

  @NonNull
  public final SmartRefreshLayout mineRefreshLayout;

  @NonNull
  public final NestedScrollView timeLineDiary;

  @NonNull
  public final RecyclerView timeLineDiaryList;

  @NonNull
  public final Toolbar toolbar;

  /**
   * This private constructor is reached only from bind, after every lookup and the nested calendar
   * binding have succeeded.
   */
  private FragmentDiaryBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbarLayout,
      @NonNull TextView dateLineTitle, @NonNull NestedScrollView diaryEmptyView,
      @NonNull NestedScrollView diaryView, @NonNull WeeklyMonthlyCalendarViewBinding mainCalendarView,
      @NonNull RecyclerView mineDiaryLists, @NonNull LinearLayout mineFragmentBackground,
      @NonNull SmartRefreshLayout mineRefreshLayout, @NonNull NestedScrollView timeLineDiary,
      @NonNull RecyclerView timeLineDiaryList, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.dateLineTitle = dateLineTitle;
    this.diaryEmptyView = diaryEmptyView;
    this.diaryView = diaryView;
    this.mainCalendarView = mainCalendarView;
    this.mineDiaryLists = mineDiaryLists;
    this.mineFragmentBackground = mineFragmentBackground;
    this.mineRefreshLayout = mineRefreshLayout;
    this.timeLineDiary = timeLineDiary;
    this.timeLineDiaryList = timeLineDiaryList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can produce matching layout params. Attaching
    // happens below and only when asked, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_diary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiaryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each null lookup breaks to the throw after this block, with id naming the view that was
    // absent. Lookups follow field order, so with both the toolbar and diary_view missing,
    // diary_view is the one reported.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.date_line_title;
      TextView dateLineTitle = ViewBindings.findChildViewById(rootView, id);
      if (dateLineTitle == null) {
        break missingId;
      }

      id = R.id.diary_empty_view;
      NestedScrollView diaryEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (diaryEmptyView == null) {
        break missingId;
      }

      id = R.id.diary_view;
      NestedScrollView diaryView = ViewBindings.findChildViewById(rootView, id);
      if (diaryView == null) {
        break missingId;
      }

      id = R.id.main_calendar_view;
      // The calendar slot is fetched as a plain View because its type belongs to another layout's
      // binding rather than to a single widget class.
      View mainCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (mainCalendarView == null) {
        break missingId;
      }
      // The found view is wrapped by WeeklyMonthlyCalendarViewBinding.bind, so the field holds
      // that binding rather than the raw View. Anything that binding requires is checked in its
      // own bind, not here.
      WeeklyMonthlyCalendarViewBinding binding_mainCalendarView = WeeklyMonthlyCalendarViewBinding.bind(mainCalendarView);

      id = R.id.mine_diary_lists;
      RecyclerView mineDiaryLists = ViewBindings.findChildViewById(rootView, id);
      if (mineDiaryLists == null) {
        break missingId;
      }

      // The background field is the root itself, so no lookup is made and id is not updated. This
      // is safe only because no break can follow before the next id assignment.
      LinearLayout mineFragmentBackground = (LinearLayout) rootView;

      id = R.id.mine_refreshLayout;
      SmartRefreshLayout mineRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineRefreshLayout == null) {
        break missingId;
      }

      id = R.id.time_line_diary;
      NestedScrollView timeLineDiary = ViewBindings.findChildViewById(rootView, id);
      if (timeLineDiary == null) {
        break missingId;
      }

      id = R.id.time_line_diary_list;
      RecyclerView timeLineDiaryList = ViewBindings.findChildViewById(rootView, id);
      if (timeLineDiaryList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast again for the rootView field. If the root is not a LinearLayout, this
      // throws ClassCastException before the holder is built.
      return new FragmentDiaryBinding((LinearLayout) rootView, appbarLayout, dateLineTitle,
          diaryEmptyView, diaryView, binding_mainCalendarView, mineDiaryLists, mineFragmentBackground,
          mineRefreshLayout, timeLineDiary, timeLineDiaryList, toolbar);
    }
    // The numeric id is mapped back to its resource name, so the message identifies the missing
    // view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
