package com.valnelio.pawsket.data.model.variant;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One selectable value of a VariantType, such as a single color or size.
 */
public class Variant extends VariantOption implements Serializable {

    @SerializedName("value")
    private String value;

    public String getValue() {
        return value;
    }
}
