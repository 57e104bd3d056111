package com.valnelio.pawsket.data.model.variant;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One option value that a variant product carries. Equal by id alone, so an option from a variant
 * product matches the Variant with the same id in a VariantType's values.
 */
public class VariantOption implements Serializable {

    @SerializedName("id")
    private int id;

    @Override
    public boolean equals(@Nullable Object obj) {
        return obj instanceof VariantOption && id == ((VariantOption) obj).id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
