/*
 * Holds the view references for an autoship product list layout, a LoadingButton and a
 * RecyclerView, along with a bindable AutoshipProductsViewModel that concrete subclasses set and
 * bind from.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.pawsket.ui.base.buttons.LoadingButton;
import com.valnelio.pawsket.ui.view.autoship_products.AutoshipProductsViewModel;

abstract public class AutoshipProductsBinding extends ViewDataBinding {
  // views
  @NonNull
  public final LoadingButton mButton;
  @NonNull
  public final RecyclerView mRecyclerView;
  // variables
  @Bindable
  protected AutoshipProductsViewModel mViewModel;

  /**
   * Hands the binding component, root and local field count to ViewDataBinding, then keeps the
   * button and recycler view in final fields for callers to reach directly.
   */
  protected AutoshipProductsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingButton button, RecyclerView recyclerView, TextView tvLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mButton = button;
    this.mRecyclerView = recyclerView;
  }
}
