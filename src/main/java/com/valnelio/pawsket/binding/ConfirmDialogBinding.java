/*
 * Abstract data-binding base for a two-button confirm dialog: the cancel and confirm buttons and
 * the title and message texts are public final fields, and an AlertViewModel is the bindable
 * variable that subclasses render into them.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.ui.base.dialog.alert.AlertViewModel;

public abstract class ConfirmDialogBinding extends ViewDataBinding {

    @Bindable
    protected AlertViewModel mDialogViewModel;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView messageText;

    /**
     * Each view argument is stored unchanged; the annotations mark the views non-null, so callers
     * must pass resolved views.
     */
    protected ConfirmDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, Button cancelButton, Button confirmButton, TextView titleText, TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.titleText = titleText;
        this.messageText = messageText;
    }

}
