package com.valnelio.pawsket.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A named age group of a species, in whole years from (inclusive) to (exclusive).
 */
public class PetAge implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("from")
    private int from;

    @SerializedName("to")
    private int to;

    public String getName() {
        return name;
    }

    public int getFrom() {
        return from;
    }

    public int getTo() {
        return to;
    }
}
