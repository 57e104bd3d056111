/*
 * Fragment form of the add-pet screen, with the same layout, view model class and title as the
 * activity. It also creates an OptionListViewModel and serves it through getComponent for the
 * OptionListProvider type. That component stays null until onViewCreated runs. Back navigation is
 * disallowed.
 */
package com.valnelio.pawsket.ui.view.pet.add_pet;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.valnelio.pawsket.BR;
import com.valnelio.pawsket.R;
import com.valnelio.pawsket.binding.EditProfileBinding2;
import com.valnelio.pawsket.ui.core.OptionListProvider;
import com.valnelio.pawsket.di.OptionListViewModel;
import com.valnelio.pawsket.ui.base.BaseFragment;

public class AddPetFragment extends BaseFragment<EditProfileBinding2, AddPetViewModel> implements OptionListProvider {

    private OptionListViewModel component;

    @Override
    protected void onViewModelCreated(AddPetViewModel viewModel) {
        viewModel.setBinding(this);
    }

    @Override
    public OptionListViewModel getComponent() {
        return component;
    }

    @Override
    protected Class<AddPetViewModel> getViewModelClass() {
        return AddPetViewModel.class;
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.add_new_pet);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {

        // Created before super.onViewCreated so that getComponent returns it during any work the
        // base class does in that call; calling getComponent earlier yields null.
        component = newViewModel(OptionListViewModel.class);

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public int getViewModelId() {
        return  BR.viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pet_layout;
    }

    @Override
    public boolean isBackAllowed() {
        return false;
    }
}
