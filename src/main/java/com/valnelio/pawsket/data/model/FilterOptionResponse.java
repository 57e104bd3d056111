/*
 * Gson model of the filter choices the server offers; getFilterOptions turns them into the uniform
 * FilterOption list. Brands and categories arrive as id/name objects. Made-in, life stage, special
 * diet, breed size and food form arrive as plain strings and are wrapped with
 * FilterOptionItem.getList. Group titles are read from string resources through CommonUtils, so
 * those resources must be reachable when the list is built.
 */
package com.valnelio.pawsket.data.model;

import com.google.gson.annotations.SerializedName;
import com.valnelio.pawsket.R;
import com.valnelio.pawsket.util.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FilterOptionResponse implements Serializable {
    
    @SerializedName("brand")
    private List<FilterOptionItem> brands;
    /**
     * "BreedSize" and "FoodForm" are capitalised in the JSON, and getFilterOptions reuses those
     * exact spellings as filter keys.
     */
    @SerializedName("BreedSize")
    private List<String> breedSize;
    @SerializedName("categories")
    private List<FilterOptionItem> categories;
    @SerializedName("FoodForm")
    private List<String> foodForm;
    @SerializedName("lifestage")
    private List<String> lifeStage;
    @SerializedName("made_in")
    private List<String> madeIn;
    /**
     * The JSON key is spelled "speciallDite", and getFilterOptions uses the same spelling as its
     * filter key, so the two must change together.
     */
    @SerializedName("speciallDite")
    private List<String> specialDite;

    public List<FilterOptionItem> getBrands() {
        return brands;
    }

    public List<String> getBreedSize() {
        return breedSize;
    }

    public List<FilterOptionItem> getCategories() {
        return categories;
    }

    /**
     * Adds one group for each non-empty list, in a fixed order: brand, made in, life stage,
     * special diet, breed size, food form. Categories are not added. Each group's key repeats its
     * JSON field name. Example: if only brands and lifeStage are present, the result is two
     * groups, "brand" then "lifestage". If every list is empty or missing, the result is an empty
     * list, never null.
     */
    public List<FilterOption> getFilterOptions() {
        List<FilterOption> filterOptions = new ArrayList<>();
        if (!CommonUtils.isListEmpty(brands)) {
            filterOptions.add(new FilterOption(CommonUtils.getResourceString(R.string.select_brand), "brand", brands));
        }
        if (!CommonUtils.isListEmpty(madeIn)) {
            filterOptions.add(new FilterOption(CommonUtils.getResourceString(R.string.select_made_in), "made_in", FilterOptionItem.getList(madeIn)));
        }
        if (!CommonUtils.isListEmpty(lifeStage)) {
            filterOptions.add(new FilterOption(CommonUtils.getResourceString(R.string.life_stage), "lifestage", FilterOptionItem.getList(lifeStage)));
        }
        if (!CommonUtils.isListEmpty(specialDite)) {
            filterOptions.add(new FilterOption(CommonUtils.getResourceString(R.string.special_diet), "speciallDite", FilterOptionItem.getList(specialDite)));
        }
        if (!CommonUtils.isListEmpty(breedSize)) {
            filterOptions.add(new FilterOption(CommonUtils.getResourceString(R.string.select_breed_size), "BreedSize", FilterOptionItem.getList(breedSize)));
        }
        if (!CommonUtils.isListEmpty(foodForm)) {
            filterOptions.add(new FilterOption(CommonUtils.getResourceString(R.string.select_food_form), "FoodForm", FilterOptionItem.getList(foodForm)));
        }
        return filterOptions;
    }

    public List<String> getFoodForm() {
        return foodForm;
    }

    public List<String> getLifeStage() {
        return lifeStage;
    }

    public List<String> getMadeIn() {
        return madeIn;
    }

    public List<String> getSpecialDite() {
        return specialDite;
    }

}
