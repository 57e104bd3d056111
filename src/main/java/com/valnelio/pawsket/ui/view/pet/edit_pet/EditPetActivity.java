/*
 * Hosts the pet-editing screen as an activity. It names EditPetViewModel as its view model, hands
 * itself to that view model through setBinding, and supplies the pet_layout layout and the
 * edit_pet title. It keeps one OptionListViewModel, built in onCreate, and returns it from
 * getComponent to anything that reaches this screen as an OptionListProvider.
 */
package com.valnelio.pawsket.ui.view.pet.edit_pet;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.binding.EditProfileBinding2;
import com.valnelio.pawsket.ui.core.OptionListProvider;
import com.valnelio.pawsket.di.OptionListViewModel;
import com.valnelio.pawsket.ui.base.BaseBindingActivity;

public class EditPetActivity extends BaseBindingActivity<EditProfileBinding2, EditPetViewModel> implements OptionListProvider {

    /**
     * Stays null until onCreate runs, so getComponent returns null if it is called earlier.
     */
    private OptionListViewModel component;

    @Override
    public boolean isBackAllowed() {
        return false;
    }

    @Override
    protected Class<EditPetViewModel> getViewModelClass() {
        return EditPetViewModel.class;
    }

    @Override
    protected void attachViewModel(EditPetViewModel viewModel) {
        viewModel.setBinding(this);
    }

    @Override
    public OptionListViewModel getComponent() {
        return component;
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.edit_pet);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate so that any getComponent call made during the base
        // class's onCreate gets this instance, not null.
        component = newViewModel(OptionListViewModel.class);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.pet_layout;
    }
}
