package com.valnelio.pawsket.data.model.variant;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One variant axis of a product, color or size, with its values.
 */
public class VariantType implements Serializable {

    @SerializedName("is_color")
    private boolean isColor;

    @SerializedName("is_size")
    private boolean isSize;

    @SerializedName("values")
    private List<Variant> values;

    public boolean isColor() {
        return isColor;
    }

    public boolean isSize() {
        return isSize;
    }

    public List<Variant> getValues() {
        return values;
    }
}
