/*
 * A shipping option read from JSON: a rule label, a float rate and a delivery estimate text, with
 * plain accessors and a short toString.
 */
package com.valnelio.pawsket.data.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import app.labels.StringTable;

import java.io.Serializable;

public class ShippingRule implements Serializable {
    @SerializedName("shipping_rule")
    private String shippingRule;
    /**
     * A missing "rate" key leaves 0.0f, since the field is a primitive float.
     */
    @SerializedName("rate")
    private float rate;
    @SerializedName("delivery_estimate")
    private String deliveryEstimate;

    public String getDeliveryEstimate() {
        return deliveryEstimate;
    }

    public float getRate() {
        return rate;
    }

    public String getShippingRule() {
        return shippingRule;
    }

    public void setDeliveryEstimate(String deliveryEstimate) {
        this.deliveryEstimate = deliveryEstimate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public void setShippingRule(String shippingRule) {
        this.shippingRule = shippingRule;
    }

    @NonNull
    public String toString() {
        // Only shippingRule and rate appear in the string; deliveryEstimate is left out. String
        // concatenation turns a null shippingRule into "null" rather than throwing.
        return StringTable.lookup(-44593179337731L) +
                shippingRule + '\'' +
                StringTable.lookup(-44438560515075L) +
                rate + '}';
    }
}
