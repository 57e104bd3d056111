/*
 * Fragment host for the orders list, using the same layout and view model class as the orders
 * activity. It binds the model to the layout's viewModel variable and hands itself to the model
 * once created.
 */
package com.valnelio.pawsket.ui.view.orders;

import com.valnelio.pawsket.BR;
import com.valnelio.pawsket.R;
import com.valnelio.pawsket.binding.OrdersBinding;
import com.valnelio.pawsket.ui.base.BaseFragment;

public class OrdersFragment extends BaseFragment<OrdersBinding, OrdersViewModel> {

    @Override
    protected void onViewModelCreated(OrdersViewModel viewModel) {
        viewModel.setBinding(this);
    }

    @Override
    protected Class<OrdersViewModel> getViewModelClass() {
        return OrdersViewModel.class;
    }

    @Override
    public int getViewModelId() {
        return BR.viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.orders_layout;
    }

}
