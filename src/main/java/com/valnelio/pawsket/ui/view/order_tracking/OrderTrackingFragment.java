/*
 * Fragment host for the order tracking screen. It gives the base fragment the view model class,
 * layout, binding variable id and title string. Once the view model is created, the fragment hands
 * itself to it so the model can reach its binding. Back navigation is allowed.
 */
package com.valnelio.pawsket.ui.view.order_tracking;

import com.valnelio.pawsket.BR;
import com.valnelio.pawsket.R;
import com.valnelio.pawsket.binding.OrderTrackingBinding;
import com.valnelio.pawsket.ui.base.BaseFragment;

public class OrderTrackingFragment extends BaseFragment<OrderTrackingBinding, OrderTrackingViewModel> {

    @Override
    protected void onViewModelCreated(OrderTrackingViewModel viewModel) {
        viewModel.setBinding(this);
    }

    @Override
    protected Class<OrderTrackingViewModel> getViewModelClass() {
        return OrderTrackingViewModel.class;
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.order_tracking);
    }

    @Override
    public int getViewModelId() {
        return BR.viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_tracking_layout;
    }

    @Override
    public boolean isBackAllowed() {
        return true;
    }

}
