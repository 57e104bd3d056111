/*
 * Drives the category product list: it reads the launch bundle for either a Category object or a
 * bare category id, builds a paged product source for that id, and passes each page list to the
 * adapter. Loaded pages come back through onSuccess, which appends them to products and
 * productIds, sets the page-count text on the first page after a refresh, tracks the screen view
 * and then refreshes favourite flags. Sort and filter results arrive through onActivityResult2 and
 * rebuild the list through refreshList. Adding or removing a favourite sets the item's available
 * flag to true while the request runs and back to false on either outcome.
 */
package com.valnelio.pawsket.ui.view.category_details;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.api.callback.ApiCallback;
import com.valnelio.pawsket.data.model.Category;
import com.valnelio.pawsket.data.model.product.BaseProduct;
import com.valnelio.pawsket.data.remote.ApiError;
import com.valnelio.pawsket.ui.productcard.BrandItem;
import com.valnelio.pawsket.product.listing.ProductDataSourceFactory;
import com.valnelio.pawsket.product.listing.ProductListViewModel;
import com.valnelio.pawsket.ui.base.adapter.PagedItemAdapter;
import com.valnelio.pawsket.util.CommonUtils;
import com.valnelio.pawsket.util.ScreenNames;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class CategoryViewModel extends ProductListViewModel<Object> implements ApiCallback<List<BrandItem>> {
    @DrawableRes
    public int placeholderRes;
    public PagedItemAdapter<BrandItem> adapter;
    public  ObservableField<String> imageUrl;
    public  ObservableField<String> titleText;
    /**
     * Built once by refreshList; later refreshes invalidate its current page source instead of
     * creating a new factory.
     */
    protected ProductDataSourceFactory dataSource;
    private Category category;
    private String categoryId;
    /**
     * Grows with the product ids of every page that loads and is passed to loadFavouriteIds to
     * look up favourite state.
     */
    private final List<String> productIds;
    public String sortBy;
    /**
     * True until onSuccess has handled the first page after a refresh; refreshList sets it back to
     * true.
     */
    private boolean firstLoad2;

    public CategoryViewModel(Class currentClass) {
        super(currentClass);
        imageUrl = new ObservableField<>(h.b.a.a.a(-32481371563011L));
        titleText = new ObservableField<>(h.b.a.a.a(-32477076595715L));
        categoryId = h.b.a.a.a(-32472781628419L);
        this.productIds = new ArrayList<>();
        this.placeholderRes = R.drawable.p_placeholder_circle;
        this.sortBy = h.b.a.a.a(-32502846399491L);
        this.adapter = new PagedItemAdapter<>(this);
        this.firstLoad2 = true;
    }

    @Override
    protected void addToFavourite(BrandItem item, View view, int position) {

        // Set before the request and cleared in both callbacks, so available is true only while
        // the call is in flight.
        item.available.set(true);
        getUserManager().addFavourite(item.product.get(), getLifecycleOwner(), new ApiCallback<Void>() {
            @Override
            public void onError(ApiError error) {
                item.available.set(false);
                CategoryViewModel.this.showShortToast(error.getDisplayMessage());
            }

            @Override
            public void onSuccess(Void data) {
                item.available.set(false);
                item.favourite.set(true);
                CategoryViewModel.this.logProductImpression(item.product.get());
                CommonUtils.animateAndHide(view);
                // The product is read again here and must not be null; requireNonNull throws if it
                // is.
                Object o = item.product.get();
                Objects.requireNonNull(o);
                ((BaseProduct) o).setFavourite(true);
            }
        });
    }

    @Override
    public void refreshFilterState() {
        // Setting refreshing makes the next onSuccess log a list impression.
        this.refreshing = true;
        this.showLoading();
        this.products.clear();
        this.refreshList();
    }

    @Override
    public void applySort(int sortType) {
        // Each radio id maps to a sort field and a direction: selectedSort 2 is recent and 1 is
        // rate, with position 1 for descending and 0 for ascending, while rbSortNull sets both to
        // -1. An unknown id leaves both values unchanged but still refreshes the list.
        switch (sortType) {
            case R.id.rbSortRecentDescending:
                this.selectedSort.set(2);
                this.selectedPosition.set(1);
                break;
            case R.id.rbSortRecentAscending:
                this.selectedSort.set(2);
                this.selectedPosition.set(0);
                break;
            case R.id.rbSortNull:
                this.selectedSort.set(-1);
                this.selectedPosition.set(-1);
                break;
            case R.id.rbSortRateAscending:
                this.selectedSort.set(1);
                this.selectedPosition.set(0);
                break;
            case R.id.rbSortRateDescending:
                this.selectedSort.set(1);
                this.selectedPosition.set(1);
                break;
        }
        this.refreshList();
    }

    @Override
    protected BrandItem getProductAt(int index) {
        // An index of -1 or one past the end of the current page list returns null; a null page
        // list throws from requireNonNull instead.
        if (index != -1 && index < Objects.requireNonNull(this.adapter.getCurrentList()).size()) {
            PagedList<BrandItem> currentList = this.adapter.getCurrentList();
            Objects.requireNonNull(currentList);
            return currentList.get(index);

        }
        return null;
    }

    @Override
    protected void reloadProducts() {
        // A screen opened by a bare id has no Category object, so nothing reloads here; that path
        // calls reloadWithFilter directly.
        if (this.category == null) {
            return;
        }
        this.reloadWithFilter(this.category.getId());
    }

    @Override
    public void toggleOrientation() {
        super.toggleOrientation();
        // Pushes the new layout flag into every loaded item before redrawing; notifyDataSetChanged
        // runs even when the list is empty or null.
        if (this.adapter.getCurrentList() != null && this.adapter.getCurrentList().size() > 0) {
            for (BrandItem brandItem : this.adapter.getCurrentList()) {
                brandItem.setGridLayout(verticalLayout.get());
            }
        }
        this.adapter.notifyDataSetChanged();
    }

    @Override
    protected void setupAdapter() {
    }

    @Override
    protected void removeFromFavourite(int position) {
        // The item is taken from the adapter's page list, but the available and favourite flags
        // are set on products at the same position, so both lists must keep the same order.
        PagedList<BrandItem> currentList = this.adapter.getCurrentList();
        Objects.requireNonNull(currentList);
        BrandItem item = currentList.get(position);
        Objects.requireNonNull(item);
        final BaseProduct product = item.product.get();
        if (product != null) {
            products.get(position).available.set(true);
            getUserManager().removeFavourite(product.getId(), getLifecycleOwner(), new ApiCallback<Void>() {
                @Override
                public void onError(ApiError error) {
                    products.get(position).available.set(false);
                    CategoryViewModel.this.showShortToast(error.getDisplayMessage());
                }

                @Override
                public void onSuccess(Void data) {
                    products.get(position).available.set(false);
                    product.setFavourite(false);
                    products.get(position).favourite.set(false);
                }
            });
        }
    }

    @Override
    public void onError(ApiError error) {
        // Page loads that fail are reported here: the spinner is hidden and the error text is
        // shown as an alert.
        this.hideLoading();
        this.showErrorAlert(error.getDisplayMessage());
    }

    /**
     * Stores the id that the data source is built with, loads filter options for that id with the
     * current sort, then clears and rebuilds the list.
     */
    private void reloadWithFilter(String categoryId) {
        this.showLoading();
        this.categoryId = categoryId;
        this.loadFilterOptions(null, categoryId, sortBy, null);
        this.products.clear();
        this.refreshList();
    }

    /**
     * Accepts two launch forms: a serialized Category under one key, or a bare category id under
     * another. For a Category, the sort and the screen title come from the bundle, the first image
     * URL and the title text come from the category, an event is tracked and products reload. For
     * a bare id, the list is filtered by that id directly. In both cases a bundle image URL fills
     * imageUrl only if nothing has set it yet.
     */
    private void readArguments(Bundle bundle) {
        if (bundle.containsKey(h.b.a.a.a(-8214806340611L))) {
            this.category = (Category) bundle.getSerializable(h.b.a.a.a(-8214806340611L));
            this.sortBy = bundle.getString(h.b.a.a.a(-32558680974339L), h.b.a.a.a(-32348227576835L));
            String defaultTitle = bundle.getString(h.b.a.a.a(-16589992567811L), h.b.a.a.a(-32399767184387L));
            // The title falls back in order: bundle title, then category title, then the shop
            // string; for example, an empty bundle title with a Category titled Dogs gives the
            // title Dogs.
            if (TextUtils.isEmpty(defaultTitle)) {
                if (category != null) {
                    defaultTitle = this.category.getTitle();
                } else {
                    defaultTitle = getString2(R.string.shop);
                }
            }

            this.title = defaultTitle;
            if (category != null) {
                if (!CommonUtils.isListEmpty(category.getImagesUrl())) {
                    this.imageUrl.set(category.getImagesUrl().get(0));
                }
                this.titleText.set(category.getTitle());

            }

            this.trackCategoryEvent(bundle.getString(h.b.a.a.a(-8004352943107L),
                    h.b.a.a.a(-32210788623363L)),
                    bundle.getString(h.b.a.a.a(-8060187517955L), h.b.a.a.a(-32288098034691L)),
                    category.getId(), category.getTitle());
            this.reloadProducts();
        } else if (bundle.containsKey(h.b.a.a.a(-8713022546947L))) {
            this.title = bundle.getString(h.b.a.a.a(-32060464768003L), getString2(R.string.shop));
            this.reloadWithFilter(bundle.getString(h.b.a.a.a(-8713022546947L)));
            this.trackCategoryEvent(h.b.a.a.a(-31892961043459L), h.b.a.a.a(-31888666076163L),
                    bundle.getString(h.b.a.a.a(-8713022546947L)),
                    bundle.getString(h.b.a.a.a(-31970270454787L), h.b.a.a.a(-31991745291267L)));
        }
        if (TextUtils.isEmpty(this.imageUrl.get()) && bundle.containsKey(h.b.a.a.a(-8687252743171L))) {
            this.imageUrl.set(bundle.getString(h.b.a.a.a(-8687252743171L), h.b.a.a.a(-34031854756867L)));
        }

        this.setTitle(this.title);
    }

    /**
     * The first call builds a LivePagedListBuilder over the factory that loads 10 items first and
     * then pages of 12, with placeholders off. Once a page list exists, later calls invalidate its
     * data source so that paging starts again from the beginning.
     */
    protected void refreshList() {
        products.clear();
        filterPositions.clear();
        // Reset so that the next onSuccess treats its page as the first one.
        this.firstLoad2 = true;
        if (this.dataSource != null && this.dataSource.getPageLiveData().getValue() != null) {
            this.products.clear();
            Objects.requireNonNull(dataSource.getPageLiveData().getValue()).invalidate();
        } else {
            this.dataSource = new ProductDataSourceFactory(getUserManager(), totalCount, categoryId,
                    null, sortBy, filterMap, selectedSort, selectedPosition, verticalLayout,this);
            final LiveData<PagedList<BrandItem>> pagedListLiveData = new LivePagedListBuilder<>(
                    this.dataSource, new PagedList.Config.Builder()
                    .setEnablePlaceholders(false)
                    .setInitialLoadSizeHint(10)
                    .setPageSize(12).build())
                    .build();
            // Observed through the lifecycle owner, so each new PagedList the builder emits goes
            // to the adapter.
            pagedListLiveData.observe(this.getLifecycleOwner(), this::submitPagedList);
        }
    }

    private void submitPagedList(PagedList pagedList) {
        this.adapter.submitList(pagedList);
    }

    private void refreshFavouriteState() {
        this.hasContent().clear();
        this.getUserManager().loadFavouriteIds(this.hasContent(), this.productIds, new ApiCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> data) {
                // A product is marked favourite only when its id is in the returned list; the
                // error callback leaves every flag as it was.
                for (int i = 0; i < products.size(); i = i + 1) {
                    products.get(i).setFavourite2(data.contains(products.get(i).getProductId()));
                }
            }

            @Override
            public void onError(ApiError error) {
            }

        });
    }

    /**
     * Sends one event carrying the item, the category and the screen name, which is derived from a
     * Class stored in the default bundle.
     */
    private void trackCategoryEvent(String itemId, String itemName, String categoryId, String categoryName) {
        Map<String, Object> attributes = new HashMap<>();
        attributes.put(h.b.a.a.a(-34027559789571L), itemId);
        attributes.put(h.b.a.a.a(-34079099397123L), itemName);
        attributes.put(h.b.a.a.a(-33847171163139L), categoryId);
        attributes.put(h.b.a.a.a(-33915890639875L), categoryName);
        Bundle bundle = getDefaultBundle();
        attributes.put(h.b.a.a.a(-33735502013443L),
                ScreenNames.getScreenName((Class<?>) bundle.getSerializable(h.b.a.a.a(-22761860572163L))));
        this.trackEvent(h.b.a.a.a(-33542228485123L), attributes);
    }

    private void trackScreenView() {
        Map<String, Object> attributes = new HashMap<>();
        // The first event always carries the total count; the category event below is sent only
        // when there is a Category object.
        attributes.put(h.b.a.a.a(-33662487569411L), totalCount.get());
        this.trackEvent(h.b.a.a.a(-33456329139203L), attributes);
        // Opened by id, the screen has no category object.
        if (this.category == null) return;
        Map<String, Object> attributes2 = new HashMap<>();
        attributes2.put(h.b.a.a.a(-33494983844867L), this.category.getId());
        attributes2.put(h.b.a.a.a(-33271645545475L), this.category.getTitle());
        attributes2.put(h.b.a.a.a(-33314595218435L), totalCount.get());
        this.trackEvent(h.b.a.a.a(-33129911624707L), attributes2);
    }

    @Override
    public void onSuccess(List<BrandItem> responseData) {
        // A null or empty page adds nothing, but the first-page and loading steps below still run.
        if (!CommonUtils.isListEmpty(responseData)) {
            this.products.addAll(responseData);
            for (BrandItem failedAttributes : responseData) {
                this.productIds.add(failedAttributes.getProductId());
            }
        }
        if (this.firstLoad2) {
            // loading2 becomes true when at least one product has arrived by the first page.
            this.loading2.set(this.products.size() > 0);
            if (this.totalCount.get() > 0) {
                // The page info is a fixed prefix followed by the total, so a total of 42 ends in
                // 42; a total of zero uses a separate fixed text.
                this.pageInfo.set(h.b.a.a.a(-33610947961859L) + this.totalCount.get());
            } else {
                this.pageInfo.set(h.b.a.a.a(-33632422798339L));
            }
            this.trackScreenView();
        }
        // True only after refreshFilterState, so the list impression is logged once per filter
        // refresh and the flag is then cleared.
        if (this.refreshing) {
            this.refreshing = false;
            this.logListImpression();
        }
        this.firstLoad2 = false;
        this.hideLoading();
        // Runs after every page, so favourite flags are refreshed across all products loaded so
        // far, not only the new page.
        this.refreshFavouriteState();
    }

    @Override
    public void onActivityResult2(int requestCode, int resultCode, Intent data) {
        super.onActivityResult2(requestCode, resultCode, data);
        // Request code 3 returns a sort and 0 returns filters. A missing sort extra falls back to
        // rbSortNull.
        if (requestCode == 3 && data != null && data.getExtras() != null) {
            this.applySort(data.getIntExtra(h.b.a.a.a(-9198353851395L), R.id.rbSortNull));
        } else if (requestCode == 0 && data != null && data.getExtras() != null) {
            this.onFilterApplied(data.getExtras());
        }
    }

    @Override
    public void onScreenStarted() {
        super.onScreenStarted();
        this.readArguments(this.getDefaultBundle());
    }

    @Override
    public void onScreenCreated() {
        super.onScreenCreated();
        this.readArguments(this.getDefaultBundle());
    }

}
