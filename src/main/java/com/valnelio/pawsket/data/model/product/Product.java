/*
 * Extends the base product with detail attributes such as weight, breed size, food form, life
 * stage, origin and diet, plus an old price, a bundle flag and the variant lists. Its long
 * constructor passes the shared values to the base constructor and fills only the detail strings,
 * so the old price, bundle flag and variant lists are left to setters or deserialization. Equality
 * keeps the base's four-field rule but accepts only Product instances. hasVariantsProducts works
 * out variant presence from the two lists rather than from the base flag.
 */
package com.valnelio.pawsket.data.model.product;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Ignore;

import com.google.gson.annotations.SerializedName;
import com.valnelio.pawsket.data.model.Category;
import com.valnelio.pawsket.data.model.variant.VariantProduct;
import com.valnelio.pawsket.data.model.variant.VariantType;
import com.valnelio.pawsket.util.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

public class Product extends BaseProduct implements Serializable {

    @SerializedName("old_price")
    private float oldPrice;

    @SerializedName("is_bundle")
    private boolean isBundle;

    /**
     * Together with variantTypes, this list decides hasVariantsProducts, which needs both lists to
     * be non-empty.
     */
    @SerializedName("variants_products")
    private ArrayList<VariantProduct> variantProducts;
    @SerializedName("variants")
    private ArrayList<VariantType> variantTypes;

    @SerializedName("item_number")
    private String itemNumber;

    @SerializedName("item_weight")
    private String itmWeight;

    @SerializedName("breed_size")
    private String breedSize;

    @SerializedName("food_form")
    private String foodForm;

    @SerializedName("lifestage")
    private String lifestage;

    @SerializedName("made_in")
    private String madeIn;

    @SerializedName("special_dite")
    private String specialDite;

    /**
     * Relies on the implicit super() call, so id still starts from BaseProduct's StringTable
     * value.
     */
    public Product() {
    }

    /**
     * Autoship price comes right after price here but after isFavourite in the base constructor,
     * and the super call reorders it to match. Keep both parameter lists in step when adding
     * parameters. oldPrice, isBundle and both variant lists are not set here.
     */
    @Ignore
    public Product(@NonNull String id, Category mainCategory, Category subCategory,
                   int minOrderQuantity, int maxDiscount, String productItemCode,
                   String title, ArrayList<String> imageUrl, float price, float autoshipPrice,
                   float totalPrice, String description, String brandName,
                   String brandId, String unitOfMeasure, int stockQuantity,
                   int cartQuantity, boolean isFavourite, int autoShipQuantity,
                   int autoShipTimes, String itemNumber, String itmWeight,
                   String breedSize, String foodForm, String lifestage,
                   String madeIn, String specialDite) {
        super(id, mainCategory, subCategory, minOrderQuantity, maxDiscount, productItemCode,
                title, imageUrl, price, totalPrice, description, brandName, brandId,
                unitOfMeasure, stockQuantity, cartQuantity, isFavourite, autoshipPrice,
                autoShipQuantity, autoShipTimes);

        this.itemNumber = itemNumber;
        this.itmWeight = itmWeight;
        this.breedSize = breedSize;
        this.foodForm = foodForm;
        this.lifestage = lifestage;
        this.madeIn = madeIn;
        this.specialDite = specialDite;
    }

    /**
     * Compares the same four fields as the base, but any object that is not a Product, including a
     * plain BaseProduct, compares unequal. The inherited hashCode still covers exactly those
     * fields.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof Product)) {
            return false;
        }
        Product object = (Product) obj;
        return Objects.equals(id, object.id) &&
                Objects.equals(price, object.price) &&
                Objects.equals(cartQuantity, object.cartQuantity) &&
                Objects.equals(isFavourite, object.isFavourite);
    }

    /**
     * Returns the raw title, like the base version, without the trimming or fallback of getTitle.
     */
    @NonNull
    @Override
    public String toString() {
        return title;
    }

    public String getMadeIn() {
        return madeIn;
    }

    public String getSpecialDite() {
        return specialDite;
    }

    public String getLifestage() {
        return lifestage;
    }

    public float getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(float oldPrice) {
        this.oldPrice = oldPrice;
    }

    public String getItemNumber() {
        return itemNumber;
    }

    public String getItmWeight() {
        return itmWeight;
    }

    public String getBreedSize() {
        return breedSize;
    }

    public String getFoodForm() {
        return foodForm;
    }

    public boolean isBundle() {
        return isBundle;
    }

    public void setBundle(boolean bundle) {
        isBundle = bundle;
    }

    public ArrayList<VariantProduct> getVariantProducts() {
        return variantProducts;
    }

    public void setVariantProducts(ArrayList<VariantProduct> variantProducts) {
        this.variantProducts = variantProducts;
    }

    public ArrayList<VariantType> getVariantTypes() {
        return variantTypes;
    }

    public void setVariantTypes(ArrayList<VariantType> variantTypes) {
        this.variantTypes = variantTypes;
    }

    @NonNull
    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(@NonNull String id) {
        this.id = id;
    }

    /**
     * Checks the lists themselves instead of the hasVariants flag. The result is true only when
     * CommonUtils.isListEmpty reports neither variantProducts nor variantTypes as empty, so a
     * product with types but no variant products returns false.
     */
    public boolean hasVariantsProducts() {
        return !CommonUtils.isListEmpty(variantProducts) && !CommonUtils.isListEmpty(variantTypes);
    }
}
