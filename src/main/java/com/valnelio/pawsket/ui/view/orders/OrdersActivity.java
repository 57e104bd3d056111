/*
 * Activity host for the orders list. It tells the base binding activity which view model class and
 * layout to use, and hands itself to the view model once attached.
 */
package com.valnelio.pawsket.ui.view.orders;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.binding.OrdersBinding;
import com.valnelio.pawsket.ui.base.BaseBindingActivity;

public class OrdersActivity extends BaseBindingActivity<OrdersBinding, OrdersViewModel> {

    @Override
    protected void attachViewModel(OrdersViewModel viewModel) {
        viewModel.setBinding(this);
    }

    @Override
    protected Class<OrdersViewModel> getViewModelClass() {
        return OrdersViewModel.class;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.orders_layout;
    }

}
