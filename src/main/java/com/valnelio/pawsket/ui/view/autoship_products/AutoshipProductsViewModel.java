/*
 * Backs the autoship products screen: each resume reads an autoship id and a product list from the
 * arguments and rebuilds one row per product. Row clicks change quantities, remove products or
 * open the product's brand page. Quantity taps update the row text at once but reach the server
 * only after a one-second delay, and quantityMap makes sure only the last tap of a burst is sent.
 * Removals are applied to the list first and rolled back if the server call fails.
 */
package com.valnelio.pawsket.ui.view.autoship_products;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseIntArray;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.api.callback.ApiCallback;
import com.valnelio.pawsket.common.listener.OnItemClickListener;
import com.valnelio.pawsket.data.model.product.BaseProduct;
import com.valnelio.pawsket.data.remote.ApiError;
import com.valnelio.pawsket.ui.base.BaseViewModel;
import com.valnelio.pawsket.ui.base.adapter.ItemListAdapter;
import com.valnelio.pawsket.ui.view.brand_details.BrandProductsActivity;
import com.valnelio.pawsket.ui.view.main.MainActivity;
import com.valnelio.pawsket.util.CommonUtils;

import app.labels.StringTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class AutoshipProductsViewModel extends BaseViewModel<Object> implements OnItemClickListener{
    private String autoshipId;

    private List<BaseProduct> products;

    /**
     * Keyed by row position, not by product, so every change to the order or size of items must be
     * followed by rekeyQuantities.
     */
    private SparseIntArray quantityMap = new SparseIntArray();

    private ArrayList<AutoshipProductItem> items = new ArrayList<>();

    public ItemListAdapter<AutoshipProductItem> itemAdapter = new ItemListAdapter<>(items, this);

    public AutoshipProductsViewModel(Class navigator) {
        super(navigator);
    }

    private void updateCartQuantity(int position, int quantity) {
        // Only send the latest requested quantity for this row
        if(position == -1 || position >= items.size() || quantityMap.get(position) != quantity) {
            return;
        }


        getUserManager().addProductToAutoshipQty(autoshipId, items.get(position).product.get(), quantity,
                getLifecycleOwner(), new ApiCallback<String>() {
                    @Override
                    public void onError(ApiError error) {
                        showShortToast(error.getDisplayMessage());
                    }

                    @Override
                    public void onSuccess(String response) {
                        // The product's cart quantity changes only once the server accepts it; the
                        // row text was already updated when the tap happened.
                        items.get(position).product.get().setCartQuantity(quantity);
                    }
                });
    }

    private void scheduleQuantityUpdate(int quantity, int position) {
        // The product is captured rather than the position so that, after the delay, its current
        // row is looked up again in case earlier rows were removed.
        BaseProduct product = items.get(position).product.get();
        new Handler().postDelayed(() -> {
            updateCartQuantity(indexOfProduct(product), quantity);
        }, 1000);
    }

    private int indexOfProduct(BaseProduct product) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).product.get() == product) return i;
        }
        return -1;
    }

    private void rekeyQuantities() {
        // Rebuilds the map from each row's displayed quantity, so the keys again match positions
        // after rows shift.
        quantityMap.clear();
        for (int i = 0; i < items.size(); i++) {
            quantityMap.put(i, Integer.parseInt(Objects.requireNonNull(items.get(i).quantityText.get())));
        }
    }

    private void removeItem(BaseProduct product, int position) {
        AutoshipProductItem item = items.get(position);
        // Removed and redrawn before the request so the row disappears at once; onError reinserts
        // the same item at its old position.
        items.remove(position);
        rekeyQuantities();
        itemAdapter.notifyDataSetChanged();
        getUserManager().removeAutoshipProduct(autoshipId, product, getLifecycleOwner(), new ApiCallback<String>() {
            @Override
            public void onError(ApiError error) {
                items.add(position, item);
                rekeyQuantities();
                itemAdapter.notifyDataSetChanged();
                showErrorAlert(error.getDisplayMessage());
            }

            @Override
            public void onSuccess(String response) {
                // Zeroing the quantity on the shared product makes returnCartResult report 0 for
                // it, because that map is built from products, not from the rows.
                product.setCartQuantity(0);
            }
        });
    }

    public void navigateToMain() {
        openScreen(MainActivity.class, null);
    }


    private void returnCartResult() {
        Bundle result = new Bundle();
        HashMap<String, Integer> map = new HashMap<>();
        if (products != null) {
            for(BaseProduct product : products) {
                map.put(product.getId(), product.getCartQuantity());
            }
        }
        result.putSerializable(StringTable.lookup(-21370291168259L), map);
        openActivity(Activity.RESULT_OK, result);
    }

    @Override
    public void onItemClick(int position, int viewId) {
        if (position == -1 || position >= items.size())
            return;
        if (viewId == R.id.add) {
            // Adding stops at stock: when the shown quantity already equals getStockQuantity, a
            // toast is shown and nothing is scheduled.
            if (Integer.parseInt(Objects.requireNonNull(items.get(position).quantityText.get()))
                    == items.get(position).product.get().getStockQuantity()) {
                showShortToast(getString2(R.string.erro_exceed_stock_qty));
            } else {
                int newQty = Integer.parseInt(Objects.requireNonNull(items.get(position)
                        .quantityText.get())) + 1;
                // The wanted quantity is recorded before scheduling, so the delayed check in
                // updateCartQuantity compares against the newest value.
                quantityMap.put(position, newQty);
                scheduleQuantityUpdate(newQty, position);
                items.get(position).quantityText.set(String.valueOf(newQty));
            }
        } else if (viewId == R.id.subtract) {
            // Subtracting from a quantity of 1 removes the product instead of sending 0.
            if (Integer.parseInt(Objects.requireNonNull(items.get(position)
                    .quantityText.get())) > 1) {
                int newQty = Integer.parseInt(Objects.requireNonNull(items.get(position)
                        .quantityText.get())) - 1;
                quantityMap.put(position, newQty);
                scheduleQuantityUpdate(newQty,position);
                items.get(position).quantityText.set(String.valueOf(newQty));
            } else {
                removeItem(items.get(position).product.get(), position);
            }
        }
        else if (viewId == R.id.tv_delete)
        {
            removeItem(items.get(position).product.get(), position);
        }
        else if (viewId == R.id.image) {
            // Opens the brand page with the product's brand object, id and name under the same
            // keys that BrandProductsViewModel.loadBrandArguments reads.
            Bundle bundle = new Bundle();
            bundle.putSerializable(StringTable.lookup(-7901273728003L),
                    items.get(position).product.get().getBrand());
            bundle.putString(StringTable.lookup(-7965698237443L),
                    items.get(position).product.get().getBrandId());
            bundle.putString(StringTable.lookup(-7909863662595L),
                    items.get(position).product.get().getBrandName());
            startActivity2(BrandProductsActivity.class, bundle);
        }
    }

    @Override
    public void onScreenResumed() {
        super.onScreenResumed();
        autoshipId = getDefaultBundle().getString(StringTable.lookup(-20275074507779L));
        if (TextUtils.isEmpty(autoshipId)) {
            showErrorAlert(getString2(R.string.error_something_went_wrong));
            return;
        }
        products = (List<BaseProduct>) getDefaultBundle().getSerializable(StringTable.lookup(-20219239932931L));
        items.clear();
        if (!CommonUtils.isListEmpty(products)) {
            for(BaseProduct product : products) {
                items.add(new AutoshipProductItem(product));
            }
        }
        itemAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean shouldShowToolbar() {
        // Each call also delivers the current cart quantities as an OK result before reporting
        // that the toolbar is shown.
        returnCartResult();
        return true;
    }
}
