/*
 * Binds a sorting panel under a LinearLayout root with two choices, an ase row and a desc row.
 * Each is a RelativeLayout with an arrow icon and hint text; there is also an extra aseDiaryPro
 * image and an included title section. bind looks up the eight children in field order, then binds
 * the title section through IconWithTextTitleBinding.bind, so that field keeps a nested binding.
 * The first missing child stops the lookups and throws a NullPointerException naming it.
 */
package com.dalladex.ningguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.ningguang.R;

public final class DiarySortingViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout aseDiary;

  @NonNull
  public final ImageView aseDiaryArrow;

  /**
   * Extra image found only for the ase row; the desc row binds no counterpart.
   */
  @NonNull
  public final ImageView aseDiaryPro;

  @NonNull
  public final TextView aseHint;

  @NonNull
  public final RelativeLayout descDiary;

  @NonNull
  public final ImageView descDiaryArrow;

  @NonNull
  public final TextView descHint;

  /**
   * Nested binding for the included title section; its root view is reached with title.getRoot().
   */
  @NonNull
  public final IconWithTextTitleBinding title;

  private DiarySortingViewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout aseDiary, @NonNull ImageView aseDiaryArrow,
      @NonNull ImageView aseDiaryPro, @NonNull TextView aseHint, @NonNull RelativeLayout descDiary,
      @NonNull ImageView descDiaryArrow, @NonNull TextView descHint,
      @NonNull IconWithTextTitleBinding title) {
    this.rootView = rootView;
    this.aseDiary = aseDiary;
    this.aseDiaryArrow = aseDiaryArrow;
    this.aseDiaryPro = aseDiaryPro;
    this.aseHint = aseHint;
    this.descDiary = descDiary;
    this.descDiaryArrow = descDiaryArrow;
    this.descHint = descHint;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiarySortingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiarySortingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; attaching happens below so bind receives the layout
    // root.
    View root = inflater.inflate(R.layout.diary_sorting_view, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiarySortingViewBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress so the failure message can name it.
    int id;
    missingId: {
      id = R.id.ase_diary;
      RelativeLayout aseDiary = ViewBindings.findChildViewById(rootView, id);
      if (aseDiary == null) {
        break missingId;
      }

      id = R.id.ase_diary_arrow;
      ImageView aseDiaryArrow = ViewBindings.findChildViewById(rootView, id);
      if (aseDiaryArrow == null) {
        break missingId;
      }

      id = R.id.ase_diary_pro;
      ImageView aseDiaryPro = ViewBindings.findChildViewById(rootView, id);
      if (aseDiaryPro == null) {
        break missingId;
      }

      id = R.id.ase_hint;
      TextView aseHint = ViewBindings.findChildViewById(rootView, id);
      if (aseHint == null) {
        break missingId;
      }

      id = R.id.desc_diary;
      RelativeLayout descDiary = ViewBindings.findChildViewById(rootView, id);
      if (descDiary == null) {
        break missingId;
      }

      // For example, if ase_diary through desc_diary are found but desc_diary_arrow is missing,
      // the block breaks here, and desc_hint and title are never searched.
      id = R.id.desc_diary_arrow;
      ImageView descDiaryArrow = ViewBindings.findChildViewById(rootView, id);
      if (descDiaryArrow == null) {
        break missingId;
      }

      id = R.id.desc_hint;
      TextView descHint = ViewBindings.findChildViewById(rootView, id);
      if (descHint == null) {
        break missingId;
      }

      id = R.id.title;
      // Looked up as a plain View; only its existence is checked before the nested bind runs.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Exceptions from this nested bind pass through directly and are not turned into the message
      // built below.
      IconWithTextTitleBinding binding_title = IconWithTextTitleBinding.bind(title);

      // Requires a LinearLayout root, or the cast throws ClassCastException.
      return new DiarySortingViewBinding((LinearLayout) rootView, aseDiary, aseDiaryArrow,
          aseDiaryPro, aseHint, descDiary, descDiaryArrow, descHint, binding_title);
    }
    // id here is the first id whose lookup returned null, turned into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
