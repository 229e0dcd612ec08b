/*
 * Binds the activity_privacy layout, which has a LinearLayout root holding an ImageView and a
 * WebView. inflate builds the layout and passes it to bind, which looks up both ids in order and
 * either returns the holder or throws, naming the first one absent.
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

public final class ActivityPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView privactBack;

  @NonNull
  public final WebView privacy;

  private ActivityPrivacyBinding(@NonNull LinearLayout rootView, @NonNull ImageView privactBack,
      @NonNull WebView privacy) {
    this.rootView = rootView;
    this.privactBack = privactBack;
    this.privacy = privacy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that it can be bound first; it is added to parent only
    // when attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break out of this block leaves the missing view's id for the
    // message; privact_back is checked before privacy.
    missingId: {
      id = R.id.privact_back;
      ImageView privactBack = ViewBindings.findChildViewById(rootView, id);
      if (privactBack == null) {
        break missingId;
      }

      id = R.id.privacy;
      WebView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      // The cast requires the top-level view to be a LinearLayout; otherwise it throws
      // ClassCastException.
      return new ActivityPrivacyBinding((LinearLayout) rootView, privactBack, privacy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
