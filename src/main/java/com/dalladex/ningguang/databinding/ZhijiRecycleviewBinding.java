/*
 * Wraps the zhiji_recycleview layout, a LinearLayout holding one RecyclerView. bind requires the
 * zhi_ji_recycle_view child and stores it beside the root; no adapter or layout manager is set
 * here, so the caller must supply both before the list shows items.
 */
package com.dalladex.ningguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.ningguang.R;

public final class ZhijiRecycleviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView zhiJiRecycleView;

  private ZhijiRecycleviewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView zhiJiRecycleView) {
    this.rootView = rootView;
    this.zhiJiRecycleView = zhiJiRecycleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZhijiRecycleviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which suits callers that add the root
    // themselves, such as through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZhijiRecycleviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zhiji_recycleview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZhijiRecycleviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.zhi_ji_recycle_view;
      RecyclerView zhiJiRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (zhiJiRecycleView == null) {
        break missingId;
      }

      // The root is stored as the cast LinearLayout, so getRoot returns the same object that was
      // passed to bind.
      return new ZhijiRecycleviewBinding((LinearLayout) rootView, zhiJiRecycleView);
    }
    // Reached only when the RecyclerView lookup failed, so the message always names
    // zhi_ji_recycle_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
