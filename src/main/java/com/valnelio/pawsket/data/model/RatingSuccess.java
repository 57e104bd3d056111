/*
 * Reads a message string and a status string from a JSON response, with plain accessors.
 */
package com.valnelio.pawsket.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RatingSuccess implements Serializable {

  @SerializedName("message")
  private String message;

  /**
   * The JSON key is the capitalized "Status", so a lowercase "status" key would not fill this
   * field.
   */
  @SerializedName("Status")
  private String Status;

  public String getMessage() {
    return message;
  }

  public String getStatus() {
    return Status;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public void setStatus(String Status) {
    this.Status = Status;
  }
}
