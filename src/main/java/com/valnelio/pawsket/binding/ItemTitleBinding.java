/*
 * Holds the title and description text views of a title item layout and a bindable AddressItem for
 * subclasses to read when binding.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.screens.autoship.address.AddressItem;

abstract public class ItemTitleBinding extends ViewDataBinding {
  // views
  @NonNull
  public final TextView mTitleView;
  @NonNull
  public final TextView mDescriptionView;
  // variables
  @Bindable
  protected AddressItem mViewModel;

  /**
   * Passes the component, root and local field count to ViewDataBinding, then keeps the title and
   * description views in final fields.
   */
  protected ItemTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, ImageView iconView, TextView descriptionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mTitleView = titleView;
    this.mDescriptionView = descriptionView;
  }
}
