/*
 * Wraps one Brand as a list row: the constructor copies its title and image URL into observable
 * fields for data binding, and getLayoutId picks a grid item layout or a list item layout from the
 * flag given at construction. The id and title getters read the held Brand, not the observable
 * fields.
 */
package com.valnelio.pawsket.ui.view.brands;

import androidx.databinding.ObservableField;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.data.model.Brand;
import com.valnelio.pawsket.ui.base.adapter.LayoutItem;

public class BrandItemViewModel implements LayoutItem {

    private boolean isGrid;
    public ObservableField<String> brandTitle = new ObservableField<>("");
    public ObservableField<String> brandImageUrl = new ObservableField<>("");
    private Brand brand;

    /**
     * This form passes false for the grid flag, so it always gives the list item layout.
     */
    public BrandItemViewModel(Brand brand) {
        this(brand, false);
    }

    public BrandItemViewModel(Brand brand, boolean isGrid) {
        this.brand = brand;
        brandTitle.set(brand.getTitle());
        brandImageUrl.set(brand.getImageUrl());
        this.isGrid = isGrid;
    }

    @Override
    public int getLayoutId() {
        return isGrid ? R.layout.home_brand_item_layout : R.layout.brand_item_layout;
    }

    public Brand getBrand() {
        return brand;
    }

    public String getBrandId() {
        return brand.getId();
    }

    public String getBrandTitle() {
        return brand.getTitle();
    }
}
