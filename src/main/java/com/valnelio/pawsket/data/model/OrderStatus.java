/*
 * One entry in an order's status history: a server id, the status text and its creation time as a
 * raw string. The three public constants hold status names read from StringTable when the class
 * initialises.
 */
package com.valnelio.pawsket.data.model;

import com.google.gson.annotations.SerializedName;

import app.labels.StringTable;

import java.io.Serializable;

public class OrderStatus implements Serializable {

    /**
     * These constants are static, so Gson neither reads nor writes them even though they sit among
     * the mapped fields.
     */
    public static final String ORDER_STATUS_CONFIRMED = StringTable.lookup(-51804429427715L);
    @SerializedName("created_at")
    private String date;
    @SerializedName("id")
    private int id;
    @SerializedName("status")
    private String status;
    public static final String ORDER_STATUS_SHIPPING = StringTable.lookup(-44992611296259L);
    public static final String ORDER_STATUS_DELIVERED = StringTable.lookup(-45044150903811L);

    public String getDate() {
        return date;
    }

    public int getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

}
