/*
 * Gson writes the three password fields under the server's snake_case keys; the object is filled
 * only through its constructor and has no getters.
 */
package com.valnelio.pawsket.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Change-password request body.
 */
public class ChangePassword implements Serializable {

    @SerializedName("old_password")
    private String oldPassword;

    @SerializedName("new_password")
    private String newPassword;

    @SerializedName("confirm_password")
    private String confirmPassword;

    /**
     * Values are stored as given; nothing here checks that confirmPassword equals newPassword.
     */
    public ChangePassword(String oldPassword, String newPassword, String confirmPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
    }
}
