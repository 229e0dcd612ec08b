/*
 * Holds typed references to the two views of the item_manager_section layout under its
 * LinearLayout root. inflate builds the tree and passes it to bind. bind finds both children by id
 * and constructs the binding, or throws an exception naming the first one missing.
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

public final class ItemManagerSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout modifySection;

  @NonNull
  public final TextView sectionName;

  private ItemManagerSectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout modifySection, @NonNull TextView sectionName) {
    this.rootView = rootView;
    this.modifySection = modifySection;
    this.sectionName = sectionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemManagerSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemManagerSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root and not the
    // parent. Attaching happens afterwards with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_manager_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemManagerSectionBinding bind(@NonNull View rootView) {
    int id;
    // If modify_section is found but section_name is not, the break leaves id at
    // R.id.section_name, and that name goes into the message.
    missingId: {
      id = R.id.modify_section;
      LinearLayout modifySection = ViewBindings.findChildViewById(rootView, id);
      if (modifySection == null) {
        break missingId;
      }

      id = R.id.section_name;
      TextView sectionName = ViewBindings.findChildViewById(rootView, id);
      if (sectionName == null) {
        break missingId;
      }

      // The root is cast after both lookups succeed, so a root of another class fails with a
      // ClassCastException, not the missing-view exception.
      return new ItemManagerSectionBinding((LinearLayout) rootView, modifySection, sectionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
