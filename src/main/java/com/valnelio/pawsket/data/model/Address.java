/*
 * Holds one address read from JSON with Gson and renders it as text. The display methods build
 * their output from the street-level fields and use strings from StringTable wherever a field is
 * empty. getLat and getLng turn the stored coordinate strings into numbers. updateAddressData
 * fills the district and city names from a district list by matching districtId, so districtId
 * must be set before it runs. Equality and hashing rest on id alone.
 */
package com.valnelio.pawsket.data.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.valnelio.pawsket.R;
import com.valnelio.pawsket.util.CommonUtils;

import app.labels.StringTable;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class Address implements Serializable {

    /**
     * Gson accepts either the address_id key or the id key for this field, and equals and hashCode
     * depend on it alone.
     */
    @SerializedName(value = "address_id", alternate = "id")
    @Nullable
    private String id;

    @SerializedName("district_id")
    private int districtId;

    @SerializedName("city_id")
    private int cityId;

    @SerializedName("warehouse")
    @Nullable
    private String warehouseName;

    @SerializedName("district")
    @Nullable
    private String district;

    /**
     * Set only through setDistrictObj; nothing in this class reads it apart from its getter.
     */
    @Nullable
    private District DistrictObj;

    @SerializedName("city")
    @Nullable
    private String city = StringTable.get(-51134414529539L);

    /**
     * Returns a StringTable string when value is null or empty. Otherwise it returns label, a
     * StringTable separator, the value and a newline, so each filled field becomes its own line of
     * toString.
     */
    private String getFormattedField(String label, String value) {
        return TextUtils.isEmpty(value) ? StringTable.get(-51185954137091L) : label + StringTable.get(-51181659169795L) + value + "\n";
    }

    /**
     * Parses the stored text, so "30.05" gives 30.05. Null or empty gives 0.0, and text
     * Double.parseDouble cannot read throws NumberFormatException.
     */
    public Double getLat() {
        return TextUtils.isEmpty(lat) ? 0.0 : Double.parseDouble(lat);
    }

    /**
     * Same rule as getLat, applied to lng.
     */
    public Double getLng() {
        return TextUtils.isEmpty(lng) ? 0.0 : Double.parseDouble(lng);
    }

    @SerializedName(value = "title", alternate = "address_title")
    private String title = StringTable.get(-51194544071683L);

    /**
     * Kept as received text; setLat and setLng write Double.toString output back here.
     */
    @SerializedName("lat")
    private String lat = StringTable.get(-51160184333315L);

    @SerializedName("lng")
    private String lng = StringTable.get(-51177364202499L);

    @SerializedName("building_no")
    private String buildingNumber = StringTable.get(-51392112567299L);

    @SerializedName("floor_no")
    private String floorNumber = StringTable.get(-51387817600003L);
    @SerializedName("apartment_no")
    private String flatNumber = StringTable.get(-51143004464131L);

    @SerializedName("street")
    private String streetName = StringTable.get(-51138709496835L);

    @SerializedName("nearest_landmark")
    private String specialLandMark = StringTable.get(-51130119562243L);


    @SerializedName("shipping_rate")
    private int shippingRate = 0;
    public int getDistrictId() {
        return districtId;
    }

    public String getId() {
        return id;
    }

    @Nullable
    public District getDistrictObj() {
        return DistrictObj;
    }

    public int getCityId() {
        return cityId;
    }

    public String getBuildingNumber() {
        return buildingNumber;
    }

    @NonNull
    @Override
    public String toString() {
        // Joins seven labelled lines in the fixed order city, district, street, building, floor,
        // flat, landmark, with labels taken from string resources. Empty fields get the
        // getFormattedField substitute, and title, coordinates and ids are left out.
        return getFormattedField(CommonUtils.getResourceString(R.string.city), city) +
                getFormattedField(CommonUtils.getResourceString(R.string.district), district) +
                getFormattedField(CommonUtils.getResourceString(R.string.streetName), streetName) +
                getFormattedField(CommonUtils.getResourceString(R.string.buildingNumber), buildingNumber) +
                getFormattedField(CommonUtils.getResourceString(R.string.floorNumber), floorNumber) +
                getFormattedField(CommonUtils.getResourceString(R.string.flatNumber), flatNumber) +
                getFormattedField(CommonUtils.getResourceString(R.string.nearest_landmark), specialLandMark);
    }

    public void setDistrictObj(@Nullable District districtObj) {
        DistrictObj = districtObj;
    }

    public String getTitle() {
        // Blankness is judged by CommonUtils.isBlankString; in that case a StringTable string is
        // returned instead of the stored title.
        return CommonUtils.isBlankString(title)
                ? StringTable.get(-51190249104387L)
                : title;

    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Address() {
    }

    public int getShippingRate() {
        return shippingRate;
    }

    @Nullable
    public String getFloorNumber() {
        return floorNumber;
    }

    @Nullable
    public String getFlatNumber() {
        return flatNumber;
    }

    @Nullable
    public String getSpecialLandMark() {
        return specialLandMark;
    }

    @Nullable
    public String getStreetName() {
        return streetName;
    }

    @Nullable
    public String getCity() {
        return city;
    }

    @Nullable
    public String getDistrict() {
        return district;
    }

    @Nullable
    public String getWarehouseName() {
        return warehouseName;
    }

    /**
     * Builds a single-line address from building, street, district and city.
     *
     * @return the formatted address
     */
    public String toFormattedAddress() {
        // Each of the first three parts is either a StringTable substitute when empty or the value
        // followed by a StringTable separator. The city comes last with no separator after it.
        return (TextUtils.isEmpty(getBuildingNumber()) ? StringTable.get(-51254673613827L) : getBuildingNumber() + StringTable.get(-51250378646531L)) +
                (TextUtils.isEmpty(getStreetName()) ? StringTable.get(-51001270543363L) : getStreetName() + StringTable.get(-50996975576067L)) +
                (TextUtils.isEmpty(getDistrict()) ? StringTable.get(-51018450412547L) : getDistrict() + StringTable.get(-51014155445251L)) +
                (TextUtils.isEmpty(getCity()) ? StringTable.get(-51035630281731L) : getCity());
    }

    public String getFormattedAddressTitle() {
        // Built the same way as toFormattedAddress, but with its own StringTable strings for the
        // empty cases and separators.
        return (TextUtils.isEmpty(getBuildingNumber()) ? StringTable.get(-51203134006275L) : getBuildingNumber() + StringTable.get(-51198839038979L)) +
                (TextUtils.isEmpty(getStreetName()) ? StringTable.get(-51224608842755L) : getStreetName() + StringTable.get(-51220313875459L)) +
                (TextUtils.isEmpty(getDistrict()) ? StringTable.get(-51241788711939L) : getDistrict() + StringTable.get(-51237493744643L)) +
                (TextUtils.isEmpty(getCity()) ? StringTable.get(-51258968581123L) : getCity());
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setLat(Double lat) {
        // Stores Double.toString text, so 30.5 becomes "30.5"; a null argument throws
        // NullPointerException.
        this.lat = lat.toString();
    }

    public void setLng(Double lng) {
        this.lng = lng.toString();
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public void setSpecialLandMark(String specialLandMark) {
        this.specialLandMark = specialLandMark;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setBuildingNumber(String buildingNumber) {
        this.buildingNumber = buildingNumber;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if(obj instanceof Address) {
            // Only ids are compared, so two addresses with the same id but different fields are
            // equal, as are two with null ids; hashCode uses the same id to stay consistent.
            return Objects.equals(id, ((Address) obj).id);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    public void setFloorNumber(String floorNumber) {
        this.floorNumber = floorNumber;
    }

    public void setFlatNumber(String flatNumber) {
        this.flatNumber = flatNumber;
    }

    /**
     *
     *  set district and city name according to districtID and its parent id
     */
    public void updateAddressData(List<District> districts){
        // The label lets the inner loop end the outer one once a city is found; an empty list
        // leaves district and city unchanged.
        districtLoop:
        for(District d : districts) {
            // Trace: districtId 5 with entries {id 5, parent 2, name A} and {id 2, parent 0, name
            // B} sets district A, then finds id 2, sets city B and stops.
            if(getDistrictId() == d.getId()) {
                // District
                if(d.getParentId() != 0) {
                    // The district name is written before the parent search, so it stays set even
                    // when no entry matches the parent id.
                    setDistrict(d.getName());
                    for(District city : districts){
                        if(city.getId() == d.getParentId()){
                            // City
                            setCity(city.getName());
                            break districtLoop;

                        }
                    }
                    // parent not found: keep looking at the remaining entries

                } else {
                    // City
                    setCity(d.getName());
                    // A match with parent 0 is treated as a city: only city is set, district keeps
                    // its previous value, and the search ends.
                    break;

                }
            }
        }

    }
}
