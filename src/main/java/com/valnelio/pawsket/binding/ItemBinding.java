/*
 * Abstract data-binding base that holds an OptionItem as its bindable variable and declares no
 * views of its own, so subclasses supply both the views and the binding logic.
 */
package com.valnelio.pawsket.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.ui.options.item.OptionItem;

public abstract class ItemBinding extends ViewDataBinding {

    @Bindable
    protected OptionItem mItemViewModel;

    protected ItemBinding(Object binding, View root, int _localFieldCount) {
        super(binding, root, _localFieldCount);
    }
}
