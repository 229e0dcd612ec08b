/*
 * Holds the thirteen child views of the paper_book_info_header_view layout, which sits under a
 * LinearLayout root: five TextViews, three ImageViews, three LinearLayouts and two plain Views.
 * Both inflate overloads load the layout and pass the root to bind, which resolves every child by
 * id in a fixed order. The private constructor is reached only from bind, so every field of an
 * instance is a non-null view found in that root.
 */
package com.dalladex.ningguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.ningguang.R;

public final class PaperBookInfoHeaderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chapterSection;

  @NonNull
  public final ImageView chapterSectionImage;

  @NonNull
  public final ImageView clearChapterSection;

  @NonNull
  public final LinearLayout closePaperBookInfo;

  @NonNull
  public final LinearLayout managerChapterSection;

  @NonNull
  public final TextView paperBookChapterSectionCount;

  @NonNull
  public final TextView paperBookDiaryCount;

  @NonNull
  public final ImageView paperBookImage;

  @NonNull
  public final TextView paperBookName;

  @NonNull
  public final TextView paperBookSinceTime;

  @NonNull
  public final LinearLayout selectChapterSection;

  /**
   * spacing and spacingForIconBack are typed as plain View, so any view class with these ids is
   * accepted without a cast failure.
   */
  @NonNull
  public final View spacing;

  @NonNull
  public final View spacingForIconBack;

  private PaperBookInfoHeaderViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chapterSection, @NonNull ImageView chapterSectionImage,
      @NonNull ImageView clearChapterSection, @NonNull LinearLayout closePaperBookInfo,
      @NonNull LinearLayout managerChapterSection,
      @NonNull TextView paperBookChapterSectionCount, @NonNull TextView paperBookDiaryCount,
      @NonNull ImageView paperBookImage, @NonNull TextView paperBookName,
      @NonNull TextView paperBookSinceTime, @NonNull LinearLayout selectChapterSection,
      @NonNull View spacing, @NonNull View spacingForIconBack) {
    this.rootView = rootView;
    this.chapterSection = chapterSection;
    this.chapterSectionImage = chapterSectionImage;
    this.clearChapterSection = clearChapterSection;
    this.closePaperBookInfo = closePaperBookInfo;
    this.managerChapterSection = managerChapterSection;
    this.paperBookChapterSectionCount = paperBookChapterSectionCount;
    this.paperBookDiaryCount = paperBookDiaryCount;
    this.paperBookImage = paperBookImage;
    this.paperBookName = paperBookName;
    this.paperBookSinceTime = paperBookSinceTime;
    this.selectChapterSection = selectChapterSection;
    this.spacing = spacing;
    this.spacingForIconBack = spacingForIconBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaperBookInfoHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaperBookInfoHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent so its layout params fit that parent, but attached
    // separately so the binding always wraps the header root itself; attachToParent true requires
    // parent non-null.
    View root = inflater.inflate(R.layout.paper_book_info_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaperBookInfoHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    // Thirteen lookups share one labeled block: each writes its id first, and any null result
    // breaks to the error path with id left pointing at that view.
    missingId: {
      id = R.id.chapter_section;
      TextView chapterSection = ViewBindings.findChildViewById(rootView, id);
      if (chapterSection == null) {
        break missingId;
      }

      id = R.id.chapter_section_image;
      ImageView chapterSectionImage = ViewBindings.findChildViewById(rootView, id);
      if (chapterSectionImage == null) {
        break missingId;
      }

      id = R.id.clear_chapter_section;
      ImageView clearChapterSection = ViewBindings.findChildViewById(rootView, id);
      if (clearChapterSection == null) {
        break missingId;
      }

      id = R.id.close_paper_book_info;
      LinearLayout closePaperBookInfo = ViewBindings.findChildViewById(rootView, id);
      if (closePaperBookInfo == null) {
        break missingId;
      }

      id = R.id.manager_chapter_section;
      LinearLayout managerChapterSection = ViewBindings.findChildViewById(rootView, id);
      if (managerChapterSection == null) {
        break missingId;
      }

      id = R.id.paper_book_chapter_section_count;
      TextView paperBookChapterSectionCount = ViewBindings.findChildViewById(rootView, id);
      if (paperBookChapterSectionCount == null) {
        break missingId;
      }

      id = R.id.paper_book_diary_count;
      TextView paperBookDiaryCount = ViewBindings.findChildViewById(rootView, id);
      if (paperBookDiaryCount == null) {
        break missingId;
      }

      // Type mismatches surface differently from absence: a view with this id that is not an
      // ImageView throws ClassCastException here instead of the missing-view exception.
      id = R.id.paper_book_image;
      ImageView paperBookImage = ViewBindings.findChildViewById(rootView, id);
      if (paperBookImage == null) {
        break missingId;
      }

      id = R.id.paper_book_name;
      TextView paperBookName = ViewBindings.findChildViewById(rootView, id);
      if (paperBookName == null) {
        break missingId;
      }

      id = R.id.paper_book_since_time;
      TextView paperBookSinceTime = ViewBindings.findChildViewById(rootView, id);
      if (paperBookSinceTime == null) {
        break missingId;
      }

      id = R.id.select_chapter_section;
      LinearLayout selectChapterSection = ViewBindings.findChildViewById(rootView, id);
      if (selectChapterSection == null) {
        break missingId;
      }

      id = R.id.spacing;
      View spacing = ViewBindings.findChildViewById(rootView, id);
      if (spacing == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the constructor means none of the earlier twelve
      // breaks was taken.
      id = R.id.spacing_for_icon_back;
      View spacingForIconBack = ViewBindings.findChildViewById(rootView, id);
      if (spacingForIconBack == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list exactly; several neighbors
      // share a type, so swapping two TextViews would still compile and bind the wrong view to a
      // field.
      return new PaperBookInfoHeaderViewBinding((LinearLayout) rootView, chapterSection,
          chapterSectionImage, clearChapterSection, closePaperBookInfo, managerChapterSection,
          paperBookChapterSectionCount, paperBookDiaryCount, paperBookImage, paperBookName,
          paperBookSinceTime, selectChapterSection, spacing, spacingForIconBack);
    }
    // For instance, a layout lacking paper_book_since_time but holding every earlier view yields a
    // message ending in id/paper_book_since_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
