/*
 * Binds a detail screen under a FrameLayout root. It holds a belongs section, content text, a
 * RecyclerView and a Banner for images, a NestedScrollView, a spacing view, a title bar and an
 * included weather section. bind looks up the eight children in field order. The weather section
 * is found as a plain view and passed to WeatherViewBinding.bind, so its field holds that nested
 * binding, not a view. A missing child here throws a NullPointerException naming it.
 */
package com.dalladex.ningguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.ningguang.R;
import com.youth.banner.Banner;

public final class DiaryInfoViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout diaryBelongs;

  @NonNull
  public final TextView infoDiaryContent;

  @NonNull
  public final RecyclerView infoDiaryImage;

  /**
   * A Banner, distinct from infoDiaryImage, which is a RecyclerView under its own id.
   */
  @NonNull
  public final Banner infoDiaryImg;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Typed as plain View, so any view class under that id is accepted.
   */
  @NonNull
  public final View spacing;

  @NonNull
  public final RelativeLayout titleBarWithImage;

  /**
   * Holds a nested binding, not a view; the weather root is reached through weatherView.getRoot().
   */
  @NonNull
  public final WeatherViewBinding weatherView;

  private DiaryInfoViewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout diaryBelongs, @NonNull TextView infoDiaryContent,
      @NonNull RecyclerView infoDiaryImage, @NonNull Banner infoDiaryImg,
      @NonNull NestedScrollView nestedScrollView, @NonNull View spacing,
      @NonNull RelativeLayout titleBarWithImage, @NonNull WeatherViewBinding weatherView) {
    this.rootView = rootView;
    this.diaryBelongs = diaryBelongs;
    this.infoDiaryContent = infoDiaryContent;
    this.infoDiaryImage = infoDiaryImage;
    this.infoDiaryImg = infoDiaryImg;
    this.nestedScrollView = nestedScrollView;
    this.spacing = spacing;
    this.titleBarWithImage = titleBarWithImage;
    this.weatherView = weatherView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaryInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaryInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below so that root is the layout's own FrameLayout, not the parent.
    View root = inflater.inflate(R.layout.diary_info_view, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaryInfoViewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the error names the first missing child among the
    // eight.
    int id;
    missingId: {
      id = R.id.diary_belongs;
      LinearLayout diaryBelongs = ViewBindings.findChildViewById(rootView, id);
      if (diaryBelongs == null) {
        break missingId;
      }

      id = R.id.info_diary_content;
      TextView infoDiaryContent = ViewBindings.findChildViewById(rootView, id);
      if (infoDiaryContent == null) {
        break missingId;
      }

      id = R.id.info_diary_image;
      RecyclerView infoDiaryImage = ViewBindings.findChildViewById(rootView, id);
      if (infoDiaryImage == null) {
        break missingId;
      }

      id = R.id.info_diary_img;
      Banner infoDiaryImg = ViewBindings.findChildViewById(rootView, id);
      if (infoDiaryImg == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.spacing;
      // A plain View target means no type check can fail for this lookup; only absence stops it.
      View spacing = ViewBindings.findChildViewById(rootView, id);
      if (spacing == null) {
        break missingId;
      }

      id = R.id.title_bar_with_image;
      RelativeLayout titleBarWithImage = ViewBindings.findChildViewById(rootView, id);
      if (titleBarWithImage == null) {
        break missingId;
      }

      id = R.id.weather_view;
      // Fetched as View because only its presence is checked here; the nested bind receives it as
      // is.
      View weatherView = ViewBindings.findChildViewById(rootView, id);
      if (weatherView == null) {
        break missingId;
      }
      // Any exception from this call passes through unchanged; the message built below only covers
      // ids looked up in this method.
      WeatherViewBinding binding_weatherView = WeatherViewBinding.bind(weatherView);

      // Requires a FrameLayout root, or the cast throws ClassCastException.
      return new DiaryInfoViewBinding((FrameLayout) rootView, diaryBelongs, infoDiaryContent,
          infoDiaryImage, infoDiaryImg, nestedScrollView, spacing, titleBarWithImage,
          binding_weatherView);
    }
    // For example, if every child except weather_view is found, id equals R.id.weather_view and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
