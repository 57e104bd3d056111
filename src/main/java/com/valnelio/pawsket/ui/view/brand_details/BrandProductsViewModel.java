/*
 * Loads and pages the products of one brand. On resume the screen arguments set the brand id,
 * title, image and optional search query; a non-empty brand id triggers reloadProducts, which
 * loads filter options and then either builds a paged list from a ProductDataSourceFactory or
 * invalidates the current page source. Each loaded page arrives in onSuccess, which appends its
 * items, fills the header text and analytics on the first result, and refreshes favourite flags
 * for every product loaded so far. Sort and filter results, orientation toggles and favourite taps
 * feed back into the same list.
 */
package com.valnelio.pawsket.ui.view.brand_details;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.api.callback.ApiCallback;
import com.valnelio.pawsket.data.model.Brand;
import com.valnelio.pawsket.data.model.product.BaseProduct;
import com.valnelio.pawsket.data.remote.ApiError;
import com.valnelio.pawsket.ui.productcard.BrandItem;
import com.valnelio.pawsket.product.listing.ProductDataSourceFactory;
import com.valnelio.pawsket.product.listing.ProductListViewModel;
import com.valnelio.pawsket.ui.base.adapter.PagedItemAdapter;
import com.valnelio.pawsket.util.CommonUtils;

import app.labels.StringTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrandProductsViewModel extends ProductListViewModel<Object> implements ApiCallback<List<BrandItem>> {


    /**
     * Created on the first reloadProducts2 and reused afterwards; invalidating its current page
     * source reloads through the same LiveData and observer.
     */
    protected ProductDataSourceFactory pagedSource;

    @DrawableRes
    public int placeholderRes = R.drawable.banner_default;

    /**
     * The image URL of the brand.
     */
    public ObservableField<String> imageUrl = new ObservableField<>(StringTable.lookup(-31759817057283L));
    /**
     * The title text for the selected brand.
     */
    public ObservableField<String> titleText = new ObservableField<>(StringTable.lookup(-31755522089987L));
    /**
     * Identifiers of the loaded products, used to refresh their favourite state.
     */
    private final List<String> productIds = new ArrayList<>();
    /**
     * The unique identifier of the brand used to filter products.
     */
    public String brandId = StringTable.lookup(-31751227122691L);
    /**
     * An optional query read from the screen arguments.
     */
    public String searchQuery = StringTable.lookup(-31781291893763L);
    /**
     * The paged adapter used to render products in the product list.
     */
    public PagedItemAdapter<BrandItem> productAdapter = new PagedItemAdapter<>(this);

    public BrandProductsViewModel(Class navigator) {
        super(navigator);
    }

    /**
     * A Brand object in the arguments takes precedence; without one, the separate id and name keys
     * are used, with the brand products string as the default title, and the image key is read
     * only while imageUrl is still empty.
     */
    private void loadBrandArguments(Bundle bundle) {
        Brand brand = (Brand) bundle.getSerializable(StringTable.lookup(-7901273728003L));
        if (brand != null) {
            brandId = brand.getId();
            title = brand.getTitle();
            imageUrl.set(brand.getImageUrl());
            titleText.set(title);
        } else if (bundle.containsKey(StringTable.lookup(-7965698237443L))) {
            brandId = bundle.getString(StringTable.lookup(-7965698237443L), StringTable.lookup(-31880076141571L));
            title = bundle.getString(StringTable.lookup(-7909863662595L), getString2(R.string.title_brand_products));
        }

        if (TextUtils.isEmpty(imageUrl.get()) && bundle.containsKey(StringTable.lookup(-8764562154499L)))
            imageUrl.set(bundle.getString(StringTable.lookup(-8764562154499L), StringTable.lookup(-31742637188099L)));
        setTitle(title);

        // A missing query key yields null, which is passed on to the filter and page loaders.
        searchQuery = bundle.getString(StringTable.lookup(-31738342220803L), null);

        if (!TextUtils.isEmpty(brandId)) {
            reloadProducts();
        } else {
            showInfoBanner(getString2(R.string.error_something_went_wrong));
        }
    }

    @Override
    protected BrandItem getProductAt(int pos) {

        // Returns null for -1 or for any position past the adapter's current list instead of
        // throwing.
        return pos != -1 && pos < productAdapter.getCurrentList().size() ? productAdapter.getCurrentList().get(pos) : null;
    }

    @Override
    protected void setupAdapter() {

    }

    @Override
    public void onScreenResumed() {
        super.onScreenResumed();
        Bundle bundle = getDefaultBundle();
        loadBrandArguments(bundle);
    }

    /**
     * Also applies the arguments, as onScreenResumed does; each call overwrites the brand fields
     * and, when there is a brand id, starts a reload.
     */
    @Override
    public void onFirstResume() {
        super.onFirstResume();
        loadBrandArguments(getDefaultBundle());
    }

    @Override
    protected void reloadProducts() {
        if (TextUtils.isEmpty(brandId))
            return;
        // The accumulated items are cleared before loadFilterOptions and the page reload, so
        // onSuccess rebuilds them from the first page.
        showLoading();
        products.clear();
        loadFilterOptions(null, searchQuery, brandId, null);
        reloadProducts2();
    }

    private void submitPagedList(PagedList agedList) {
        productAdapter.submitList(agedList);
    }

    protected void reloadProducts2() {
        products.clear();
        filterPositions.clear();
        // A new factory and LiveData are built only when there is none yet or the factory has no
        // current page source; otherwise only that source is invalidated.
        if (pagedSource == null || pagedSource.getPageLiveData().getValue() == null) {
            pagedSource = new ProductDataSourceFactory(getUserManager(), totalCount, searchQuery,
                    null, brandId, filterMap,
                    selectedSort, selectedPosition, verticalLayout, this);

            // No placeholders, 10 items asked for in the first load and 12 per later page.
            LiveData<PagedList<BrandItem>> liveData = new LivePagedListBuilder<>(pagedSource, new PagedList
                    .Config.Builder()
                    .setEnablePlaceholders(false)
                    .setInitialLoadSizeHint(10)
                    .setPageSize(12).build())
                    .build();
            // Each PagedList the LiveData emits, including the ones after invalidation, is handed
            // to productAdapter while the lifecycle owner is active.
            liveData.observe(getLifecycleOwner(), new Observer<PagedList<BrandItem>>() {
                @Override
                public void onChanged(@Nullable PagedList<BrandItem> products) {
                    submitPagedList(products);
                }
            });
        } else {
            // Invalidation makes the paging library ask the factory for a fresh data source and
            // emit a new list through the observer above.
            pagedSource.getPageLiveData().getValue().invalidate();
        }
    }

    @Override
    public void onError(ApiError error) {
        // handleBackPress runs before the retry error is shown; the retry action runs
        // reloadProducts again.
        handleBackPress();
        showRetryError(error.getStatusCode(), error.getDisplayMessage(), this::reloadProducts);
    }

    @Override
    public void onSuccess(List<BrandItem> response) {
        if (!CommonUtils.isListEmpty(response)) {
            // Ids accumulate across pages, so refreshFavourites asks about every product loaded so
            // far.
            this.products.addAll(response);
            for (BrandItem item : response) {
                productIds.add(item.getProductId());
            }
        }
        // Only a result that arrives while initialized is set updates loading2, the count text and
        // the analytics event; e.g. a totalCount of 25 gives count text ending in 25.
        if (initialized) {
            loading2.set(products.size() > 0);
            if (totalCount.get() > 0)
                pageInfo.set(StringTable.lookup(-31515003921411L) + totalCount.get());
            else
                pageInfo.set(StringTable.lookup(-31536478757891L));
            trackBrandView();
        }
        if (refreshing) {
            refreshing = false;
            logListImpression();
        }
        // Cleared so that later pages skip the header and analytics updates.
        initialized = false;
        handleBackPress();
        refreshFavourites();
    }

    private void refreshFavourites() {
        hasContent().clear();

        // Failures are ignored and the flags stay as they were; on success each loaded product is
        // marked favourite exactly when its product id is in the returned list.
        getUserManager().loadFavouriteIds(hasContent(), productIds, new ApiCallback<List<String>>() {
            @Override
            public void onError(ApiError error) {}

            @Override
            public void onSuccess(List<String> response) {
                for (int i = 0; i < products.size(); i++) {
                    products.get(i).setFavourite2(response.contains(products.get(i)
                            .getProductId()));
                }
            }
        });
    }


    private void trackBrandView() {
        Map<String, Object> params = new HashMap<>();
        // The event carries the brand id, the title and the total product count.
        params.put(StringTable.lookup(-31566543528963L), brandId);
        params.put(StringTable.lookup(-31596608300035L), title);
        params.put(StringTable.lookup(-31377564967939L), totalCount.get());
        trackEvent(StringTable.lookup(-31467759281155L), params);
    }

    /**
     * Request 3 carries a sort choice; a missing value falls back to R.id.rbSortNull, which clears
     * sorting. Request 0 carries filters. Both need non-null extras.
     */
    @Override
    public void onActivityResult2(int reqCode, int resCode, Intent data) {
        super.onActivityResult2(reqCode, resCode, data);
        if (reqCode == 3 && data != null && data.getExtras() != null) {
            applySort(data.getIntExtra(StringTable.lookup(-9198353851395L), R.id.rbSortNull));
        } else if (reqCode == 0 && data != null && data.getExtras() != null) {
            onFilterApplied(data.getExtras());
        }
    }

    @Override
    protected void addToFavourite(BrandItem brandItem, View view, int pos) {
        // available stays set for the length of the request and is cleared on both outcomes.
        brandItem.available.set(true);
            getUserManager().addFavourite(brandItem.product.get(), getLifecycleOwner(),
                    new ApiCallback<Void>() {
                        @Override
                        public void onError(ApiError error) {
                            brandItem.available.set(false);
                            showShortToast(error.getDisplayMessage());
                        }

                        @Override
                        public void onSuccess(Void response) {
                            // On success the row and its product both become favourite, an
                            // impression is logged, and the tapped view is animated and hidden.
                            brandItem.available.set(false);
                            brandItem.favourite.set(true);
                            logProductImpression(brandItem.product.get());
                            CommonUtils.animateAndHide(view);
                            brandItem.product.get().setFavourite(true);
                        }
                    });
    }

    @Override
    protected void removeFromFavourite(int pos) {
        // The product comes from the adapter's current list while the flags change on products at
        // the same pos, so here both lists share indexes; a null product leaves everything
        // unchanged.
        BaseProduct product = productAdapter.getCurrentList().get(pos)
                .product.get();
        if (product == null) return;
        products.get(pos).available.set(true);
        getUserManager().removeFavourite(product.getId(), getLifecycleOwner(),
                new ApiCallback<Void>() {
                    @Override
                    public void onError(ApiError error) {
                        products.get(pos).available.set(false);
                        showShortToast(error.getDisplayMessage());
                    }

                    @Override
                    public void onSuccess(Void response) {
                        products.get(pos).available.set(false);
                        product.setFavourite(false);
                        products.get(pos).favourite.set(false);
                    }
                });
    }

    /**
     * Sort mapping as (sort, position): rate ascending (1, 0), rate descending (1, 1), recent
     * descending (2, 1), recent ascending (2, 0), none (-1, -1). Other ids leave both unchanged, but the list still reloads.
     */
    @Override
    public void applySort(int sortType) {
        switch (sortType) {
            case R.id.rbSortRateAscending:
                selectedSort.set(1);
                selectedPosition.set(0);
                break;
            case R.id.rbSortRateDescending: {
                selectedSort.set(1);
                selectedPosition.set(1);
                break;
            }
            case R.id.rbSortRecentDescending: {
                selectedSort.set(2);
                selectedPosition.set(1);
                break;
            }
            case R.id.rbSortNull: {
                selectedSort.set(-1);
                selectedPosition.set(-1);
                break;
            }
            case R.id.rbSortRecentAscending:
                selectedSort.set(2);
                selectedPosition.set(0);
                break;
        }
        reloadProducts2();
    }

    @Override
    public void refreshFilterState() {
        // Set so that the next onSuccess logs a list impression.
        refreshing = true;
        showLoading();
        products.clear();
        reloadProducts2();
    }

    @Override
    public void toggleOrientation() {
        super.toggleOrientation();
        if (productAdapter.getCurrentList() != null && productAdapter.getCurrentList().size() > 0) {
            for (BrandItem brandItem : productAdapter.getCurrentList()) {
                // The base toggle runs first, so verticalLayout already holds the new orientation
                // when it is copied to each loaded item; notifyDataSetChanged then redraws every
                // row.
                brandItem.setGridLayout(verticalLayout.get());
            }
        }
        productAdapter.notifyDataSetChanged();
    }
}
