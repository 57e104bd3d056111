/*
 * Gson-mapped reply to a submitted complaint. It echoes the complaint type and message and adds
 * the ticket id, user id and creation and update times assigned by the server. Timestamps stay raw
 * strings with no parsing here, so any formatting or comparison is left to the caller. Every field
 * has both a getter and a setter.
 */
package com.valnelio.pawsket.data.model;

import com.google.gson.annotations.SerializedName;

public class ComplainResponse {

    @SerializedName("complain_type")
    private String complainType;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("message")
    private String message;
    /**
     * Kept as text: Gson accepts either a JSON string or a JSON number for this key and stores it
     * as a String.
     */
    @SerializedName("ticket_id")
    private String ticketId;
    @SerializedName("updated_at")
    private String updatedAt;
    @SerializedName("user_id")
    private String userId;

    public String getComplainType() {
        return complainType;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getMessage() {
        return message;
    }

    public String getTicketId() {
        return ticketId;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUserId() {
        return userId;
    }


    public void setComplainType(String complainType) {
        this.complainType = complainType;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
