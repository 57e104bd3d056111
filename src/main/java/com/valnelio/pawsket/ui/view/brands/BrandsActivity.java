/*
 * Activity host for the brands screen: supplies the brands layout and the BrandsViewModel type,
 * hands itself to the view model through setBinding when attached, and allows back navigation and
 * swiping while reporting no content of its own.
 */
package com.valnelio.pawsket.ui.view.brands;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.binding.BrandsBinding;
import com.valnelio.pawsket.ui.base.BaseBindingActivity;

public class BrandsActivity extends BaseBindingActivity<BrandsBinding, BrandsViewModel> {

    @Override
    public int getLayoutResId() {
        return R.layout.brands_layout;
    }

    @Override
    protected Class<BrandsViewModel> getViewModelClass() {
        return BrandsViewModel.class;
    }

    @Override
    protected void attachViewModel(BrandsViewModel viewModel) {
        viewModel.setBinding(this);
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
