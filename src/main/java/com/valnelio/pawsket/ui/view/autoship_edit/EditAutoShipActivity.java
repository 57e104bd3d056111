/*
 * Hosts the autoship edit screen: the base binding activity inflates the layout and creates an
 * AutoshipEditViewModel, which attachViewModel binds to this activity. It also creates an
 * OptionListViewModel and exposes it through AutoshipComponentProvider.
 */
package com.valnelio.pawsket.ui.view.autoship_edit;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.binding.AutoshipEditBinding;
import com.valnelio.pawsket.di.OptionListViewModel;
import com.valnelio.pawsket.ui.base.BaseBindingActivity;

/**
 * Activity for editing autoship details
 */
public class EditAutoShipActivity extends BaseBindingActivity<AutoshipEditBinding, AutoshipEditViewModel> implements AutoshipComponentProvider {
    private OptionListViewModel autoshipComponent;

    @Override
    public int getLayoutResId() {
        return R.layout.autoship_edit_layout;
    }

    @Override
    protected Class<AutoshipEditViewModel> getViewModelClass() {
        return AutoshipEditViewModel.class;
    }

    @Override
    protected void attachViewModel(AutoshipEditViewModel viewModel) {
        viewModel.setBinding(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Created before super.onCreate, so the field is already set while the base-class setup
        // inside that call runs.
        autoshipComponent = newViewModel(OptionListViewModel.class);
        super.onCreate(savedInstanceState);
    }

    @Override
    public OptionListViewModel getAutoshipComponent() {
        return autoshipComponent;
    }
}
