/*
 * Base binding for the home screen that holds a product RecyclerView, title and subtitle text
 * views, and a bindable CollectionViewModel. The view references are final and fixed at
 * construction, while the view model is set later by a concrete subclass.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.pawsket.ui.view.main.home.CollectionViewModel;

public abstract class HomeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView productList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @Bindable
  protected CollectionViewModel viewModel;

  protected HomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView productList, TextView titleText, TextView subtitleText) {
    // The local field count is passed straight to ViewDataBinding, which sizes its table of
    // observed fields with it.
    super(_bindingComponent, _root, _localFieldCount);
    this.productList = productList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
