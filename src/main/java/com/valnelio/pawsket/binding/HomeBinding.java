/*
 * Declares the home screen's views and a bindable HomeViewModel for a subclass to bind. The
 * included search bar is held as its own binding, so the subclass must drive it alongside this
 * one.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.valnelio.pawsket.ui.view.main.home.HomeViewModel;

/**
 * Home screen: search bar include, pull-to-refresh and the section list of a HomeViewModel.
 */
public abstract class HomeBinding extends ViewDataBinding {

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * HomeLayoutBinding forwards invalidation, the lifecycle owner and executeBindings to this
     * nested binding.
     */
    @NonNull
    public final SearchToolbarBinding searchContainer;

    @Bindable
    protected HomeViewModel mViewModel;

    protected HomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SwipeRefreshLayout refreshLayout,
            RecyclerView recyclerView,
            SearchToolbarBinding searchContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.searchContainer = searchContainer;
    }

    @Nullable
    public HomeViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The implementation below assigns mViewModel, flags 0x2 and requests a rebind.
     */
    public abstract void setViewModel(@Nullable HomeViewModel viewModel);
}
