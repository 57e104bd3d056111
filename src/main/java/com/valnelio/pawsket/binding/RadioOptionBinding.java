/*
 * Base for a checkout option row: it holds the radio button and the OptionItem the row shows.
 * getCheckoutOption returns the stored item, and setCheckoutOption is left to a subclass.
 */
package com.valnelio.pawsket.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.ui.options.item.OptionItem;
import com.valnelio.pawsket.ui.view.checkout.PaymentMethodItem;

/** Base for a checkout option row: a radio button and the option item variable. */
public abstract class RadioOptionBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatRadioButton optionButton;

    @Bindable
    protected OptionItem mViewModel;

    /**
     * The subclass passes in the button after inflation, and it is kept for the binding's life.
     */
    protected RadioOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatRadioButton optionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.optionButton = optionButton;
    }

    @Nullable
    public OptionItem getCheckoutOption() {
        return mViewModel;
    }

    public abstract void setCheckoutOption(@Nullable PaymentMethodItem checkoutOption);
}
