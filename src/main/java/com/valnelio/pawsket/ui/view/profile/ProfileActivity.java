/*
 * Hosts ProfileViewModel as an activity over the profile layout. It implements ProfileView so the
 * view model can reach an OptionListViewModel for its option pickers. When the base class attaches
 * the view model, the activity passes itself in through setBinding.
 */
package com.valnelio.pawsket.ui.view.profile;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.binding.ProfileEditBinding;
import com.valnelio.pawsket.di.OptionListViewModel;
import com.valnelio.pawsket.ui.base.BaseBindingActivity;

public class ProfileActivity extends BaseBindingActivity<ProfileEditBinding, ProfileViewModel> implements ProfileView {

    private OptionListViewModel component;

    @Override
    protected void attachViewModel(ProfileViewModel viewModel) {
        viewModel.setBinding(this);
    }

    @Override
    protected Class<ProfileViewModel> getViewModelClass() {
        return ProfileViewModel.class;
    }

    @Override
    public OptionListViewModel getComponent() {
        return component;
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.title_profile);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate, so getComponent already returns it while the base class
        // does its setup.
        component = newViewModel(OptionListViewModel.class);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.profile_layout;
    }
}
