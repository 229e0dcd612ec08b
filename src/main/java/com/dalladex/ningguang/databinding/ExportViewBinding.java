/*
 * Binds the export_view layout, which mixes plain views with five included layouts. Plain children
 * become fields directly. Each included root is found as a View and wrapped by its own binding
 * class's bind before the next id is checked. inflate feeds the root to bind, which builds the
 * instance only when all nine ids resolve, and the first unresolved id is reported by name.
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

public final class ExportViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout diaryBelongs;

  /**
   * Held as a nested binding object rather than a view, built from the view found under
   * diary_date.
   */
  @NonNull
  public final DairyTitleViewBinding diaryDate;

  @NonNull
  public final TextView exportArticleContent;

  @NonNull
  public final LinearLayout exportImg;

  @NonNull
  public final LinearLayout exportLayout;

  @NonNull
  public final DiaryBelongViewBinding noteTo;

  @NonNull
  public final PermissionAimViewBinding permissionView;

  @NonNull
  public final IconWithTextTitleBinding titleView;

  /**
   * Like the other nested fields, assigned only after its sub-binding was created, so it is never
   * null on a built instance.
   */
  @NonNull
  public final WeatherViewBinding weatherView;

  private ExportViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout diaryBelongs, @NonNull DairyTitleViewBinding diaryDate,
      @NonNull TextView exportArticleContent, @NonNull LinearLayout exportImg,
      @NonNull LinearLayout exportLayout, @NonNull DiaryBelongViewBinding noteTo,
      @NonNull PermissionAimViewBinding permissionView,
      @NonNull IconWithTextTitleBinding titleView, @NonNull WeatherViewBinding weatherView) {
    this.rootView = rootView;
    this.diaryBelongs = diaryBelongs;
    this.diaryDate = diaryDate;
    this.exportArticleContent = exportArticleContent;
    this.exportImg = exportImg;
    this.exportLayout = exportLayout;
    this.noteTo = noteTo;
    this.permissionView = permissionView;
    this.titleView = titleView;
    this.weatherView = weatherView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExportViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExportViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value at the layout root, which bind needs; the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.export_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExportViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.diary_belongs;
      LinearLayout diaryBelongs = ViewBindings.findChildViewById(rootView, id);
      if (diaryBelongs == null) {
        break missingId;
      }

      id = R.id.diary_date;
      // Fetched as a plain View; typed access comes from the nested binding created right after
      // the null check.
      View diaryDate = ViewBindings.findChildViewById(rootView, id);
      if (diaryDate == null) {
        break missingId;
      }
      // Called before the later lookups, so anything this call throws propagates and stops the
      // remaining ids from being checked.
      DairyTitleViewBinding binding_diaryDate = DairyTitleViewBinding.bind(diaryDate);

      id = R.id.export_article_content;
      TextView exportArticleContent = ViewBindings.findChildViewById(rootView, id);
      if (exportArticleContent == null) {
        break missingId;
      }

      id = R.id.export_img;
      LinearLayout exportImg = ViewBindings.findChildViewById(rootView, id);
      if (exportImg == null) {
        break missingId;
      }

      id = R.id.export_layout;
      LinearLayout exportLayout = ViewBindings.findChildViewById(rootView, id);
      if (exportLayout == null) {
        break missingId;
      }

      id = R.id.note_to;
      View noteTo = ViewBindings.findChildViewById(rootView, id);
      if (noteTo == null) {
        break missingId;
      }
      DiaryBelongViewBinding binding_noteTo = DiaryBelongViewBinding.bind(noteTo);

      id = R.id.permission_view;
      View permissionView = ViewBindings.findChildViewById(rootView, id);
      if (permissionView == null) {
        break missingId;
      }
      PermissionAimViewBinding binding_permissionView = PermissionAimViewBinding.bind(permissionView);

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      IconWithTextTitleBinding binding_titleView = IconWithTextTitleBinding.bind(titleView);

      id = R.id.weather_view;
      View weatherView = ViewBindings.findChildViewById(rootView, id);
      if (weatherView == null) {
        break missingId;
      }
      WeatherViewBinding binding_weatherView = WeatherViewBinding.bind(weatherView);

      // Passes the nested bindings, not their root views, for the five included layouts; the four
      // plain fields get the looked-up views themselves.
      return new ExportViewBinding((LinearLayout) rootView, diaryBelongs, binding_diaryDate,
          exportArticleContent, exportImg, exportLayout, binding_noteTo, binding_permissionView,
          binding_titleView, binding_weatherView);
    }
    // For example, if the layout lacked note_to, the first five lookups would succeed and this
    // would report note_to.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
