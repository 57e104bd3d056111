/*
 * Base binding for an autoship card. It holds the AutoshipItem and a click listener as bindable
 * state, and it keeps the product RecyclerView and four text views as public final fields.
 * ProductListBindingImpl supplies these views from its mapped layout and rewrites them when the
 * item, the listener or one of the item's observables changes.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.pawsket.screens.autoship.detail.AutoshipItem;

public abstract class ProductListBinding extends ViewDataBinding {
    @Bindable
    protected View.OnClickListener clickListener;
    @Bindable
    protected AutoshipItem product;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final TextView detailView;
    @NonNull
    public final TextView statusView;

    protected ProductListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 ConstraintLayout cardContent, RecyclerView list, TextView titleView,
                                 TextView priceView, TextView detailView, TextView statusView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.titleView = titleView;
        this.priceView = priceView;
        this.detailView = detailView;
        this.statusView = statusView;
    }

}
