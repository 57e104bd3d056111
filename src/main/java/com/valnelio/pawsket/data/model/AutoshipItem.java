/*
 * Describes one product's part in an autoship: a quantity and a times count keyed by product id.
 * It also holds item and autoship ids that are read from JSON but marked Ignore for Room.
 */
package com.valnelio.pawsket.data.model;

import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AutoshipItem implements Serializable {

    public AutoshipItem(int productId, int qty, int times) {
        this.productId = productId;
        this.quantity = qty;
        this.time = times;
    }

    @Ignore
    public AutoshipItem(int itemId, int autoshipId) {
        this.itemId = itemId;
        this.autoshipId = autoshipId;
    }

    /**
     * Same as the three-argument form with quantity and time both 0.
     */
    public AutoshipItem(int id) {
        this.productId = id;
        this.quantity = 0;
        this.time = 0;
    }
    @SerializedName("product_id")
    @PrimaryKey
    private int productId;

    @Ignore
    @SerializedName("autoship_id")
    private int autoshipId;

    @Ignore
    @SerializedName("item_id")
    private int itemId;

    @SerializedName("qty")
    private int quantity;

    @SerializedName("times")
    private int time;

    public int getProductId() {
        return productId;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getTime() {
        return time;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public static final int MONTH = 30;
    public static final int WEEK = 7;

    @Retention(RetentionPolicy.SOURCE)
    public @interface AutoShipPeriod {
    }


}
