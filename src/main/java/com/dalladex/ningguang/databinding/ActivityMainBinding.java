/*
 * Holds typed references to the views of the activity_main layout, so callers look each one up
 * only once. inflate builds the layout and passes its root to bind, or bind can be called directly
 * on a view tree already built from that layout. bind resolves each required id in a fixed order
 * and either returns a holder whose fields are all set or throws, naming the first id it could not
 * find. The calendar block is exposed as its own WeeklyMonthlyCalendarViewBinding, and the root
 * view serves both as getRoot() and as mineBackground.
 */
package com.dalladex.ningguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dalladex.ningguang.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final NestedScrollView calendarDiary;

  @NonNull
  public final RecyclerView calendarDiaryList;

  @NonNull
  public final TextView dateLineTitle;

  @NonNull
  public final NestedScrollView diaryEmptyView;

  @NonNull
  public final LinearLayout diaryView;

  /**
   * Wraps the view found under main_calendar_view, so the calendar's inner views are reached
   * through this object rather than through fields of this class.
   */
  @NonNull
  public final WeeklyMonthlyCalendarViewBinding mainCalendarView;

  @NonNull
  public final CollapsingToolbarLayout mainCollapsingToolbar;

  /**
   * The same object as rootView, because bind assigns the root itself here instead of searching
   * for it.
   */
  @NonNull
  public final RelativeLayout mineBackground;

  @NonNull
  public final RecyclerView mineDiaryLists;

  @NonNull
  public final SmartRefreshLayout mineRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView writeDiary;

  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull NestedScrollView calendarDiary,
      @NonNull RecyclerView calendarDiaryList, @NonNull TextView dateLineTitle,
      @NonNull NestedScrollView diaryEmptyView, @NonNull LinearLayout diaryView,
      @NonNull WeeklyMonthlyCalendarViewBinding mainCalendarView,
      @NonNull CollapsingToolbarLayout mainCollapsingToolbar,
      @NonNull RelativeLayout mineBackground, @NonNull RecyclerView mineDiaryLists,
      @NonNull SmartRefreshLayout mineRefreshLayout, @NonNull Toolbar toolbar,
      @NonNull ImageView writeDiary) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.calendarDiary = calendarDiary;
    this.calendarDiaryList = calendarDiaryList;
    this.dateLineTitle = dateLineTitle;
    this.diaryEmptyView = diaryEmptyView;
    this.diaryView = diaryView;
    this.mainCalendarView = mainCalendarView;
    this.mainCollapsingToolbar = mainCollapsingToolbar;
    this.mineBackground = mineBackground;
    this.mineDiaryLists = mineDiaryLists;
    this.mineRefreshLayout = mineRefreshLayout;
    this.toolbar = toolbar;
    this.writeDiary = writeDiary;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and stays detached
    // until the caller adds it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the inflater returns the root rather than the parent
    // and that root can go to bind; parent only supplies layout params. The root is added
    // afterwards, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this labelled block leaves the missing
    // view's id for the message below. Checking stops at the first absent view, so only one id is
    // reported even if several are missing.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.calendar_diary;
      NestedScrollView calendarDiary = ViewBindings.findChildViewById(rootView, id);
      if (calendarDiary == null) {
        break missingId;
      }

      id = R.id.calendar_diary_list;
      RecyclerView calendarDiaryList = ViewBindings.findChildViewById(rootView, id);
      if (calendarDiaryList == null) {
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
      LinearLayout diaryView = ViewBindings.findChildViewById(rootView, id);
      if (diaryView == null) {
        break missingId;
      }

      id = R.id.main_calendar_view;
      View mainCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (mainCalendarView == null) {
        break missingId;
      }
      // If the nested bind throws, the exception leaves this method directly and skips the
      // missingId message below.
      WeeklyMonthlyCalendarViewBinding binding_mainCalendarView = WeeklyMonthlyCalendarViewBinding.bind(mainCalendarView);

      id = R.id.main_collapsing_toolbar;
      CollapsingToolbarLayout mainCollapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainCollapsingToolbar == null) {
        break missingId;
      }

      // findChildViewById searches the root's children and not the root itself, so the root is
      // cast instead; this throws ClassCastException if the top-level view is not a
      // RelativeLayout.
      RelativeLayout mineBackground = (RelativeLayout) rootView;

      id = R.id.mine_diary_lists;
      RecyclerView mineDiaryLists = ViewBindings.findChildViewById(rootView, id);
      if (mineDiaryLists == null) {
        break missingId;
      }

      id = R.id.mine_refreshLayout;
      SmartRefreshLayout mineRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.write_diary;
      ImageView writeDiary = ViewBindings.findChildViewById(rootView, id);
      if (writeDiary == null) {
        break missingId;
      }

      return new ActivityMainBinding((RelativeLayout) rootView, appbarLayout, calendarDiary,
          calendarDiaryList, dateLineTitle, diaryEmptyView, diaryView, binding_mainCalendarView,
          mainCollapsingToolbar, mineBackground, mineDiaryLists, mineRefreshLayout, toolbar,
          writeDiary);
    }
    // getResourceName turns the numeric id into a name in the package:type/entry form, so the
    // message names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
