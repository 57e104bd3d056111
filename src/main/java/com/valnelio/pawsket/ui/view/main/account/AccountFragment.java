/*
 * Shows the account screen and binds AccountViewModel to it. It also owns a ServingAreaViewModel
 * and exposes it through AccountHost, so the account view model can hand it to showServingArea
 * when the service-area row is tapped.
 */
package com.valnelio.pawsket.ui.view.main.account;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.binding.AccountBinding2;
import com.valnelio.pawsket.ui.base.BaseFragment;
import com.valnelio.pawsket.ui.view.serving_area.ServingAreaViewModel;
import com.valnelio.pawsket.viewmodel.ViewModelFactory;

public class AccountFragment extends BaseFragment<AccountBinding2, AccountViewModel> implements AccountHost {

    private ServingAreaViewModel servingAreaViewModel;

    @Override
    protected void onViewModelCreated(AccountViewModel viewModel) {
        viewModel.setBinding(AccountFragment.this);
    }

    @Override
    protected Class<AccountViewModel> getViewModelClass() {
        return AccountViewModel.class;
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.account_header);
    }

    @Override
    public ServingAreaViewModel getServingAreaViewModel() {
        return servingAreaViewModel;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        // The serving-area view model is created, routed to this fragment, tied to its lifecycle
        // and started before super.onCreate, so it is ready before the base fragment's own
        // creation runs.
        servingAreaViewModel = new ViewModelProvider(this, new ViewModelFactory(getClass())).get(ServingAreaViewModel.class);
        servingAreaViewModel.setRouter(AccountFragment.this);
        servingAreaViewModel.setLifecycleOwner(this);
        servingAreaViewModel.onScreenStarted();

        super.onCreate(savedInstanceState);
    }

    @Override
    public int getViewModelId() {
        // Returns 31, the same binding variable id that AutoShipFragment returns.
        return 31;
    }

    @Override
    public int getLayoutId() {
        return R.layout.account_layout;
    }

    @Override
    public boolean isBackAllowed() {
        return false;
    }

    @Override
    public boolean isLoadingState() {
        return false;
    }

}
