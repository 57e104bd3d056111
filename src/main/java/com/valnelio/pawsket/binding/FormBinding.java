/*
 * Base binding for a form row built around a Material text input. It carries bindable flags, a
 * message and edit text for a subclass to push into the views it keeps here, and its constructor
 * only forwards setup to ViewDataBinding and stores those views.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FormBinding extends ViewDataBinding {
    /**
     * These flags are boxed Booleans, so each can also be null when it has never been set.
     */
    @Bindable
    protected Boolean isSuccess;
    @Bindable
    protected Boolean isFilled;
    @Bindable
    protected Boolean isOutlined;
    @Bindable
    protected String message;
    @Bindable
    protected String editText;
    @Bindable
    protected Boolean disableEditing;
    /**
     * Views from the inflated layout, passed in once at construction and never reassigned.
     */
    @NonNull
    public final TextInputEditText input;
    @NonNull
    public final TextInputLayout inputLayout;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView errorText;

    protected FormBinding(Object _bindingComponent, View _root, int _localFieldCount,
                          TextInputEditText input, TextInputLayout inputLayout, ImageView icon,
                          ConstraintLayout container, TextView errorText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.input = input;
        this.inputLayout = inputLayout;
        this.icon = icon;
        this.container = container;
        this.errorText = errorText;
    }

}
