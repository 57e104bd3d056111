/*
 * Shows the pet details screen inside a fragment. It links PetDetailsViewModel to itself, uses the
 * pet_details_layout layout and the pet_details_title title, and refuses back navigation. Its
 * argument check has no effect on the bundle it is given.
 */
package com.valnelio.pawsket.ui.view.pet.pet_details;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.binding.PetDetailsBinding;
import com.valnelio.pawsket.ui.base.BaseFragment;

public class PetDetailsFragment extends BaseFragment<PetDetailsBinding, PetDetailsViewModel> {

    @Override
    public void checkArguments(@Nullable Bundle args) {
        if (args != null && args.size() == 0) {
        }
    }

    @Override
    public boolean isBackAllowed() {
        return false;
    }

    @Override
    protected Class<PetDetailsViewModel> getViewModelClass() {
        return PetDetailsViewModel.class;
    }

    @Override
    protected void onViewModelCreated(PetDetailsViewModel viewModel) {
        // Gives the view model this fragment as its host.
        viewModel.setBinding(this);
    }

    @Override
    public int getViewModelId() {
        // Same fixed id that EditPetFragment returns.
        return 31;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pet_details_layout;
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.pet_details_title);
    }
}
