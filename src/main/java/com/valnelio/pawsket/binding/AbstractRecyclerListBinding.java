/*
 * Base binding for a list screen with a RecyclerView, a text view for the empty case and a
 * bindable BrandListViewModel; a subclass supplies the views and binds the model into them.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.pawsket.ui.listing.BrandListViewModel;

public abstract class AbstractRecyclerListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final TextView emptyText;

    @Bindable
    protected BrandListViewModel listModel;

    protected AbstractRecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerList
        , TextView label
        , TextView emptyText
) {
        // The local field count sizes the table of observable slots that the subclass can register
        // through updateRegistration.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerList = recyclerList;
        this.emptyText = emptyText;
    }
}
