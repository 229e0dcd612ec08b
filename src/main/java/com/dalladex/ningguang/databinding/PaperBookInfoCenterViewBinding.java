/*
 * Holds the views of the paper_book_info_center_view layout: an empty_view LinearLayout, a
 * RecyclerView named local_diary_list, a note_diary_view LinearLayout and a SmartRefreshLayout,
 * all under a LinearLayout root. inflate loads the layout and passes the root to bind. bind finds
 * the four children by id in a fixed order and constructs the holder only when every one is
 * present.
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

public final class PaperBookInfoCenterViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final RecyclerView localDiaryList;

  @NonNull
  public final LinearLayout noteDiaryView;

  @NonNull
  public final SmartRefreshLayout noteRefreshLayout;

  private PaperBookInfoCenterViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyView, @NonNull RecyclerView localDiaryList,
      @NonNull LinearLayout noteDiaryView,
      @NonNull SmartRefreshLayout noteRefreshLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.localDiaryList = localDiaryList;
    this.noteDiaryView = noteDiaryView;
    this.noteRefreshLayout = noteRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaperBookInfoCenterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaperBookInfoCenterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.paper_book_info_center_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaperBookInfoCenterViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, so with both empty_view and
      // note_refresh_layout missing only empty_view is named in the exception.
      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.local_diary_list;
      RecyclerView localDiaryList = ViewBindings.findChildViewById(rootView, id);
      if (localDiaryList == null) {
        break missingId;
      }

      id = R.id.note_diary_view;
      LinearLayout noteDiaryView = ViewBindings.findChildViewById(rootView, id);
      if (noteDiaryView == null) {
        break missingId;
      }

      id = R.id.note_refresh_layout;
      // SmartRefreshLayout comes from the refresh library imported above; a view with this id of
      // another class fails the implicit cast at this assignment.
      SmartRefreshLayout noteRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (noteRefreshLayout == null) {
        break missingId;
      }

      // The constructor only stores these references; the binding does not configure the views,
      // and the root cast requires a LinearLayout root.
      return new PaperBookInfoCenterViewBinding((LinearLayout) rootView, emptyView, localDiaryList,
          noteDiaryView, noteRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
