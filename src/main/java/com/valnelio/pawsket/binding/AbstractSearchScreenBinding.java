/*
 * Base binding for the search screen layout. It holds the screen's layouts, the result list and
 * count, the empty-state views and the toolbar's nested binding, plus a bindable SearchViewModel.
 * A subclass finds these views, passes them through the constructor and writes the model's values
 * into them when it binds.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.pawsket.ui.view.search.SearchViewModel;

public abstract class AbstractSearchScreenBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayout filterLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * The toolbar comes from an included layout, so it is held as its own binding object, and its
     * views are reached through that object.
     */
    @NonNull
    public final SearchToolbarBinding toolbarInclude;

    @NonNull
    public final ImageView emptyIcon;

    /**
     * A ViewStubProxy wraps a stub that is inflated on demand, so the real empty-state view exists
     * only after inflation and must be reached through the proxy.
     */
    @NonNull
    public final ViewStubProxy emptyStub;

    @NonNull
    public final RecyclerView resultList;

    @NonNull
    public final TextView resultCount;

    @Bindable
    protected SearchViewModel searchModel;

    protected AbstractSearchScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , LinearLayout filterLayout
        , ConstraintLayout contentLayout
        , SearchToolbarBinding toolbarInclude
        , ImageView emptyIcon
        , ViewStubProxy emptyStub
        , RecyclerView resultList
        , TextView resultLabel
        , TextView emptyText
        , TextView resultCount
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.filterLayout = filterLayout;
        this.contentLayout = contentLayout;
        this.toolbarInclude = toolbarInclude;
        this.emptyIcon = emptyIcon;
        this.emptyStub = emptyStub;
        this.resultList = resultList;
        this.resultCount = resultCount;
    }
}
