/*
 * Holds final references to the collections screen's views, set once by the constructor, plus a
 * bindable CollectionsViewModel. One reference is the nested binding of an included sort layout
 * rather than a view. A generated subclass implements setViewModel and pushes model data into the
 * views on rebind.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valnelio.pawsket.ui.view.collections.CollectionsViewModel;

/**
 * Collections screen: header image and text, product list and the sort banner include.
 */
public abstract class CollectionsBindingBase extends ViewDataBinding {

    @NonNull
    public final CollapsingToolbarLayout collapsing;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final CardView toolbar;

    @NonNull
    public final ImageView imageView;

    /**
     * A binding object of an included layout, not a view; the sort layout's own views are reached
     * through it.
     */
    @NonNull
    public final SortOptionsBinding sortOptionsBinding;

    @NonNull
    public final TextView subtitleText;

    /**
     * Returned unchanged by getViewModel; null until the subclass's setViewModel stores a model
     * here.
     */
    @Bindable
    protected CollectionsViewModel viewModel;

    /**
     * _localFieldCount tells ViewDataBinding how many observable slots the subclass registers; the
     * view arguments come from the subclass's mapped bindings array.
     */
    protected CollectionsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            CollapsingToolbarLayout collapsing,
            RecyclerView recyclerView,
            CardView toolbar,
            ImageView imageView,
            SortOptionsBinding sortOptionsBinding,
            TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.collapsing = collapsing;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.imageView = imageView;
        this.sortOptionsBinding = sortOptionsBinding;
        this.subtitleText = subtitleText;
    }

    @Nullable
    public CollectionsViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable CollectionsViewModel viewModel);
}
