/*
 * Abstract ViewDataBinding that holds the logo ImageView and a bindable BrandItemViewModel for a
 * concrete subclass to set and bind. Its constructor forwards the binding component, root and
 * observable-slot count to ViewDataBinding.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.ui.view.brands.BrandItemViewModel;

public abstract class BrandImageBinding extends ViewDataBinding {

    @NonNull
    public final ImageView logoImage;

    @Bindable
    protected BrandItemViewModel brandItem;

    protected BrandImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView logoImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logoImage = logoImage;
    }
}
