/*
 * Abstract holder for a brand list layout: it keeps the RecyclerView reference and the current
 * BrandsViewModel, which a subclass sets and binds.
 */
package com.valnelio.pawsket.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.pawsket.ui.view.brands.BrandsViewModel;

/** Base of the brand list screen (brands_layout), used by BrandsActivity and BrandsFragment. */
public abstract class BrandsBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @Bindable
    protected BrandsViewModel mViewModel;

    protected BrandsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @Nullable
    public BrandsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * BrandsLayoutBinding stores the model in mViewModel, notifies BR.viewModel and requests a
     * rebind.
     */
    public abstract void setViewModel(@Nullable BrandsViewModel value);
}
