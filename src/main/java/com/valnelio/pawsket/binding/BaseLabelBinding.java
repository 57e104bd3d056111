package com.valnelio.pawsket.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.ui.options.item.OptionItem;

/** Base for a selectable option row; its views are reached through the Impl only. */
public abstract class BaseLabelBinding extends ViewDataBinding {

    @Bindable
    protected OptionItem viewModel;

    protected BaseLabelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Nullable
    public OptionItem getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable OptionItem viewModel);
}
