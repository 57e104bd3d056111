package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valnelio.pawsket.ui.view.shop.ShopViewModel;

/**
 * Holds the shop screen's sort toolbar binding, banner image, two lists and a title text, together
 * with the ShopViewModel that a subclass binds to them.
 */
public abstract class ShopBinding extends ViewDataBinding {

    /**
     * toolbar is a nested binding for an included layout, not a view, so the toolbar's own views
     * are reached through it.
     */
    @NonNull
    public final SortOptionsBinding toolbar;
    @NonNull
    public final ImageView bannerImage;
    @NonNull
    public final RecyclerView firstRecyclerView;
    @NonNull
    public final RecyclerView secondRecyclerView;
    @NonNull
    public final TextView titleText;
    @Bindable
    protected ShopViewModel viewModel;

    /**
     * titleText is taken from the last argument, after titleText2, and bannerImage from the
     * fourth; the collapsing toolbar and banner card arguments keep no field, so the argument
     * order must be kept.
     */
    protected ShopBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SortOptionsBinding toolbar
        , CollapsingToolbarLayout appBarLayout2
        , CardView bannerCard
        , ImageView bannerImage
        , RecyclerView firstRecyclerView
        , RecyclerView secondRecyclerView
        , TextView titleText2
        , TextView titleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.bannerImage = bannerImage;
        this.firstRecyclerView = firstRecyclerView;
        this.secondRecyclerView = secondRecyclerView;
        this.titleText = titleText;
    }

}
