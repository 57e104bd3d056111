/*
 * Holds final references to the change-email form's submit button and two email inputs, set once
 * by the constructor, plus a bindable ChangeEmailViewModel; a generated subclass implements
 * setViewModel and the rebinding.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.valnelio.pawsket.ui.base.buttons.LoadingButton;
import com.valnelio.pawsket.ui.base.edittext.EditText;
import com.valnelio.pawsket.ui.view.profile.change_email.ChangeEmailViewModel;

/**
 * Change-email screen: submit button and the two email fields, for a ChangeEmailViewModel.
 */
public abstract class EditEmailBinding extends ViewDataBinding {

    @NonNull
    public final LoadingButton submitButton;

    /**
     * EditText here is the app's own class from ui.base.edittext, not android.widget.EditText.
     */
    @NonNull
    public final EditText emailField;

    @NonNull
    public final EditText confirmEmailField;

    /**
     * Returned by getViewModel; null until an implementation of setViewModel stores a model.
     */
    @Bindable
    protected ChangeEmailViewModel mViewModel;

    protected EditEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LoadingButton submitButton,
            EditText emailField,
            EditText confirmEmailField) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.emailField = emailField;
        this.confirmEmailField = confirmEmailField;
    }

    @Nullable
    public ChangeEmailViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * getViewModel reads only mViewModel, so an implementation has to store the argument there.
     */
    public abstract void setViewModel(@Nullable ChangeEmailViewModel viewModel);
}
