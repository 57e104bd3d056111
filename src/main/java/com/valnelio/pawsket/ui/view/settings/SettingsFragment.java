/*
 * Hosts SettingsViewModel in a fragment showing settings_layout. After the base creates the view
 * model, onViewModelCreated registers the fragment with it through setBinding.
 */
package com.valnelio.pawsket.ui.view.settings;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.binding.SettingsBinding;
import com.valnelio.pawsket.ui.base.BaseFragment;

public class SettingsFragment extends BaseFragment<SettingsBinding, SettingsViewModel> {
    protected @Override Class<SettingsViewModel> getViewModelClass() { return SettingsViewModel.class; }
    protected @Override void onViewModelCreated(SettingsViewModel viewModel) {
        viewModel.setBinding(this);
    }
    public @Override int getViewModelId() { return 31; }
    public @Override int getLayoutId() { return R.layout.settings_layout; }
}
