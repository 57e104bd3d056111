/*
 * Base binding for a layout whose title TextView follows a VariantSelector view model; the
 * constructor forwards setup to ViewDataBinding and stores the title view for direct access.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.ui.view.product_details.VariantSelector;

public abstract class ProductDetailsBinding extends ViewDataBinding {
    @Bindable
    protected VariantSelector viewModel;
    @NonNull
    public final TextView title;

    protected ProductDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
    }

}
