package com.valnelio.pawsket.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds the horizontal (carousel) product card (product_item_layout_horizontal) from a BrandItem: the same views and bindings as ProductItemLayoutBinding.
 */
public class ProductItemLayoutHorizontalBinding extends ProductItemLayoutBinding {

    public ProductItemLayoutHorizontalBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
