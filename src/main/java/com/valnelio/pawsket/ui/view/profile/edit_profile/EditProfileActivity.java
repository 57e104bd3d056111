/*
 * Hosts profile editing in an activity. It gives the layout resource, names EditProfileViewModel
 * as its view model class, and binds that view model to itself.
 */
package com.valnelio.pawsket.ui.view.profile.edit_profile;

import com.valnelio.pawsket.binding.EditProfileBinding;
import com.valnelio.pawsket.ui.base.BaseBindingActivity;

public class EditProfileActivity extends BaseBindingActivity<EditProfileBinding, EditProfileViewModel> {

    @Override
    protected void attachViewModel(EditProfileViewModel viewModel) {
        viewModel.setBinding(this);
    }

    @Override
    protected Class<EditProfileViewModel> getViewModelClass() {
        return EditProfileViewModel.class;
    }

    @Override
    public int getLayoutResId() {
        return 2131558762;
    }
}
