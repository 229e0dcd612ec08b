/*
 * Holds typed references to the views of the item_local_diary layout, whose root is a
 * LinearLayout. Both inflate methods create the view tree and hand it to bind, and bind can also
 * be called directly on a view inflated elsewhere. bind looks up each required child by id and
 * passes them all to the private constructor. Every field is final and set once, so a binding
 * describes one view tree for its whole life, and a missing child makes bind throw instead of
 * returning a partial binding.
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
import com.dalladex.ningguang.tools.appreance.DividerView;
import com.dalladex.ningguang.tools.shadow.ShadowContainer;
import com.dalladex.ningguang.writeDiary.adapter.ImageGridView;

public final class ItemLocalDiaryBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. bind casts the given view to LinearLayout, so a root
   * of another class fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adapterDiaryContent;

  @NonNull
  public final ImageGridView adapterDiaryImg;

  @NonNull
  public final LinearLayout calendarTime;

  @NonNull
  public final TextView diaryMonthDay;

  @NonNull
  public final ShadowContainer diaryShadow;

  @NonNull
  public final TextView diaryTime;

  @NonNull
  public final TextView diaryWeek;

  @NonNull
  public final TextView diaryYear;

  @NonNull
  public final TextView hours;

  @NonNull
  public final ImageView iconMood;

  @NonNull
  public final ImageView iconWeather;

  @NonNull
  public final LinearLayout itemDiary;

  @NonNull
  public final DividerView lineDown;

  @NonNull
  public final LinearLayout lineView;

  @NonNull
  public final LinearLayout normalTime;

  @NonNull
  public final ImageView singleImage;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemLocalDiaryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView adapterDiaryContent, @NonNull ImageGridView adapterDiaryImg,
      @NonNull LinearLayout calendarTime, @NonNull TextView diaryMonthDay,
      @NonNull ShadowContainer diaryShadow, @NonNull TextView diaryTime,
      @NonNull TextView diaryWeek, @NonNull TextView diaryYear, @NonNull TextView hours,
      @NonNull ImageView iconMood, @NonNull ImageView iconWeather, @NonNull LinearLayout itemDiary,
      @NonNull DividerView lineDown, @NonNull LinearLayout lineView,
      @NonNull LinearLayout normalTime, @NonNull ImageView singleImage) {
    this.rootView = rootView;
    this.adapterDiaryContent = adapterDiaryContent;
    this.adapterDiaryImg = adapterDiaryImg;
    this.calendarTime = calendarTime;
    this.diaryMonthDay = diaryMonthDay;
    this.diaryShadow = diaryShadow;
    this.diaryTime = diaryTime;
    this.diaryWeek = diaryWeek;
    this.diaryYear = diaryYear;
    this.hours = hours;
    this.iconMood = iconMood;
    this.iconWeather = iconWeather;
    this.itemDiary = itemDiary;
    this.lineDown = lineDown;
    this.lineView = lineView;
    this.normalTime = normalTime;
    this.singleImage = singleImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and does not attach. Without a parent, the inflater has no container from
   * which to derive the root's layout parameters.
   */
  @NonNull
  public static ItemLocalDiaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, so the inflater uses parent only for
   * layout parameters. Attaching, when asked for, is a separate addView call, so bind still
   * receives the layout's own root rather than the parent. An attachToParent of true therefore
   * needs a non-null parent.
   */
  @NonNull
  public static ItemLocalDiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_local_diary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalDiaryBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a failed lookup it names the first missing view.
    int id;
    // Any lookup that returns null leaves this labelled block early. Only when all sixteen
    // children are found does control reach the return inside it.
    missingId: {
      id = R.id.adapter_diary_content;
      // findChildViewById searches below the root, not the root itself. Its result is cast to the
      // declared type on assignment, so a view of another class under this id throws a
      // ClassCastException.
      TextView adapterDiaryContent = ViewBindings.findChildViewById(rootView, id);
      if (adapterDiaryContent == null) {
        break missingId;
      }

      id = R.id.adapter_diary_img;
      ImageGridView adapterDiaryImg = ViewBindings.findChildViewById(rootView, id);
      if (adapterDiaryImg == null) {
        break missingId;
      }

      id = R.id.calendar_time;
      LinearLayout calendarTime = ViewBindings.findChildViewById(rootView, id);
      // The lookup order decides which id is reported when several views are missing. For example,
      // if adapter_diary_content and adapter_diary_img exist but calendar_time does not, this
      // break leaves id equal to R.id.calendar_time.
      if (calendarTime == null) {
        break missingId;
      }

      id = R.id.diary_month_day;
      TextView diaryMonthDay = ViewBindings.findChildViewById(rootView, id);
      if (diaryMonthDay == null) {
        break missingId;
      }

      id = R.id.diary_shadow;
      ShadowContainer diaryShadow = ViewBindings.findChildViewById(rootView, id);
      if (diaryShadow == null) {
        break missingId;
      }

      id = R.id.diary_time;
      TextView diaryTime = ViewBindings.findChildViewById(rootView, id);
      if (diaryTime == null) {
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

      id = R.id.icon_weather;
      ImageView iconWeather = ViewBindings.findChildViewById(rootView, id);
      if (iconWeather == null) {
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

      id = R.id.line_view;
      LinearLayout lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.normal_time;
      LinearLayout normalTime = ViewBindings.findChildViewById(rootView, id);
      if (normalTime == null) {
        break missingId;
      }

      id = R.id.single_image;
      ImageView singleImage = ViewBindings.findChildViewById(rootView, id);
      if (singleImage == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a missing child is reported before a
      // wrong root type would be.
      return new ItemLocalDiaryBinding((LinearLayout) rootView, adapterDiaryContent,
          adapterDiaryImg, calendarTime, diaryMonthDay, diaryShadow, diaryTime, diaryWeek,
          diaryYear, hours, iconMood, iconWeather, itemDiary, lineDown, lineView, normalTime,
          singleImage);
    }
    // Reached only through a break. It turns the numeric id into its full resource name, for
    // example com.dalladex.ningguang:id/diary_time, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a binding that holds an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
