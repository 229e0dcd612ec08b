/*
 * Binds the write_diary_view layout: an EditText for text, a RecyclerView for images, several
 * other views and an included weather section. bind finds seven children in order and turns the
 * weather_view child into a nested WeatherViewBinding before building this binding, so callers
 * reach the weather icon through weatherView.iconWeather. Any missing child stops binding with an
 * exception naming its id.
 */
package com.dalladex.ningguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.ningguang.R;

public final class WriteDiaryViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clearNote;

  @NonNull
  public final EditText diaryContent;

  @NonNull
  public final RecyclerView diaryImgView;

  @NonNull
  public final FrameLayout enableEditSpace;

  @NonNull
  public final TextView noteBookName;

  @NonNull
  public final LinearLayout noteView;

  /**
   * Unlike the other fields this is a binding, not a view; its getRoot returns the included
   * weather_view LinearLayout.
   */
  @NonNull
  public final WeatherViewBinding weatherView;

  private WriteDiaryViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView clearNote,
      @NonNull EditText diaryContent, @NonNull RecyclerView diaryImgView,
      @NonNull FrameLayout enableEditSpace, @NonNull TextView noteBookName,
      @NonNull LinearLayout noteView, @NonNull WeatherViewBinding weatherView) {
    this.rootView = rootView;
    this.clearNote = clearNote;
    this.diaryContent = diaryContent;
    this.diaryImgView = diaryImgView;
    this.enableEditSpace = enableEditSpace;
    this.noteBookName = noteBookName;
    this.noteView = noteView;
    this.weatherView = weatherView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WriteDiaryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WriteDiaryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens before bind, so when attachToParent is true the parent already holds the
    // root if bind then throws for a missing id.
    View root = inflater.inflate(R.layout.write_diary_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WriteDiaryViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.clear_note;
      ImageView clearNote = ViewBindings.findChildViewById(rootView, id);
      if (clearNote == null) {
        break missingId;
      }

      id = R.id.diary_content;
      EditText diaryContent = ViewBindings.findChildViewById(rootView, id);
      if (diaryContent == null) {
        break missingId;
      }

      id = R.id.diary_img_view;
      RecyclerView diaryImgView = ViewBindings.findChildViewById(rootView, id);
      if (diaryImgView == null) {
        break missingId;
      }

      id = R.id.enable_edit_space;
      FrameLayout enableEditSpace = ViewBindings.findChildViewById(rootView, id);
      if (enableEditSpace == null) {
        break missingId;
      }

      id = R.id.note_book_name;
      TextView noteBookName = ViewBindings.findChildViewById(rootView, id);
      if (noteBookName == null) {
        break missingId;
      }

      id = R.id.note_view;
      LinearLayout noteView = ViewBindings.findChildViewById(rootView, id);
      if (noteView == null) {
        break missingId;
      }

      id = R.id.weather_view;
      // Typed as plain View because it is only handed to WeatherViewBinding.bind, which does its
      // own cast to LinearLayout and its own child lookup.
      View weatherView = ViewBindings.findChildViewById(rootView, id);
      if (weatherView == null) {
        break missingId;
      }
      // A failure inside the nested bind throws from WeatherViewBinding itself, so a missing
      // icon_weather is reported under that id rather than weather_view, and no
      // WriteDiaryViewBinding is built.
      WeatherViewBinding binding_weatherView = WeatherViewBinding.bind(weatherView);

      return new WriteDiaryViewBinding((LinearLayout) rootView, clearNote, diaryContent,
          diaryImgView, enableEditSpace, noteBookName, noteView, binding_weatherView);
    }
    // Reached only through a break, with id holding whichever of the seven ids failed first,
    // checked in order from clear_note through weather_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
