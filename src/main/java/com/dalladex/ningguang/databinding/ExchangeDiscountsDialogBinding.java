/*
 * Binds the exchange_discounts_dialog layout: a LinearLayout root with three TextViews and one
 * EditText. Callers get an instance from inflate, which builds the tree and forwards its root to
 * bind, or from bind directly on a view they already have. bind checks the four ids in declaration
 * order and stops at the first one that is absent, reporting it by resource name.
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

public final class ExchangeDiscountsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelExchange;

  @NonNull
  public final TextView confirmExchange;

  @NonNull
  public final TextView discountErrorHint;

  /**
   * The only editable field here; the lookup assigns to an EditText local, so a view of another
   * class under this id throws ClassCastException in bind.
   */
  @NonNull
  public final EditText exchangeDiscountCode;

  private ExchangeDiscountsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelExchange, @NonNull TextView confirmExchange,
      @NonNull TextView discountErrorHint, @NonNull EditText exchangeDiscountCode) {
    this.rootView = rootView;
    this.cancelExchange = cancelExchange;
    this.confirmExchange = confirmExchange;
    this.discountErrorHint = discountErrorHint;
    this.exchangeDiscountCode = exchangeDiscountCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExchangeDiscountsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so any root layout params
    // in the XML are ignored during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExchangeDiscountsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.exchange_discounts_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExchangeDiscountsDialogBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    // Code after this named block is reachable only through a break, so reaching the lines after
    // it means some lookup failed.
    missingId: {
      id = R.id.cancel_exchange;
      TextView cancelExchange = ViewBindings.findChildViewById(rootView, id);
      if (cancelExchange == null) {
        break missingId;
      }

      id = R.id.confirm_exchange;
      TextView confirmExchange = ViewBindings.findChildViewById(rootView, id);
      if (confirmExchange == null) {
        break missingId;
      }

      id = R.id.discount_error_hint;
      TextView discountErrorHint = ViewBindings.findChildViewById(rootView, id);
      if (discountErrorHint == null) {
        break missingId;
      }

      id = R.id.exchange_discount_code;
      EditText exchangeDiscountCode = ViewBindings.findChildViewById(rootView, id);
      if (exchangeDiscountCode == null) {
        break missingId;
      }

      return new ExchangeDiscountsDialogBinding((LinearLayout) rootView, cancelExchange,
          confirmExchange, discountErrorHint, exchangeDiscountCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if both cancel_exchange and confirm_exchange were absent, only cancel_exchange
    // is named, because it is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
