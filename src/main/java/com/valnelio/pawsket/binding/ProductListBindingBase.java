/*
 * Holds the drawer list's RecyclerView and the IconListViewModel it shows. A subclass passes the
 * inflated RecyclerView into the constructor and implements setRecyclerModel to store the model
 * and rebind.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.valnelio.pawsket.screens.home.item.IconListViewModel;

/**
 * Drawer list: a RecyclerView fed by an IconListViewModel.
 */
public abstract class ProductListBindingBase extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    protected IconListViewModel viewModel;

    protected ProductListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @Nullable
    public IconListViewModel getRecyclerModel() {
        return viewModel;
    }

    public abstract void setRecyclerModel(@Nullable IconListViewModel recyclerModel);
}
