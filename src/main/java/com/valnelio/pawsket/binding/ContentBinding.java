/*
 * Base binding for a layout tied to an OptionItem view model; it holds no views of its own and
 * forwards the component, root and local-observable count straight to ViewDataBinding.
 */
package com.valnelio.pawsket.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.ui.options.item.OptionItem;

public abstract class ContentBinding extends ViewDataBinding {
    @Bindable
    protected OptionItem viewModel;

    protected ContentBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
