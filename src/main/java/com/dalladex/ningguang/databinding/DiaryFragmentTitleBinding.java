/*
 * Binds a title layout under a LinearLayout root: a RelativeLayout title area and two LinearLayout
 * children, a storybook home icon and a settings menu. Both inflate methods create the view tree
 * and hand its root to bind. bind finds the three children in a fixed order and stops at the first
 * one missing, throwing a NullPointerException that names it.
 */
package com.dalladex.ningguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.ningguang.R;

public final class DiaryFragmentTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id under the root; a view of another type under that id would fail the typed
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final RelativeLayout diaryTitle;

  @NonNull
  public final LinearLayout iconStorybookHome;

  @NonNull
  public final LinearLayout settingsMenu;

  private DiaryFragmentTitleBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout diaryTitle, @NonNull LinearLayout iconStorybookHome,
      @NonNull LinearLayout settingsMenu) {
    this.rootView = rootView;
    this.diaryTitle = diaryTitle;
    this.iconStorybookHome = iconStorybookHome;
    this.settingsMenu = settingsMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaryFragmentTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaryFragmentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so root stays the layout root even when a parent is
    // given.
    View root = inflater.inflate(R.layout.diary_fragment_title, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaryFragmentTitleBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the code after the block can name the one that failed.
    int id;
    missingId: {
      id = R.id.diary_title;
      RelativeLayout diaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (diaryTitle == null) {
        break missingId;
      }

      id = R.id.icon_storybook_home;
      LinearLayout iconStorybookHome = ViewBindings.findChildViewById(rootView, id);
      if (iconStorybookHome == null) {
        break missingId;
      }

      id = R.id.settings_menu;
      LinearLayout settingsMenu = ViewBindings.findChildViewById(rootView, id);
      if (settingsMenu == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views; the root cast requires a LinearLayout.
      return new DiaryFragmentTitleBinding((LinearLayout) rootView, diaryTitle, iconStorybookHome,
          settingsMenu);
    }
    // For example, if diary_title and icon_storybook_home are present but settings_menu is
    // missing, id is R.id.settings_menu and the message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
