/*
 * Binds the dialog_export_pdf_file layout, a ConstraintLayout root with text and image children
 * and an included title bound through IconWithTextTitleBinding. inflate loads the layout and hands
 * the root to bind. bind looks up seven children by id in a fixed order and throws a
 * NullPointerException naming the first missing one. The title is bound as soon as it is found,
 * before tv_template is checked. getRoot returns the ConstraintLayout type, so callers needing it
 * get it without a cast.
 */
package com.dalladex.ningguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.ningguang.R;

public final class DialogExportPdfFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView exportPdf;

  @NonNull
  public final ImageView iconPro;

  @NonNull
  public final ImageView imageTemplateExample;

  @NonNull
  public final TextView plainTemplate;

  @NonNull
  public final TextView standerTemplate;

  /**
   * Holds the nested binding made for the included title view rather than the raw view.
   */
  @NonNull
  public final IconWithTextTitleBinding title;

  @NonNull
  public final TextView tvTemplate;

  /**
   * Private so instances only come from bind, after all seven lookups have succeeded.
   */
  private DialogExportPdfFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView exportPdf, @NonNull ImageView iconPro,
      @NonNull ImageView imageTemplateExample, @NonNull TextView plainTemplate,
      @NonNull TextView standerTemplate, @NonNull IconWithTextTitleBinding title,
      @NonNull TextView tvTemplate) {
    this.rootView = rootView;
    this.exportPdf = exportPdf;
    this.iconPro = iconPro;
    this.imageTemplateExample = imageTemplateExample;
    this.plainTemplate = plainTemplate;
    this.standerTemplate = standerTemplate;
    this.title = title;
    this.tvTemplate = tvTemplate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExportPdfFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExportPdfFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching happens through addView below, which requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_export_pdf_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExportPdfFileBinding bind(@NonNull View rootView) {
    // Leaving the block keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      // Lookups run in field order. If both icon_pro and stander_template are absent, the block is
      // left at icon_pro and only that id is reported.
      id = R.id.export_pdf;
      TextView exportPdf = ViewBindings.findChildViewById(rootView, id);
      if (exportPdf == null) {
        break missingId;
      }

      id = R.id.icon_pro;
      ImageView iconPro = ViewBindings.findChildViewById(rootView, id);
      if (iconPro == null) {
        break missingId;
      }

      id = R.id.image_template_example;
      ImageView imageTemplateExample = ViewBindings.findChildViewById(rootView, id);
      if (imageTemplateExample == null) {
        break missingId;
      }

      id = R.id.plain_template;
      TextView plainTemplate = ViewBindings.findChildViewById(rootView, id);
      if (plainTemplate == null) {
        break missingId;
      }

      id = R.id.stander_template;
      TextView standerTemplate = ViewBindings.findChildViewById(rootView, id);
      if (standerTemplate == null) {
        break missingId;
      }

      id = R.id.title;
      // Taken as a plain View because its typed wrapper comes from the nested bind on the next
      // line.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // An exception thrown by this nested bind leaves this method at once, before tv_template is
      // looked up.
      IconWithTextTitleBinding binding_title = IconWithTextTitleBinding.bind(title);

      id = R.id.tv_template;
      TextView tvTemplate = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplate == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; another type throws
      // ClassCastException.
      return new DialogExportPdfFileBinding((ConstraintLayout) rootView, exportPdf, iconPro,
          imageTemplateExample, plainTemplate, standerTemplate, binding_title, tvTemplate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
