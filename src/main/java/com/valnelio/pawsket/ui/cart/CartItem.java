/*
 * Builds a cart row model from a product: the constructor formats the quantity label once, then
 * fills the two price strings that the bound layout reads as observable fields.
 */
package com.valnelio.pawsket.ui.cart;

import androidx.databinding.ObservableField;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.data.model.product.BaseProduct;
import com.valnelio.pawsket.ui.base.adapter.LayoutItem;
import com.valnelio.pawsket.util.CommonUtils;

/**
 * List item model for a product in the cart.
 */
public class CartItem implements LayoutItem {

    public BaseProduct product;
    public ObservableField<String> quantityText = new ObservableField<>("");
    public ObservableField<String> price = new ObservableField<>("");
    public ObservableField<String> oldPrice = new ObservableField<>("");

    /**
     * The quantity text comes from the product's cart quantity at construction, and nothing in
     * this class refreshes it later, so a changed quantity needs a new item.
     */
    public CartItem(BaseProduct product, boolean autoship) {
        this.product = product;
        int quantity = product.getCartQuantity();
        this.quantityText.set(CommonUtils.getFormattedIntString(R.string.quantity_label, quantity));
        updatePrices();
    }

    /**
     * With a discount, price shows the formatted discount rate and oldPrice the formatted base
     * price. Without one, price shows the base price and oldPrice stays empty, so the layout can
     * tell the two cases apart by an empty oldPrice.
     */
    private void updatePrices() {
        price.set(CommonUtils.formatAmount(product.getDiscount() == null ? product.getPrice() : product.getDiscount().getDiscountRate()));
        oldPrice.set(product.getDiscount() == null ? "" : CommonUtils.formatAmount(product.getPrice()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_product_item_layout;
    }
}
