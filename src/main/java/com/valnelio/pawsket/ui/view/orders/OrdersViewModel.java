/*
 * Loads the user's orders and presents them as a clickable list. Each load clears the backing
 * list, shows loading and asks the user manager for orders. On success it wraps each order in an
 * OrderItemViewModel, sets hasOrders and refreshes the adapter; on failure it shows the error
 * message. A click puts the chosen order into a bundle and navigates to the order detail
 * destination. The empty state's action opens the main screen.
 */
package com.valnelio.pawsket.ui.view.orders;

import android.os.Bundle;

import androidx.databinding.ObservableBoolean;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.api.callback.ApiCallback;
import com.valnelio.pawsket.common.listener.OnItemClickListener;
import com.valnelio.pawsket.data.model.Order;
import com.valnelio.pawsket.data.remote.ApiError;
import com.valnelio.pawsket.ui.base.BaseViewModel;
import com.valnelio.pawsket.ui.base.DialogData;
import com.valnelio.pawsket.ui.base.adapter.ItemListAdapter;
import com.valnelio.pawsket.ui.view.main.MainActivity;

import app.labels.StringTable;

import java.util.ArrayList;
import java.util.List;

public class OrdersViewModel extends BaseViewModel<Object> implements OnItemClickListener {

    public ObservableBoolean hasOrders = new ObservableBoolean(false);

    /**
     * The adapter is built from this list, and loads change it in place rather than replacing it,
     * then notify the adapter.
     */
    private ArrayList<OrderItemViewModel> orders = new ArrayList<>();

    public DialogData emptyState = new DialogData(R.drawable.ic_view_empty, R.string.empty_order, R.string.sub_empty_order,R.string.explore_packages, this::openMainScreen);

    public ItemListAdapter<OrderItemViewModel> adapter = new ItemListAdapter<>(orders, this);

    public OrdersViewModel(Class viewClass) {
        super(viewClass);
    }

    private void loadOrders() {
        this.orders.clear();
        showLoading();
        getUserManager().loadOrders(getLifecycleOwner(), new ApiCallback<List<Order>>() {
            @Override
            public void onError(ApiError apiError) {
                handleBackPress();
                OrdersViewModel.this.showErrorAlert(apiError.getDisplayMessage());
            }

            @Override
            public void onSuccess(List<Order> data) {
                // hasOrders is only written on success, so after a failed load it keeps its
                // previous value.
                hasOrders.set(!data.isEmpty());
                for (Order order : data) {
                    orders.add(new OrderItemViewModel(order));
                }
                adapter.notifyDataSetChanged();
                handleBackPress();
            }
        });
    }

    private void openMainScreen() {
        openScreen(MainActivity.class, null);
    }


    @Override
    protected String getScreenTitle() {
        return getString(R.string.placed_orders);
    }

    @Override
    public String getRouteName() {
        return getString(R.string.route_orders);
    }

    @Override
    public void onItemClick(int orderPosition, int orderStatus) {
        Bundle bundle = new Bundle();

        // orderPosition must be a valid index into the list from the latest load, or get throws
        // IndexOutOfBoundsException.
        bundle.putSerializable(StringTable.lookup(-7750949872643L), this.orders.get(orderPosition).order);

        navigateTo(R.id.order_detail, bundle);
    }

    @Override
    public void onScreenResumed() {
        super.onScreenResumed();
        loadOrders();
    }

    @Override
    public void onScreenStarted() {
        super.onScreenStarted();
        setTitle(getString(R.string.route_orders));
        loadOrders();
    }
}
