/*
 * Hosts the edit-email screen: it gets ChangeEmailViewModel created by the base binding activity,
 * attaches itself as that model's binding, and supplies the screen title and layout resource.
 */
package com.valnelio.pawsket.ui.view.profile.change_email;

import com.valnelio.pawsket.binding.EditEmailBinding;
import com.valnelio.pawsket.ui.base.BaseBindingActivity;

public class ChangeMailActivity extends BaseBindingActivity<EditEmailBinding, ChangeEmailViewModel>
{
    @Override
    protected void attachViewModel(ChangeEmailViewModel viewModel)
    {
        viewModel.setBinding(this);
    }

    @Override
    protected Class<ChangeEmailViewModel> getViewModelClass()
    {
        return ChangeEmailViewModel.class;
    }

    @Override
    public String getScreenTitle()
    {
        return getString(2131951710);
    }

    @Override
    public int getLayoutResId()
    {
        return 2131558474;
    }

    @Override
    public boolean isBackAllowed()
    {
        return false;
    }
}
