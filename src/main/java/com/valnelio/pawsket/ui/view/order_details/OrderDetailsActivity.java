/*
 * Hosts the order-details screen as an activity. It supplies the layout and the
 * OrderDetailsViewModel class to BaseBindingActivity and hands itself to the view model through
 * setBinding. Unlike the my-pets hosts, it implements no screen-specific view interface.
 */
package com.valnelio.pawsket.ui.view.order_details;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.binding.OrderDetailsBinding;
import com.valnelio.pawsket.ui.base.BaseBindingActivity;

public class OrderDetailsActivity extends BaseBindingActivity<OrderDetailsBinding, OrderDetailsViewModel> {

    @Override
    protected void attachViewModel(OrderDetailsViewModel viewModel) {
        viewModel.setBinding(this);
    }

    @Override
    protected Class<OrderDetailsViewModel> getViewModelClass() {
        return OrderDetailsViewModel.class;
    }

    /**
     * The title comes from the order_details_approve_order string, while the view model also sets
     * a title from home_nav_bot_order when the screen starts.
     */
    @Override
    public String getScreenTitle() {
        return getString(R.string.order_details_approve_order);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.order_details_layout;
    }
}
