package com.valnelio.pawsket.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Profile update request body. email and image are sent only when set, because Gson skips null
 * fields.
 */
public class UpdateProfile implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("phone")
    private String phoneNumber;

    @SerializedName("birthday")
    private String dateOfBirth;

    @SerializedName("gender")
    private String gender;

    @SerializedName("email")
    private String email;

    /**
     * Base64 text of a newly picked photo.
     */
    @SerializedName("image")
    private String image;

    public UpdateProfile(String name, String phoneNumber, String dateOfBirth, String gender) {
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.dateOfBirth = dateOfBirth;
        this.gender = gender;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
