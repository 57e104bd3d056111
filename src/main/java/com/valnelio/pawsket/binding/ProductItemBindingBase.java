/*
 * Holds the views of one product row in an order and the CartItem it shows; a subclass finds the
 * views, passes them through the protected constructor and implements setProductState. The item is
 * stored in the protected cartItem field, which getProductState returns unchanged.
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
import com.valnelio.pawsket.ui.cart.CartItem;

/**
 * Order product row: image, brand, title, price, old price and quantity of a CartItem.
 */
public abstract class ProductItemBindingBase extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView brandView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView priceView;

    @NonNull
    public final TextView nameView;

    /**
     * Named cartItem while its accessors are getProductState and setProductState; a subclass must
     * assign this field for the getter to see the value.
     */
    @Bindable
    protected CartItem cartItem;

    /**
     * The five TextView arguments share a type, so their order must match the subclass call or
     * text lands in the wrong view.
     */
    protected ProductItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout,
            ImageView imageView,
            TextView brandView,
            TextView titleView,
            TextView subtitleView,
            TextView priceView,
            TextView nameView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.brandView = brandView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.nameView = nameView;
    }

    @Nullable
    public CartItem getProductState() {
        return cartItem;
    }

    public abstract void setProductState(@Nullable CartItem productState);
}
