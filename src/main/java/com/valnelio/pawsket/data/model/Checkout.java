/*
 * Collects the address, payment method, time section, promo code and schedule date into one object
 * for Gson serialization.
 */
package com.valnelio.pawsket.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Checkout implements Serializable {

    public Checkout(String addressId, String paymentMethod, Integer timeSectionId, String promoCode, String scheduleOrderDate) {
        this.paymentMethod = paymentMethod;
        // Both null and -1 become null, while 3 stays 3. With Gson's default settings a null field
        // is left out of the JSON, so -1 never reaches it.
        this.timeSectionId = (timeSectionId == null || timeSectionId == -1) ? null : timeSectionId;
        this.promoCode = promoCode;
        this.scheduleOrderDate =scheduleOrderDate;
        this.addressId = addressId;
    }

    @SerializedName("address_id")
    private String addressId;
    @SerializedName("payment_method")
    private String paymentMethod;

    @SerializedName("time_section_id")
    private Integer timeSectionId;

    @SerializedName("promocode")
    private String promoCode;

    @SerializedName("schedule_date")
    private String scheduleOrderDate;

    public String getScheduleOrderDate() {
        return scheduleOrderDate;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public Integer getTimeSectionId() {
        return timeSectionId;
    }


}
