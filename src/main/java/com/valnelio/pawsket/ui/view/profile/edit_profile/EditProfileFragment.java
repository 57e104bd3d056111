/*
 * Shows the same profile editing layout as EditProfileActivity inside a fragment.
 * onViewModelCreated binds the view model to this fragment, and getViewModelId tells the base
 * class which layout variable receives it.
 */
package com.valnelio.pawsket.ui.view.profile.edit_profile;

import com.valnelio.pawsket.binding.EditProfileBinding;
import com.valnelio.pawsket.ui.base.BaseFragment;

public class EditProfileFragment
        extends BaseFragment<EditProfileBinding, EditProfileViewModel> {


    @Override
    protected void onViewModelCreated(EditProfileViewModel viewModel) {
        viewModel.setBinding(this);
    }


    @Override
    protected Class<EditProfileViewModel> getViewModelClass() {
        return EditProfileViewModel.class;
    }


    @Override
    public int getLayoutId() {
        return 2131558762;
    }


    /**
     * @return the binding variable id of the view model in the layout.
     */
    @Override
    public int getViewModelId() {
        return 31;
    }
}
