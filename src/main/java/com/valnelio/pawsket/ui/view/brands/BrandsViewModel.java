/*
 * Loads the brands of one category and shows them as a clickable list. Each time the screen starts
 * or resumes, it takes the default bundle, reads a category id from it and asks the user manager
 * for that category's brands, passing itself as the callback. A result replaces the whole row
 * list, and a failure shows a retry error whose action repeats the load. Tapping a row navigates
 * to brand details with the brand, its id and its title.
 */
package com.valnelio.pawsket.ui.view.brands;

import android.os.Bundle;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.api.callback.ApiCallback;
import com.valnelio.pawsket.common.listener.OnItemClickListener;
import com.valnelio.pawsket.data.model.Brand;
import com.valnelio.pawsket.data.remote.ApiError;
import com.valnelio.pawsket.ui.base.BaseViewModel;
import com.valnelio.pawsket.ui.base.adapter.ItemListAdapter;

import app.labels.StringTable;

import java.util.ArrayList;
import java.util.List;

public class BrandsViewModel extends BaseViewModel<Object> implements OnItemClickListener, ApiCallback<List<Brand>> {

    /**
     * Set from getDefaultBundle in onScreenStarted and onScreenResumed; loadBrands reads it, so it
     * must be set before any load.
     */
    Bundle bundle;
    private ArrayList<BrandItemViewModel> brands = new ArrayList<>();
    /**
     * The adapter holds the same list object that onSuccess clears and refills, so
     * notifyDataSetChanged alone redraws it.
     */
    public ItemListAdapter<BrandItemViewModel> adapter = new ItemListAdapter<>(brands, this);

    public BrandsViewModel(Class repoClass) {
        super(repoClass);
    }

    private void loadBrands() {
        showLoading();
        // A missing key gives null as the category id.
        String categoryId = bundle.getString(StringTable.lookup(-21134067966979L), null);
        getUserManager().loadBrandsByCategory(categoryId, getLifecycleOwner(), this);
    }

    @Override
    public void onSuccess(List<Brand> taxonomyBrands) {
        handleBackPress();
        brands.clear();
        // A null result leaves the list empty.
        if (taxonomyBrands != null) {
            for (Brand brand : taxonomyBrands) {
                brands.add(new BrandItemViewModel(brand));
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(ApiError error) {
        handleBackPress();
        showRetryError(error.getStatusCode(), error.getDisplayMessage(), () -> loadBrands());
    }

    @Override
    public void onItemClick(int position, int viewId) {
        Bundle data = new Bundle();
        data.putSerializable(StringTable.lookup(-7901273728003L), brands.get(position).getBrand());
        data.putString(StringTable.lookup(-7965698237443L), brands.get(position).getBrandId());
        data.putString(StringTable.lookup(-7909863662595L), brands.get(position).getBrandTitle());
        navigateTo(R.id.nav_brand_details, data);
    }

    @Override
    public void onScreenResumed() {
        super.onScreenResumed();
        bundle = getDefaultBundle();
        loadBrands();
    }

    @Override
    public void onScreenStarted() {
        super.onScreenStarted();
        bundle = getDefaultBundle();
        loadBrands();
    }

}
