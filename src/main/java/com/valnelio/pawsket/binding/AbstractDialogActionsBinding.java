/*
 * Base binding for a dialog layout that exposes its title, message and two action buttons as fixed
 * view references. It also holds a bindable MessageViewModel that a subclass setter assigns and
 * reads when it binds; the subclass looks the views up once and passes them into the constructor.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.ui.base.dialog.message.MessageViewModel;

public abstract class AbstractDialogActionsBinding extends ViewDataBinding {

    @NonNull
    public final Button positiveButton;

    @NonNull
    public final Button negativeButton;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView titleText;

    @Bindable
    protected MessageViewModel dialogModel;

    protected AbstractDialogActionsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button positiveButton
        , Button negativeButton
        , TextView messageText
        , TextView titleText
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.messageText = messageText;
        this.titleText = titleText;
    }
}
