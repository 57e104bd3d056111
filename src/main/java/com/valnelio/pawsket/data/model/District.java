/*
 * Room entity and Gson model for a delivery district, plus a helper that rebuilds the city and
 * sub-district tree from a flat list. Rows are stored flat in the "districts" table and linked
 * only by parent id. The sub-district list is @Ignore, so Room neither stores nor loads it, and
 * buildDistrictsTree fills it afterwards. Each district also carries a warehouse name and id.
 */
package com.valnelio.pawsket.data.model;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Entity(tableName = "districts")
public class District implements Serializable {

    /**
     * The server id is also Room's primary key, so storing a district whose id is already in the
     * table conflicts with that row.
     */
    @SerializedName("id")
    @PrimaryKey
    private int id;
    private String name;
    /**
     * A parent id of 0 marks a top-level district; buildDistrictsTree uses this to pick its roots.
     */
    @SerializedName("parent_id")
    private int parentId;
    @SerializedName("sub_districts")
    @Ignore
    private ArrayList<District> subDistricts;
    @SerializedName("warehouse_name")
    private String warehouse;
    @SerializedName("warehouse_id")
    private String warehouseId;

    /**
     * Builds exactly two levels. Each district with parent id 0 becomes a root and gets a new list
     * of every district whose parent id equals its id, kept in input order. Example: ids 1 and 2
     * with parent 0 and id 5 with parent 1 give roots [1, 2], with 5 under 1 and nothing under 2.
     * Districts nested any deeper are never attached. The input objects are changed in place, and
     * the nested loop makes the work grow with the square of the list size.
     */
    public static List<District> buildDistrictsTree(List<District> districts) {
        List<District> cities = new ArrayList<>();
        for (District district : districts) {
            if (district.getParentId() == 0) {
                district.subDistricts = new ArrayList<>();
                for (District subDistrict : districts) {
                    if (subDistrict.getParentId() == district.getId()) {
                        district.subDistricts.add(subDistrict);
                    }
                }
                cities.add(district);
            }
        }

        return cities;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getParentId() {
        return parentId;
    }

    /**
     * Set by Gson from "sub_districts" or by buildDistrictsTree for roots; a district loaded from
     * Room has null here until then.
     */
    public ArrayList<District> getSubDistricts() {
        return subDistricts;
    }

    public String getWarehouse() {
        return warehouse;
    }

    public String getWarehouseId() {
        return warehouseId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setWarehouse(String warehouse) {
        this.warehouse = warehouse;
    }

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }

}
