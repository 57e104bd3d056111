/*
 * Abstract data-binding base for the address list screen: it exposes the submit LoadingButton and
 * the RecyclerView of addresses to callers, and holds an AddressListViewModel as the bindable
 * variable for subclasses.
 */
package com.valnelio.pawsket.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.pawsket.ui.base.buttons.LoadingButton;
import com.valnelio.pawsket.ui.view.addresses.AddressListViewModel;

public abstract class AddressesBinding extends ViewDataBinding {

    @Bindable
    protected AddressListViewModel mAddressesViewModel;

    @NonNull
    public final LoadingButton submitButton;

    @NonNull
    public final RecyclerView addressList;

    /**
     * Views arrive already resolved from the inflated layout, and the constructor only stores
     * them.
     */
    protected AddressesBinding(Object _bindingComponent, View _root, int _localFieldCount, LoadingButton submitButton, RecyclerView addressList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.addressList = addressList;
    }
}
