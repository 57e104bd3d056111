/*
 * Base binding whose layout exposes no views of its own, only a bindable IconItem that
 * IconLabelBinding.setModel assigns and its executeBindings reads.
 */
package com.valnelio.pawsket.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.ui.options.icon.IconItem;

public abstract class AbstractSingleFieldBinding extends ViewDataBinding {

    @Bindable
    protected IconItem model;

    protected AbstractSingleFieldBinding(Object _bindingComponent, View _root, int _localFieldCount
) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
