/*
 * Brand record that serves two roles: a Room row in the brands table, keyed by a non-null id, and
 * a Gson model that accepts alternate JSON key names. Its products list is held in memory only and
 * is not stored by Room.
 */
package com.valnelio.pawsket.data.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;
import com.valnelio.pawsket.data.model.product.Product;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

@Entity(tableName = "brands")
public class Brand implements Serializable {

    /**
     * The id must not be null because it is the Room primary key.
     */
    public Brand(@NonNull String id, String title) {
        this.id = id;
        this.title = title;
    }

    /**
     * Gson accepts either the logo key or the image key for this field.
     */
    @SerializedName(value = "logo", alternate = "image")
    @Nullable
    private String imageUrl;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Has no SerializedName, so Gson matches the key description by field name.
     */
    private String description;

    @NonNull
    @PrimaryKey
    private String id;


    @SerializedName(value = "name", alternate = "brand_name")
    private String title;


    @Override
    public boolean equals(@Nullable Object obj) {
        // Two brands are equal only when both id and title match; image, description and products
        // are ignored.
        return obj instanceof Brand &&
                Objects.equals(id, ((Brand) obj).id) &&
                Objects.equals(title, ((Brand) obj).title);
    }

    @Nullable
    public String getImageUrl() {
        return imageUrl;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    @Ignore
    private ArrayList<Product> products;

    @Nullable
    public ArrayList<Product> getProducts() {
        return products;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals. A null title contributes 0.
        return getId().hashCode()+Objects.hashCode(getTitle());
    }

    public void setProducts(ArrayList<Product> products) {
        this.products = products;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }
}
