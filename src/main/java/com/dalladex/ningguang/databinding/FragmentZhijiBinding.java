/*
 * Binds the fragment_zhiji layout, whose LinearLayout root holds an error view, a title text, a
 * SmartRefreshLayout and a RecyclerView. inflate creates the tree and passes its root to bind.
 * bind treats the root itself as zhiJiBackground and finds the other four views by id, throwing
 * with the missing id's name if any is absent. The resulting object gives callers direct access to
 * the list, its refresh wrapper and the error panel without further lookups.
 */
package com.dalladex.ningguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dalladex.ningguang.R;

public final class FragmentZhijiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the root view, not a child found by id, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout zhiJiBackground;

  @NonNull
  public final LinearLayout zhiJiErrorView;

  @NonNull
  public final TextView zhiJiTitle;

  @NonNull
  public final SmartRefreshLayout zhijiRefreshLayout;

  @NonNull
  public final RecyclerView zhijiView;

  private FragmentZhijiBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout zhiJiBackground, @NonNull LinearLayout zhiJiErrorView,
      @NonNull TextView zhiJiTitle, @NonNull SmartRefreshLayout zhijiRefreshLayout,
      @NonNull RecyclerView zhijiView) {
    this.rootView = rootView;
    this.zhiJiBackground = zhiJiBackground;
    this.zhiJiErrorView = zhiJiErrorView;
    this.zhiJiTitle = zhiJiTitle;
    this.zhijiRefreshLayout = zhijiRefreshLayout;
    this.zhijiView = zhijiView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZhijiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZhijiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout root; attaching is done below
    // only when requested.
    View root = inflater.inflate(R.layout.fragment_zhiji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZhijiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup and outside the null checks, so a root that is not a LinearLayout
      // fails here with ClassCastException.
      LinearLayout zhiJiBackground = (LinearLayout) rootView;

      // The four id lookups run in this order; the first null one breaks out with id naming it.
      id = R.id.zhi_ji_error_view;
      LinearLayout zhiJiErrorView = ViewBindings.findChildViewById(rootView, id);
      if (zhiJiErrorView == null) {
        break missingId;
      }

      id = R.id.zhi_ji_title;
      TextView zhiJiTitle = ViewBindings.findChildViewById(rootView, id);
      if (zhiJiTitle == null) {
        break missingId;
      }

      id = R.id.zhiji_refreshLayout;
      SmartRefreshLayout zhijiRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (zhijiRefreshLayout == null) {
        break missingId;
      }

      id = R.id.zhiji_view;
      RecyclerView zhijiView = ViewBindings.findChildViewById(rootView, id);
      if (zhijiView == null) {
        break missingId;
      }

      // The root appears twice, as rootView and as zhiJiBackground.
      return new FragmentZhijiBinding((LinearLayout) rootView, zhiJiBackground, zhiJiErrorView,
          zhiJiTitle, zhijiRefreshLayout, zhijiView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the failed id into its full resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
