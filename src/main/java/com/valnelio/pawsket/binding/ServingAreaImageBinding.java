/*
 * Holds the ServingAreaViewModel bound to a layout with one ImageView and exposes no view fields,
 * so callers interact with the layout only through the model slot.
 */
package com.valnelio.pawsket.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.ui.view.serving_area.ServingAreaViewModel;

public abstract class ServingAreaImageBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected ServingAreaViewModel mViewModel;

    protected ServingAreaImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
