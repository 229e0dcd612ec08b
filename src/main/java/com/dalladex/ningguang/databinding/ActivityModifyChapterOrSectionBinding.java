/*
 * Binds the activity_modify_chapter_or_section layout, which has a LinearLayout root holding a
 * text input and a text label. inflate builds the layout and passes it to bind, which looks up
 * both ids in order and either returns the holder or throws, naming the first id that is absent.
 */
package com.dalladex.ningguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.ningguang.R;

public final class ActivityModifyChapterOrSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText inputName;

  @NonNull
  public final TextView modifyChapterSectionInfo;

  private ActivityModifyChapterOrSectionBinding(@NonNull LinearLayout rootView,
      @NonNull EditText inputName, @NonNull TextView modifyChapterSectionInfo) {
    this.rootView = rootView;
    this.inputName = inputName;
    this.modifyChapterSectionInfo = modifyChapterSectionInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyChapterOrSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyChapterOrSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so that the root itself comes back for binding; it is
    // added to parent only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_modify_chapter_or_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyChapterOrSectionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so breaking out of this block leaves the missing view's id for
    // the exception; input_name is checked before modify_chapter_section_info.
    missingId: {
      id = R.id.input_name;
      EditText inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.modify_chapter_section_info;
      TextView modifyChapterSectionInfo = ViewBindings.findChildViewById(rootView, id);
      if (modifyChapterSectionInfo == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a LinearLayout; any other root type
      // fails here with ClassCastException.
      return new ActivityModifyChapterOrSectionBinding((LinearLayout) rootView, inputName,
          modifyChapterSectionInfo);
    }
    // The numeric id is turned into its resource name so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
