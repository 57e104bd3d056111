/*
 * Maps screen classes to readable screen names and holds URLs built from the API host.
 * getScreenName compares classes by identity, so null, unlisted classes and subclasses of listed
 * screens all get an empty string. Some screens share a name: the home fragment and main activity
 * both give Home Screen, and the category fragment and activity both give Products List Screen.
 * Static fields are filled when the class loads, so ApiClient.getHost must be ready before first
 * use.
 */
package com.valnelio.pawsket.util;

import com.valnelio.pawsket.data.remote.ApiClient;
import com.valnelio.pawsket.ui.view.autoship_create.CreateAutoshipActivity;
import com.valnelio.pawsket.ui.view.brand_details.BrandProductsFragment;
import com.valnelio.pawsket.ui.view.brands.BrandsFragment;
import com.valnelio.pawsket.ui.view.category_details.CategoryActivity;
import com.valnelio.pawsket.ui.view.category_details.CategoryFragment;
import com.valnelio.pawsket.ui.view.collections.CollectionsFragment;
import com.valnelio.pawsket.ui.view.main.MainActivity;
import com.valnelio.pawsket.ui.view.main.account.AccountFragment;
import com.valnelio.pawsket.ui.view.main.autoship.AutoShipFragment;
import com.valnelio.pawsket.ui.view.main.favourites.FavouritesFragment;
import com.valnelio.pawsket.ui.view.main.home.HomeFragment;
import com.valnelio.pawsket.ui.view.my_pets.MyPetsFragment;
import com.valnelio.pawsket.ui.view.order_details.OrderDetailsFragment;
import com.valnelio.pawsket.ui.view.orders.OrdersFragment;
import com.valnelio.pawsket.ui.view.pet.add_pet.AddPetFragment;
import com.valnelio.pawsket.ui.view.pet.edit_pet.EditPetFragment;
import com.valnelio.pawsket.ui.view.product_details.ProductDetailsActivity;
import com.valnelio.pawsket.ui.view.profile.ProfileFragment;
import com.valnelio.pawsket.ui.view.profile.edit_profile.EditProfileFragment;
import com.valnelio.pawsket.ui.view.search.SearchActivity;
import com.valnelio.pawsket.ui.view.settings.SettingsFragment;
import com.valnelio.pawsket.ui.view.shop.ShopFragment;

import java.util.HashMap;

public final class ScreenNames {
    /**
     * Built once at class load, so a later change to the host does not change this URL.
     */
    public static final String helpUrl = ApiClient.getHost() + "help.html";

    static {
        String termsUrl = ApiClient.getHost() + "terms_condition.html";
        String privacyPolicyUrl = ApiClient.getHost() + "privacy_policy.html";
    }

    /**
     * Checks run top to bottom and stop at the first match; a new screen needs its own branch
     * before the final return.
     */
    public static String getScreenName(Class T) {
        if (T == null) return "";

        if (T == HomeFragment.class || T == MainActivity.class) {
            return "Home Screen";
        } else if (T == SearchActivity.class) {
            return "Search Screen";
        } else if (T == CollectionsFragment.class) {
            return "Collections Screen";
        } else if (T == CategoryFragment.class || T == CategoryActivity.class) {
            return "Products List Screen";
        } else if (T == ProductDetailsActivity.class) {
            return "Product Details Screen";
        } else if (T == SettingsFragment.class) {
            return "Settings Screen";
        } else if (T == OrdersFragment.class) {
            // Names need not follow class names: OrdersFragment reports as Order History Screen,
            // and EditPetFragment below as Pet Details Screen.
            return "Order History Screen";
        } else if (T == OrderDetailsFragment.class) {
            return "Order Details Screen";
        } else if (T == AutoShipFragment.class) {
            return "Autoships Screen";
        } else if (T == CreateAutoshipActivity.class) {
            return "Create Autoship Screen";
        } else if (T == FavouritesFragment.class) {
            return "Favorites Screen";
        } else if (T == MyPetsFragment.class) {
            return "My Pets Screen";
        } else if (T == AddPetFragment.class) {
            return "Add Pet Screen";
        } else if (T == EditPetFragment.class) {
            return "Pet Details Screen";
        } else if (T == AccountFragment.class) {
            return "My Account Screen";
        } else if (T == ProfileFragment.class) {
            return "Profile Screen";
        } else if (T == EditProfileFragment.class) {
            return "Edit Profile Screen";
        } else if (T == ShopFragment.class) {
            return "Shop Screen";
        } else if (T == BrandsFragment.class) {
            return "Brands Screen";
        } else if (T == BrandProductsFragment.class) {
            return "Brand Details Screen";
        }

        return "";
    }

    /**
     * A public, mutable map from a key string to a label; the single entry below is added once
     * when the class loads.
     */
    public static final HashMap<String, String> deviceNames = new HashMap<>();
    static {
        deviceNames.put("68e3bf018d51b869", "Tester");
    }
}
