/*
 * Request body for a complaint: the constructor fixes the type and message, which Gson writes as
 * "complain_type" and "message", and there are no setters to change them later.
 */
package com.valnelio.pawsket.data.model;

import com.google.gson.annotations.SerializedName;

public class Complain {

    @SerializedName("complain_type")
    private String complainType;
    @SerializedName("message")
    private String message;

    public Complain(String complainType, String message) {
        this.complainType = complainType;
        this.message = message;
    }

    public String getComplainType() {
        return complainType;
    }

    public String getMessage() {
        return message;
    }

}
