/*
 * Builds the diary search screen from R.layout.search_diary_view and keeps typed references to its
 * parts. bind looks up five children by id and wraps two of them in their own binding classes,
 * DiaryEmptyViewBinding and SearchBarViewBinding. That gives callers both the nested widgets and
 * the list, refresh layout and empty-state layout. Any missing id makes bind throw a
 * NullPointerException naming it, so an instance always holds every view.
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

public final class SearchDiaryViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DiaryEmptyViewBinding emptyViewContainer;

  @NonNull
  public final LinearLayout searchDiaryEmpty;

  @NonNull
  public final SmartRefreshLayout searchDiaryRefreshLayout;

  @NonNull
  public final RecyclerView searchDiaryView;

  @NonNull
  public final SearchBarViewBinding searchView;

  private SearchDiaryViewBinding(@NonNull LinearLayout rootView,
      @NonNull DiaryEmptyViewBinding emptyViewContainer,
      @NonNull LinearLayout searchDiaryEmpty,
      @NonNull SmartRefreshLayout searchDiaryRefreshLayout,
      @NonNull RecyclerView searchDiaryView, @NonNull SearchBarViewBinding searchView) {
    this.rootView = rootView;
    this.emptyViewContainer = emptyViewContainer;
    this.searchDiaryEmpty = searchDiaryEmpty;
    this.searchDiaryRefreshLayout = searchDiaryRefreshLayout;
    this.searchDiaryView = searchDiaryView;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchDiaryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchDiaryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens in the addView call, so bind
    // always gets the new root.
    View root = inflater.inflate(R.layout.search_diary_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchDiaryViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.empty_view_container;
      View emptyViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewContainer == null) {
        break missingId;
      }
      // The nested binding is built as soon as its container is found. Its own checks therefore
      // run before the remaining lookups here, and any exception from it ends this bind.
      DiaryEmptyViewBinding binding_emptyViewContainer = DiaryEmptyViewBinding.bind(emptyViewContainer);

      id = R.id.search_diary_empty;
      LinearLayout searchDiaryEmpty = ViewBindings.findChildViewById(rootView, id);
      if (searchDiaryEmpty == null) {
        break missingId;
      }

      id = R.id.search_diary_refreshLayout;
      SmartRefreshLayout searchDiaryRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchDiaryRefreshLayout == null) {
        break missingId;
      }

      id = R.id.search_diary_view;
      RecyclerView searchDiaryView = ViewBindings.findChildViewById(rootView, id);
      if (searchDiaryView == null) {
        break missingId;
      }

      id = R.id.search_view;
      View searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }
      // After search_view passes the null check, SearchBarViewBinding.bind looks up its five
      // children. If one is absent, that method's exception, naming the child's id, comes out of
      // this call instead of the message below.
      SearchBarViewBinding binding_searchView = SearchBarViewBinding.bind(searchView);

      // The cast needs the root to be a LinearLayout.
      return new SearchDiaryViewBinding((LinearLayout) rootView, binding_emptyViewContainer,
          searchDiaryEmpty, searchDiaryRefreshLayout, searchDiaryView, binding_searchView);
    }
    // The id last assigned before the break is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
