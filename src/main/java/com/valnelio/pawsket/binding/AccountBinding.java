/*
 * Holds an AccountMenuItem as bindable state and exposes the name TextView; the constructor passes
 * the component, root and local-observable count to ViewDataBinding and keeps the view.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.ui.view.main.account.AccountMenuItem;

public abstract class AccountBinding extends ViewDataBinding {
    @Bindable
    protected AccountMenuItem account;
    @NonNull
    public final TextView nameView;

    protected AccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             TextView nameView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameView = nameView;
    }

}
