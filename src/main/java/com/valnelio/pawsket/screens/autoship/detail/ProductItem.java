/*
 * Wraps a product for a preview row, copying its title, first image URL (empty when there is none)
 * and cart quantity once at construction. The compact flag picks between two layout constants.
 */
package com.valnelio.pawsket.screens.autoship.detail;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.valnelio.pawsket.data.model.product.BaseProduct;
import com.valnelio.pawsket.ui.base.adapter.LayoutItem;
import com.valnelio.pawsket.util.CommonUtils;

public class ProductItem implements LayoutItem {

    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<String> imageUrl = new ObservableField<>("");
    public ObservableInt cartQuantity = new ObservableInt(0);
    private boolean compact;

    public ProductItem(BaseProduct product) {
        this(product, false);
    }

    public ProductItem(BaseProduct product, boolean compact) {
        this.compact = compact;
        title.set(product.getTitle());
        imageUrl.set(!CommonUtils.isListEmpty(product.getImageUrl())
                ? product.getImageUrl().get(0) : "");
        // This is a snapshot taken at construction and does not follow later cart changes.
        cartQuantity.set(product.getCartQuantity());
    }

    @Override
    public int getLayoutId() {
        return compact ? 2131558445 : 2131558446;
    }
}
