/*
 * Loads the signed-in user's favourite products into the grid list inherited from
 * ProductListViewModel, and handles adding and removing favourites. On screen start, or on a
 * pull-to-refresh, reloadProducts empties the list and calls loadFavourites. When that succeeds
 * and hasContent() is empty, it calls loadSavedProducts, and populateProducts turns that result
 * into BrandItem rows. Removal first shows a confirmation dialog, and its
 * RemoveFavouriteDialogListener reads products and the position back from this presenter. The view
 * must be set through setBinding before any reload, because both reload callbacks call its
 * stopRefreshing.
 */
package com.valnelio.pawsket.ui.view.main.favourites;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.api.callback.ApiCallback;
import com.valnelio.pawsket.data.model.product.BaseProduct;
import com.valnelio.pawsket.data.remote.ApiError;
import com.valnelio.pawsket.product.listing.ProductListViewModel;
import com.valnelio.pawsket.ui.productcard.BrandItem;
import com.valnelio.pawsket.ui.base.Orientation;
import com.valnelio.pawsket.ui.base.Orientation2;

import java.util.List;
import java.util.Objects;

public class FavouritesPresenter extends ProductListViewModel<FavouritesView> {

    public ObservableBoolean loading5 = new ObservableBoolean(false);
    /**
     * Captured from isUserLoggedIn() once, when the presenter is built.
     */
    public ObservableBoolean loggedIn = new ObservableBoolean(isUserLoggedIn());
    public SwipeRefreshLayout.OnRefreshListener refreshListener;

    public FavouritesPresenter(Class clazz) {
        super(clazz);
        initViewState();
    }

    private void initViewState() {
        // The swipe gesture goes to refreshFavourites, which does nothing for a signed-out user.
        refreshListener = () -> refreshFavourites();
        orientation.set(Orientation.ORIENTATION_GRID);
        // Always true here, because orientation was set to grid on the line before.
        verticalLayout.set(orientation.get() == Orientation.ORIENTATION_GRID);
    }

    @Override
    public void setupAdapter() {

    }

    @Override
    protected String getScreenTitle() {
        return getString2(2131952204);
    }

    @Override
    protected void addToFavourite(BrandItem product, View imageView, int position) {
        // available is set to true while the add request runs, and either callback sets it back to
        // false.
        product.available.set(true);
        getUserManager().addFavourite(product.product.get(), getLifecycleOwner(), new ApiCallback<Void>() {
            @Override
            public void onSuccess(Void response) {
                product.available.set(false);
                product.favourite.set(true);
                logProductImpression(product.product.get());
                // The product object itself is flagged as well as the item's bound favourite
                // field; requireNonNull throws if the item holds no product.
                Objects.requireNonNull(product.product.get()).setFavourite(true);
            }

            @Override
            public void onError(ApiError error) {
                product.available.set(false);
                showShortToast(error.getDisplayMessage());
            }
        });
    }

    @Override
    protected void removeFromFavourite(int position) {
        // The listener keeps the position, so Confirm acts on whatever row is at that index when
        // it is pressed.
        RemoveFavouriteDialogListener listener = new RemoveFavouriteDialogListener(this, position);
        addFragmentWithListener(getString2(R.string.details_remove_msg), listener);
    }

    @Override
    public void onScreenStarted() {
        super.onScreenStarted();
        // A signed-out user gets no request, and the loading count is set to zero instead.
        if (isUserLoggedIn()) {
            reloadProducts();
        } else {
            setLoadingCount(0);
        }
    }

    @Override
    public void applySort(int filterPosition) {

    }

    private void fetchFavourites() {
        // hasContent() goes along with the callback, and the list that comes back is handed whole
        // to populateProducts.
        getUserManager().loadSavedProducts(hasContent(), new ApiCallback<List<BaseProduct>>() {
            @Override
            public void onSuccess(List<BaseProduct> favourites) {
                populateProducts(favourites);
            }

            @Override
            public void onError(ApiError error) {
                setLoadingCount(0);
                showErrorAlert(error.getDisplayMessage());
            }
        });
    }

    private void refreshFavourites() {
        if (isUserLoggedIn()) {
            getBinding().startRefreshing();
            reloadProducts();
        }
    }

    private void populateProducts(List<BaseProduct> favourites) {
        // The map and the list are both cleared first, so each call replaces the rows instead of
        // appending to them.
        filterPositions.clear();
        products.clear();
        adapter.notifyDataSetChanged();
        BrandItem item;
    	// The same autoship flag is passed to every card built in this pass.
    	boolean shouldFade = getUserManager().isAutoshipEnabled();
        for (BaseProduct product : favourites) {
            // Maps each product id to its row index, because the map size before the put equals
            // the list size before the add. The first product gets 0, the second 1, and so on, as
            // long as the ids are distinct.
            filterPositions.put(product.getId(), filterPositions.size());
            item = new BrandItem(product, Orientation2.ORIENTATION_GRID, shouldFade);
            products.add(item);
            adapter.notifyDataSetChanged();
        }
        // The loading count becomes the number of rows, which is zero for an empty reply.
        setLoadingCount(products.size());
    }

    @Override
    public void refreshFilterState() {

    }

    /**
     * Public so the remove-favourite dialog listener, outside the base class's package, can close
     * the dialog.
     */
    @Override
    public void dismissDialog() {
        super.dismissDialog();
    }

    @Override
    protected BrandItem getProductAt(int position) {
        // Returns null for -1 or for any index past the end, so callers must check the result
        // before using it.
        if (position != -1 && position < products.size()) {
            return products.get(position);
        }
        return null;
    }

    @Override
    protected void reloadProducts() {
        // Rows are cleared and the adapter is notified before the request goes out, so old rows do
        // not stay visible during loading.
        filterPositions.clear();
        products.clear();
        adapter.notifyDataSetChanged();
        showLoading();
        getUserManager().loadFavourites(getLifecycleOwner(), new ApiCallback<List<BaseProduct>>() {
            @Override
            public void onSuccess(List<BaseProduct> response) {
                getBinding().stopRefreshing();
                hideLoading();
                // fetchFavourites runs only when hasContent() is empty after the load. Otherwise
                // this method adds no rows.
                if (hasContent().size() == 0) {
                    fetchFavourites();
                }
            }

            @Override
            public void onError(ApiError error) {
                // The refresh indicator and the loading state are stopped on both paths, so a
                // failed reload does not leave them running.
                getBinding().stopRefreshing();
                hideLoading();
                showErrorAlert(error.getDisplayMessage());
            }
        });
    }
}
