/*
 * Gives typed access to the views of the activity_monthly_exhibition layout: a text editor, its
 * surrounding input area, a framed overlay, a save control and a swipeable pager, all under a
 * RelativeLayout root. inflate creates the layout and hands its root to bind, which checks the
 * five ids in a fixed order. bind either returns a holder with every field set or throws, naming
 * the first id it did not find. Each field is final and is set once in the private constructor, so
 * an instance always refers to a single view tree.
 */
package com.dalladex.ningguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dalladex.ningguang.R;

public final class ActivityMonthlyExhibitionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editExhibitionContent;

  @NonNull
  public final RelativeLayout inputView;

  @NonNull
  public final FrameLayout monthlyExhibitionShadow;

  @NonNull
  public final LinearLayout saveMonthlyExhibition;

  @NonNull
  public final ViewPager2 swipeCardsView;

  private ActivityMonthlyExhibitionBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText editExhibitionContent, @NonNull RelativeLayout inputView,
      @NonNull FrameLayout monthlyExhibitionShadow, @NonNull LinearLayout saveMonthlyExhibition,
      @NonNull ViewPager2 swipeCardsView) {
    this.rootView = rootView;
    this.editExhibitionContent = editExhibitionContent;
    this.inputView = inputView;
    this.monthlyExhibitionShadow = monthlyExhibitionShadow;
    this.saveMonthlyExhibition = saveMonthlyExhibition;
    this.swipeCardsView = swipeCardsView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMonthlyExhibitionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params and is left unattached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMonthlyExhibitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater apply parent's layout params yet
    // still return the root for bind. parent must be non-null if attachToParent is true, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_monthly_exhibition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMonthlyExhibitionBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being searched for, so when a lookup fails and the break leaves this
    // block, the value left in id is exactly the missing view's.
    missingId: {
      id = R.id.edit_exhibition_content;
      EditText editExhibitionContent = ViewBindings.findChildViewById(rootView, id);
      if (editExhibitionContent == null) {
        break missingId;
      }

      id = R.id.input_view;
      RelativeLayout inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.monthly_exhibition_shadow;
      FrameLayout monthlyExhibitionShadow = ViewBindings.findChildViewById(rootView, id);
      if (monthlyExhibitionShadow == null) {
        break missingId;
      }

      id = R.id.save_monthly_exhibition;
      LinearLayout saveMonthlyExhibition = ViewBindings.findChildViewById(rootView, id);
      if (saveMonthlyExhibition == null) {
        break missingId;
      }

      id = R.id.swipe_cards_view;
      ViewPager2 swipeCardsView = ViewBindings.findChildViewById(rootView, id);
      if (swipeCardsView == null) {
        break missingId;
      }

      // Reached only when all five lookups have succeeded; the cast fails with ClassCastException
      // if the root is not a RelativeLayout.
      return new ActivityMonthlyExhibitionBinding((RelativeLayout) rootView, editExhibitionContent,
          inputView, monthlyExhibitionShadow, saveMonthlyExhibition, swipeCardsView);
    }
    // getResourceName resolves the numeric id to a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
