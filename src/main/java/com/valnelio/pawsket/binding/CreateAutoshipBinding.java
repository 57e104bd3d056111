/*
 * Holds final references to the create autoship form's views, set once by the constructor, plus a
 * bindable CreateAutoshipViewModel; a generated subclass implements setViewModel and the rebinding
 * that fills the views from the model.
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
import com.valnelio.pawsket.ui.view.autoship_create.CreateAutoshipViewModel;

/** Base of the create autoship form (autoship_create_layout), used by CreateAutoshipActivity. */
public abstract class CreateAutoshipBinding extends ViewDataBinding {
    /**
     * EditText and LoadingButton are the app's own widget classes from ui.base, not the Android
     * ones.
     */
    @NonNull
    public final EditText nameField;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView addressField;
    @NonNull
    public final TextView repetitionField;
    @NonNull
    public final LoadingButton submitButton;
    /**
     * Returned unchanged by getViewModel; null until a subclass's setViewModel stores a model.
     */
    @Bindable
    protected CreateAutoshipViewModel mViewModel;

    protected CreateAutoshipBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText nameField
        , TextView hintText
        , TextView addressField
        , TextView repetitionField
        , LoadingButton submitButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameField = nameField;
        this.hintText = hintText;
        this.addressField = addressField;
        this.repetitionField = repetitionField;
        this.submitButton = submitButton;
    }

    @Nullable
    public CreateAutoshipViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * getViewModel reads only mViewModel, so an implementation has to store the argument there for
     * it to be visible.
     */
    public abstract void setViewModel(@Nullable CreateAutoshipViewModel viewModel);
}
