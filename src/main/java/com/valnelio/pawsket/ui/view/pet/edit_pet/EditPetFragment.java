/*
 * Shows the same pet-editing screen as EditPetActivity, but inside a fragment. It builds its
 * OptionListViewModel in onViewCreated and returns it through getComponent. It passes itself to
 * EditPetViewModel in onViewModelCreated. It uses the pet_layout layout and the edit_pet title,
 * and back navigation is refused because isBackAllowed returns false.
 */
package com.valnelio.pawsket.ui.view.pet.edit_pet;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.binding.EditProfileBinding2;
import com.valnelio.pawsket.ui.core.OptionListProvider;
import com.valnelio.pawsket.di.OptionListViewModel;
import com.valnelio.pawsket.ui.base.BaseFragment;

public class EditPetFragment extends BaseFragment<EditProfileBinding2, EditPetViewModel> implements OptionListProvider {

    private OptionListViewModel component;

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Set before super.onViewCreated so that getComponent already returns this instance while
        // the base class finishes its own setup.
        component = newViewModel(OptionListViewModel.class);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean isBackAllowed() {
        return false;
    }

    @Override
    protected Class<EditPetViewModel> getViewModelClass() {
        return EditPetViewModel.class;
    }

    @Override
    protected void onViewModelCreated(EditPetViewModel viewModel) {
        viewModel.setBinding(this);
    }

    @Override
    public OptionListViewModel getComponent() {
        return component;
    }

    @Override
    public int getViewModelId() {
        // Fixed id, and the same value that PetDetailsFragment returns.
        return 31;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pet_layout;
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.edit_pet);
    }
}
