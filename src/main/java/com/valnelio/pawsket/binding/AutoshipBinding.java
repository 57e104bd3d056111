/*
 * Declares the view references and the AutoshipListViewModel slot for an autoship list layout: a
 * banner pager with its indicator, two buttons, a container, a list inside a swipe-to-refresh view
 * and two text views. A subclass passes the views in the constructor's order and sets viewModel.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.pawsket.ui.base.CustomSwipeToRefresh;
import com.valnelio.pawsket.ui.view.main.autoship.AutoshipListViewModel;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

public abstract class AutoshipBinding extends ViewDataBinding {

    @NonNull
    public final BannerViewPager bannerViewPager;
    @NonNull
    public final Button button;
    @NonNull
    public final Button secondButton;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final IndicatorView indicatorView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final CustomSwipeToRefresh swipeRefresh;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @Bindable
    protected AutoshipListViewModel viewModel;

    /**
     * Each argument is stored in the field of the same name. The two Buttons and the two TextViews
     * are adjacent, so swapping either pair compiles but binds the wrong view.
     */
    protected AutoshipBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BannerViewPager bannerViewPager
        , Button button
        , Button secondButton
        , LinearLayout linearLayout
        , IndicatorView indicatorView
        , RecyclerView recyclerView
        , CustomSwipeToRefresh swipeRefresh
        , TextView titleText
        , TextView subtitleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerViewPager = bannerViewPager;
        this.button = button;
        this.secondButton = secondButton;
        this.linearLayout = linearLayout;
        this.indicatorView = indicatorView;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
