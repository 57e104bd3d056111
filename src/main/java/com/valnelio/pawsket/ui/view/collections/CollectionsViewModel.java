/*
 * Backs the paged collections product list for one id read from the screen's arguments, which is
 * treated either as a category or as a query. Each start or resume re-reads the arguments and,
 * when they hold that id, updates titles, logs a screen event, loads filter options and rebuilds
 * paging. pagingCallback appends each page to products, records the ids and refreshes favourite
 * flags. Sort, filter and orientation changes go back through the same reload path.
 */
package com.valnelio.pawsket.ui.view.collections;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;

import app.labels.StringTable;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.product.listing.ProductDataSourceFactory;
import com.valnelio.pawsket.product.listing.ProductListViewModel;
import com.valnelio.pawsket.ui.productcard.BrandItem;
import com.valnelio.pawsket.api.callback.ApiCallback;
import com.valnelio.pawsket.common.listener.OnItemClickListener;
import com.valnelio.pawsket.data.model.product.BaseProduct;
import com.valnelio.pawsket.data.remote.ApiError;
import com.valnelio.pawsket.ui.base.adapter.ItemListAdapter;
import com.valnelio.pawsket.ui.base.adapter.PagedItemAdapter;
import com.valnelio.pawsket.util.CommonUtils;
import com.valnelio.pawsket.util.ScreenNames;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class CollectionsViewModel extends ProductListViewModel<Object> implements OnItemClickListener {

    @DrawableRes
    public int placeholderRes = 2131230996;
    public ObservableField<String> title2 = new ObservableField<>(StringTable.lookup(-27855691785219L));
    public ObservableField<String> subtitle = new ObservableField<>(StringTable.lookup(-27851396817923L));
    /**
     * Header image shown over placeholderRes. No argument sets it, so the placeholder shows.
     */
    public ObservableField<String> imageUrl = new ObservableField<>();
    /**
     * Paging source factory. It is created on the first reload and reused afterwards, and later
     * reloads invalidate its current page source.
     */
    protected ProductDataSourceFactory dataSource;
    private String categoryId = StringTable.lookup(-27881461588995L);
    private Bundle arguments;
    /**
     * Set when the arguments contain a second key. It decides which of two slots categoryId fills
     * in the filter and paging requests.
     */
    private boolean hasQuery = false;
    /**
     * Ids of every product loaded since the last reload, used to ask which of them are favourites;
     * cleared together with products in reloadProducts3.
     */
    private final List<String> selectedIds = new ArrayList<>();

    /**
     * Handed to the paging source factory as its result callback.
     */
    private final ApiCallback<List<BrandItem>> pagingCallback = new ApiCallback<List<BrandItem>>() {
        @Override
        public void onSuccess(List<BrandItem> items) {

            handleBackPress();

            for (BrandItem product : items) {
                selectedIds.add(product.getProductId());
                products.add(product);
            }
            // Example: with totalCount 42, pageInfo becomes the fixed prefix followed by 42; with
            // 0 it becomes a separate fixed message.
            if (initialized) {
                loading2.set(products.size() > 0);
                if (totalCount.get() > 0) {
                    pageInfo.set(StringTable.lookup(-27838511916035L) + totalCount.get());
                } else {
                    pageInfo.set(StringTable.lookup(-27859986752515L));
                }
            }
            if (refreshing) {
                refreshing = false;
                logListImpression();
            }
            // Cleared so the counts above are set only on the first page after initialized is set
            // again.
            initialized = false;
            // Favourite flags are fetched again after every page, so newly added rows get the
            // right state.
            refreshFavourites();
        }

        @Override
        public void onError(ApiError error) {
            handleBackPress();

            showErrorAlert(error.getDisplayMessage());
        }
    };

    public PagedItemAdapter<BrandItem> pagedAdapter = new PagedItemAdapter<>(this);

    public CollectionsViewModel(Class class1) {
        super(class1);
        adapter = new ItemListAdapter<>(products, this);
    }

    private void submitPagedList(PagedList pagedList) {
        pagedAdapter.submitList(pagedList);
    }

    /**
     * Does nothing here, since both adapters are already built by the field initialiser and the
     * constructor.
     */
    @Override
    protected void setupAdapter() {

    }

    /**
     * Asks which of selectedIds are favourites, then marks each loaded row as favourite exactly
     * when its id is in the reply. Example: rows A, B and C with reply [B] leave only B marked. An
     * error leaves the flags as they were.
     */
    private void refreshFavourites() {
        hasContent().clear();
        getDataManager().loadFavouriteIds(hasContent(), selectedIds, new ApiCallback<List<String>>() {
            @Override
            public void onSuccess(final List<String> response) {
                for (int i = 0; i < products.size(); i++) {
                    products.get(i).setFavourite2
                            (response.contains((products.get(i).getProductId())));
                }
            }

            @Override
            public void onError(ApiError error) {
            }
        });
    }

    @Override
    public void onScreenStarted() {
        super.onScreenStarted();
        // Arguments are re-read on both start and resume, so each return to the screen reloads the
        // list.
        arguments = this.getDefaultBundle();

        reloadProducts();
    }

    @Override
    public void onScreenResumed() {
        super.onScreenResumed();
        arguments = getDefaultBundle();
        reloadProducts();
    }

    private void logScreenEvent() {
        Map<String, Object> params = new HashMap<>();
        params.put(StringTable.lookup(-27597993747459L), categoryId);
        params.put(StringTable.lookup(-29599448507395L), subtitle.get());
        // The screen name comes from a Class stored as a Serializable in the default bundle; the
        // cast throws if that entry holds anything else.
        params.put(StringTable.lookup(-29668167984131L), ScreenNames.getScreenName((Class) getDefaultBundle().getSerializable(StringTable.lookup(-22761860572163L))));
        trackEvent(StringTable.lookup(-29474894455811L), params);
    }

    @Override
    protected void reloadProducts() {
        // Nothing is reloaded unless the arguments carry the key whose value becomes categoryId.
        // The title comes from a second key.
        if (arguments != null && arguments.containsKey(StringTable.lookup(-7420237390851L))) {

            title2.set(arguments.getString(StringTable.lookup(-7364402816003L)));
            categoryId = arguments.getString(StringTable.lookup(-7420237390851L));
            hasQuery = arguments.containsKey(StringTable.lookup(-27748317602819L));

            subtitle.set(arguments.getString(StringTable.lookup(-27490619565059L), StringTable.lookup(-27546454139907L)));
            setTitle(arguments.getString(StringTable.lookup(-7364402816003L),
                    getString(2131951674)));
            logScreenEvent();
            showLoading();

            // categoryId goes into exactly one of the two filter slots, depending on hasQuery, and
            // the other slot stays null.
            loadFilterOptions(hasQuery ? null : categoryId, hasQuery ? categoryId : null, null, null);
            reloadProducts3();
        }
    }

    protected void reloadProducts3() {
        products.clear();
        selectedIds.clear();
        // An existing factory with a current page source is reused. Invalidating that source makes
        // the paging library build a fresh PagedList from the factory, which the observer below
        // then submits.
        if (dataSource != null && dataSource.getPageLiveData().getValue() != null) {
            products.clear();
            dataSource.getPageLiveData().getValue().invalidate();
        } else {
            // Here categoryId takes the first of its two slots when hasQuery is set and the second
            // otherwise, the reverse of the order used in loadFilterOptions.
            dataSource = new ProductDataSourceFactory(getDataManager(), totalCount, hasQuery ? categoryId : null,
                    hasQuery ? null : categoryId, null, filterMap,
                    selectedSort, selectedPosition, verticalLayout, pagingCallback);

            PagedList.Config pagedListConfig = new PagedList.Config.Builder().setEnablePlaceholders(false)
                    .setInitialLoadSizeHint(10)
                    .setPageSize(12).build();

            LiveData<PagedList<BrandItem>> pagedList = (new LivePagedListBuilder<>(dataSource, pagedListConfig)).build();

            // The observer is tied to the lifecycle owner, so updates stop once it is destroyed;
            // each new list replaces the adapter's content.
            pagedList.observe(this.getLifecycleOwner(), (data) ->
            {
                submitPagedList(data);
            });
        }
    }

    @Override
    public void refreshFilterState() {
        // Setting refreshing makes the next page callback log a list impression.
        refreshing = true;
        showLoading();
        reloadProducts3();
    }

    @Override
    protected void addToFavourite(final BrandItem productItem, final View btnFavourite, int position) {

        // available is true while the request is pending and is reset to false on either outcome.
        productItem.available.set(true);
        getDataManager().addFavourite(productItem.product.get(), getLifecycleOwner(), new ApiCallback<Void>() {

            @Override
            public void onSuccess(Void response) {
                productItem.available.set(false);
                productItem.favourite.set(true);
                logProductImpression(productItem.product.get());
                CommonUtils.animateAndHide(btnFavourite);
                Objects.requireNonNull(productItem.product.get()).setFavourite(true);

            }

            @Override
            public void onError(ApiError error) {
                productItem.available.set(false);
                showShortToast(error.getDisplayMessage());
            }
        });

    }

    @Override
    protected void removeFromFavourite(final int position) {

        // The product is taken from the paged list. The request is sent only when that product is
        // non-null and position is also within products, whose row holds the flags.
        final BaseProduct product = Objects.requireNonNull(pagedAdapter.getCurrentList().get(position)).product.get();

        if (product != null && position < products.size()) {
            products.get(position).available.set(true);
            getDataManager().removeFavourite(product.getId(), getLifecycleOwner(), new ApiCallback<Void>() {

                @Override
                public void onSuccess(Void response) {
                    products.get(position).available.set(false);
                    product.setFavourite(false);
                    products.get(position).favourite.set(false);
                }

                @Override
                public void onError(ApiError error) {
                    products.get(position).available.set(false);
                    showShortToast(error.getDisplayMessage());
                }
            });
        }
    }

    @Override
    public void applySort(int sortId) {
        // Example: rate ascending sets sort 1 and position 0, recent descending sets 2 and 1, and
        // the null option sets both to -1. An unknown id leaves both unchanged but still reloads.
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

        reloadProducts3();
    }

    @Override
    protected BrandItem getProductAt(int position) {
        // Returns null for NO_POSITION or for an index past the current paged list, so callers
        // must handle null.
        if (position == RecyclerView.NO_POSITION ||
                position >= pagedAdapter.getCurrentList().size()) {
            return null;
        }
        return pagedAdapter.getCurrentList().get(position);
    }

    @Override
    public void toggleOrientation() {
        super.toggleOrientation();
        // Each loaded item takes the new layout flag, and notifyDataSetChanged rebinds every row
        // with it.
        if (pagedAdapter.getCurrentList() != null && pagedAdapter.getCurrentList().size() > 0) {
            for (BrandItem item : pagedAdapter.getCurrentList()) {
                item.setGridLayout(verticalLayout.get());
            }
        }

        pagedAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult2(int requestCode, int resultCode, Intent data) {
        super.onActivityResult2(requestCode, resultCode, data);

        // Request code 3 carries a sort choice, which defaults to no sort when the extra is
        // missing. Request code 0 carries filter extras. Results without extras are ignored.
        if (requestCode == 3 && data != null && data.getExtras() != null) {
            applySort(data.getIntExtra(StringTable.lookup(-9198353851395L), R.id.rbSortNull));
        } else if (requestCode == 0 && data != null && data.getExtras() != null) {
            onFilterApplied(data.getExtras());
        }
    }
}
