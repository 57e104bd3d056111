/*
 * Shared base for screens that show a paged grid or list of product cards, with filter and sort
 * sheets, a scroll counter and analytics events. Filtering works on two levels. showFilter opens
 * the options sheet, and a FilterListener routes a chosen option to openFilterDialog, whose
 * per-option sheet reports back through onFilterResult into selectedFilters. When the options
 * sheet closes, onFilterApplied turns selectedFilters into filterMap and calls the subclass's
 * refreshFilterState. Sorting goes from showSortDialog through SortListener and handleSortChange
 * to the subclass's applySort. Subclasses supply adapter setup, reloading, favourite actions and
 * item lookup, and products reload on every resume.
 */
package com.valnelio.pawsket.product.listing;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.labels.StringTable;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.api.callback.ApiCallback;
import com.valnelio.pawsket.common.dialog.DialogButtons;
import com.valnelio.pawsket.common.listener.OnItemClickListener;
import com.valnelio.pawsket.data.model.FilterOption;
import com.valnelio.pawsket.data.model.FilterOptionItem;
import com.valnelio.pawsket.data.model.SortType;
import com.valnelio.pawsket.data.model.product.BaseProduct;
import com.valnelio.pawsket.data.remote.ApiError;
import com.valnelio.pawsket.ui.productcard.BrandItem;
import com.valnelio.pawsket.ui.base.BaseViewModel;
import com.valnelio.pawsket.ui.base.DialogData;
import com.valnelio.pawsket.ui.base.Orientation;
import com.valnelio.pawsket.ui.base.adapter.ItemListAdapter;
import com.valnelio.pawsket.ui.base.presenter.ScreenView;
import com.valnelio.pawsket.ui.view.filter.FilterOptionsViewModel;
import com.valnelio.pawsket.ui.view.filter.FilterSelection;
import com.valnelio.pawsket.ui.view.filter.FilterViewModel;
import com.valnelio.pawsket.ui.view.product_details.ProductDetailsActivity;
import com.valnelio.pawsket.ui.view.sort.SortViewModel;
import com.valnelio.pawsket.util.CommonUtils;
import com.valnelio.pawsket.util.ScreenNames;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ProductListViewModel<T> extends BaseViewModel<T> implements OnItemClickListener {

    /**
     * verticalLayout starts true because orientation starts as grid. toggleOrientation keeps the
     * two in step, so the flag is true exactly when orientation is grid.
     */
    public ObservableField<Orientation> orientation = new ObservableField<>(Orientation.ORIENTATION_GRID);
    public ObservableBoolean verticalLayout = new ObservableBoolean(orientation.get() == Orientation.ORIENTATION_GRID);
    public String title;
    public ItemListAdapter<BrandItem> adapter;
    protected boolean initialized = true, refreshing = false;
    protected List<FilterOption> filterOptions = new ArrayList<>();
    /**
     * Updates pageInfo with how far the user has scrolled, counting up to the last fully visible
     * item.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int lastVisiblePosition = 0;
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                lastVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
            } else if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                lastVisiblePosition = ((GridLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
            }
            // Skipped while the total is zero, and when the last fully visible index is 0 or
            // negative (no fully visible item). With index 19 and a total of 120, pageInfo becomes
            // 20, then the StringTable separator, then 120.
            if (totalCount.get() > 0 && lastVisiblePosition > 0)
                pageInfo.set((lastVisiblePosition + 1) + StringTable.lookup(-29015332955139L) + totalCount.get());
        }
    };
    public ObservableBoolean loading2 = new ObservableBoolean(false);
    /**
     * Total number of matching products, read by the scroll counter and by the list impression
     * event.
     */
    protected ObservableInt totalCount = new ObservableInt(0);
    public ObservableField<String> pageInfo = new ObservableField<>(StringTable.lookup(-29006743020547L));
    /**
     * -1 means no sort has been chosen; ProductPageSource treats the same value as leaving sort
     * out of the request.
     */
    protected ObservableInt selectedSort = new ObservableInt(-1);
    protected ObservableInt selectedPosition = new ObservableInt(-1);
    public ArrayList<BrandItem> products = new ArrayList<>();
    /**
     * Maps each filter option key to the items currently checked for it. onFilterResult fills it,
     * and getFilterItems and onFilterApplied read it.
     */
    protected HashMap<String, List<FilterOptionItem>> selectedFilters = new HashMap<>();
    /**
     * Names of every checked item; onFilterApplied rebuilds it and the list impression event sends
     * it.
     */
    ArrayList<String> selectedFilterNames = new ArrayList<>();
    /**
     * Maps each filter option key to its checked item ids joined into one string; it is null after
     * the filters are cleared.
     */
    protected ObservableField<HashMap<String, String>> filterMap = new ObservableField<>();
    protected HashMap<String, Integer> filterPositions = new HashMap<>();
    public DialogData emptyState = new DialogData(R.drawable.ic_pet, R.string.nothing_found, R.string.cannot_find_anything);

    /**
     * The adapter wraps the products list instance itself and uses this view model as its click
     * listener. setupAdapter runs inside this constructor, before a subclass's own field
     * initializers, so an override cannot rely on those fields yet.
     */
    public ProductListViewModel(Class calledActivity) {
        super(calledActivity);
        adapter = new ItemListAdapter<>(products, this);
        setupAdapter();
    }

    /**
     * Trace: grid/true becomes vertical/false, and a second call returns to grid/true.
     */
    public void toggleOrientation() {
        orientation.set(verticalLayout.get() ? Orientation.ORIENTATION_VERTICAL : Orientation.ORIENTATION_GRID);
        verticalLayout.set(!verticalLayout.get());
    }

    /**
     * The options sheet reports option clicks through FilterListener to onFilterChanged, and its
     * dismissal result goes to onFilterApplied.
     */
    public void showFilter() {
        FilterOptionsViewModel vm = createViewModel(FilterOptionsViewModel.class);
        vm.setOptions(filterOptions, new FilterListener(this));
        bindLayout(R.layout.bottom_sheet_filter_option, vm, this::onFilterApplied);
    }

    /**
     * Shows layoutId as a bottom sheet bound to viewModel. The Bundle the view model hands back
     * through its screen's onRestoreState goes to onResult after the sheet is dismissed.
     */
    protected <VM extends BaseViewModel<ScreenView>> void bindLayout(@LayoutRes int layoutId, VM viewModel, DialogButtons onResult) {
        isFullScreen().showCustomDialog(layoutId, viewModel, null, null, null, onResult, null, true, true);
    }

    /**
     * p indexes filterOptions and must be in range; type is passed on, but openFilterDialog does
     * not use it.
     */
    public void onFilterChanged(int p, int type) {
        openFilterDialog(p, type);
    }

    public void onSortChanged(int p, int type) {
        handleSortChange(p, type);
    }

    /**
     * The names list is cleared first and refilled only when filters are applied. If the bundle
     * has the first StringTable key, all selections and the filter map are dropped, and that key
     * wins if both keys are present. With only the second key, filterMap is rebuilt from
     * selectedFilters. With neither key, filterMap is left as it was, yet refreshFilterState still
     * runs.
     */
    protected void onFilterApplied(Bundle bundle) {
        selectedFilterNames.clear();
        if (bundle.containsKey(StringTable.lookup(-30634535625731L))) {
            selectedFilters.clear();
            filterMap.set(null);
        } else if (bundle.containsKey(StringTable.lookup(-30406902359043L))) {
            HashMap<String, String> nFilterMap = new HashMap<>();
            List<FilterOptionItem> selectedItems;
            for (String key : selectedFilters.keySet()) {
                selectedItems = selectedFilters.get(key);
                // Ids are joined with a StringTable separator, so items with ids 3 and 7 give 3,
                // then the separator, then 7. A key whose list is null maps to an empty string.
                StringBuilder valBuilder = new StringBuilder();
                if (selectedItems != null)
                    for (int i = 0; i < selectedItems.size(); i++) {
                        if (i != 0)
                            valBuilder.append(StringTable.lookup(-30419787260931L));
                        valBuilder.append(selectedItems.get(i).getId());
                        selectedFilterNames.add(selectedItems.get(i).getName());
                    }
                nFilterMap.put(key, valBuilder.toString());
            }
            // Setting a new map instance, not mutating the old one, makes the ObservableField see
            // a changed value and notify its observers.
            filterMap.set(nFilterMap);
        }
        refreshFilterState();
    }

    /**
     * Updates selectedFilters for one option only; filterMap does not change until onFilterApplied
     * runs. A null bundle, or one without the option key, is ignored. One key removes the option's
     * selection. The other replaces it with the returned list, and an empty or null list leaves
     * the option unselected.
     */
    protected void onFilterResult(Bundle bundle) {
        if (bundle != null && bundle.containsKey(StringTable.lookup(-30003175433219L))) {
            String optionKey = bundle.getString(StringTable.lookup(-30003175433219L));
            if (bundle.containsKey(StringTable.lookup(-29908686152707L)))
                selectedFilters.remove(optionKey);
            else if (bundle.containsKey(StringTable.lookup(-30059010008067L))) {
                selectedFilters.remove(optionKey);
                ArrayList<FilterOptionItem> items = (ArrayList<FilterOptionItem>) bundle.getSerializable(StringTable.lookup(-30059010008067L));
                if (!CommonUtils.isListEmpty(items))
                    selectedFilters.put(optionKey, items);
            }
        }
    }

    /**
     * Opens the value sheet for one option, with values pre-checked from selectedFilters through
     * getFilterItems; its result goes to onFilterResult.
     */
    private void openFilterDialog(int optionPos, int optionType) {
        FilterViewModel vm = createViewModel(FilterViewModel.class);
        vm.setData(filterOptions.get(optionPos).getKey(), getFilterItems(optionPos));
        bindLayout(R.layout.bottom_sheet_filter, vm, this::onFilterResult);
    }

    private void handleSortChange(int p, int k) {
        // The sheet hands on the id of the checked choice (as p), which each screen's applySort
        // checks.
        applySort(p);
    }

    /**
     * Receives the chosen sort value from the sort sheet.
     */
    public abstract void applySort(@SortType.SortBy int type);

    /**
     * Called after every close of the filter options sheet, whether filters were applied, cleared
     * or left unchanged.
     */
    public abstract void refreshFilterState();

    /**
     * An item is marked checked when the selected list for the same option key contains it, so
     * matching depends on FilterOptionItem equality. For example, values A, B and C with B
     * selected give false, true, false. An option with no values yields an empty list.
     */
    public ArrayList<FilterSelection> getFilterItems(int filterPos) {
        List<FilterOptionItem> items = filterOptions.get(filterPos).getValues();
        List<FilterOptionItem> selectedItems = selectedFilters.get(filterOptions.get(filterPos).getKey());
        ArrayList<FilterSelection> selections = new ArrayList<>();
        if (!CommonUtils.isListEmpty(items))
            for (FilterOptionItem item : items)
                selections.add(new FilterSelection(!CommonUtils.isListEmpty(selectedItems) && selectedItems.contains(item), item));
        return selections;
    }

    /**
     * On success, the new options replace the old ones inside the same list object that showFilter
     * hands to the options sheet. On error, the old options stay.
     */
    protected void loadFilterOptions(String brandId, String categoryId, String shopId, String searchKeyword) {
        getUserManager().loadFilterOptions(brandId, categoryId, shopId, searchKeyword, getLifecycleOwner(), new ApiCallback<List<FilterOption>>() {
            @Override
            public void onError(ApiError error) {

            }

            @Override
            public void onSuccess(List<FilterOption> options) {
                filterOptions.clear();
                filterOptions.addAll(options);
            }
        });
    }

    /**
     * Any click whose view id is not the favourite button opens product details for the item, with
     * the product serialized into the arguments. Positions with no item or no product do nothing.
     */
    @Override
    public void onItemClick(int adapterPosition, int viewType) {
        BrandItem item = getProductAt(adapterPosition);
        if (item != null && item.product.get() != null) {
            BaseProduct product = item.product.get();
            if (viewType != R.id.favourite) {
                Bundle args = new Bundle();
                args.putSerializable(StringTable.lookup(-28723275179011L), product);
                startActivity2(ProductDetailsActivity.class, args);
            }
        }
    }

    /**
     * Favourite clicks need a logged-in user; otherwise closeDialog is called and nothing is
     * toggled. The favour_fl view is looked up in the clicked view's parent and passed on for
     * addToFavourite. Clicks on other views are forwarded with their own id as the view type.
     */
    @Override
    public void onItemClick(View view, int adapterPosition) {
        int viewId = view.getId();
        if (viewId == R.id.favourite) {
            if (isUserLoggedIn())
                onFavouriteClick(getProductAt(adapterPosition), ((View) view.getParent()).findViewById(R.id.favour_fl), adapterPosition);
            else
                closeDialog();
        } else onItemClick(adapterPosition, viewId);
    }

    /**
     * The product's current favourite state decides which subclass action runs.
     */
    protected void onFavouriteClick(BrandItem item, View view, int adapterPosition) {
        if (item.product.get().isFavourite())
            removeFromFavourite(adapterPosition);
        else
            addToFavourite(item, view, adapterPosition);
    }

    protected abstract void setupAdapter();

    protected abstract void removeFromFavourite(int adapterPosition);

    protected abstract void addToFavourite(BrandItem item, View view, int adapterPosition);

    protected abstract BrandItem getProductAt(int adapterPosition);

    /**
     * Sort choices come back through SortListener to onSortChanged.
     */
    public void showSortDialog() {
        showActionSheet(R.layout.bottom_sheet_sort, createViewModel(SortViewModel.class), null, null, new SortListener(this));
    }

    /**
     * Products are reloaded on every resume, not only the first one.
     */
    @Override
    public void onScreenResumed() {
        super.onScreenResumed();
        reloadProducts();
    }

    protected abstract void reloadProducts();

    /**
     * Logs the filter names as one list string, the screen name resolved from the class stored in
     * the default bundle, and the total count.
     */
    protected void logListImpression() {
        Map<String, Object> data = new HashMap<>();
        data.put(StringTable.lookup(-30411197326339L), selectedFilterNames.toString());
        data.put(StringTable.lookup(-30484211770371L), ScreenNames.getScreenName((Class) getDefaultBundle().getSerializable(StringTable.lookup(-22761860572163L))));
        data.put(StringTable.lookup(-30312413078531L), totalCount.get());
        trackEvent(StringTable.lookup(-30106254648323L), data);
    }

    /**
     * Category and brand fall back to StringTable defaults when they are missing. The stock entry
     * is added only when the stock quantity is above zero, so out-of-stock products leave it out.
     */
    protected void logProductImpression(BaseProduct product) {
        Map<String, Object> data = new HashMap<>();
        data.put(StringTable.lookup(-29002448053251L), product.getTitle());
        data.put(StringTable.lookup(-29062577595395L), product.getId());
        data.put(StringTable.lookup(-29088347399171L),
                product.getProductCategory() != null ? product.getProductCategory().getTitle() : StringTable.lookup(-28890778903555L));
        data.put(StringTable.lookup(-28886483936259L),
                product.getBrand() != null ? product.getBrand().getTitle() : StringTable.lookup(-28942318511107L));
        data.put(StringTable.lookup(-28938023543811L), product.getPrice());
        if (product.getStockQuantity() > 0)
            data.put(StringTable.lookup(-28998153085955L), StringTable.lookup(-28779109753859L));
        data.put(StringTable.lookup(-28813469492227L), ScreenNames.getScreenName((Class) getDefaultBundle().getSerializable(StringTable.lookup(-22761860572163L))));
        trackEvent(StringTable.lookup(-28654555702275L), data);
    }
}
