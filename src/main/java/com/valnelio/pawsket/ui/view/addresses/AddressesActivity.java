/*
 * Hosts the saved-address list screen. It pairs addresses_layout with AddressListViewModel, titles
 * the screen with the address_list string and answers false to isBackAllowed. When the view model
 * is attached, it binds itself to it.
 */
package com.valnelio.pawsket.ui.view.addresses;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.binding.AddressesBinding;
import com.valnelio.pawsket.ui.base.BaseBindingActivity;

public class AddressesActivity extends BaseBindingActivity<AddressesBinding, AddressListViewModel> {

    @Override
    protected Class<AddressListViewModel> getViewModelClass() {
        return AddressListViewModel.class;
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.address_list);
    }

    @Override
    public boolean isBackAllowed() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.addresses_layout;
    }

    @Override
    protected void attachViewModel(AddressListViewModel viewModel) {
        viewModel.setBinding(this);
    }
}
