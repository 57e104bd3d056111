/*
 * Gives the favourites screen typed access to its RecyclerView, its SwipeRefreshLayout and its
 * emptyText view, plus a FavouritesPresenter slot for the bound model. A subclass passes the views
 * in constructor order, and the fields are final and set once.
 */
package com.valnelio.pawsket.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.ui.view.main.favourites.FavouritesPresenter;

public abstract class FavouritesBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    @NonNull
    public final android.widget.TextView emptyText;
    // variables
    @Bindable
    protected FavouritesPresenter mViewModel;

    /**
     * Parameters must arrive in the listed order, because they are matched by position, not by
     * name.
     */
    protected FavouritesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageView
        , androidx.recyclerview.widget.RecyclerView list
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
        , android.widget.TextView emptyText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.refreshLayout = refreshLayout;
        this.emptyText = emptyText;
    }
}
