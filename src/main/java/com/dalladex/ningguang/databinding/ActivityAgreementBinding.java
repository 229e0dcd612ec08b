/*
 * Binds the activity_agreement layout: a LinearLayout root holding an ImageView and a WebView,
 * each found by ID once and exposed as a final field. The inflate overloads inflate the tree and
 * delegate to bind, which throws if either view is absent.
 */
package com.dalladex.ningguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.ningguang.R;

public final class ActivityAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView agreementBack;

  @NonNull
  public final WebView agreemment;

  private ActivityAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView agreementBack, @NonNull WebView agreemment) {
    this.rootView = rootView;
    this.agreementBack = agreementBack;
    this.agreemment = agreemment;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, so parent supplies only layout parameters. The addView call
    // performs any attachment and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgreementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // agreement_back is looked up first. If it is missing, the WebView lookup never runs and the
    // message names agreement_back.
    missingId: {
      id = R.id.agreement_back;
      ImageView agreementBack = ViewBindings.findChildViewById(rootView, id);
      if (agreementBack == null) {
        break missingId;
      }

      id = R.id.agreemment;
      WebView agreemment = ViewBindings.findChildViewById(rootView, id);
      if (agreemment == null) {
        break missingId;
      }

      // Reaching this point means both lookups returned non-null views. The root must still be a
      // LinearLayout, or the cast throws ClassCastException.
      return new ActivityAgreementBinding((LinearLayout) rootView, agreementBack, agreemment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
