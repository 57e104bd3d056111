/*
 * Hosts the same my-pets layout and view model as a fragment. Once the base fragment creates the
 * view model, the fragment registers itself with it as the MyPetsView. The view model then drives
 * it: it sets the title and stops the refresh spinner once loading ends.
 */
package com.valnelio.pawsket.ui.view.my_pets;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.binding.MyPetsBinding;
import com.valnelio.pawsket.ui.base.BaseFragment;

public class MyPetsFragment extends BaseFragment<MyPetsBinding, MyPetsViewModel> implements MyPetsView {

    @Override
    protected void onViewModelCreated(MyPetsViewModel viewModel) {
        viewModel.setBinding(this);
    }

    @Override
    protected Class<MyPetsViewModel> getViewModelClass() {
        return MyPetsViewModel.class;
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.my_pets_title);
    }

    /**
     * Same behaviour as the activity's version: the view model calls it when a load ends, so the
     * spinner does not keep spinning.
     */
    @Override
    public void stopRefreshing() {
        ((MyPetsBinding) getBinding()).refreshLayout.setRefreshing(false);
    }

    /**
     * Fixed value handed to BaseFragment. The order-details fragment returns the same 31.
     */
    @Override
    public int getViewModelId() {
        return 31;
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_pets_layout;
    }
}
