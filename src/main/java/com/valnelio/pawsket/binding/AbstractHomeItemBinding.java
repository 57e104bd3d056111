/*
 * Base binding for a home category item: it holds the label view passed in by a subclass and a
 * bindable CategoryItemViewModel for that subclass to bind into it.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.ui.view.main.home.CategoryItemViewModel;

public abstract class AbstractHomeItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView label;

    @Bindable
    protected CategoryItemViewModel homeModel;

    protected AbstractHomeItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView label
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
    }
}
