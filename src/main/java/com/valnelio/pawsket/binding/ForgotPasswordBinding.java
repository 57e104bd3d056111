/*
 * Declares the views of the forgot-password sheet and a bindable view model, leaving how the model
 * reaches the views to a subclass.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.ui.base.buttons.LoadingButton;
import com.valnelio.pawsket.ui.base.edittext.EditText;
import com.valnelio.pawsket.ui.forgotpassword.ForgotPasswordViewModel;

/** Base of the forgot password sheet (bottom_sheet_forgot_password). */
public abstract class ForgotPasswordBinding extends ViewDataBinding {
    @NonNull
    public final EditText emailField;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final LoadingButton submitButton;
    @Bindable
    protected ForgotPasswordViewModel mViewModel;

    protected ForgotPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText emailField
        , TextView errorText
        , LoadingButton submitButton
        ) {
        // _localFieldCount tells the data binding runtime how many observable slots the subclass
        // will register.
        super(_bindingComponent, _root, _localFieldCount);
        this.emailField = emailField;
        this.errorText = errorText;
        this.submitButton = submitButton;
    }

    @Nullable
    public ForgotPasswordViewModel getViewModel() {
        // Returns whatever has been stored in mViewModel, which is null until a subclass assigns
        // it.
        return mViewModel;
    }

    /**
     * Left abstract, so getViewModel reflects a new model only if the implementation assigns
     * mViewModel.
     */
    public abstract void setViewModel(@Nullable ForgotPasswordViewModel viewModel);
}
