/*
 * Base for a brand item binding that holds the logo ImageView and the bindable view model a
 * concrete subclass reads when it binds.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.ui.view.brands.BrandItemViewModel;

public abstract class BrandItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView logoImage;

  @Bindable
  protected BrandItemViewModel viewModel;

  protected BrandItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView logoImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoImage = logoImage;
  }
}
