/*
 * Server-supplied checkout and autoship settings: order amount limits, delivery estimate, cut-off
 * time, a note and the allowed autoship repetitions. Only getters are public. Some fields carry
 * @Expose; that only matters if the Gson instance excludes fields without it, and then the cut-off
 * time, autoship flag and repetitions would be skipped.
 */
package com.valnelio.pawsket.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Configuration implements Serializable {

    /**
     * The discount is held as text, so a caller that needs to do arithmetic with it must parse it
     * first.
     */
    @Expose
    @SerializedName("autoship_discount")
    private String autoshipDiscount;
    @SerializedName("cut_off_time")
    private String cutOffTime;
    @Expose
    @SerializedName("delivery_estimate")
    private String deliveryEstimate;
    @SerializedName("enable_autoship")
    private boolean enableAutoship;
    /**
     * The amount limits are ints, so a fractional JSON value for either key makes Gson's parse
     * fail instead of rounding.
     */
    @Expose
    @SerializedName("max_amount")
    private int max_amount;
    @Expose
    @SerializedName("min_amount")
    private int min_amount;
    @Expose
    @SerializedName("note")
    private String note;
    @SerializedName("autoship_repetitions")
    private List<AutoshipRepetition> repetitions;

    public String getAutoshipDiscount() {
        return autoshipDiscount;
    }

    public String getCutOffTime() {
        return cutOffTime;
    }

    public String getDeliveryEstimate() {
        return deliveryEstimate;
    }

    public int getMax_amount() {
        return max_amount;
    }

    public int getMin_amount() {
        return min_amount;
    }

    public String getNote() {
        return note;
    }

    public List<AutoshipRepetition> getRepetitions() {
        return repetitions;
    }


    public boolean isEnableAutoship() {
        return enableAutoship;
    }

}
