/*
 * Abstract holder for a cart row: it exposes fourteen views and the row's CartItemViewModel for a
 * subclass that binds them.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.ui.view.cart.CartItemViewModel;

/** Base of the swipeable cart row (cart_item_layout) bound to a CartItemViewModel. */
public abstract class CartItemBindingBase extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clRight;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final LinearLayout layoutProduct;
    @NonNull
    public final ImageView imageSaleTag;
    @NonNull
    public final ImageView imageNewest;
    @NonNull
    public final ImageView productImage;
    @NonNull
    public final TextView brandText;
    @NonNull
    public final TextView titleTop;
    @NonNull
    public final TextView discountTagText;
    @NonNull
    public final TextView productTitle;
    @NonNull
    public final TextView originalPriceText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView quantityText;
    @NonNull
    public final TextView titleBottom;
    /**
     * Named without the m prefix used by the other bases; getViewModel returns it as stored.
     */
    @Bindable
    protected CartItemViewModel viewModel;

    protected CartItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clRight
        , ConstraintLayout container
        , LinearLayout layoutProduct
        , ImageView imageSaleTag
        , ImageView imageNewest
        , ImageView productImage
        , TextView brandText
        , TextView titleTop
        , TextView discountTagText
        , TextView productTitle
        , TextView originalPriceText
        , TextView priceText
        , TextView quantityText
        , TextView titleBottom
        ) {
        // _localFieldCount is the number of observables the subclass will register, and the parent
        // sizes its listener slots from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.clRight = clRight;
        this.container = container;
        this.layoutProduct = layoutProduct;
        this.imageSaleTag = imageSaleTag;
        this.imageNewest = imageNewest;
        this.productImage = productImage;
        this.brandText = brandText;
        this.titleTop = titleTop;
        this.discountTagText = discountTagText;
        this.productTitle = productTitle;
        this.originalPriceText = originalPriceText;
        this.priceText = priceText;
        this.quantityText = quantityText;
        this.titleBottom = titleBottom;
    }

    @Nullable
    public CartItemViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Left to the subclass, which binds the row's views from the given model.
     */
    public abstract void setViewModel(@Nullable CartItemViewModel value);
}
