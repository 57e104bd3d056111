package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.pawsket.ui.view.filter.FilterViewModel;

/**
 * Holds the filter screen's list and two text views, together with the FilterViewModel that a
 * subclass binds to them.
 */
public abstract class FilterBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @Bindable
    protected FilterViewModel viewModel;

    /**
     * recyclerView, titleText and subtitleText come from the second, fourth and sixth view
     * arguments, so the caller must put the app bar, scroll view and the other text views in the
     * slots between them.
     */
    protected FilterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View appBarLayout21
        , RecyclerView recyclerView
        , NestedScrollView scrollView
        , TextView titleText
        , TextView titleText1
        , TextView subtitleText
        , TextView subtitleText1
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
