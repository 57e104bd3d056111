/*
 * A small id-plus-label value for one option of a pet attribute. It is compared by id alone, so
 * two instances with the same id match in equals and in hash-based collections.
 */
package com.valnelio.pawsket.data.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import app.labels.StringTable;

import java.io.Serializable;
import java.util.Objects;

public class PetInfo implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName(value = "value", alternate = {"name"})
    private String value;
    @SerializedName("species")
    private int speciesId;

    @Override
    public boolean equals(Object obj) {
        // The label and species are ignored: new PetInfo(5) equals any PetInfo whose id is 5,
        // whatever its value.
        return obj instanceof PetInfo && this.id == ((PetInfo) obj).id;
    }

    public int getId() {
        return id;
    }

    public String getValue() {
        // TextUtils.isEmpty is true for both null and "", so in either case the fixed StringTable
        // label is returned instead.
        return TextUtils.isEmpty(value) ? StringTable.lookup(-45069920707587L) : value;
    }

    @Override
    public int hashCode() {
        // equality is by id only, so the hash must be too
        return Objects.hash(id);
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public PetInfo() {
    }

    public PetInfo(int id) {
        this.id = id;
    }
}
