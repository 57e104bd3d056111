/*
 * Carries one bindable TimeSectionItem for a time-slot row and declares no view fields. The
 * constructor forwards the binding component, root and observable-field count straight to
 * ViewDataBinding, and a concrete subclass must implement setViewModel.
 */
package com.valnelio.pawsket.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.ui.view.checkout.TimeSectionItem;

/** Base for a delivery time-slot row (time_section_item_layout); views are held by the Impl. */
public abstract class BaseCheckoutRowBinding extends ViewDataBinding {

    @Bindable
    protected TimeSectionItem viewModel;

    protected BaseCheckoutRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Nullable
    public TimeSectionItem getViewModel() {
        return viewModel;
    }

    /**
     * getViewModel only reflects what an implementation assigned to viewModel; it stays null until
     * this method runs.
     */
    public abstract void setViewModel(@Nullable TimeSectionItem viewModel);
}
