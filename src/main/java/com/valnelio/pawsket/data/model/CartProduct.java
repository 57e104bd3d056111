/*
 * One cart line that Gson serializes from its public fields: product id, quantity and autoship
 * settings.
 */
package com.valnelio.pawsket.data.model;

import com.google.gson.annotations.SerializedName;
import com.valnelio.pawsket.data.model.product.BaseProduct;

public class CartProduct {
    public CartProduct(BaseProduct baseProduct) {
        // Takes the product's id and current cart quantity, and the line is marked as not
        // autoship.
        this(baseProduct.getId(),baseProduct.getCartQuantity());
    }

    public CartProduct(String id, int qty) {
        this.id = id;
        this.qty = qty;
        this.isAutoship = false;
        this.autoshipTimes = null;
    }

    /**
     *
     * @param id product id
     * @param qty product qty
     * @param autoshipTimes autoship period
     */
    public CartProduct(String id, int qty, Integer autoshipTimes) {
        // Marks the line as autoship even when autoshipTimes is null.
        this.id = id;
        this.qty = qty;
        this.isAutoship = true;
        this.autoshipTimes = autoshipTimes;
    }

    @SerializedName("id")
    public String id;

    @SerializedName("qty")
    public int qty;

    @SerializedName("is_autoship")
    public boolean isAutoship;

    @SerializedName("autoship_times")
    public Integer autoshipTimes;
}
