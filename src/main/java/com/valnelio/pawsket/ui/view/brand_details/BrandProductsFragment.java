/*
 * Shows the same brand products layout as BrandProductsActivity inside a fragment, creating a
 * BrandProductsViewModel and binding it to this fragment; getViewModelId reports 31 to the base
 * fragment.
 */
package com.valnelio.pawsket.ui.view.brand_details;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.binding.BrandDetailsBinding;
import com.valnelio.pawsket.ui.base.BaseFragment;

public class BrandProductsFragment extends BaseFragment<BrandDetailsBinding, BrandProductsViewModel> {

    @Override
    protected void onViewModelCreated(BrandProductsViewModel viewModel) {
        viewModel.setBinding(this);
    }

    @Override
    protected Class<BrandProductsViewModel> getViewModelClass() {
        return BrandProductsViewModel.class;
    }

    @Override
    public int getViewModelId() {
        return 31;
    }

    @Override
    public int getLayoutId() {
        return R.layout.brand_products_layout;
    }
}
