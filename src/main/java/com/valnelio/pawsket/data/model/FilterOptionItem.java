/*
 * One selectable filter value with an id and a display name. Equality and hashing both use the
 * pair, so matching items compare equal in lists and sets.
 */
package com.valnelio.pawsket.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FilterOptionItem implements Serializable {
    
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;

    /**
     * Plain-string values have no separate id, so the same text becomes both the id and the name.
     */
    public FilterOptionItem(String id) {
        this.id = id;
        this.name = id;
    }

    /**
     * Wraps each string in order and keeps duplicates; an empty input gives an empty list.
     */
    public static List<FilterOptionItem> getList(List<String> itemsNames) {
        List<FilterOptionItem> list = new ArrayList<>();
        for (String itemName : itemsNames) {
            list.add(new FilterOptionItem(itemName));
        }
        return list;
    }

    @Override
    public boolean equals(Object obj) {
        // Equal only when both id and name match, with nulls compared through Objects.equals;
        // hashCode below hashes the same pair so the two stay consistent.
        return obj instanceof FilterOptionItem && Objects.equals(id, ((FilterOptionItem) obj).id) && Objects.equals(name, ((FilterOptionItem) obj).name);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name);
    }

}
