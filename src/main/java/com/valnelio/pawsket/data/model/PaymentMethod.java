/*
 * One payment option from the server: id, key, display name, type and whether it is paid online.
 * The two-argument constructor sets only the key and title, leaving id and type null and the
 * online flag false.
 */
package com.valnelio.pawsket.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentMethod implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("key")
    private String key;
    /**
     * The JSON "name" key fills title, which is what getTitle returns.
     */
    @SerializedName("name")
    private String title;
    @SerializedName("is_online_payment")
    private boolean isOnlinePayment;
    @SerializedName("type")
    private String type;

    public PaymentMethod(String key, String title) {
        this.key = key;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean isOnlinePayment() {
        return isOnlinePayment;
    }

}
