/*
 * Binds the item_diary layout, giving typed fields for its LinearLayout root and nine descendants.
 * These are six text views (content, bias, month-day, week, year and hours), an ImageGridView, an
 * inner item_diary LinearLayout and a DividerView. inflate builds the tree and passes it to bind,
 * which fetches each descendant by ID in turn and builds the holder only once all of them are
 * present. Any absent ID aborts with a NullPointerException naming it, so every public field is
 * non-null after construction.
 */
package com.dalladex.ningguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.ningguang.R;
import com.dalladex.ningguang.tools.appreance.DividerView;
import com.dalladex.ningguang.writeDiary.adapter.ImageGridView;

public final class ItemDiaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adapterDiaryContent;

  @NonNull
  public final ImageGridView adapterDiaryImg;

  @NonNull
  public final TextView bias;

  @NonNull
  public final TextView diaryMonthDay;

  @NonNull
  public final TextView diaryWeek;

  @NonNull
  public final TextView diaryYear;

  @NonNull
  public final TextView hours;

  /**
   * An inner LinearLayout found by ID beneath the root; it is a different object from rootView.
   */
  @NonNull
  public final LinearLayout itemDiary;

  /**
   * If the layout puts a view of another type under line_down, the typed assignment in bind fails
   * with ClassCastException instead of a missing-ID error.
   */
  @NonNull
  public final DividerView lineDown;

  private ItemDiaryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView adapterDiaryContent, @NonNull ImageGridView adapterDiaryImg,
      @NonNull TextView bias, @NonNull TextView diaryMonthDay, @NonNull TextView diaryWeek,
      @NonNull TextView diaryYear, @NonNull TextView hours, @NonNull LinearLayout itemDiary,
      @NonNull DividerView lineDown) {
    this.rootView = rootView;
    this.adapterDiaryContent = adapterDiaryContent;
    this.adapterDiaryImg = adapterDiaryImg;
    this.bias = bias;
    this.diaryMonthDay = diaryMonthDay;
    this.diaryWeek = diaryWeek;
    this.diaryYear = diaryYear;
    this.hours = hours;
    this.itemDiary = itemDiary;
    this.lineDown = lineDown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_diary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiaryBinding bind(@NonNull View rootView) {
    int id;
    // There are nine lookups in a fixed order, and id is reassigned before each one so that after
    // a break it identifies exactly the missing view. For example, if only hours is absent, the
    // first six lookups succeed and the message names the hours ID.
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

      id = R.id.bias;
      TextView bias = ViewBindings.findChildViewById(rootView, id);
      if (bias == null) {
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

      id = R.id.item_diary;
      LinearLayout itemDiary = ViewBindings.findChildViewById(rootView, id);
      if (itemDiary == null) {
        break missingId;
      }

      id = R.id.line_down;
      DividerView lineDown = ViewBindings.findChildViewById(rootView, id);
      if (lineDown == null) {
        break missingId;
      }

      // This line runs only when all nine lookups returned non-null, and it also requires the root
      // to be a LinearLayout.
      return new ItemDiaryBinding((LinearLayout) rootView, adapterDiaryContent, adapterDiaryImg,
          bias, diaryMonthDay, diaryWeek, diaryYear, hours, itemDiary, lineDown);
    }
    // The failing ID is turned into its resource name; an ID unknown to the resources would
    // instead throw Resources.NotFoundException from this call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
