/*
 * Holds result state and paging for the search screen. searchProducts resets filters, sort and the
 * loaded lists, then invalidateResults either invalidates the current page source or, on first
 * use, builds a ProductDataSourceFactory and a LivePagedListBuilder whose lists go to
 * pagedAdapter. The model passes itself to that factory, and onSuccess appends each page to
 * products, productIds and filterPositions, updates texts and the empty state, then reloads
 * favourite flags. The initialized, isNewQuery and refreshing flags are set before a load and
 * consumed by the next onSuccess. Favourite add and remove calls mark the item through its
 * available field until the repository replies.
 */
package com.valnelio.pawsket.ui.view.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.data.model.SearchProduct;
import com.valnelio.pawsket.data.model.product.BaseProduct;
import com.valnelio.pawsket.data.remote.ApiError;
import com.valnelio.pawsket.ui.productcard.BrandItem;
import com.valnelio.pawsket.product.listing.ProductDataSourceFactory;
import com.valnelio.pawsket.product.listing.ProductListViewModel;
import com.valnelio.pawsket.api.callback.ApiCallback;
import com.valnelio.pawsket.ui.base.adapter.PagedItemAdapter;
import com.valnelio.pawsket.ui.view.product_details.ProductDetailsActivity;
import com.valnelio.pawsket.util.CommonUtils;
import com.valnelio.pawsket.util.ScreenNames;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class SearchViewModel extends ProductListViewModel<SearchNavigator> implements ApiCallback<List<BrandItem>> {

    /**
     * The same field instance is passed to the data source factory, so it must be set before
     * invalidateResults runs.
     */
    public ObservableField<String> searchKeyword = new ObservableField<>(h.b.a.a.a(-15395991659523L));
    public ObservableField<String> resultsText = new ObservableField<>(h.b.a.a.a(-15426056430595L));
    public SearchView.OnQueryTextListener onQueryTextListener;
    public SearchView.OnCloseListener onCloseListener;

    public View.OnClickListener onClickListener;

    public PagedItemAdapter<BrandItem> pagedAdapter;

    protected ProductDataSourceFactory dataSourceFactory;

    /**
     * Ids of every loaded result in arrival order, sent to loadFavouriteIds; cleared whenever
     * results restart.
     */
    private final ArrayList<String> productIds = new ArrayList<>();

    /**
     * True from a new search until the first onSuccess after it, which alone recomputes
     * emptyState2.
     */
    private boolean isNewQuery;

    /**
     * Starts true, is set true again on errors, and is recomputed after the first page of a new
     * query.
     */
    public ObservableBoolean emptyState2 = new ObservableBoolean(true);

    public SearchViewModel(Class brandActivity) {

        super(brandActivity);
        initAdapter();

    }

    private void initAdapter() {

        pagedAdapter = new PagedItemAdapter<>(this);

    }

    @Override
    protected void setupAdapter() {

    }

    private void submitPagedList(PagedList<BrandItem> brandItems) {

        pagedAdapter.submitList(brandItems);

    }

    /**
     * Asks the repository which of productIds are favourites and sets each loaded product's flag
     * by id lookup; an error leaves flags as they are.
     */
    private void refreshFavourites() {

        hasContent().clear();

        getRepository().loadFavouriteIds(hasContent(), productIds, new ApiCallback<List<String>>() {

            @Override
            public void onSuccess(List<String> favouriteIds) {

                for (int i = 0; i < products.size(); i++)

                    products.get(i).setFavourite2(favouriteIds.contains(products.get(i).getProductId()));

            }

            @Override
            public void onError(ApiError error) {

            }

        });

    }

    /**
     * Sends an event with the current keyword, the total count and the screen name of the class
     * stored in the default bundle.
     */
    private void putScreenArguments() {

        Map<String, Object> screenArgs = new HashMap<>();

        screenArgs.put(h.b.a.a.a(-15503365841923L), searchKeyword.get());
        screenArgs.put(h.b.a.a.a(-17461870928899L), totalCount.get());
        screenArgs.put(h.b.a.a.a(-17552065242115L), ScreenNames.getScreenName((Class) getDefaultBundle().getSerializable(h.b.a.a.a(-22761860572163L))));

        trackEvent(h.b.a.a.a(-17371676615683L), screenArgs);

    }

    @Override
    protected void addToFavourite(BrandItem item, View clickedView, int index) {

        // available stays true while the request runs and is set back to false after either reply.
        item.available.set(true);

        getRepository().addFavourite(item.product.get(), getLifecycleOwner(), new ApiCallback<Void>() {

            @Override
            public void onSuccess(Void success) {

                item.available.set(false);
                item.favourite.set(true);

                logProductImpression(item.product.get());

                CommonUtils.animateAndHide(clickedView);

                item.product.get().setFavourite(true);

            }

            @Override
            public void onError(ApiError error) {

                item.available.set(false);

                showToast(error.getDisplayMessage());

            }

        });

    }

    @Override
    public void refreshFilterState() {

        // Makes the next onSuccess log a list impression once.
        refreshing = true;
        showLoading();

        invalidateResults();

    }

    @Override
    public void applySort(int sortId) {

        // Each option maps to a (selectedSort, selectedPosition) pair. None is (-1,-1), rate
        // ascending (1,0), rate descending (1,1), recent descending (2,1), recent ascending (2,0).
        // An unknown id keeps the previous pair but still reloads.
        switch (sortId) {

            case R.id.rbSortNull:

                selectedSort.set(-1);
                selectedPosition.set(-1);

                break;

            case R.id.rbSortRateAscending:

                selectedSort.set(1);
                selectedPosition.set(0);

                break;

            case R.id.rbSortRateDescending:

                selectedSort.set(1);
                selectedPosition.set(1);

                break;

            case R.id.rbSortRecentDescending:

                selectedSort.set(2);
                selectedPosition.set(1);

                break;

            case R.id.rbSortRecentAscending:

                selectedSort.set(2);
                selectedPosition.set(0);

                break;

        }

        // Every call, whether an id matched or not, clears the loaded lists and restarts paging.
        invalidateResults();

    }

    @Override
    protected BrandItem getProductAt(int index) {

        // Returns null for -1 or for an index beyond the adapter's current list; requireNonNull
        // throws if the adapter has no list yet.
        if (index != -1) {

            PagedList<BrandItem> currentList = Objects.requireNonNull(pagedAdapter.getCurrentList());

            if (index < currentList.size())

                return (currentList.get(index));

        }

        return (null);

    }

    @Override
    protected void reloadProducts() {

        // Re-runs the search with the keyword stored in the default bundle; nothing happens when
        // the key is absent.
        if (getDefaultBundle().containsKey(h.b.a.a.a(-7029395366915L))) {

            Bundle bundle = getDefaultBundle();

            String keyWord = bundle.getString(h.b.a.a.a(-7029395366915L));

            searchProducts(keyWord);

        }

    }

    @Override
    protected String getScreenTitle() {

        return (getString(R.string.all_results));

    }

    @Override
    public void toggleOrientation() {

        super.toggleOrientation();

        // After the base class toggles verticalLayout, each loaded item receives the new value
        // before the adapter redraws.
        for (BrandItem item : products)

            item.setGridLayout(verticalLayout.get());

        adapter.notifyDataSetChanged();

    }

    @Override
    public String getRouteName() {

        return (getString(R.string.brand_page_route));

    }

    @Override
    protected void removeFromFavourite(int index) {

        // Returns without a request for an index past the loaded items. The callbacks update the
        // item captured here, so later changes to the list do not affect them.
        if (index >= products.size())

            return;

        BrandItem item = products.get(index);

        BaseProduct product = item.product.get();

        // A null product skips the request and leaves the item unchanged.
        if (product != null) {

            item.available.set(true);

            getRepository().removeFavourite(product.getId(), getLifecycleOwner(), new ApiCallback<Void>() {

                @Override
                public void onSuccess(Void success) {

                    item.available.set(false);
                    product.setFavourite(false);

                    item.favourite.set(false);

                }

                @Override
                public void onError(ApiError error) {

                    item.available.set(false);

                    showToast(error.getDisplayMessage());

                }

            });

        }

    }

    @Override
    public void onError(ApiError error) {

        // A failed page load stops the loading state, sets a fixed page info text, shows the empty
        // state and an alert with the error's message.
        hideLoading();

        pageInfo.set(h.b.a.a.a(-15507660809219L));

        emptyState2.set(true);
        loading2.set(false);

        showErrorAlert(error.getDisplayMessage());

    }

    // Invalidates the current page source if one is loaded, otherwise builds the paged list.
    protected void invalidateResults() {

        // Cleared here because onSuccess only appends.
        products.clear();
        filterPositions.clear();
        productIds.clear();

        // Lets the next onSuccess update counts and texts once.
        initialized = true;

        // An existing source is reused only once the LiveData holds one; invalidating it makes the
        // paging library create a fresh source from the same factory.
        if (dataSourceFactory != null && dataSourceFactory.getPageLiveData().getValue() != null) {

            ProductDataSourceFactory.ProductPageSource pageSource = dataSourceFactory.getPageLiveData().getValue();
            pageSource.invalidate();

        } else {

            // Built once, with the model's observable fields and this model as callback, so later
            // reloads only need an invalidate.
            dataSourceFactory = new ProductDataSourceFactory(getRepository(), searchKeyword, totalCount, null, null, null, filterMap, selectedSort, selectedPosition, verticalLayout, this);

            // The first load hints 10 items and later pages hold 12, without placeholders; each
            // new PagedList goes to pagedAdapter while the lifecycle owner is active.
            new LivePagedListBuilder<>(dataSourceFactory, new PagedList.Config.Builder().setEnablePlaceholders(false).setInitialLoadSizeHint(10).setPageSize(12).build()).build().observe(getLifecycleOwner(), this::submitPagedList);

        }

    }

    public void reloadData() {

        // Same as refreshFilterState: shows loading, sets refreshing and restarts paging.
        refreshFilterState();

    }

    @Override
    public void onScreenStarted() {

        super.onScreenStarted();

        setButtonsVisible(false);

    }

    @Override
    public void onSuccess(List<BrandItem> results) {

        hideLoading();

        if (!CommonUtils.isListEmpty(results)) {

            products.addAll(results);

            for (BrandItem result : results) {

                productIds.add(result.getProductId());

                // Positions follow arrival order: a first page of three ids gets 0, 1 and 2, and
                // the next page continues at 3; a repeated id keeps one entry with its newer
                // position.
                filterPositions.put(result.getProductId(), filterPositions.size());

            }

        }

        if (initialized) {

            // Only the first page of a new search updates the empty state, not refreshes or sort
            // changes.
            if (isNewQuery)

                emptyState2.set(products.size() == 0);

            // A positive total gives a prefix text followed by the count; zero or less gives a
            // fixed text.
            if (totalCount.get() > 0)

                pageInfo.set(h.b.a.a.a(-15490480940035L) + totalCount.get());

            else

                pageInfo.set(h.b.a.a.a(-15511955776515L));

            putScreenArguments();

            // loading2 follows whether any product has been loaded.
            loading2.set(products.size() > 0);

            resultsText.set(CommonUtils.getFormattedIntString(R.string.total_results, totalCount.get()));

            isNewQuery = false;

        }

        // Later pages skip the block above until the next invalidateResults.
        initialized = false;

        if (refreshing) {

            refreshing = false;

            logListImpression();

        }

        // Favourite flags are reloaded after every page, over all loaded ids.
        refreshFavourites();

    }

    public void openProductDetails(String productId, String brand) {

        Bundle bundle = new Bundle();

        // Both values are passed to the details screen under their keys.
        bundle.putString(h.b.a.a.a(-17436101125123L), productId);
        bundle.putString(h.b.a.a.a(-17182698054659L), brand);

        startActivity(ProductDetailsActivity.class, bundle);

    }

    public void fetchSuggestions(String keyWord, ApiCallback<List<SearchProduct>> callback) {

        // No length check here; SearchActivity only calls it for three or more characters.
        getRepository().searchProducts(keyWord, getLifecycleOwner(), callback);

    }

    // Queries shorter than three characters are ignored.
    public void searchProducts(final String keyWord) {

        if (!TextUtils.isEmpty(keyWord) && keyWord.length() >= 3) {

            searchKeyword.set(keyWord);

            // Marks the coming first page, so onSuccess recomputes the empty state.
            isNewQuery = true;

            showLoading();

            // getBinding is the navigator that SearchActivity passed in through setBinding.
            getBinding().hideKeyboard();

            filterPositions.clear();
            productIds.clear();
            products.clear();
            selectedFilters.clear();

            // Filters and sort go back to none, the same (-1,-1) pair as rbSortNull.
            filterMap.set(null);

            selectedSort.set(-1);
            selectedPosition.set(-1);

            // Filter options are loaded for the new keyword before results restart.
            loadFilterOptions(null, null, null, keyWord);

            invalidateResults();

        }

    }

}
