/*
 * Abstract ViewDataBinding for a product list row. It exposes the product image and the name,
 * price, old-price, rating, review-count and stock texts as final fields, and it declares a
 * bindable AutoshipProductItem model that a concrete subclass assigns.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.ui.view.autoship_products.AutoshipProductItem;

public abstract class ProductListItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView productImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView oldPriceText;
    @NonNull
    public final TextView ratingText;
    @NonNull
    public final TextView reviewCountText;
    @NonNull
    public final TextView stockText;

    @Bindable
    protected AutoshipProductItem productModel;

    /**
     * Takes all the row's views in a fixed positional order. It passes the component, root and
     * observable-slot count up to ViewDataBinding before storing the views that are exposed as
     * fields.
     */
    protected ProductListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout badgeLayout, ConstraintLayout buttonLayout, ImageView productFavorite, ImageView productCart, ImageView productImage, TextView nameText, TextView discountText, TextView priceText, TextView oldPriceText, TextView ratingText, TextView reviewCountText, TextView stockText, TextView discountPercentText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.productImage = productImage;
        this.nameText = nameText;
        this.priceText = priceText;
        this.oldPriceText = oldPriceText;
        this.ratingText = ratingText;
        this.reviewCountText = reviewCountText;
        this.stockText = stockText;
    }
}
