/*
 * Holds one product information row as a title, a description, and an expanded flag, all
 * observable for data binding. It is drawn with the product_key_benfiets_item_layout layout.
 */
package com.valnelio.pawsket.ui.view.product_details;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.ui.base.adapter.LayoutItem;

public class ProductInfoItem implements LayoutItem {

    /**
     * Set from the constructor argument, so each row can start either open or closed.
     */
    public ObservableBoolean isExpanded = new ObservableBoolean(false);

    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<String> description = new ObservableField<>("");

    public ProductInfoItem(String title, String description, boolean isExpanded) {
        this.isExpanded.set(isExpanded);
        this.title.set(title);
        this.description.set(description);
    }

    @Override
    public int getLayoutId() {
        return R.layout.product_key_benfiets_item_layout;
    }
}
