/*
 * Holds typed references to the views of the activity_paper_book_info layout, including three
 * included sub-layouts that are each exposed through their own binding class. inflate builds the
 * layout and passes the root to bind. bind resolves each id in a fixed order, wraps each included
 * view with its nested bind, and either returns a holder with every field set or throws, naming
 * the first id that is absent. Fields are final and set once in the private constructor.
 */
package com.dalladex.ningguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dalladex.ningguang.R;

public final class ActivityPaperBookInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final RecyclerView localDiaryList;

  @NonNull
  public final LinearLayout noteDiaryView;

  /**
   * Wraps the view found under note_empty; its inner views are reached through EmptyViewBinding.
   */
  @NonNull
  public final EmptyViewBinding noteEmpty;

  @NonNull
  public final NestedScrollView noteEmptyView;

  /**
   * Wraps the view found under note_header through PaperBookInfoHeaderViewBinding.
   */
  @NonNull
  public final PaperBookInfoHeaderViewBinding noteHeader;

  @NonNull
  public final SmartRefreshLayout noteRefreshLayout;

  /**
   * Wraps the view found under permission through PermissionAimViewBinding.
   */
  @NonNull
  public final PermissionAimViewBinding permission;

  @NonNull
  public final ImageView writeDiaryFromPaperBook;

  private ActivityPaperBookInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull RecyclerView localDiaryList, @NonNull LinearLayout noteDiaryView,
      @NonNull EmptyViewBinding noteEmpty, @NonNull NestedScrollView noteEmptyView,
      @NonNull PaperBookInfoHeaderViewBinding noteHeader,
      @NonNull SmartRefreshLayout noteRefreshLayout, @NonNull PermissionAimViewBinding permission,
      @NonNull ImageView writeDiaryFromPaperBook) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.localDiaryList = localDiaryList;
    this.noteDiaryView = noteDiaryView;
    this.noteEmpty = noteEmpty;
    this.noteEmptyView = noteEmptyView;
    this.noteHeader = noteHeader;
    this.noteRefreshLayout = noteRefreshLayout;
    this.permission = permission;
    this.writeDiaryFromPaperBook = writeDiaryFromPaperBook;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaperBookInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaperBookInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that the root comes back for bind; it is added to parent afterwards
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_paper_book_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaperBookInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves the missing id for the message below;
    // the order here decides which id is reported when several are absent.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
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

      id = R.id.note_empty;
      // Included layouts are found as plain Views and then wrapped; a nested bind that throws
      // propagates straight out of this method and skips the missingId message.
      View noteEmpty = ViewBindings.findChildViewById(rootView, id);
      if (noteEmpty == null) {
        break missingId;
      }
      EmptyViewBinding binding_noteEmpty = EmptyViewBinding.bind(noteEmpty);

      id = R.id.note_empty_view;
      NestedScrollView noteEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (noteEmptyView == null) {
        break missingId;
      }

      id = R.id.note_header;
      View noteHeader = ViewBindings.findChildViewById(rootView, id);
      if (noteHeader == null) {
        break missingId;
      }
      PaperBookInfoHeaderViewBinding binding_noteHeader = PaperBookInfoHeaderViewBinding.bind(noteHeader);

      id = R.id.note_refresh_layout;
      SmartRefreshLayout noteRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (noteRefreshLayout == null) {
        break missingId;
      }

      id = R.id.permission;
      View permission = ViewBindings.findChildViewById(rootView, id);
      if (permission == null) {
        break missingId;
      }
      PermissionAimViewBinding binding_permission = PermissionAimViewBinding.bind(permission);

      id = R.id.write_diary_from_paper_book;
      ImageView writeDiaryFromPaperBook = ViewBindings.findChildViewById(rootView, id);
      if (writeDiaryFromPaperBook == null) {
        break missingId;
      }

      // Reached only when every lookup and nested bind has succeeded; the cast fails with
      // ClassCastException if the root is not a RelativeLayout.
      return new ActivityPaperBookInfoBinding((RelativeLayout) rootView, appbarLayout,
          collapsingToolbar, localDiaryList, noteDiaryView, binding_noteEmpty, noteEmptyView,
          binding_noteHeader, noteRefreshLayout, binding_permission, writeDiaryFromPaperBook);
    }
    // The numeric id is resolved to its resource name so the exception text names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
