package com.valnelio.pawsket.ui.view.settings;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.binding.SettingsBinding;
import com.valnelio.pawsket.ui.base.BaseBindingActivity;

/**
 * Hosts the settings screen. attachViewModel hands this activity to SettingsViewModel as its
 * binding.
 */
public class SettingsActivity extends BaseBindingActivity<SettingsBinding, SettingsViewModel> {

    @Override
    protected void attachViewModel(SettingsViewModel viewModel) {
        viewModel.setBinding(this);
    }

    /**
     * The activity base starts its view model through onScreenResumed only; the switches'
     * baseline is taken in onScreenStarted, as in the fragment form.
     */
    @Override
    protected void onStart() {
        super.onStart();
        getViewModel().onScreenStarted();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.settings_layout;
    }

    @Override
    protected Class<SettingsViewModel> getViewModelClass() {
        return SettingsViewModel.class;
    }
}
