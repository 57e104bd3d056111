package com.valnelio.pawsket.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds the recommended (product details carousel) product card (recommended_products_item_layout) from a BrandItem: the same views and bindings as ProductItemLayoutBinding.
 */
public class RecommendedProductsItemLayoutBinding extends ProductItemLayoutBinding {

    public RecommendedProductsItemLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
