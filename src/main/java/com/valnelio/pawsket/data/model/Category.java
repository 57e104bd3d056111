/*
 * Category record that serves two roles: a Room row in the categories table and a Gson model with
 * nested sub-categories of the same type. The four public constants are StringTable strings
 * exposed under fixed names.
 */
package com.valnelio.pawsket.data.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import app.labels.StringTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

@Entity(tableName = "categories")
public class Category implements Serializable {

    public static final String CATS = StringTable.get(-51027040347139L);

    public static final String DOGS = StringTable.get(-51074284987395L);

    public static final String BIRD = StringTable.get(-51087169889283L);
    public static final String FISH = StringTable.get(-51100054791171L);
    /**
     * Only title is set; id keeps its StringTable default and the other fields stay null.
     */
    public Category(String title) {
        this.title = title;
    }

    @SerializedName(value = "icon")
    @Nullable
    private String icon;

    @SerializedName(value = "name")
    private String title;

    @NonNull
    @PrimaryKey
    private String id = StringTable.get(-51031335314435L);

    @SerializedName(value = "code")
    private String code;

    @SerializedName("images")
    private ArrayList<String> imagesUrl;

    /**
     * Each entry is a full Category, so the tree can nest as deep as the JSON goes.
     */
    @Nullable
    @SerializedName("sub_categories")
    private ArrayList<Category> subCategories;

    /**
     * Set only through setHasSubCategories; it is not derived from subCategories.
     */
    private boolean hasSubCategories;

    public boolean hasSubCategories() {
        return hasSubCategories;
    }

    @Nullable
    public String getIcon() {
        return icon;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public ArrayList<String> getImagesUrl() {
        return imagesUrl;
    }

    public ArrayList<Category> getSubCategories() {
        return subCategories;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Equal when id and title both match; icon, code, images and sub-categories are ignored.
        // hashCode adds the hashes of the same two fields.
        return obj instanceof Category &&
                Objects.equals(id, ((Category) obj).id) &&
                Objects.equals(title, ((Category) obj).title);
    }

    @Override
    public int hashCode() {
        return getId().hashCode()+ getTitle().hashCode();
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setHasSubCategories(boolean hasSubCategories) {
        this.hasSubCategories = hasSubCategories;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public void setImagesUrl(ArrayList<String> imagesUrl) {
        this.imagesUrl = imagesUrl;
    }

    public void setSubCategories(ArrayList<Category> subCategories) {
        this.subCategories = subCategories;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
