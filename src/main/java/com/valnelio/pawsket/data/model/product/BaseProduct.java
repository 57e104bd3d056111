/*
 * Holds one catalogue item both as a Room row in the products table and as a Gson-mapped,
 * Serializable object, with the wire name of each field given by its annotation. The two
 * categories are flattened into the same row under column prefixes, and most getters return fields
 * as stored. A few getters derive their values instead: title and brand name fall back to
 * looked-up strings when empty, stock is clamped at zero, brand is rebuilt from its id and name
 * when no object is set, and autoship is reported from either its flag or a positive autoship
 * price. Equality and hashing use only id, price, cart quantity and favourite state.
 */
package com.valnelio.pawsket.data.model.product;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valnelio.pawsket.data.model.Brand;
import com.valnelio.pawsket.data.model.Category;

import app.labels.StringTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

@Entity(tableName = "products")
public class BaseProduct implements Serializable {

    public static final int MAX_QUANTITY = 12;

    /**
     * Primary key of the row; Room requires it to be non-null, which is why every constructor
     * assigns it first.
     */
    @Expose
    @NonNull
    @PrimaryKey
    protected String id;

    /**
     * Embedded with a column prefix so the main and sub category columns can sit in one row
     * without name clashes; each Category column is stored as main_category_ followed by its name
     * here, and as sub_category_ followed by its name below.
     */
    @Expose
    @SerializedName("main_cat")
    @Embedded(prefix = "main_category_")
    protected Category mainCategory;

    @Expose
    @SerializedName("sub_cat")
    @Embedded(prefix = "sub_category_")
    protected Category subCategory;

    @SerializedName("min_order_qty")
    protected int minOrderQuantity;

    @SerializedName("max_discount")
    protected int max_discount;

    @SerializedName("item_code")
    protected String productItemCode;

    @SerializedName("name")
    protected String title;

    @SerializedName("brand_value")
    protected Brand brand;

    @SerializedName("images")
    protected ArrayList<String> imageUrl;

    @SerializedName("standard_rate")
    protected float price;

    @SerializedName("total_price")
    protected float totalPrice;

    @SerializedName("description")
    protected String description;

    @SerializedName("brand")
    protected String brandName;

    @SerializedName("brand_id")
    protected String brandId;

    @SerializedName("uom")
    protected String unitOfMeasure;

    @SerializedName("stock_qty")
    protected int stockQuantity;

    @SerializedName("qty")
    protected int cartQuantity;

    @SerializedName("favourite")
    protected boolean isFavourite;

    @SerializedName("autoship_rate")
    private float autoshipPrice;

    @SerializedName("autoship_qty")
    private int autoShipQuantity;

    @SerializedName("autoship_times")
    private int autoShipTimes;

    @SerializedName("autoship_id")
    private int autoshipId;

    @SerializedName("is_autoship")
    private boolean isAutoship;

    @SerializedName("parent_variant_id")
    protected int parentId;

    @SerializedName("discount")
    protected Discount discount;

    @SerializedName("has_variants")
    private boolean hasVariants;

    /**
     * Used by Room and by default construction; id is filled from StringTable so the non-null key
     * has a value before any setter or deserializer writes it.
     */
    public BaseProduct() {
        id = StringTable.lookup(-45065625740291L);
    }

    @Ignore
    public BaseProduct(@NonNull String id) {
        this.id = StringTable.lookup(-44820812604419L);
        this.id = id;
    }

    /**
     * Takes every shared value except brand, parentId, discount, autoshipId, isAutoship and
     * hasVariants, which keep their defaults of null, 0 or false until a setter or deserialization
     * fills them.
     */
    @Ignore
    public BaseProduct(@NonNull String id, Category mainCategory, Category subCategory,
                       int minOrderQuantity, int max_discount, String productItemCode, String title,
                       ArrayList<String> imageUrl, float price, float totalPrice,
                       String description, String brandName, String brandId,
                       String unitOfMeasure, int stockQuantity, int cartQuantity,
                       boolean isFavourite, float autoshipPrice, int autoShipQuantity,
                       int autoShipTimes) {
        this.id = StringTable.lookup(-44816517637123L);
        this.id = id;
        this.mainCategory = mainCategory;
        this.subCategory = subCategory;
        this.minOrderQuantity = minOrderQuantity;
        this.max_discount = max_discount;
        this.productItemCode = productItemCode;
        this.title = title;
        this.imageUrl = imageUrl;
        this.price = price;
        this.totalPrice = totalPrice;
        this.description = description;
        this.brandName = brandName;
        this.brandId = brandId;
        this.unitOfMeasure = unitOfMeasure;
        this.stockQuantity = stockQuantity;
        this.cartQuantity = cartQuantity;
        this.isFavourite = isFavourite;
        this.autoshipPrice = autoshipPrice;
        this.autoShipQuantity = autoShipQuantity;
        this.autoShipTimes = autoShipTimes;
    }

    /**
     * Returns the raw title field, so unlike getTitle it is neither trimmed nor replaced when
     * empty.
     */
    @NonNull
    @Override
    public String toString() {
        return title;
    }

    /**
     * Only four fields are compared: two objects with id "A", price 9.5, cart quantity 2 and
     * favourite true are equal even if their titles or stock differ. Objects.equals boxes the
     * float price, so the comparison follows Float.equals rather than ==.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof BaseProduct)) {
            return false;
        }
        BaseProduct object = (BaseProduct) obj;
        return Objects.equals(id, object.id) &&
                Objects.equals(price, object.price) &&
                Objects.equals(cartQuantity, object.cartQuantity) &&
                Objects.equals(isFavourite, object.isFavourite);
    }

    /**
     * Hashes the same four fields that equals compares, which keeps the equals and hashCode
     * contract when products are used as set members or map keys.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, price, cartQuantity, isFavourite);
    }

    /**
     * When no Brand object is set, a new one is built on every call from brandId and the raw
     * brandName field. Changes made to that returned object are not stored unless it is passed
     * back through setBrand.
     */
    public Brand getBrand() {
        return brand == null ? new Brand(brandId, brandName) : brand;
    }

    public void setBrand(Brand brand) {
        this.brand = brand;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public int getAutoShipQuantity() {
        return autoShipQuantity;
    }

    public void setAutoShipQuantity(int autoShipQuantity) {
        this.autoShipQuantity = autoShipQuantity;
    }

    public int getAutoShipTimes() {
        return autoShipTimes;
    }

    public void setAutoShipTimes(int autoShipTimes) {
        this.autoShipTimes = autoShipTimes;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    /**
     * Prefers the main category and falls back to the sub category only when main is null; returns
     * null when both are null.
     */
    public Category getProductCategory() {
        return mainCategory == null ? subCategory : mainCategory;
    }

    public Category getMainCategory() {
        return mainCategory;
    }

    public void setMainCategory(Category mainCategory) {
        this.mainCategory = mainCategory;
    }

    public Category getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(Category subCategory) {
        this.subCategory = subCategory;
    }

    public int getMinOrderQuantity() {
        return minOrderQuantity;
    }

    public void setMinOrderQuantity(int minOrderQuantity) {
        this.minOrderQuantity = minOrderQuantity;
    }

    public int getMax_discount() {
        return max_discount;
    }

    public void setMax_discount(int max_discount) {
        this.max_discount = max_discount;
    }

    public String getProductItemCode() {
        return productItemCode;
    }

    public void setProductItemCode(String productItemCode) {
        this.productItemCode = productItemCode;
    }

    /**
     * Null or empty titles are replaced by a StringTable string, and all others are trimmed, so "
     * Kibble " comes back as "Kibble". A title made only of spaces is not empty to TextUtils, so
     * it is returned as an empty string after the trim.
     */
    public String getTitle() {
        return TextUtils.isEmpty(title) ? StringTable.lookup(-44812222669827L) : title.trim();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<String> getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(ArrayList<String> imageUrl) {
        this.imageUrl = imageUrl;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getAutoshipPrice() {
        return autoshipPrice;
    }

    public void setAutoshipPrice(float autoshipPrice) {
        this.autoshipPrice = autoshipPrice;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Null or empty brand names fall back to a StringTable string; unlike getTitle, non-empty
     * names are returned untrimmed.
     */
    public String getBrandName() {
        return TextUtils.isEmpty(brandName) ? StringTable.lookup(-44807927702531L) : brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getUnitOfMeasure() {
        return unitOfMeasure;
    }

    public void setUnitOfMeasure(String unitOfMeasure) {
        this.unitOfMeasure = unitOfMeasure;
    }

    /**
     * Clamps negative stock to zero on read, so a stored -3 reports 0 while the raw value stays in
     * the field.
     */
    public int getStockQuantity() {
        return stockQuantity < 0 ? 0 : stockQuantity;
    }

    public void setStockQuantity(int stockQuantity) {
        this.stockQuantity = stockQuantity;
    }

    public int getCartQuantity() {
        return cartQuantity;
    }

    public void setCartQuantity(int cartQuantity) {
        this.cartQuantity = cartQuantity;
    }

    public boolean isFavourite() {
        return isFavourite;
    }

    public void setFavourite(boolean favourite) {
        isFavourite = favourite;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getAutoshipId() {
        return autoshipId;
    }

    public void setAutoshipId(int autoshipId) {
        this.autoshipId = autoshipId;
    }

    /**
     * Reports autoship when the flag is set or when the autoship price is positive. A product with
     * isAutoship false and autoshipPrice 4.99 still counts, and setAutoship(false) alone cannot
     * turn this off while that price is above zero.
     */
    public boolean isAutoship() {
        return isAutoship || autoshipPrice > 0;
    }

    public void setAutoship(boolean autoship) {
        isAutoship = autoship;
    }

    public Discount getDiscount() {
        return discount;
    }

    public void setDiscount(Discount discount) {
        this.discount = discount;
    }

    /**
     * Stored flag as received; Product.hasVariantsProducts works out variant presence separately
     * from its two lists.
     */
    public boolean isHasVariants() {
        return hasVariants;
    }

    public void setHasVariants(boolean hasVariants) {
        this.hasVariants = hasVariants;
    }
}
