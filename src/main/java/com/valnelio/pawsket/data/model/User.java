/*
 * One class serves as both the stored user row and the JSON the server sends and receives. Room
 * builds rows through the no-arg constructor and setters, while the @Ignore constructor and field
 * keep the login-only password out of the table. Gson reads and writes the fields directly under
 * their snake_case keys, so renaming a field changes only the Room column, not the JSON.
 */
package com.valnelio.pawsket.data.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Room table "users" holding the signed-in user, looked up by accessToken. Gson also uses this
 * class as the login and sign-up request body. The address list is stored as JSON text through
 * Converters2.
 */
@Entity(tableName = "users")
public class User implements Serializable {

    /**
     * Initialised non-null so the NonNull primary key holds even before a server value is set.
     */
    @SerializedName("id")
    @NonNull
    @PrimaryKey
    private String id = "";

    /**
     * AutoshipDao2.getUserByToken matches on this column, so renaming the field breaks that query.
     */
    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("name")
    private String name;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("email")
    private String email;

    /**
     * Sent on login and sign-up only; Room does not store it.
     */
    @Ignore
    @SerializedName("password")
    private String password;

    @SerializedName("phone")
    private String phoneNumber;

    @SerializedName("image")
    private String photo;

    @SerializedName("birthday")
    private String dateOfBirth;

    @SerializedName("gender")
    private String gender;

    @SerializedName("has_fake_email")
    private boolean hasFakeEmail;

    @SerializedName("addresses")
    private List<Address> addresses;

    public User() {
    }

    @Ignore
    public User(String email, String password) {
        this.email = email;
        this.password = password;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * With no getter, only Gson reads password, straight from the field; a row loaded from Room
     * always has it null.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public boolean hasFakeEmail() {
        return hasFakeEmail;
    }

    public void setHasFakeEmail(boolean hasFakeEmail) {
        this.hasFakeEmail = hasFakeEmail;
    }

    public List<Address> getAddresses() {
        return addresses;
    }

    public void setAddresses(List<Address> addresses) {
        this.addresses = addresses;
    }
}
