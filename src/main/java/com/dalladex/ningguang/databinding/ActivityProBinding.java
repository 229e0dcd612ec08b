/*
 * Gives typed access to the activity_pro layout so callers read fourteen child views as fields and
 * do no id lookups of their own. Either inflate overload builds the view tree from the layout
 * resource and passes its root to bind. bind resolves the fourteen ids in a fixed order and hands
 * them, with the root, to the private constructor. Every field is final and set once, and getRoot
 * returns the RelativeLayout root. A layout missing any of the ids makes bind throw instead of
 * returning a partly filled binding.
 */
package com.dalladex.ningguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.ningguang.R;

public final class ActivityProBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout; bind casts the inflated root to this type, so a layout whose root is another
   * class fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout exchangeDiscountView;

  @NonNull
  public final TextView exchangeDiscounts;

  @NonNull
  public final TextView limitDiscountHint1;

  @NonNull
  public final TextView limitDiscountHint2;

  @NonNull
  public final RelativeLayout monthlyPro;

  @NonNull
  public final TextView monthlyProPrice;

  @NonNull
  public final TextView monthlyProRange;

  @NonNull
  public final ImageView monthlyProSelected;

  @NonNull
  public final RelativeLayout permanentPro;

  @NonNull
  public final TextView permanentProPrice;

  @NonNull
  public final ImageView permanentProSelected;

  @NonNull
  public final TextView proButton;

  @NonNull
  public final TextView purchaseViewHint;

  @NonNull
  public final RelativeLayout unlockPro;

  /**
   * Private, so an instance exists only after bind has found every view; the arguments come in the
   * same order bind resolves them.
   */
  private ActivityProBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout exchangeDiscountView, @NonNull TextView exchangeDiscounts,
      @NonNull TextView limitDiscountHint1, @NonNull TextView limitDiscountHint2,
      @NonNull RelativeLayout monthlyPro, @NonNull TextView monthlyProPrice,
      @NonNull TextView monthlyProRange, @NonNull ImageView monthlyProSelected,
      @NonNull RelativeLayout permanentPro, @NonNull TextView permanentProPrice,
      @NonNull ImageView permanentProSelected, @NonNull TextView proButton,
      @NonNull TextView purchaseViewHint, @NonNull RelativeLayout unlockPro) {
    this.rootView = rootView;
    this.exchangeDiscountView = exchangeDiscountView;
    this.exchangeDiscounts = exchangeDiscounts;
    this.limitDiscountHint1 = limitDiscountHint1;
    this.limitDiscountHint2 = limitDiscountHint2;
    this.monthlyPro = monthlyPro;
    this.monthlyProPrice = monthlyProPrice;
    this.monthlyProRange = monthlyProRange;
    this.monthlyProSelected = monthlyProSelected;
    this.permanentPro = permanentPro;
    this.permanentProPrice = permanentProPrice;
    this.permanentProSelected = permanentProSelected;
    this.proButton = proButton;
    this.purchaseViewHint = purchaseViewHint;
    this.unlockPro = unlockPro;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes have no container to turn them into
   * LayoutParams, and nothing is attached, so the caller places the returned root itself.
   */
  @NonNull
  public static ActivityProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to LayoutInflater only so the root gets LayoutParams suited to that container;
   * attaching is always left to the explicit addView below, which needs a non-null parent whenever
   * attachToParent is true.
   */
  @NonNull
  public static ActivityProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if an id is missing the root is already inside parent when
    // the exception is thrown.
    return bind(root);
  }

  /**
   * Builds the binding only if all fourteen ids are found below rootView. Example: if
   * limit_discount_hint1 is absent, id still holds R.id.limit_discount_hint1 when the block is
   * left, the ten later ids are never looked up, and the exception names that resource.
   */
  @NonNull
  public static ActivityProBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The order of these lookups decides only which id is reported when several are missing; the
      // first null in the sequence wins.
      id = R.id.exchange_discount_view;
      LinearLayout exchangeDiscountView = ViewBindings.findChildViewById(rootView, id);
      if (exchangeDiscountView == null) {
        break missingId;
      }

      id = R.id.exchange_discounts;
      TextView exchangeDiscounts = ViewBindings.findChildViewById(rootView, id);
      if (exchangeDiscounts == null) {
        break missingId;
      }

      id = R.id.limit_discount_hint1;
      TextView limitDiscountHint1 = ViewBindings.findChildViewById(rootView, id);
      if (limitDiscountHint1 == null) {
        break missingId;
      }

      id = R.id.limit_discount_hint2;
      TextView limitDiscountHint2 = ViewBindings.findChildViewById(rootView, id);
      if (limitDiscountHint2 == null) {
        break missingId;
      }

      id = R.id.monthly_pro;
      RelativeLayout monthlyPro = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPro == null) {
        break missingId;
      }

      id = R.id.monthly_pro_price;
      TextView monthlyProPrice = ViewBindings.findChildViewById(rootView, id);
      if (monthlyProPrice == null) {
        break missingId;
      }

      id = R.id.monthly_pro_range;
      TextView monthlyProRange = ViewBindings.findChildViewById(rootView, id);
      if (monthlyProRange == null) {
        break missingId;
      }

      id = R.id.monthly_pro_selected;
      ImageView monthlyProSelected = ViewBindings.findChildViewById(rootView, id);
      if (monthlyProSelected == null) {
        break missingId;
      }

      id = R.id.permanent_pro;
      RelativeLayout permanentPro = ViewBindings.findChildViewById(rootView, id);
      if (permanentPro == null) {
        break missingId;
      }

      id = R.id.permanent_pro_price;
      TextView permanentProPrice = ViewBindings.findChildViewById(rootView, id);
      if (permanentProPrice == null) {
        break missingId;
      }

      id = R.id.permanent_pro_selected;
      ImageView permanentProSelected = ViewBindings.findChildViewById(rootView, id);
      if (permanentProSelected == null) {
        break missingId;
      }

      id = R.id.pro_button;
      TextView proButton = ViewBindings.findChildViewById(rootView, id);
      if (proButton == null) {
        break missingId;
      }

      id = R.id.purchase_view_hint;
      TextView purchaseViewHint = ViewBindings.findChildViewById(rootView, id);
      if (purchaseViewHint == null) {
        break missingId;
      }

      id = R.id.unlock_pro;
      RelativeLayout unlockPro = ViewBindings.findChildViewById(rootView, id);
      if (unlockPro == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, so no field of the new binding is null.
      return new ActivityProBinding((RelativeLayout) rootView, exchangeDiscountView,
          exchangeDiscounts, limitDiscountHint1, limitDiscountHint2, monthlyPro, monthlyProPrice,
          monthlyProRange, monthlyProSelected, permanentPro, permanentProPrice,
          permanentProSelected, proButton, purchaseViewHint, unlockPro);
    }
    // Turns the numeric id into its package:type/entry resource name, so the message names the
    // view and not an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException keeps the @NonNull contract of the fields: bind never returns a
    // binding holding a null view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
