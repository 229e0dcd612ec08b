/*
 * Holds direct references to the seven child views of the item_paper_book_diary layout, whose root
 * is a LinearLayout, including an ImageGridView for pictures and text views for the date, hour and
 * entry text. Both inflate methods build the view tree and then pass it to bind, which finds every
 * child by ID and calls the private constructor, so every instance has all seven fields non-null
 * and fixed for its life.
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
import com.dalladex.ningguang.writeDiary.adapter.ImageGridView;

public final class ItemPaperBookDiaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adapterDiaryContent;

  @NonNull
  public final ImageGridView adapterDiaryImg;

  @NonNull
  public final TextView diaryMonthDay;

  @NonNull
  public final TextView diaryWeek;

  @NonNull
  public final TextView diaryYear;

  @NonNull
  public final TextView hours;

  @NonNull
  public final ImageView iconMood;

  private ItemPaperBookDiaryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView adapterDiaryContent, @NonNull ImageGridView adapterDiaryImg,
      @NonNull TextView diaryMonthDay, @NonNull TextView diaryWeek, @NonNull TextView diaryYear,
      @NonNull TextView hours, @NonNull ImageView iconMood) {
    this.rootView = rootView;
    this.adapterDiaryContent = adapterDiaryContent;
    this.adapterDiaryImg = adapterDiaryImg;
    this.diaryMonthDay = diaryMonthDay;
    this.diaryWeek = diaryWeek;
    this.diaryYear = diaryYear;
    this.hours = hours;
    this.iconMood = iconMood;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaperBookDiaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaperBookDiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent only supplies layout params for the root, and the
    // manual addView below keeps root as the inflated LinearLayout rather than the parent that
    // inflate would return on attaching.
    View root = inflater.inflate(R.layout.item_paper_book_diary, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaperBookDiaryBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first view not found; if
    // adapter_diary_content exists but adapter_diary_img does not, the message names
    // adapter_diary_img even if later views are also absent.
    missingId: {
      id = R.id.adapter_diary_content;
      TextView adapterDiaryContent = ViewBindings.findChildViewById(rootView, id);
      if (adapterDiaryContent == null) {
        break missingId;
      }

      id = R.id.adapter_diary_img;
      ImageGridView adapterDiaryImg = ViewBindings.findChildViewById(rootView, id);
      if (adapterDiaryImg == null) {
        break missingId;
      }

      id = R.id.diary_month_day;
      TextView diaryMonthDay = ViewBindings.findChildViewById(rootView, id);
      if (diaryMonthDay == null) {
        break missingId;
      }

      id = R.id.diary_week;
      TextView diaryWeek = ViewBindings.findChildViewById(rootView, id);
      if (diaryWeek == null) {
        break missingId;
      }

      id = R.id.diary_year;
      TextView diaryYear = ViewBindings.findChildViewById(rootView, id);
      if (diaryYear == null) {
        break missingId;
      }

      id = R.id.hours;
      TextView hours = ViewBindings.findChildViewById(rootView, id);
      if (hours == null) {
        break missingId;
      }

      id = R.id.icon_mood;
      ImageView iconMood = ViewBindings.findChildViewById(rootView, id);
      if (iconMood == null) {
        break missingId;
      }

      return new ItemPaperBookDiaryBinding((LinearLayout) rootView, adapterDiaryContent,
          adapterDiaryImg, diaryMonthDay, diaryWeek, diaryYear, hours, iconMood);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
