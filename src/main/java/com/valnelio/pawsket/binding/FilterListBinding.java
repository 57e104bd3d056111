package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.pawsket.ui.view.filter.FilterViewModel;

/**
 * Holds the list and title text of a filter list layout, with a FilterViewModel slot of the same
 * type that FilterBinding uses.
 */
public abstract class FilterListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleText;
    @Bindable
    protected FilterViewModel viewModel;

    /**
     * recyclerView and titleText come from the first and third view arguments.
     */
    protected FilterListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , View appBarLayout2
        , TextView titleText
        , TextView subtitleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

}
