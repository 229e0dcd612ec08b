/*
 * Binds R.layout.select_diary_component, whose six LinearLayout children are found by id and kept
 * in final fields. inflate builds the view tree and passes its root to bind. bind checks the ids
 * one by one and throws a NullPointerException naming the first one it cannot find, so an instance
 * is only created when all six are present.
 */
package com.dalladex.ningguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.ningguang.R;

public final class SelectDiaryComponentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout confirmDiary;

  @NonNull
  public final LinearLayout selectDate;

  @NonNull
  public final LinearLayout selectMood;

  @NonNull
  public final LinearLayout selectPaper;

  @NonNull
  public final LinearLayout selectPhoto;

  @NonNull
  public final LinearLayout selectWeather;

  private SelectDiaryComponentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout confirmDiary, @NonNull LinearLayout selectDate,
      @NonNull LinearLayout selectMood, @NonNull LinearLayout selectPaper,
      @NonNull LinearLayout selectPhoto, @NonNull LinearLayout selectWeather) {
    this.rootView = rootView;
    this.confirmDiary = confirmDiary;
    this.selectDate = selectDate;
    this.selectMood = selectMood;
    this.selectPaper = selectPaper;
    this.selectPhoto = selectPhoto;
    this.selectWeather = selectWeather;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectDiaryComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectDiaryComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params. Attaching is done separately by addView, so the
    // root passed to bind is the inflated view itself.
    View root = inflater.inflate(R.layout.select_diary_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectDiaryComponentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing view can be named in the exception.
    int id;
    // Each id is set before its lookup, and a null breaks straight to the throw below. For
    // example, if select_mood and select_photo are both missing, the message names select_mood
    // because it is checked first.
    missingId: {
      id = R.id.confirm_diary;
      LinearLayout confirmDiary = ViewBindings.findChildViewById(rootView, id);
      if (confirmDiary == null) {
        break missingId;
      }

      id = R.id.select_date;
      LinearLayout selectDate = ViewBindings.findChildViewById(rootView, id);
      if (selectDate == null) {
        break missingId;
      }

      id = R.id.select_mood;
      LinearLayout selectMood = ViewBindings.findChildViewById(rootView, id);
      if (selectMood == null) {
        break missingId;
      }

      id = R.id.select_paper;
      LinearLayout selectPaper = ViewBindings.findChildViewById(rootView, id);
      if (selectPaper == null) {
        break missingId;
      }

      id = R.id.select_photo;
      LinearLayout selectPhoto = ViewBindings.findChildViewById(rootView, id);
      if (selectPhoto == null) {
        break missingId;
      }

      id = R.id.select_weather;
      LinearLayout selectWeather = ViewBindings.findChildViewById(rootView, id);
      if (selectWeather == null) {
        break missingId;
      }

      // All six lookups succeeded here. The cast requires the root to be a LinearLayout, or it
      // throws ClassCastException.
      return new SelectDiaryComponentBinding((LinearLayout) rootView, confirmDiary, selectDate,
          selectMood, selectPaper, selectPhoto, selectWeather);
    }
    // id holds the first missing view, and getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
