/*
 * Binds the item_select_section_sheet layout, a LinearLayout root with a section name label, a
 * selected icon, and LinearLayout children for item_section and modify_section. Fields are final
 * and set only by bind through the private constructor, so callers read them directly without null
 * checks.
 */
package com.dalladex.ningguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.ningguang.R;

public final class ItemSelectSectionSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconSelected;

  @NonNull
  public final LinearLayout itemSection;

  @NonNull
  public final LinearLayout modifySection;

  @NonNull
  public final TextView sectionName;

  private ItemSelectSectionSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconSelected, @NonNull LinearLayout itemSection,
      @NonNull LinearLayout modifySection, @NonNull TextView sectionName) {
    this.rootView = rootView;
    this.iconSelected = iconSelected;
    this.itemSection = itemSection;
    this.modifySection = modifySection;
    this.sectionName = sectionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectSectionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): nothing is attached and no parent is
    // consulted.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectSectionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_section_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectSectionSheetBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the shared error path below while id still
    // holds that lookup's ID; reaching the return inside the block means all four views were
    // found.
    missingId: {
      id = R.id.icon_selected;
      ImageView iconSelected = ViewBindings.findChildViewById(rootView, id);
      if (iconSelected == null) {
        break missingId;
      }

      id = R.id.item_section;
      LinearLayout itemSection = ViewBindings.findChildViewById(rootView, id);
      if (itemSection == null) {
        break missingId;
      }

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

      return new ItemSelectSectionSheetBinding((LinearLayout) rootView, iconSelected, itemSection,
          modifySection, sectionName);
    }
    // A missing view surfaces at bind time as a NullPointerException carrying the resource name,
    // rather than as a null field met later.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
