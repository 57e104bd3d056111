/*
 * Base binding for an address option row: a subclass resolves the row's views and passes them to
 * the constructor, then fills the bindable AddressItem through its setter. The stored TextViews
 * and RadioButton are what that subclass's binding pass writes into.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.screens.autoship.address.AddressItem;

public abstract class AbstractOptionItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    @NonNull
    public final RadioButton radioButton;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView amount;

    @NonNull
    public final TextView status;

    /**
     * SelectionItemBinding.setItem assigns this and flags a rebind; its executeBindings reads the
     * item's observable fields from here.
     */
    @Bindable
    protected AddressItem item;

    protected AbstractOptionItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView subtitle
        , TextView title
        , RadioButton radioButton
        , TextView price
        , TextView amount
        , TextView priceDivider
        , TextView status
        , TextView optionsDivider
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subtitle = subtitle;
        this.title = title;
        this.radioButton = radioButton;
        this.price = price;
        this.amount = amount;
        this.status = status;
    }
}
