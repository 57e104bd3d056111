/*
 * Holds one pet as Gson reads it from JSON and writes it back, through SerializedName keys. Each
 * looked-up attribute (breed, fur, activity, size, life stage, medical condition) sits next to a
 * numeric id field. The object setters keep each pair in step by also writing the id, so callers
 * should change attributes through those setters rather than through the id setters alone.
 * Serializable lets the whole pet, with its nested PetInfo and PetTypeTree objects, travel
 * wherever Java serialization is used.
 */
package com.valnelio.pawsket.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Pet implements Serializable {
    /**
     * Gson reads this from either "pet_id" or "id" and always writes it back as "pet_id". If
     * neither key is present, the field stays 0.
     */
    @SerializedName(value = "pet_id", alternate = {"id"})
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("birthday")
    private String dateOfBirth;
    @SerializedName("gender")
    private int gender;
    @SerializedName("species_id")
    private int speciesId;
    @SerializedName("species")
    private PetTypeTree species;
    @SerializedName("breed_id")
    private int breedId;
    @SerializedName("breed")
    private PetInfo breed;
    @SerializedName("fur")
    private PetInfo fur;
    @SerializedName("activity")
    private PetInfo activity;
    /**
     * The value may arrive as "size" or "weight" but is serialized as "size". The weightId field
     * below follows the same pair of keys.
     */
    @SerializedName(value = "size", alternate = {"weight"})
    private PetInfo weight;
    @SerializedName("life_stage")
    private PetInfo lifeStage;
    @SerializedName("medical_conditions")
    private PetInfo medicalCondition;
    @SerializedName(value = "size_id", alternate = {"weight_id"})
    private int weightId;
    @SerializedName("image")
    private String imageUrl;
    /**
     * These four ids are Integer rather than int, so a key missing from the JSON stays null
     * instead of becoming 0, and the matching setters only overwrite them with an id taken from a
     * non-null PetInfo.
     */
    @SerializedName("pet_activity")
    private Integer activityId;
    @SerializedName("pet_fur")
    private Integer furId;
    @SerializedName("pet_life_stage")
    private Integer lifeStageId;
    @SerializedName("pet_medical_conditions")
    private Integer medicalConditionId;
    @SerializedName("pre_existing_condition")
    private String preExistingCondition;
    @SerializedName("current_medication")
    private String currentMedication;

    public PetInfo getActivity() {
        return activity;
    }

    public PetInfo getBreed() {
        return breed;
    }

    public int getBreedId() {
        return breedId;
    }

    public String getCurrentMedication() {
        return currentMedication;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public PetInfo getFur() {
        return fur;
    }

    public int getGender() {
        return gender;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public PetInfo getLifeStage() {
        return lifeStage;
    }

    public PetInfo getMedicalCondition() {
        return medicalCondition;
    }

    public String getName() {
        return name;
    }

    public String getPreExistingCondition() {
        return preExistingCondition;
    }

    public PetTypeTree getSpecies() {
        return species;
    }

    public int getSpeciesId() {
        return speciesId;
    }

    public PetInfo getWeight() {
        return weight;
    }

    public int getWeightId() {
        return weightId;
    }

    /**
     * The id is copied into activityId only for a non-null value, so passing null clears the
     * object but leaves the earlier activityId as it was. The fur, life stage and medical
     * condition setters below follow the same rule.
     */
    public void setActivity(PetInfo activity) {
        this.activity = activity;
        if (activity != null) {
            activityId = activity.getId();
        }
    }

    /**
     * Here null resets breedId to 0, so after this call breed and breedId always agree. The
     * species and weight setters do the same.
     */
    public void setBreed(PetInfo breed) {
        this.breed = breed;
        setBreedId((breed != null) ? breed.getId() : 0);
    }

    public void setBreedId(int breedId) {
        this.breedId = breedId;
    }

    public void setCurrentMedication(String currentMedication) {
        this.currentMedication = currentMedication;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setFur(PetInfo fur) {
        this.fur = fur;
        if (fur != null) {
            furId = fur.getId();
        }
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLifeStage(PetInfo lifeStage) {
        this.lifeStage = lifeStage;
        if (lifeStage != null) {
            lifeStageId = lifeStage.getId();
        }
    }

    public void setMedicalCondition(PetInfo medicalCondition) {
        this.medicalCondition = medicalCondition;
        if (medicalCondition != null) {
            medicalConditionId = medicalCondition.getId();
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPreExistingCondition(String preExistingCondition) {
        this.preExistingCondition = preExistingCondition;
    }

    public void setSpecies(PetTypeTree species) {
        this.species = species;
        // The species id comes from the tree's typeId, its "id" key: a tree read with id 3 sets
        // speciesId to 3, and null sets 0.
        setSpeciesId((species != null) ? species.getTypeId() : 0);
    }

    public void setSpeciesId(int speciesId) {
        this.speciesId = speciesId;
    }

    public void setWeight(PetInfo weight) {
        this.weight = weight;
        setWeightId((weight != null) ? weight.getId() : 0);
    }

    public void setWeightId(int weightId) {
        this.weightId = weightId;
    }
}
