/*
 * Describes one species together with the option lists it offers (ages, sizes, breeds, life
 * stages, medical conditions, fur types and activities), as Gson reads them from a response.
 * Pet.setSpecies takes its speciesId from typeId here.
 */
package com.valnelio.pawsket.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PetTypeTree implements Serializable {
    @SerializedName("id")
    private int typeId;
    @SerializedName("name")
    private String typeName;
    @SerializedName("ages")
    private List<PetAge> ages;
    /**
     * Gson accepts "weights" or "sizes" when reading and writes "weights". The
     * "medical_condition"/"medical_conditions" pair below works the same way.
     */
    @SerializedName(value = "weights", alternate = {"sizes"})
    private List<PetInfo> weights;
    @SerializedName("breeds")
    private List<PetInfo> breeds;
    @SerializedName("life_stage")
    private List<PetInfo> lifeStage;
    @SerializedName(value = "medical_condition", alternate = {"medical_conditions"})
    private List<PetInfo> medicalConditions;
    @SerializedName("fur")
    private List<PetInfo> furs;
    @SerializedName("activity")
    private List<PetInfo> activities;

    /**
     * No list has an initializer, so any key missing from the JSON leaves its getter returning
     * null rather than an empty list. The getters hand out the stored list itself, so a caller's
     * changes to it change this object.
     */
    public List<PetInfo> getActivities() {
        return activities;
    }

    public List<PetAge> getAges() {
        return ages;
    }

    public List<PetInfo> getBreeds() {
        return breeds;
    }

    public List<PetInfo> getFurs() {
        return furs;
    }

    public List<PetInfo> getLifeStage() {
        return lifeStage;
    }

    public List<PetInfo> getMedicalConditions() {
        return medicalConditions;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public List<PetInfo> getWeights() {
        return weights;
    }
}
