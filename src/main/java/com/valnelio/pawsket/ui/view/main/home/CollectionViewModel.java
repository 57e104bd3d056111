/*
 * Backs one collection row on the home screen: a titled horizontal strip of product cards built
 * from the collection's products, plus navigation and favourite toggling for those cards. The
 * constructor sets the router and lifecycle owner first. It then fills products, asks which of
 * them are favourites, and wraps the list in an ItemListAdapter with itself as the click listener.
 * A click on a card's favourite button toggles the favourite through the user manager, and any
 * other click opens product details. openCollection logs an event and navigates to the full
 * collection screen.
 */
package com.valnelio.pawsket.ui.view.main.home;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.api.callback.ApiCallback;
import com.valnelio.pawsket.common.listener.OnItemClickListener;
import com.valnelio.pawsket.data.model.Collection;
import com.valnelio.pawsket.data.model.product.BaseProduct;
import com.valnelio.pawsket.data.model.product.Product;
import com.valnelio.pawsket.data.remote.ApiError;
import com.valnelio.pawsket.ui.productcard.BrandItem;
import com.valnelio.pawsket.ui.base.BaseViewModel;
import com.valnelio.pawsket.ui.base.FragmentDelegate;
import com.valnelio.pawsket.ui.base.Orientation2;
import com.valnelio.pawsket.ui.base.adapter.ItemListAdapter;
import com.valnelio.pawsket.ui.base.adapter.LayoutItem;
import com.valnelio.pawsket.ui.view.product_details.ProductDetailsActivity;
import com.valnelio.pawsket.util.CommonUtils;

import app.labels.a;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class CollectionViewModel extends BaseViewModel<Object> implements LayoutItem, OnItemClickListener {

    /**
     * Starts from a looked-up string, which the constructor replaces with the collection title.
     */
    public ObservableField<String> title = new ObservableField<>(a.a(-7549086409731L));
    public ArrayList<BrandItem> products = new ArrayList<>();
    /**
     * Holds ids in the same order as products, and is sent to loadFavouriteIds to learn which
     * cards are favourites.
     */
    private List<String> productIds = new ArrayList<>();
    public ItemListAdapter<BrandItem> productItems;
    public Collection collection;

    public CollectionViewModel(Collection collection, FragmentDelegate router, LifecycleOwner owner) {
        setRouter(router);
        setLifecycleOwner(owner);
        this.collection = collection;
        title.set(collection.getTitle());
        loadProducts();
        // The adapter is made over the filled list, with this model as its click listener.
        productItems = new ItemListAdapter<>(products, this);
    }

    private void loadProducts() {
        // With no products, nothing is added and no favourite lookup is made.
        if (CommonUtils.isListEmpty(collection.getProducts())) {
            return;
        }
        this.products.clear();
    	boolean shouldFade = getUserManager().isAutoshipEnabled();
        for (Product product : collection.getProducts()) {
            // Ids and cards are added in step, so index i refers to the same product in both
            // lists.
            productIds.add(product.getId());
            products.add(new BrandItem(product, Orientation2.ORIENTATION_HORIZONTAL, shouldFade));
        }
        fetchFavouriteStatus();
    }

    private void fetchFavouriteStatus() {
        // hasContent() is emptied before it is passed to loadFavouriteIds.
        hasContent().clear();
        getUserManager().loadFavouriteIds(hasContent(), productIds, new ApiCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> favourites) {
                // Sets each card's favourite flag from whether its id appears in the reply. For
                // example, ids [a, b] with reply [b] mark only the second card. A failed lookup
                // leaves every flag as it was built.
                for (int i = 0; i < products.size(); i++) {
                    products.get(i).setFavourite2(favourites.contains(products.get(i).getProductId()));
                }
            }

            @Override
            public void onError(ApiError error) {

            }
        });
    }

    private void trackCollectionOpen() {
        Map<String, Object> params = new HashMap<>();
        // Throws if the title field holds null.
        params.put(a.a(-7188309156867L), Objects.requireNonNull(title.get()));
        trackEvent(a.a(-7218373927939L), params);
    }

    protected void addProductToFavourites(int position, View likeIcon) {
        BrandItem item = products.get(position);
        // available marks the card busy for the length of the request, and it is cleared on either
        // outcome.
        item.available.set(true);
        getUserManager().addFavourite(item.product.get(), getLifecycleOwner(), new ApiCallback<Void>() {
            @Override
            public void onSuccess(Void response) {
                item.available.set(false);
                item.favourite.set(true);
                // On success the like icon passed in is animated and hidden.
                CommonUtils.animateAndHide(likeIcon);
                Objects.requireNonNull(item.product.get()).setFavourite(true);
            }

            @Override
            public void onError(ApiError error) {
                item.available.set(false);
                showShortToast(error.getDisplayMessage());
            }
        });
    }

    public void openCollection() {
        trackCollectionOpen();
        Bundle bundle = new Bundle();
        // The full-collection screen receives the collection's image URL, title and id under three
        // keys.
        bundle.putString(a.a(-7304273273859L), collection.getImageUrl());
        bundle.putString(a.a(-7364402816003L), collection.getTitle());
        bundle.putString(a.a(-7420237390851L), collection.getId());
        navigateTo(R.id.home_to_collection_full, bundle);
    }

    protected void removeProductFromFavourites(int position) {
        // A card without a product is left alone, and no request is sent.
        BaseProduct product = products.get(position).product.get();
        if (product != null) {
            products.get(position).available.set(true);
            getUserManager().removeFavourite(product.getId(), getLifecycleOwner(), new ApiCallback<Void>() {
                @Override
                public void onSuccess(Void response) {
                    // The callback reads products by index when it returns, so it updates
                    // whichever card sits at that position at that time.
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

    protected void toggleFavourite(BrandItem item, View view, int position) {
        // The product's own favourite flag picks the action; requireNonNull throws for a card with
        // no product.
        if (Objects.requireNonNull(item.product.get()).isFavourite()) {
            removeProductFromFavourites(position);
        } else {
            addProductToFavourites(position, view);
        }
    }

    @Override
    public void onItemClick(int position, int viewId) {
        BrandItem item;
        Bundle b;
        // Positions of -1 or past the end are ignored.
        if (position != -1 && position < products.size()) {
            item = products.get(position);
            // Clicks on the favourite button open nothing here; the view-based overload handles
            // them.
            if (viewId != R.id.btnToggleFavourites) {
                b = new Bundle();
                // The product travels to the details screen as a serializable extra.
                b.putSerializable(a.a(-28723275179011L), item.product.get());
                startActivity2(ProductDetailsActivity.class, b);
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        BrandItem item;
        if (position != -1 && position < products.size()) {
            item = products.get(position);
            int viewId = view.getId();
            if (viewId == R.id.btnToggleFavourites) {
                if (isUserLoggedIn()) {
                    // The animation view is looked up in the button's parent, so it must sit
                    // beside the button in the card layout.
                    toggleFavourite(item, ((View)view.getParent()).findViewById(R.id.imgAnimate), position);
                } else {
                    // Signed-out users get closeDialog instead of a toggle.
                    closeDialog();
                }
            } else {
                // Any other view goes to the position-and-id overload, which opens product
                // details.
                onItemClick(position, viewId);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.collection_item_layout;
    }
}
