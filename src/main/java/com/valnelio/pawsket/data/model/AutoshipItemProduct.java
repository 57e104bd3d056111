package com.valnelio.pawsket.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One product and quantity sent when adding to an autoship. Keys match AutoshipItem.
 */
public class AutoshipItemProduct implements Serializable {

    @SerializedName("product_id")
    private String productId;

    @SerializedName("qty")
    private int quantity;

    public AutoshipItemProduct(String productId, int quantity) {
        this.productId = productId;
        this.quantity = quantity;
    }
}
