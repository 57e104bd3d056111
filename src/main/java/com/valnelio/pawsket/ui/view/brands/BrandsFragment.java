/*
 * Fragment host for the same brands layout and BrandsViewModel that BrandsActivity uses, adding a
 * screen title taken from string resources. The view model is bound to the fragment through
 * setBinding in onViewModelCreated, back navigation and swiping are allowed, and hasContent
 * reports false.
 */
package com.valnelio.pawsket.ui.view.brands;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.binding.BrandsBinding;
import com.valnelio.pawsket.ui.base.BaseFragment;

public class BrandsFragment extends BaseFragment<BrandsBinding, BrandsViewModel> {

    @Override
    public String getScreenTitle() {
        return getString(R.string.brands_title);
    }

    @Override
    public boolean isBackAllowed() {
        return true;
    }

    @Override
    protected Class<BrandsViewModel> getViewModelClass() {
        return BrandsViewModel.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.brands_layout;
    }

    @Override
    protected void onViewModelCreated(BrandsViewModel viewModel) {
        viewModel.setBinding(this);
    }

    @Override
    public int getViewModelId() {
        return 31;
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
