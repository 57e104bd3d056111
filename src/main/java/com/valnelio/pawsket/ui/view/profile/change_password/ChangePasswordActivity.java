/*
 * Hosts the password change screen. It supplies the layout and title resources, names
 * ChangePasswordViewModel as its view model class, and binds that view model to this activity.
 * Back navigation is reported as not allowed.
 */
package com.valnelio.pawsket.ui.view.profile.change_password;

import com.valnelio.pawsket.binding.ChangePasswordBinding;
import com.valnelio.pawsket.ui.base.BaseBindingActivity;

public class ChangePasswordActivity
        extends BaseBindingActivity<ChangePasswordBinding, ChangePasswordViewModel> {

    @Override
    protected void attachViewModel(ChangePasswordViewModel viewModel) {
        viewModel.setBinding(this);
    }

    @Override
    protected Class<ChangePasswordViewModel> getViewModelClass() {
        return ChangePasswordViewModel.class;
    }

    @Override
    public String getScreenTitle() {
        return getString(2131951711);
    }

    @Override
    public int getLayoutResId() {
        return 2131558475;
    }

    @Override
    public boolean isBackAllowed() {
        return false;
    }
}
