/*
 * Base binding for a layout with a RecyclerView tied to a CategoryChipsViewModel; the constructor
 * forwards setup to ViewDataBinding and stores the recycler for direct access.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.pawsket.ui.listing.CategoryChipsViewModel;

public abstract class RecyclerBinding extends ViewDataBinding {
    @Bindable
    protected CategoryChipsViewModel listViewModel;
    @NonNull
    public final RecyclerView recycler;

    protected RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              RecyclerView recycler, TextView errorText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recycler = recycler;
    }

}
