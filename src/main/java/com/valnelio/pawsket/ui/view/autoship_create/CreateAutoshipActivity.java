/*
 * Hosts the autoship creation form, pairing autoship_create_layout with CreateAutoshipViewModel
 * and binding itself to it. It also owns an OptionListViewModel, which the view model reaches
 * through DialogManagerOwner to fill the address and repetition bottom sheets. Swiping is turned
 * off.
 */
package com.valnelio.pawsket.ui.view.autoship_create;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.binding.CreateAutoshipBinding;
import com.valnelio.pawsket.di.OptionListViewModel;
import com.valnelio.pawsket.ui.base.BaseBindingActivity;

public class CreateAutoshipActivity extends BaseBindingActivity<CreateAutoshipBinding, CreateAutoshipViewModel> implements DialogManagerOwner {

    private OptionListViewModel dialogManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Created before super.onCreate, so it is already set if anything started there calls
        // getDialogManager.
        dialogManager = newViewModel(OptionListViewModel.class);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.autoship_create_layout;
    }

    @Override
    protected Class<CreateAutoshipViewModel> getViewModelClass() {
        return CreateAutoshipViewModel.class;
    }

    @Override
    protected void attachViewModel(CreateAutoshipViewModel viewModel) {
        viewModel.setBinding(this);
    }

    @Override
    public OptionListViewModel getDialogManager() {
        return dialogManager;
    }

    @Override
    public boolean isSwipeEnabled() {
        return false;
    }
}
