package com.valnelio.pawsket.data.model.variant;

import com.google.gson.annotations.SerializedName;
import com.valnelio.pawsket.data.model.product.BaseProduct;

import java.io.Serializable;
import java.util.List;

/**
 * One concrete variant of a product, identified by the combination of its options.
 */
public class VariantProduct extends BaseProduct implements Serializable {

    @SerializedName("variant_options")
    private List<VariantOption> variantOptions;

    public List<VariantOption> getVariantOptions() {
        return variantOptions;
    }
}
