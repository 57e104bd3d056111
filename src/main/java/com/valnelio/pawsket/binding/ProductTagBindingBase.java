/*
 * Keeps the ProductInfoItem of one key-benefit row for a subclass to bind. getDetailsState returns
 * the stored item and setDetailsState is left to the subclass, which owns every view because this
 * base stores none.
 */
package com.valnelio.pawsket.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.ui.view.product_details.ProductInfoItem;

/** Base for a product key-benefit row; its views are reached through the Impl only. */
public abstract class ProductTagBindingBase extends ViewDataBinding {

    @Bindable
    protected ProductInfoItem productInfo;

    protected ProductTagBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Nullable
    public ProductInfoItem getDetailsState() {
        return productInfo;
    }

    public abstract void setDetailsState(@Nullable ProductInfoItem detailsState);
}
