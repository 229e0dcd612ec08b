/*
 * Creates and holds the views of the search bar layout. inflate builds the tree from
 * R.layout.search_bar_view, optionally adds it to a parent, and hands the root to bind. bind finds
 * the five child widgets by id and keeps them, with the root, in final fields. A binding exists
 * only when every view was found, because bind throws a NullPointerException naming the first
 * missing id.
 */
package com.dalladex.ningguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.ningguang.R;

public final class SearchBarViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelSearch;

  @NonNull
  public final TextView clearSearch;

  @NonNull
  public final View lineView;

  @NonNull
  public final RelativeLayout searchBar;

  @NonNull
  public final EditText searchText;

  private SearchBarViewBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelSearch,
      @NonNull TextView clearSearch, @NonNull View lineView, @NonNull RelativeLayout searchBar,
      @NonNull EditText searchText) {
    this.rootView = rootView;
    this.cancelSearch = cancelSearch;
    this.clearSearch = clearSearch;
    this.lineView = lineView;
    this.searchBar = searchBar;
    this.searchText = searchText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is added
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets its layout params. Attaching is kept false here
    // and done by addView below, so bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.search_bar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBarViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing view can be named in the exception.
    int id;
    // Each step sets id before its lookup and leaves this block on null, so the first absent view
    // in this order is the one reported. For example, if clear_search and line_view are both
    // missing, the message names clear_search.
    missingId: {
      id = R.id.cancel_search;
      TextView cancelSearch = ViewBindings.findChildViewById(rootView, id);
      if (cancelSearch == null) {
        break missingId;
      }

      id = R.id.clear_search;
      TextView clearSearch = ViewBindings.findChildViewById(rootView, id);
      if (clearSearch == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.search_bar;
      RelativeLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_text;
      EditText searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      // Reached only after all five lookups succeeded. The cast needs rootView to be a
      // LinearLayout, or it throws ClassCastException.
      return new SearchBarViewBinding((LinearLayout) rootView, cancelSearch, clearSearch, lineView,
          searchBar, searchText);
    }
    // After a break, id still holds the missing view's id, and getResourceName turns it into a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
