/*
 * Abstract ViewDataBinding for a two-button dialog layout. It exposes the positive and negative
 * buttons plus the message and header texts, with an AlertViewModel variable that subclasses bind.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.ui.base.dialog.alert.AlertViewModel;

public abstract class DialogButtonsBinding3 extends ViewDataBinding {

    @NonNull
    public final Button positiveButton;
    @NonNull
    public final Button negativeButton;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextView headerText;

    @Bindable
    protected AlertViewModel dialogModel;

    protected DialogButtonsBinding3(Object _bindingComponent, View _root, int _localFieldCount, Button positiveButton, Button negativeButton, View buttonsDivider, TextView messageText, TextView headerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.messageText = messageText;
        this.headerText = headerText;
    }
}
