/*
 * Fragment host for the order-details layout and view model. It registers itself with the view
 * model once the view model is created, and gives the base fragment its title, layout and a fixed
 * view-model id.
 */
package com.valnelio.pawsket.ui.view.order_details;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.binding.OrderDetailsBinding;
import com.valnelio.pawsket.ui.base.BaseFragment;

public class OrderDetailsFragment extends BaseFragment<OrderDetailsBinding, OrderDetailsViewModel> {

    @Override
    protected void onViewModelCreated(OrderDetailsViewModel viewModel) {
        viewModel.setBinding(this);
    }

    @Override
    protected Class<OrderDetailsViewModel> getViewModelClass() {
        return OrderDetailsViewModel.class;
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.order_details_approve_order);
    }

    /**
     * Same fixed value as MyPetsFragment returns.
     */
    @Override
    public int getViewModelId() {
        return 31;
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_details_layout;
    }
}
