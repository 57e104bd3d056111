/*
 * Holds the three views of a compact product tile and the ProductItem it shows; subclasses
 * implement setViewModel, and getItem simply returns the protected item field, which is null until
 * something assigns it.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.screens.autoship.detail.ProductItem;

/** Base of the compact product tile (autoship_product_item_horizontal_layout) bound to a ProductItem. */
public abstract class ItemInfoBindingBase extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView label;
    @Bindable
    protected ProductItem item;

    /**
     * The local field count tells ViewDataBinding how many observable slots the subclass will
     * register; the views arrive already found and are stored unchanged.
     */
    protected ItemInfoBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout layout
        , ImageView image
        , TextView label
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layout = layout;
        this.image = image;
        this.label = label;
    }

    @Nullable
    public ProductItem getItem() {
        return item;
    }

    public abstract void setViewModel(@Nullable ProductItem value);
}
