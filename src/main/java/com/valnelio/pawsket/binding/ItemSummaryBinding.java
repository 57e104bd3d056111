/*
 * Holds one product summary row: a layout, an image and a label, bound to a ProductItem. A
 * subclass supplies the resolved views and the ProductItem is the bound variable.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.screens.autoship.detail.ProductItem;

public abstract class ItemSummaryBinding extends ViewDataBinding {

  @NonNull
  public final ImageView image;
  @NonNull
  public final TextView label;
  @NonNull
  public final ConstraintLayout layout;

  /**
   * The bound variable is named item rather than viewModel, so a subclass's setter and property id
   * follow that name.
   */
  @Bindable
  protected ProductItem item;

  /**
   * The order is layout, image, label; keep it when calling from a subclass.
   */
  protected ItemSummaryBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ConstraintLayout layout,
      ImageView image,
      TextView label
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
    this.image = image;
    this.label = label;
  }
}
