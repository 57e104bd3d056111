/*
 * Wraps a data-binding object in a RecyclerView view holder. It passes the binding's root view to
 * the holder and keeps the binding, so the adapters in this package can set variables on it and
 * run pending bindings when a row is bound.
 */
package com.valnelio.pawsket.ui.base.adapter;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class BindingViewHolder<V extends ViewDataBinding> extends RecyclerView.ViewHolder {

    private V binding;

    //******************************************************************************************
    //
    // BindingViewHolder
    //
    //******************************************************************************************
    BindingViewHolder(V binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    //******************************************************************************************
    //
    // Accessors
    //
    //******************************************************************************************
    V getBinding() {
        return binding;
    }
}
