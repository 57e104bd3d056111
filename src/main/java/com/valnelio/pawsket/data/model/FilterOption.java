/*
 * One filter group on the product filter screen: a display name, the key it goes under and its
 * choices. It is built in code, not by Gson, and has no setters.
 */
package com.valnelio.pawsket.data.model;

import java.io.Serializable;
import java.util.List;

public class FilterOption implements Serializable {

    private String name;
    private String key;
    private List<FilterOptionItem> values;

    public FilterOption(String name, String key, List<FilterOptionItem> values) {
        this.name = name;
        this.key = key;
        this.values = values;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public List<FilterOptionItem> getValues() {
        return values;
    }

}
