/*
 * Extends the Room-stored autoship fields with the details read from JSON: products, active flag,
 * last delivery date, started flag, discount rate and address. The copying constructor wraps an
 * existing base record before these extra fields are filled in.
 */
package com.valnelio.pawsket.data.model;

import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.google.gson.annotations.SerializedName;
import com.valnelio.pawsket.data.model.product.BaseProduct;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

@Entity(tableName = "autoship")
public class Autoship extends AutoshipBase implements Serializable {
    /**
     * Marked Ignore so that Room uses the no-arg constructor. Only the base fields are copied, and
     * the fields declared here stay at their defaults.
     */
    @Ignore
    public Autoship(AutoshipBase autoshipBase){
        super(autoshipBase);
    }
    public Autoship() {

    }

    @SerializedName("items")
    private ArrayList<BaseProduct> products;

    @SerializedName("active")
    private boolean status;

    @SerializedName("last_delivery_date")
    private String lastDeliveryDate;

    @SerializedName("started")
    private boolean started;

    @SerializedName("discountRate")
    private float discountRate;

    @SerializedName("address")
    private Address address;

    @Override
    public boolean equals(@Nullable Object obj) {
        if(!(obj instanceof Autoship)) return false;
        Autoship autoship = (Autoship) obj;
        // Boxed comparisons apply: discountRate goes through Float.equals, so NaN equals NaN while
        // 0.0 and -0.0 differ. The address is matched by Address.equals, which compares ids only.
        return super.equals(autoship) &&
                Objects.equals(lastDeliveryDate, autoship.lastDeliveryDate) &&
                Objects.equals(status, autoship.status) &&
                Objects.equals(started, autoship.started) &&
                Objects.equals(discountRate, autoship.discountRate) &&
                Objects.equals(address, autoship.address) &&
                Objects.equals(products, autoship.products);
    }

    /**
     * Uses only fields whose hash matches their equals here.
     */
    @Override
    public int hashCode() {
        // Base fields, address and products are left out of the hash. Each hashed field is still
        // compared in equals, so equal objects always get equal hashes.
        return Objects.hash(lastDeliveryDate, status, started, discountRate);
    }

    public Address getAddress() {
        return address;
    }

    public float getDiscountRate() {
        return discountRate;
    }

    public String getLastDeliveryDate() {
        return lastDeliveryDate;
    }

    public ArrayList<BaseProduct> getProducts() {
        return products;
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isStatus() {
        return status;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setDiscountRate(float discountRate) {
        this.discountRate = discountRate;
    }

    public void setLastDeliveryDate(String lastDeliveryDate) {
        this.lastDeliveryDate = lastDeliveryDate;
    }

    public void setProducts(ArrayList<BaseProduct> products) {
        this.products = products;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
