/*
 * Fragment form of the shop screen on a shared base class, using the same layout id and view-model
 * class as the activity. It binds itself to the model once the model is created, allows back and
 * swipe, and reports that it has no content.
 */
package com.valnelio.pawsket.ui.view.shop;

import com.valnelio.pawsket.binding.ShopBinding;
import com.valnelio.pawsket.ui.base.BaseFragment;

public class ShopFragment extends BaseFragment<ShopBinding,ShopViewModel> {

    @Override
    protected void onViewModelCreated(ShopViewModel viewModel) {
        viewModel.setBinding(this);
    }

    @Override
    protected Class<ShopViewModel> getViewModelClass() {
        return ShopViewModel.class;
    }

    @Override
    public int getViewModelId() {
        return 31;
    }

    @Override
    public int getLayoutId() {
        return 2131558785;
    }

    @Override
    public boolean isBackAllowed() {
        return true;
    }

    @Override
    public boolean isSwipeEnabled() {
        return true;
    }

    @Override
    public boolean hasContent() {
        return false;
    }
}
