/*
 * Abstract data-binding base for the brand details screen: it exposes the product RecyclerView,
 * the brand logo, the name text and the binding of an included sort-options card, with a
 * BrandProductsViewModel as its bindable variable.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valnelio.pawsket.ui.view.brand_details.BrandProductsViewModel;

public abstract class BrandDetailsBinding extends ViewDataBinding {

    @Bindable
    protected BrandProductsViewModel mBrandViewModel;

    @NonNull
    public final RecyclerView productList;

    @NonNull
    public final ImageView brandLogo;

    /**
     * This is a nested binding rather than a view, so the included card's own views and variables
     * are reached through it.
     */
    @NonNull
    public final SortOptionsBinding includedCard;

    @NonNull
    public final TextView nameText;

    /**
     * The local field count goes straight to ViewDataBinding, which uses it to size the slots that
     * observable registrations occupy.
     */
    protected BrandDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, CollapsingToolbarLayout collapsingLayout, RecyclerView productList, CardView filterCard, ImageView brandLogo, SortOptionsBinding includedCard, TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.productList = productList;
        this.brandLogo = brandLogo;
        this.includedCard = includedCard;
        this.nameText = nameText;
    }
}
