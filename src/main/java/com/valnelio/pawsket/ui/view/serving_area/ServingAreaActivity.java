/*
 * Hosts ServingAreaViewModel in an activity showing serving_area_layout. attachViewModel hands the
 * activity to the view model through setBinding, and the overrides ask the base for a white status
 * bar, light status-bar mode off and no data-binding stub.
 */
package com.valnelio.pawsket.ui.view.serving_area;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.binding.ServingAreaBinding2;
import com.valnelio.pawsket.ui.base.BaseBindingActivity;

public class ServingAreaActivity extends BaseBindingActivity<ServingAreaBinding2, ServingAreaViewModel> {

    public @Override int getLayoutResId() { return R.layout.serving_area_layout; }
    protected @Override Class<ServingAreaViewModel> getViewModelClass() { return ServingAreaViewModel.class; }
    protected @Override void attachViewModel(ServingAreaViewModel viewModel) {
        viewModel.setBinding(this);
    }

    @Override
    protected int getStatusBarColorRes() {
        return R.color.white;
    }
    @Override
    protected boolean isLightStatusBar() {
        return false;
    }
    @Override
    protected boolean shouldUseDataBindingStub() {
        return false;
    }
}
