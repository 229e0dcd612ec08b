/*
 * Binds statistical_layout to a LinearLayout root and three TextViews found under diary_count,
 * diary_days and words_count. inflate builds the layout, optionally adds it to parent, and hands
 * it to bind. bind takes the three views in that order and constructs the binding only if all
 * exist; the first absent one is named in a thrown NullPointerException.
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

public final class StatisticalLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView diaryCount;

  @NonNull
  public final TextView diaryDays;

  @NonNull
  public final TextView wordsCount;

  private StatisticalLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView diaryCount,
      @NonNull TextView diaryDays, @NonNull TextView wordsCount) {
    this.rootView = rootView;
    this.diaryCount = diaryCount;
    this.diaryDays = diaryDays;
    this.wordsCount = wordsCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatisticalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatisticalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the layout itself; parent only contributes layout
    // parameters, and attaching is done separately below.
    View root = inflater.inflate(R.layout.statistical_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatisticalLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // Each lookup sets id first, so a break leaves id on the failing ID.
    missingId: {
      id = R.id.diary_count;
      TextView diaryCount = ViewBindings.findChildViewById(rootView, id);
      // If diary_count and words_count were both absent, the exception would name diary_count,
      // since it is checked first.
      if (diaryCount == null) {
        break missingId;
      }

      id = R.id.diary_days;
      TextView diaryDays = ViewBindings.findChildViewById(rootView, id);
      if (diaryDays == null) {
        break missingId;
      }

      id = R.id.words_count;
      TextView wordsCount = ViewBindings.findChildViewById(rootView, id);
      if (wordsCount == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a LinearLayout.
      return new StatisticalLayoutBinding((LinearLayout) rootView, diaryCount, diaryDays,
          wordsCount);
    }
    // Reached only by break; getResourceName turns the failed id into its full package:id/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
