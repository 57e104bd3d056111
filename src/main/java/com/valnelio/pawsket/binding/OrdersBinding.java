/*
 * Holds the orders screen's RecyclerView and the OrdersViewModel bound to it. A subclass passes
 * the list to the protected constructor, which stores it once in a final field after the base
 * binding is built.
 */
package com.valnelio.pawsket.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.ui.view.orders.OrdersViewModel;

public abstract class OrdersBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;
    // variables
    @Bindable
    protected OrdersViewModel mViewModel;

    protected OrdersBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView list
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
    }
}
