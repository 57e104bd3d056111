/*
 * Abstract data-binding base for the pet list screen: it exposes a LoadingButton, the RecyclerView
 * of pets and a SwipeRefreshLayout, and holds a MyPetsViewModel as the bindable variable for
 * subclasses.
 */
package com.valnelio.pawsket.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valnelio.pawsket.ui.base.buttons.LoadingButton;
import com.valnelio.pawsket.ui.view.my_pets.MyPetsViewModel;

public abstract class MyPetsBinding extends ViewDataBinding {

    @Bindable
    protected MyPetsViewModel mMyPetsViewModel;

    @NonNull
    public final LoadingButton loadingButton;

    @NonNull
    public final RecyclerView petList;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Stores the three views exactly as passed; the local field count goes to ViewDataBinding for
     * its observable slots.
     */
    protected MyPetsBinding(Object _bindingComponent, View _root, int _localFieldCount, LoadingButton loadingButton, RecyclerView petList, SwipeRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingButton = loadingButton;
        this.petList = petList;
        this.refreshLayout = refreshLayout;
    }
}
