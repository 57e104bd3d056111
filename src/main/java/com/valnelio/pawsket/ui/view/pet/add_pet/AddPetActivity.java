/*
 * Activity host for the add-pet form. Besides wiring the view model class, layout and title, it
 * creates an OptionListViewModel and exposes it through getComponent, fulfilling the
 * OptionListProvider type the view model works with. Back navigation is disallowed.
 */
package com.valnelio.pawsket.ui.view.pet.add_pet;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.binding.EditProfileBinding2;
import com.valnelio.pawsket.ui.core.OptionListProvider;
import com.valnelio.pawsket.di.OptionListViewModel;
import com.valnelio.pawsket.ui.base.BaseBindingActivity;

public class AddPetActivity extends BaseBindingActivity<EditProfileBinding2, AddPetViewModel> implements OptionListProvider {

    private OptionListViewModel component;

    @Override
    protected void attachViewModel(AddPetViewModel viewModel) {
        viewModel.setBinding(this);
    }

    @Override
    protected Class<AddPetViewModel> getViewModelClass() {
        return AddPetViewModel.class;
    }

    @Override
    public OptionListViewModel getComponent() {
        return component;
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.add_new_pet);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate so that getComponent returns this instance, not null, to
        // anything the base onCreate triggers.
        component = newViewModel(OptionListViewModel.class);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.pet_layout;
    }

    @Override
    public boolean isBackAllowed() {
        return false;
    }
}
