/*
 * Holds direct references to the icon and title views of an account menu row, together with the
 * AccountMenuItem model bound to it. The constructor is protected, so only a subclass creates it,
 * and it must pass each view in the declared parameter order.
 */
package com.valnelio.pawsket.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.ui.view.main.account.AccountMenuItem;

public abstract class AccountItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.TextView title;
    // variables
    @Bindable
    protected AccountMenuItem mViewModel;

    protected AccountItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView frame
        , android.widget.ImageView icon
        , android.view.View viewBackground
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
    }
}
