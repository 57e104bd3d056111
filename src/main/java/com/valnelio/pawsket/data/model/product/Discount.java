/*
 * Carries a product's discount as four Gson-mapped values: a price id, a discounted rate, a tag
 * and a rule, each read and replaced through plain getters and setters.
 */
package com.valnelio.pawsket.data.model.product;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Discount implements Serializable {

    @Expose
    @SerializedName("item_price_id")
    private int itemPriceId;

    @Expose
    @SerializedName("discounted_rate")
    private float discountRate;

    @Expose
    @SerializedName("discount_tag")
    private String discountTag;

    @Expose
    @SerializedName("discount_rule")
    private String discountRule;

    /**
     * The argument order puts the tag before the rate, which differs from the field order, so
     * check positions when calling it.
     */
    public Discount(int itemPriceId, String discountTag, float discountRate, String discountRule) {
        this.itemPriceId = itemPriceId;
        this.discountTag = discountTag;
        this.discountRate = discountRate;
        this.discountRule = discountRule;
    }

    public int getItemPriceId() {
        return itemPriceId;
    }

    public void setItemPriceId(int itemPriceId) {
        this.itemPriceId = itemPriceId;
    }

    /**
     * Returned as stored; nothing in this class relates it to the product's price or applies the
     * rule.
     */
    public float getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(float discountRate) {
        this.discountRate = discountRate;
    }

    public String getDiscountTag() {
        return discountTag;
    }

    public void setDiscountTag(String discountTag) {
        this.discountTag = discountTag;
    }

    public String getDiscountRule() {
        return discountRule;
    }

    public void setDiscountRule(String discountRule) {
        this.discountRule = discountRule;
    }
}
