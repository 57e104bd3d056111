/*
 * Holds a promotion's discount type, rate and free-shipping flag, and turns the rate into a usable
 * discount value according to the type.
 */
package com.valnelio.pawsket.data.model;

import com.google.gson.annotations.SerializedName;

import app.labels.StringTable;

import java.io.Serializable;
import java.util.Objects;

public class PromotionResponse implements Serializable {
    public static final String DISCOUNT_TYPE_AMOUNT = StringTable.lookup(-44876647179267L);
    public static final String DISCOUNT_TYPE_PERCENTAGE = StringTable.lookup(-44915301884931L);
    @SerializedName("discount_type")
    private String discountType = StringTable.lookup(-44837992473603L);
    @SerializedName("discount_rate")
    private float discountRate;
    @SerializedName("has_free_shipping")
    private boolean hasFreeShipping;

    /**
     * Returns the rate unchanged when discountType equals this looked-up string. Otherwise it
     * treats the rate as a percent: a rate of 15 gives 15 in the first case and 0.15 in the
     * second.
     */
    public float discountValue() {
        if (Objects.equals(discountType, StringTable.lookup(-44833697506307L))) {
            return discountRate;
        }
        return discountRate * 0.01f;
    }

    public float getDiscountRate() {
        return discountRate;
    }

    public String getDiscountType() {
        return discountType;
    }

    public boolean isFreeShipping() {
        return hasFreeShipping;
    }

    public boolean isPercentage() {
        // Returns true for every discountType except the one equal to this lookup.
        return !Objects.equals(discountType, StringTable.lookup(-44872352211971L));
    }

    public void setDiscountRate(float discountRate) {
        this.discountRate = discountRate;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public void setHasFreeShipping(boolean hasFreeShipping) {
        this.hasFreeShipping = hasFreeShipping;
    }
}
