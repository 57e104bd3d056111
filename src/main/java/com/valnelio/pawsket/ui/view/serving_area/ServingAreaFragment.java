/*
 * Hosts the same ServingAreaViewModel and serving_area_layout inside a fragment. Once the base
 * creates the view model, onViewModelCreated registers the fragment with it through setBinding.
 */
package com.valnelio.pawsket.ui.view.serving_area;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.binding.ServingAreaBinding2;
import com.valnelio.pawsket.ui.base.BaseFragment;

public class ServingAreaFragment extends BaseFragment<ServingAreaBinding2, ServingAreaViewModel> {
    protected @Override Class<ServingAreaViewModel> getViewModelClass() { return ServingAreaViewModel.class; }
    protected @Override void onViewModelCreated(ServingAreaViewModel viewModel) {
        viewModel.setBinding(this);
    }
    public @Override int getViewModelId() { return 31; }
    public @Override int getLayoutId() { return R.layout.serving_area_layout; }

}
