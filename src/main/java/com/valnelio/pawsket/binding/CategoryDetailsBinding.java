/*
 * Gives a category details screen typed access to its list, header image, title and sort-options
 * bar, plus a CategoryViewModel slot for the bound model. A subclass passes the views in
 * constructor order, and each final field is set once.
 */
package com.valnelio.pawsket.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.ui.view.category_details.CategoryViewModel;

public abstract class CategoryDetailsBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;
    @NonNull
    public final android.widget.ImageView image;
    /**
     * appBar is the binding object of an included layout, not a view, so that layout's own views
     * and variables are reached through it.
     */
    @NonNull
    public final com.valnelio.pawsket.binding.SortOptionsBinding appBar;
    @NonNull
    public final android.widget.TextView title;
    // variables
    @Bindable
    protected CategoryViewModel mViewModel;

    protected CategoryDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar
        , androidx.recyclerview.widget.RecyclerView list
        , androidx.cardview.widget.CardView cardView
        , android.widget.ImageView image
        , com.valnelio.pawsket.binding.SortOptionsBinding appBar
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.image = image;
        this.appBar = appBar;
        this.title = title;
    }
}
