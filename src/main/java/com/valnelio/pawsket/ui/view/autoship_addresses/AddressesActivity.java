/*
 * Hosts the screen for picking one saved address and returning it. It pairs
 * autoship_addresses_layout with AutoshipAddressesViewModel and binds itself to that view model
 * when attached. It answers false to both isBackAllowed and isSwipeEnabled, and the view model
 * sets the title on resume.
 */
package com.valnelio.pawsket.ui.view.autoship_addresses;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.binding.AddressesBinding;
import com.valnelio.pawsket.ui.base.BaseBindingActivity;

public class AddressesActivity extends BaseBindingActivity<AddressesBinding, AutoshipAddressesViewModel> {


    @Override
    protected Class<AutoshipAddressesViewModel> getViewModelClass() {
        return AutoshipAddressesViewModel.class;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.autoship_addresses_layout;
    }

    @Override
    protected void attachViewModel(AutoshipAddressesViewModel viewModel) {
        viewModel.setBinding(this);
    }

    @Override
    public boolean isBackAllowed() {
        return false;
    }

    @Override
    public boolean isSwipeEnabled() {
        return false;
    }
}
