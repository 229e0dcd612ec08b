/*
 * Wraps the pro_pay_dialog layout and binds a LinearLayout, three TextViews and two CheckBoxes.
 * bind finds the six children by id in a fixed order and stops at the first one missing; otherwise
 * it passes all of them, with the root, to the private constructor. The binding only holds the
 * views and adds no state or listeners, so any link between the two check boxes is left to the
 * caller.
 */
package com.dalladex.ningguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.ningguang.R;

public final class ProPayDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup result is assigned to a LinearLayout variable, so a view of another class with this
   * id fails with ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final LinearLayout payImmediately;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView proType;

  @NonNull
  public final TextView proUserAgreement;

  @NonNull
  public final CheckBox selectAlipay;

  @NonNull
  public final CheckBox selectWechatPay;

  private ProPayDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout payImmediately, @NonNull TextView price, @NonNull TextView proType,
      @NonNull TextView proUserAgreement, @NonNull CheckBox selectAlipay,
      @NonNull CheckBox selectWechatPay) {
    this.rootView = rootView;
    this.payImmediately = payImmediately;
    this.price = price;
    this.proType = proType;
    this.proUserAgreement = proUserAgreement;
    this.selectAlipay = selectAlipay;
    this.selectWechatPay = selectWechatPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProPayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProPayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params; the attach happens below
    // and needs parent to be non-null.
    View root = inflater.inflate(R.layout.pro_pay_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProPayDialogBinding bind(@NonNull View rootView) {
    // Holds the id being tried; if only select_wechat_pay is absent, the five earlier lookups
    // succeed and the message names R.id.select_wechat_pay.
    int id;
    missingId: {
      id = R.id.pay_immediately;
      LinearLayout payImmediately = ViewBindings.findChildViewById(rootView, id);
      if (payImmediately == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.pro_type;
      TextView proType = ViewBindings.findChildViewById(rootView, id);
      if (proType == null) {
        break missingId;
      }

      id = R.id.pro_user_agreement;
      TextView proUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (proUserAgreement == null) {
        break missingId;
      }

      id = R.id.select_alipay;
      CheckBox selectAlipay = ViewBindings.findChildViewById(rootView, id);
      if (selectAlipay == null) {
        break missingId;
      }

      id = R.id.select_wechat_pay;
      CheckBox selectWechatPay = ViewBindings.findChildViewById(rootView, id);
      if (selectWechatPay == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ProPayDialogBinding((LinearLayout) rootView, payImmediately, price, proType,
          proUserAgreement, selectAlipay, selectWechatPay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
