/*
 * Holds the single button view of a selectable pet-form option and the PetItemViewModel it shows;
 * a subclass supplies setAddPetState.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.ui.view.pet.add_pet.PetItemViewModel;

/** Base for one selectable chip of the pet form (selector_item_layout). */
public abstract class PetFormItemBindingBase extends ViewDataBinding {

    @NonNull
    public final TextView button;

    @Bindable
    protected PetItemViewModel viewModel;

    protected PetFormItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            TextView button) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }

    /**
     * The accessor pair is named AddPetState while the field is viewModel; both refer to the same
     * value.
     */
    @Nullable
    public PetItemViewModel getAddPetState() {
        return viewModel;
    }

    public abstract void setAddPetState(@Nullable PetItemViewModel addPetState);
}
