/*
 * Holds the views of the reset-password dialog and one bindable ResetPasswordViewModel. The
 * constructor forwards the binding component, root and observable-field count to ViewDataBinding,
 * then stores each view in order. The concrete subclass decides how the model reaches the inputs
 * through setViewModel, while getViewModel returns only what was stored.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.ui.base.resetpassword.ResetPasswordViewModel;

/**
 * Base of the reset-password dialog (update_user_info_dialog_layout): phone (firstInput) and email
 * (secondInput) inputs, a title and a status text, and the cancel (decreaseButton) and submit
 * (increaseButton) buttons.
 */
public abstract class BaseQuantityBinding extends ViewDataBinding {

    @NonNull
    public final Button decreaseButton;
    @NonNull
    public final Button increaseButton;
    /**
     * Both inputs are android.widget.EditText, unlike the app's own EditText class used on the
     * autoship screen.
     */
    @NonNull
    public final EditText firstInput;
    @NonNull
    public final EditText secondInput;
    @NonNull
    public final View separatorLine;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final TextView statusView;

    @Bindable
    protected ResetPasswordViewModel mViewModel;

    protected BaseQuantityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button decreaseButton, Button increaseButton, EditText firstInput, EditText secondInput,
            View separatorLine, TextView labelView, TextView statusView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.decreaseButton = decreaseButton;
        this.increaseButton = increaseButton;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.separatorLine = separatorLine;
        this.labelView = labelView;
        this.statusView = statusView;
    }

    @Nullable
    public ResetPasswordViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Implementations assign mViewModel and request a rebind; until then getViewModel returns
     * null.
     */
    public abstract void setViewModel(@Nullable ResetPasswordViewModel viewModel);
}
