/*
 * Binds the activity_history_diary layout. It holds a LinearLayout root, an error-view
 * LinearLayout, a RecyclerView for the list and a SmartRefreshLayout. inflate passes the root to
 * bind, which looks up the three children in order and only then constructs the immutable binding.
 * The first child not found stops binding with a NullPointerException naming its resource.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dalladex.ningguang.R;

public final class ActivityHistoryDiaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout diaryErrorView;

  @NonNull
  public final RecyclerView historyDiaryLists;

  /**
   * Found by the ID refreshLayout, which, unlike the others here, is already camel case, so the
   * field keeps the same name.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActivityHistoryDiaryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout diaryErrorView, @NonNull RecyclerView historyDiaryLists,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.diaryErrorView = diaryErrorView;
    this.historyDiaryLists = historyDiaryLists;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryDiaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryDiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below by addView, not by the inflater, and needs a non-null parent when
    // requested.
    View root = inflater.inflate(R.layout.activity_history_diary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryDiaryBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so if history_diary_lists is missing, id names it and
    // refreshLayout is never searched.
    missingId: {
      id = R.id.diary_error_view;
      LinearLayout diaryErrorView = ViewBindings.findChildViewById(rootView, id);
      if (diaryErrorView == null) {
        break missingId;
      }

      id = R.id.history_diary_lists;
      RecyclerView historyDiaryLists = ViewBindings.findChildViewById(rootView, id);
      if (historyDiaryLists == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new ActivityHistoryDiaryBinding((LinearLayout) rootView, diaryErrorView,
          historyDiaryLists, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
