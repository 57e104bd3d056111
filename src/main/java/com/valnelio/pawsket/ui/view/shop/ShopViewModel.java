/*
 * Drives a shop category screen. It reads the target category id and title from the screen's
 * argument bundle, then loads the category tree and uses the matching category to set the title,
 * banner and sub-category chips. After that it builds a paged product list for that category. The
 * model is passed as the callback to ProductDataSourceFactory, so its onSuccess and onError
 * receive product pages and keep the shared products list, counts and loading state up to date.
 * arguments must be set by onScreenStarted or onScreenResumed before reloadProducts does anything.
 */
package com.valnelio.pawsket.ui.view.shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.databinding.ObservableField;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import app.labels.StringTable;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.api.callback.ApiCallback;
import com.valnelio.pawsket.data.model.Category;
import com.valnelio.pawsket.data.model.product.BaseProduct;
import com.valnelio.pawsket.data.remote.ApiError;
import com.valnelio.pawsket.screens.autoship.category.CategoryItem;
import com.valnelio.pawsket.ui.productcard.BrandItem;
import com.valnelio.pawsket.product.listing.ProductDataSourceFactory;
import com.valnelio.pawsket.product.listing.ProductListViewModel;
import com.valnelio.pawsket.ui.base.adapter.ItemListAdapter;
import com.valnelio.pawsket.ui.base.adapter.PagedItemAdapter;
import com.valnelio.pawsket.ui.base.dialog.alert.AlertListener;
import com.valnelio.pawsket.util.CommonUtils;
import com.valnelio.pawsket.util.ScreenNames;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ShopViewModel extends ProductListViewModel<Object> implements ApiCallback<List<BrandItem>> {

    /**
     * Taken from getDefaultBundle on every start and resume, and null before that, in which case
     * reloadProducts returns early. openCategory also writes into this same bundle before it
     * navigates.
     */
    Bundle arguments;
    /**
     * Created on the first rebuild and kept, so later rebuilds invalidate the current page source
     * instead of building a new paging pipeline.
     */
    protected ProductDataSourceFactory dataSource;
    @DrawableRes
    public int placeholderIcon = 2131230996;
    public ItemListAdapter<CategoryItem> categoryAdapter;
    public PagedItemAdapter<BrandItem> productAdapter;
    public ObservableField<String> title3 = new ObservableField<>(StringTable.lookup(-16950769820675L));
    public ObservableField<String> bannerUrl = new ObservableField<>(StringTable.lookup(-16946474853379L));
    /**
     * initialCategoryId comes from the arguments. currentCategoryId is reassigned only when a
     * loaded top-level category's id equals initialCategoryId, and it decides whether products are
     * loaded.
     */
    private String initialCategoryId, currentCategoryId = StringTable.lookup(-16955064787971L);
    /**
     * Backing list shared with categoryAdapter, so it is cleared and refilled in place and the
     * adapter is then notified, rather than the list being replaced.
     */
    private final ArrayList<CategoryItem> subCategoryItems = new ArrayList<>();

    public ShopViewModel(Class cls) {
        super(cls);
        productAdapter = new PagedItemAdapter<>(this);
        // The category adapter wraps subCategoryItems directly, and its clicks reach
        // onCategoryItemClick through ShopCategoryListener.
        categoryAdapter = new ItemListAdapter<>(this.subCategoryItems, new ShopCategoryListener(this));
    }

    @Override
    protected void setupAdapter() {
        // Adapters are initialized in the constructor to non-null instances
    }

    /**
     * Shows loading, then asks the user manager for categories tied to the lifecycle owner. On
     * error the spinner is hidden at once. On success it is hidden here only when no category id
     * is set; otherwise the product callbacks end it.
     */
    private void loadCategories() {
        showLoading();
        getUserManager().loadCategories(getLifecycleOwner(), new ApiCallback<List<Category>>() {
            @Override
            public void onError(ApiError apiError) {
                hideLoading();

                // Confirming the alert shows a message and clears state, while cancelling does
                // nothing.
                ShopViewModel.this.showAlertWithDefaults(apiError.getDisplayMessage(), new AlertListener() {
                    @Override
                    public void onConfirm() {
                        showMessage(StringTable.lookup(-25085437879299L));
                        clearState();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }

            @Override
            public void onSuccess(List<Category> categories) {
                // Cleared before the scan so a repeated load does not duplicate chips. An empty or
                // missing category list leaves the chips empty.
                subCategoryItems.clear();
                if (!CommonUtils.isListEmpty(categories)) {
                    Iterator<Category> it = categories.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        Category next = it.next();
                        // Only top-level categories are compared, and the first match ends the
                        // loop because of the break below.
                        if (Objects.equals(next.getId(), initialCategoryId)) {
                            currentCategoryId = next.getId();
                            // Runs only while title3 still equals the bare resource string. In
                            // that case the title becomes the category title, a separator and that
                            // string, and it is pushed to the screen title.
                            if (Objects.equals(title3.get(), ShopViewModel.this.getString2(2131952302))) {
                                title3.set(next.getTitle() + StringTable.lookup(-16929294984195L) + ShopViewModel.this.getString2(2131952302));
                                setTitle(title3.get());
                            }
                            // The first image URL becomes the banner. A category without images
                            // leaves the earlier banner in place.
                            if (!CommonUtils.isListEmpty(next.getImagesUrl())) {
                                bannerUrl.set(next.getImagesUrl().get(0));
                            }
                            ArrayList<Category> subCategories = next.getSubCategories();
                            if (!CommonUtils.isListEmpty(subCategories)) {
                                for (Category next2 : subCategories) {
                                    subCategoryItems.add(new CategoryItem(next2));
                                }
                            }
                            break;
                        }
                    }
                }
                // With a non-empty category id, filter options are requested for it before the
                // paged source is rebuilt. Otherwise loading is hidden here, because no product
                // callback will arrive to do it.
                if (!TextUtils.isEmpty(currentCategoryId)) {
                    loadFilterOptions(null, currentCategoryId, null, null);
                    rebuildDataSource();
                } else {
                    hideLoading();
                }
                // Runs on both branches so the chips show the cleared or refilled list.
                categoryAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The category id is read only when its key is present, so an id from an earlier bundle
     * survives a bundle without that key. The title falls back to a default. Every call logs a
     * screen view and reloads categories.
     */
    private void setupFromArguments() {
        if (arguments.containsKey(StringTable.lookup(-6939201053699L))) {
            initialCategoryId =  arguments.getString(StringTable.lookup(-6939201053699L));
        }
        title =  arguments.getString(StringTable.lookup(-6990740661251L), StringTable.lookup(-16826215769091L));
        // Joins the resource string with either a separator and the title, when the title is
        // non-empty, or a fixed text. The result is both the screen title and the initial title3.
        String sb = getString2(2131952302) + (!TextUtils.isEmpty(title) ? StringTable.lookup(-16821920801795L)+ title : StringTable.lookup(-16847690605571L));
        screenTitle = sb;
        title3.set(sb);
        setTitle(screenTitle);
        logScreenView(initialCategoryId, title);
        loadCategories();
    }

    private void submitPagedList(PagedList<BrandItem> pagedList) {
        productAdapter.submitList(pagedList);
    }

    /**
     * Opens the tapped chip using only its item position.
     */
    private void handleCategoryClick(int position, int rootPosition) {
            openCategory(position);
    }

    private void logScreenView(String categoryId, String categoryTitle) {
        Map<String, Object> props = new HashMap<>();
        props.put(StringTable.lookup(-16843395638275L), categoryId);
        props.put(StringTable.lookup(-16894935245827L), categoryTitle);
        // The screen name is resolved from a Class stored in the default bundle under a fixed key.
        // A value there of any other type makes the cast throw.
        props.put(StringTable.lookup(-16697366750211L), ScreenNames.getScreenName((Class<?>) getDefaultBundle().getSerializable(StringTable.lookup(-22761860572163L))));
        trackEvent(StringTable.lookup(-16504093221891L), props);
    }

    @Override
    protected BrandItem getProductAt(int index) {
        // Returns null for -1 and for any index at or past the adapter's current list size; for
        // example, index 12 with 12 loaded items gives null.
        if (index != -1 && index < productAdapter.getCurrentList().size()) {
            return productAdapter.getCurrentList().get(index);
        }
        return null;
    }

    /**
     * Clears products and filterPositions, then either builds the factory and its paged list or
     * invalidates the live data source. Invalidating makes the paging library ask the factory for
     * a fresh source.
     */
    protected void rebuildDataSource() {
        products.clear();
        filterPositions.clear();
        if (dataSource == null || dataSource.getPageLiveData().getValue() == null) {
            // The factory gets the current category, the filter map, the sort fields and the
            // layout field, and this model as the callback for delivered pages.
            dataSource = new ProductDataSourceFactory(getUserManager(), this.totalCount, currentCategoryId, null, null, this.filterMap, this.selectedSort, this.selectedPosition, this.verticalLayout, this);
            // Placeholders are off, the first load asks for about 10 items and later pages hold
            // 12. Each new list goes to the adapter through submitPagedList.
            new LivePagedListBuilder<>(dataSource, new PagedList.Config.Builder().setEnablePlaceholders(false).setInitialLoadSizeHint(10).setPageSize(12).build())
            .build().observe(getLifecycleOwner(), this::submitPagedList);
            return;
        }
        dataSource.getPageLiveData().getValue().invalidate();
    }

    @Override
    public void onScreenStarted() {
        super.onScreenStarted();
        // The bundle is read again on both start and resume, so a reload sees values written into
        // it while the screen was away, such as those from openCategory.
        arguments = getDefaultBundle();
        reloadProducts();
    }

    @Override
    public void onScreenResumed() {
        super.onScreenResumed();
        arguments = getDefaultBundle();
        reloadProducts();
    }

    @Override
    protected void addToFavourite(final BrandItem item, final View view, int position) {
        // available is set true while the request runs and false again in both callbacks. On
        // success the item and its product are marked favourite and the view is animated away.
        item.available.set(true);
        getUserManager().addFavourite((BaseProduct) item.product.get(), getLifecycleOwner(), new ApiCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                item.available.set(false);
                item.favourite.set(true);
                logProductImpression((BaseProduct) item.product.get());
                CommonUtils.animateAndHide(view);
                ((BaseProduct) item.product.get()).setFavourite(true);
            }

            @Override
            public void onError(ApiError error) {
                item.available.set(false);
                showShortToast(error.getDisplayMessage());
            }
        });
    }

    @Override
    protected void removeFromFavourite(int position) {
        final BaseProduct product = (BaseProduct) productAdapter.getCurrentList().get(position).product.get();
        // Nothing happens when the item has no product. Otherwise the item is marked busy until
        // the callback clears it, and a success also clears the favourite flags.
        if (product != null) {
            products.get(position).available.set(true);
            getUserManager().removeFavourite(product.getId(), getLifecycleOwner(), new ApiCallback<Void>() {
                @Override
                public void onSuccess(Void data) {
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

    public void onCategoryItemClick(int position, int rootPosition) {
        handleCategoryClick(position, rootPosition);
    }

    public void openCategory(int position) {
        // Ignores -1 and out-of-range positions. Otherwise it writes the screen title, the chosen
        // sub-category, the initial id and the title into the shared bundle, then navigates with
        // it.
        if (position != -1 && position < subCategoryItems.size()) {
            arguments.putString(StringTable.lookup(-16589992567811L), screenTitle);
            arguments.putSerializable(StringTable.lookup(-8214806340611L), subCategoryItems.get(position).getCategory());
            arguments.putString(StringTable.lookup(-8004352943107L), initialCategoryId);
            arguments.putString(StringTable.lookup(-8060187517955L), title);
            navigateTo(R.id.categoryFragment, arguments);
        }
    }

    @Override
    public void toggleOrientation() {
        super.toggleOrientation();
        // Pushes the new verticalLayout value into each loaded item, skipping the loop when the
        // list is null or empty, then redraws the whole list.
        if (productAdapter.getCurrentList() != null && productAdapter.getCurrentList().size() > 0) {
            Iterator<BrandItem> it = productAdapter.getCurrentList().iterator();
            while (it.hasNext()) {
                it.next().setGridLayout(verticalLayout.get());
            }
        }
        productAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshFilterState() {
        // Setting refreshing makes the next product onSuccess log a list impression.
        refreshing = true;
        showLoading();
        products.clear();
        rebuildDataSource();
    }

    @Override
    public void onSuccess(List<BrandItem> data) {
        // A null or empty page adds nothing but still ends loading.
        if (!CommonUtils.isListEmpty(data)) {
            products.addAll(data);
        }
        // Only the first delivery after initialized is set updates loading2 and the page info; for
        // example, a totalCount of 37 shows the prefix text followed by 37. The flag is then
        // cleared, so later pages skip this step.
        if (initialized) {
            loading2.set(products.size() > 0);
            if (totalCount.get() > 0) {
                pageInfo.set(StringTable.lookup(-16572812698627L) + totalCount.get());
            } else {
                pageInfo.set(StringTable.lookup(-16594287535107L));
            }
        }
        initialized = false;
        if (refreshing) {
            refreshing = false;
            logListImpression();
        }
        hideLoading();
    }

    @Override
    public void onError(ApiError error) {
        // A failed product load hides loading and shows an error alert.
        hideLoading();
        showErrorAlert(error.getDisplayMessage());
    }

    @Override
    protected void reloadProducts() {
        // Returns early until a start or resume hook has supplied the bundle.
        if (arguments == null) {
            return;
        }
        setupFromArguments();
    }

    @Override
    public void applySort(int i) {
        switch (i) {
            // selectedSort 1 is rate and 2 is recent. Both take ascending as 0 and descending as 1,
            // as the other lists do.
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
            // rbSortNull sets both fields to -1. Any unlisted id leaves sort and direction
            // unchanged, but the list is still rebuilt.
            case R.id.rbSortNull:
                selectedSort.set(-1);
                selectedPosition.set(-1);
                break;
        }
        rebuildDataSource();
    }
}
