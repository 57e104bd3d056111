package com.valnelio.pawsket.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.ui.base.buttons.LoadingButton;
import com.valnelio.pawsket.ui.base.edittext.EditText;
import com.valnelio.pawsket.ui.view.profile.change_password.ChangePasswordViewModel;

/**
 * Gives the change-password form typed access to its submit button, its three password fields and
 * the ChangePasswordViewModel that a subclass binds to them.
 */
public abstract class ChangePasswordBinding extends ViewDataBinding {

    @NonNull
    public final LoadingButton submitButton;
    @NonNull
    public final EditText currentPasswordField;
    @NonNull
    public final EditText newPasswordField;
    @NonNull
    public final EditText confirmPasswordField;
    @Bindable
    protected ChangePasswordViewModel viewModel;

    /**
     * The three EditText arguments share one type, so their order alone decides which field
     * becomes current, new or confirm; a mix-up still compiles.
     */
    protected ChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LoadingButton submitButton
        , EditText currentPasswordField
        , EditText newPasswordField
        , EditText confirmPasswordField
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.currentPasswordField = currentPasswordField;
        this.newPasswordField = newPasswordField;
        this.confirmPasswordField = confirmPasswordField;
    }

}
