package com.valnelio.pawsket.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Server envelope: a message plus a payload of type T.
 */
public class DataModel<T> implements Serializable {

    @SerializedName("data")
    private T data;

    @SerializedName("message")
    private String message;

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
