/*
 * Room type converters that store addresses, brands, discounts and lists of products, categories
 * and strings as Gson JSON text and parse them back. Each to-JSON method needs a matching
 * from-JSON method returning the same type, so Room can both write and read that column. Every
 * call creates a fresh Gson.
 */
package com.valnelio.pawsket.data.database;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valnelio.pawsket.data.model.Address;
import com.valnelio.pawsket.data.model.Brand;
import com.valnelio.pawsket.data.model.Category;
import com.valnelio.pawsket.data.model.product.BaseProduct;
import com.valnelio.pawsket.data.model.product.Discount;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Converters2 {

    /**
     * Gson writes null as the text "null", which jsonToAddress reads back as null, and a null
     * column string also yields null.
     */
    @TypeConverter
    public static String addressToJson(Address address) {
        return new Gson().toJson(address);
    }

    @TypeConverter
    public static String addressListToJson(List<Address> addressList) {
        return new Gson().toJson(addressList);
    }

    @TypeConverter
    public static String productListToJson(ArrayList<BaseProduct> productList) {
        return new Gson().toJson(productList);
    }

    @TypeConverter
    public static String categoryListToJson(ArrayList<Category> categoryList) {
        return new Gson().toJson(categoryList);
    }

    @TypeConverter
    public static String stringListToJson(ArrayList<String> stringList) {
        return new Gson().toJson(stringList);
    }

    @TypeConverter
    public static Address jsonToAddress(String json) {
        Type type = new TypeToken<Address>() {}.getType();

        return new Gson().fromJson(json, type);
    }

    @TypeConverter
    public static List<Address> jsonToAddressList(String json) {
        // TypeToken keeps the element type that erasure drops, so elements parse as Address rather
        // than generic maps.
        Type type = new TypeToken<List<Address>>() {}.getType();

        return new Gson().fromJson(json, type);
    }

    @TypeConverter
    public static ArrayList<BaseProduct> jsonToProductList(String json) {
        // The token says List, but Gson builds an ArrayList for a List type, so the ArrayList
        // return still holds.
        Type type = new TypeToken<List<BaseProduct>>() {}.getType();

        return new Gson().fromJson(json, type);
    }

    @TypeConverter
    public static ArrayList<Category> jsonToCategoryList(String json) {
        Type type = new TypeToken<ArrayList<Category>>() {}.getType();

        return new Gson().fromJson(json, type);
    }

    @TypeConverter
    public static ArrayList<String> jsonToStringList(String json) {
        Type type = new TypeToken<ArrayList<String>>() {}.getType();

        return new Gson().fromJson(json, type);
    }

    /**
     * Instance methods, unlike the static ones above, so Room creates a Converters2 through its
     * no-arg constructor to call them.
     */
    @TypeConverter
    public String brandToJson(Brand brand) {
        Type type = new TypeToken<Brand>() {}.getType();

        return new Gson().toJson(brand, type);
    }

    @TypeConverter
    public String discountToJson(Discount discount) {
        Type type = new TypeToken<Discount>() {}.getType();

        return new Gson().toJson(discount, type);
    }

    @TypeConverter
    public Brand jsonToBrand(String json) {
        Type type = new TypeToken<Brand>() {}.getType();

        return new Gson().fromJson(json, type);
    }

    @TypeConverter
    public Discount jsonToDiscount(String json) {
        Type type = new TypeToken<Discount>() {}.getType();

        return new Gson().fromJson(json, type);
    }
}
