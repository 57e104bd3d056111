/*
 * Hosts the same ProfileViewModel and profile layout inside a fragment, in the same way as
 * ProfileActivity. It registers itself through setBinding and exposes its own OptionListViewModel
 * through ProfileView.
 */
package com.valnelio.pawsket.ui.view.profile;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.binding.ProfileEditBinding;
import com.valnelio.pawsket.di.OptionListViewModel;
import com.valnelio.pawsket.ui.base.BaseFragment;

public class ProfileFragment extends BaseFragment<ProfileEditBinding, ProfileViewModel> implements ProfileView {

    private OptionListViewModel component;

    @Override
    protected void onViewModelCreated(ProfileViewModel viewModel) {
        viewModel.setBinding(this);
    }

    @Override
    public OptionListViewModel getComponent() {
        return component;
    }

    @Override
    protected Class<ProfileViewModel> getViewModelClass() {
        return ProfileViewModel.class;
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.title_profile);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Created before super.onViewCreated, so getComponent already returns it while the base
        // fragment finishes setting up its view.
        component = newViewModel(OptionListViewModel.class);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public int getViewModelId() {
        // binding variable id of the view model
        return 31;
    }

    @Override
    public int getLayoutId() {
        return R.layout.profile_layout;
    }

    /**
     * Always returns false, so this screen reports that back navigation is not allowed.
     */
    @Override
    public boolean isBackAllowed() {
        return false;
    }
}
