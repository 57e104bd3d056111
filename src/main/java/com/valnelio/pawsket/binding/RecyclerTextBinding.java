/*
 * Abstract ViewDataBinding for a category list layout. It exposes the RecyclerView and the
 * empty-state, count and header texts, and it declares a bindable CategoryListViewModel that a
 * concrete subclass assigns and binds.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.pawsket.ui.listing.CategoryListViewModel;

public abstract class RecyclerTextBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView headerText;

    @Bindable
    protected CategoryListViewModel listModel;

    /**
     * Forwards the component, root and observable-slot count to ViewDataBinding, then keeps final
     * references to the four views exposed above.
     */
    protected RecyclerTextBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout titleLayout, RecyclerView recyclerView, TextView emptyText, TextView userPromptText, TextView countText, TextView headerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.countText = countText;
        this.headerText = headerText;
    }
}
