/*
 * Abstract data-binding base for a dialog layout with a close button, an icon, a title and a
 * message; it keeps those four views as public final fields and holds a bindable DialogData that
 * concrete subclasses render into them.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.ui.base.DialogData;

public abstract class ActionDialogBinding extends ViewDataBinding {

    @Bindable
    protected DialogData mViewModel;

    @NonNull
    public final Button closeButton;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView messageText;

    protected ActionDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, Button closeButton, ImageView iconImage, TextView titleText, TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.messageText = messageText;
    }
    /**
     * Each concrete subclass must implement this to accept the dialog data, which may be null.
     */
    public abstract void setViewModel(@Nullable DialogData dialogObject);
}
