/*
 * Abstract ViewDataBinding holding an icon ImageView and a bindable OptionItem model for an
 * option's product image. The constructor stores the view and forwards the rest to
 * ViewDataBinding.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.ui.options.item.OptionItem;

public abstract class ProductImageBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconImage;

    @Bindable
    protected OptionItem itemModel;

    protected ProductImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
    }
}
