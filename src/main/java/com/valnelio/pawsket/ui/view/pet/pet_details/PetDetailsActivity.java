/*
 * Hosts the pet details screen as an activity. It names PetDetailsViewModel as its view model,
 * hands itself to it, and supplies the pet_details_layout layout and the pet_details_title title.
 */
package com.valnelio.pawsket.ui.view.pet.pet_details;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.binding.PetDetailsBinding;
import com.valnelio.pawsket.ui.base.BaseBindingActivity;

public class PetDetailsActivity extends BaseBindingActivity<PetDetailsBinding, PetDetailsViewModel> {

    @Override
    public boolean isBackAllowed() {
        return false;
    }

    @Override
    protected Class<PetDetailsViewModel> getViewModelClass() {
        return PetDetailsViewModel.class;
    }

    @Override
    protected void attachViewModel(PetDetailsViewModel viewModel) {
        // Gives the view model this activity as its host.
        viewModel.setBinding(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.pet_details_layout;
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.pet_details_title);
    }
}
