/*
 * Wraps the weather_view layout, whose root LinearLayout must hold an ImageView with id
 * icon_weather. inflate creates the tree and calls bind, which finds that child and keeps it with
 * the root; bind also works on an existing tree, as WriteDiaryViewBinding does for its included
 * weather view.
 */
package com.dalladex.ningguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.ningguang.R;

public final class WeatherViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconWeather;

  private WeatherViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconWeather) {
    this.rootView = rootView;
    this.iconWeather = iconWeather;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.weather_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.icon_weather;
      ImageView iconWeather = ViewBindings.findChildViewById(rootView, id);
      if (iconWeather == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout, so any other root type fails here
      // with a ClassCastException even when the icon was found.
      return new WeatherViewBinding((LinearLayout) rootView, iconWeather);
    }
    // getResourceName yields the package:type/entry form, so a layout lacking the icon reports a
    // name ending in id/icon_weather.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
