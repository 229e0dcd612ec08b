/*
 * Binds the activity_photo_view layout, which has a RelativeLayout root holding a count label, a
 * save label and a ViewPager2. inflate builds the layout and passes it to bind, which looks up the
 * child ids in order and either returns the holder or throws for the first one missing. The root
 * view is exposed twice, as getRoot() and as rootLayout.
 */
package com.dalladex.ningguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dalladex.ningguang.R;

public final class ActivityPhotoViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView mTvImageCount;

  /**
   * The same object as rootView, because bind assigns the root itself here rather than searching
   * for it.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView saveImage;

  @NonNull
  public final ViewPager2 viewpager;

  private ActivityPhotoViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView mTvImageCount, @NonNull RelativeLayout rootLayout,
      @NonNull TextView saveImage, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.mTvImageCount = mTvImageCount;
    this.rootLayout = rootLayout;
    this.saveImage = saveImage;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is returned unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the root for bind; addView runs only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_photo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so breaking out of this block leaves the missing view's id for
    // the exception.
    missingId: {
      id = R.id.mTvImageCount;
      TextView mTvImageCount = ViewBindings.findChildViewById(rootView, id);
      if (mTvImageCount == null) {
        break missingId;
      }

      // findChildViewById looks only among the root's children and would not match the root, so
      // the root is cast directly; a root that is not a RelativeLayout fails here with
      // ClassCastException.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.save_image;
      TextView saveImage = ViewBindings.findChildViewById(rootView, id);
      if (saveImage == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityPhotoViewBinding((RelativeLayout) rootView, mTvImageCount, rootLayout,
          saveImage, viewpager);
    }
    // getResourceName turns the numeric id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
