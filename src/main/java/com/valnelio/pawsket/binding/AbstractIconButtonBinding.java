/*
 * Base binding for a layout built around one ImageButton; it keeps that button as a fixed
 * reference next to an ActionViewModel variable whose setter and binding pass live in a subclass.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.ui.viewmodel.ActionViewModel;

public abstract class AbstractIconButtonBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton iconButton;

    @Bindable
    protected ActionViewModel buttonModel;

    protected AbstractIconButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton iconButton
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconButton = iconButton;
    }
}
