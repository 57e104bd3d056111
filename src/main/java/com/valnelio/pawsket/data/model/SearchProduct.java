/*
 * A search result entry with ids, an item code and three name fields, where getName falls back
 * from the generic name to nameEn.
 */
package com.valnelio.pawsket.data.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import app.labels.StringTable;

import java.io.Serializable;

public class SearchProduct implements Serializable {

    @SerializedName("id")
    public String id;
    @SerializedName("parent_variant_id")
    public String parentId;
    /**
     * The field defaults to a StringTable value, so a result without "item_code" does not leave it
     * null.
     */
    @SerializedName("item_code")
    public String itemCode = StringTable.lookup(-44696258552835L);
    @SerializedName("name")
    public String name;
    @SerializedName("name_ar")
    public String nameAr;
    @SerializedName("name_en")
    public String nameEn;

    public String getName() {
        // Uses nameEn when name is null or empty. If nameEn is also missing, the result is null.
        return TextUtils.isEmpty(name) ? nameEn : name;
    }

    @NonNull
    public String toString() {
        // Builds a descriptive string from id, nameEn and nameAr with StringTable separators. The
        // name and itemCode fields are not included.
        return StringTable.lookup(-44691963585539L) +
                id +
                StringTable.lookup(-44760683062275L) +
                nameEn + '\'' +
                StringTable.lookup(-44537344762883L) +
                nameAr + '}';
    }
}
