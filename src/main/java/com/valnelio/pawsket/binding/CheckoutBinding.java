/*
 * Holds the checkout screen's views and its CheckoutViewModel, so other code can reach them
 * through public final fields instead of looking each one up. The constructor gets every view from
 * a subclass, passes the binding plumbing to ViewDataBinding and keeps the views that are exposed
 * as fields.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.pawsket.ui.base.buttons.LoadingButton;
import com.valnelio.pawsket.ui.view.checkout.CheckoutViewModel;

/**
 * Abstract, so a subclass builds it with the views already resolved and supplies the logic that
 * writes values into them.
 */
public abstract class CheckoutBinding extends ViewDataBinding {

  @NonNull
  public final LoadingButton applyButton;

  @NonNull
  public final ConstraintLayout addressLayout;

  @NonNull
  public final TextView cityText;

  @NonNull
  public final TextView countryText;

  @NonNull
  public final TextView discountIcon;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final LoadingButton payButton;

  @NonNull
  public final ConstraintLayout paymentLayout;

  @NonNull
  public final TextView promoText;

  @NonNull
  public final RecyclerView shippingList;

  @NonNull
  public final TextView shippingText;

  @NonNull
  public final TextView subtotalText;

  @NonNull
  public final RecyclerView summaryList;

  @NonNull
  public final TextView taxText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView zipText;

  @Bindable
  protected CheckoutViewModel viewModel;

  /**
   * Views arrive in this parameter order, which differs from the field order above. applyButton
   * and payButton share a type, as do most TextViews, so swapping two arguments still compiles but
   * binds the wrong view.
   */
  protected CheckoutBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      LoadingButton applyButton,
      LoadingButton payButton,
      ConstraintLayout bottomBar,
      ConstraintLayout addressLayout,
      ConstraintLayout cardsLayout,
      ConstraintLayout itemsLayout,
      ConstraintLayout paymentLayout,
      ConstraintLayout summaryLayout,
      RecyclerView itemList,
      RecyclerView shippingList,
      RecyclerView summaryList,
      View footerSeparator,
      TextView addIcon,
      TextView shippingText,
      TextView subtotalText,
      TextView taxText,
      TextView totalText,
      TextView discountIcon,
      TextView promoText,
      TextView addressIcon,
      TextView nameText,
      TextView addressText,
      TextView cityText,
      TextView countryIcon,
      TextView zipText,
      TextView locationIcon,
      TextView countryText,
      TextView discountText,
      TextView payLabel
  ) {
    // The base class must be set up first; each final field below is then assigned exactly once
    // and cannot change afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.applyButton = applyButton;
    this.addressLayout = addressLayout;
    this.cityText = cityText;
    this.countryText = countryText;
    this.discountIcon = discountIcon;
    this.itemList = itemList;
    this.nameText = nameText;
    this.addressText = addressText;
    this.payButton = payButton;
    this.paymentLayout = paymentLayout;
    this.promoText = promoText;
    this.shippingList = shippingList;
    this.shippingText = shippingText;
    this.subtotalText = subtotalText;
    this.summaryList = summaryList;
    this.taxText = taxText;
    this.totalText = totalText;
    this.zipText = zipText;
  }
}
