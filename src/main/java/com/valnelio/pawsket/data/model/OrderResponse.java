package com.valnelio.pawsket.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Server answer to a checkout: the new order's id and status.
 */
public class OrderResponse implements Serializable {

    @SerializedName("order_id")
    private int orderId;

    @SerializedName("status")
    private String status;

    public int getOrderId() {
        return orderId;
    }

    public String getStatus() {
        return status;
    }
}
