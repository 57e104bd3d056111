/*
 * Shows the autoship list screen, binds AutoshipListViewModel to it, and serves as that view
 * model's AutoShipView.
 */
package com.valnelio.pawsket.ui.view.main.autoship;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.binding.AutoshipBinding;
import com.valnelio.pawsket.ui.base.BaseFragment;

public class AutoShipFragment extends BaseFragment<AutoshipBinding, AutoshipListViewModel> implements AutoShipView {

    @Override
    protected void onViewModelCreated(AutoshipListViewModel viewModel) {
        viewModel.setBinding(AutoShipFragment.this);
    }

    @Override
    protected Class<AutoshipListViewModel> getViewModelClass() {
        return AutoshipListViewModel.class;
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.autoship_button);
    }

    @Override
    public boolean isSwipeEnabled() {
        return false;
    }

    @Override
    public void stopRefreshing() {
        // Turns off the swipeRefresh layout's refresh indicator, however the refresh was started.
        getBinding().swipeRefresh.setRefreshing(false);
    }

    @Override
    public int getViewModelId() {
        // The same binding variable id that AccountFragment returns.
        return 31;
    }

    @Override
    public int getLayoutId() {
        return R.layout.autoship_layout;
    }

    @Override
    public boolean isBackAllowed() {
        return false;
    }

    @Override
    public boolean isLoadingState() {
        return false;
    }

}
