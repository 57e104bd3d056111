/*
 * Holds the autoship fields Room stores, with id as primary key, and Autoship inherits them. The
 * constructors cover an autoship that has no id yet and a copy of an existing one. getIdStr turns
 * the unset id 0 into null.
 */
package com.valnelio.pawsket.data.model;

import androidx.annotation.Nullable;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class AutoshipBase implements Serializable {

    /**
     * Like every constructor in this class, this one is marked Ignore for Room.
     */
    @Ignore
    public AutoshipBase() {

    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof AutoshipBase)) return false;
        AutoshipBase autoship = (AutoshipBase) obj;
        // Compares all seven stored fields; the int fields are boxed and compared by value.
        return Objects.equals(id, autoship.id) &&
                Objects.equals(repetitionId, autoship.repetitionId) &&
                Objects.equals(addressId, autoship.addressId) &&
                Objects.equals(name, autoship.name) &&
                Objects.equals(nextDeliverDate, autoship.nextDeliverDate) &&
                Objects.equals(customShipDate, autoship.customShipDate) &&
                Objects.equals(firstUpcomingOrder, autoship.firstUpcomingOrder);
    }

    /**
     * 0 means no id has been assigned; getIdStr maps it to null.
     */
    @SerializedName(value = "id")
    @PrimaryKey
    private int id;

    @SerializedName("repetition_id")
    private int repetitionId;

    @SerializedName("address_id")
    private String addressId;

    @SerializedName("name")
    private String name;

    @SerializedName("next_delivery_date")
    private String nextDeliverDate;

    @SerializedName("custom_ship_date")
    private String customShipDate;

    @SerializedName("first_upcoming_order")
    private String firstUpcomingOrder;

    @Ignore
    public AutoshipBase(String autoshipName, int repetitionId, String addressId) {
        this.name = autoshipName;
        this.repetitionId = repetitionId;
        this.addressId = addressId;
    }
    @Ignore
    public AutoshipBase(String name, int repetitionId, String addressId, String nextDeliverDate) {
        this.name = name;
        this.repetitionId = repetitionId;
        this.addressId = addressId;
        this.nextDeliverDate = nextDeliverDate;
    }

    @Ignore
    public AutoshipBase(AutoshipBase autoshipBase) {
        this(autoshipBase.name, autoshipBase.repetitionId, autoshipBase.addressId,
                autoshipBase.nextDeliverDate);
        this.id = autoshipBase.id;
        this.customShipDate = autoshipBase.customShipDate;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getCustomShipDate() {
        return customShipDate;
    }

    public String getFirstUpcomingOrder() {
        return firstUpcomingOrder;
    }

    public int getId() {
        return id;
    }

    @Ignore
    @Nullable
    public String getIdStr() {
        // Example: id 0 gives null, and id 42 gives "42".
        return id == 0 ? null : String.valueOf(id);
    }

    public String getName() {
        return name;
    }

    public String getNextDeliverDate() {
        return nextDeliverDate;
    }

    public int getRepetitionId() {
        return repetitionId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setCustomShipDate(String customShipDate) {
        this.customShipDate = customShipDate;
    }

    public void setFirstUpcomingOrder(String firstUpcomingOrder) {
        this.firstUpcomingOrder = firstUpcomingOrder;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNextDeliverDate(String nextDeliverDate) {
        this.nextDeliverDate = nextDeliverDate;
    }

    public void setRepetitionId(int repetitionId) {
        this.repetitionId = repetitionId;
    }
}
