/*
 * Timestamps for each stage of an order, kept as raw strings under the stage names used in the
 * JSON. A stage missing from the JSON leaves its getter returning null. Only the cancelled date
 * has a setter, so it is the only field that can be changed after parsing.
 */
package com.valnelio.pawsket.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderTracking implements Serializable {

    @SerializedName("cancelled")
    private String cancelledDate;
    @SerializedName("delivered")
    private String deliveredDate;
    @SerializedName("delivering")
    private String deliveringDate;
    /**
     * Unlike the other stage keys, the order time comes from "order_at".
     */
    @SerializedName("order_at")
    private String orderDate;
    @SerializedName("processed")
    private String processedDate;

    public String getCancelledDate() {
        return cancelledDate;
    }

    public String getDeliveredDate() {
        return deliveredDate;
    }

    public String getDeliveringDate() {
        return deliveringDate;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getProcessedDate() {
        return processedDate;
    }

    public void setCancelledDate(String cancelledDate) {
        this.cancelledDate = cancelledDate;
    }

}
