/*
 * Holds a banner pager, its indicator and the indicator's container, plus the SliderListViewModel
 * that a subclass binds to them.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.ui.listing.SliderListViewModel;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

public abstract class BannerBinding extends ViewDataBinding {

    @NonNull
    public final BannerViewPager bannerViewPager;
    @NonNull
    public final LinearLayout indicatorContainer;
    @NonNull
    public final IndicatorView indicatorView;
    @Bindable
    protected SliderListViewModel viewModel;

    /**
     * Views are stored in the order given, so the caller must pass pager, container, then
     * indicator.
     */
    protected BannerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BannerViewPager bannerViewPager
        , LinearLayout indicatorContainer
        , IndicatorView indicatorView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerViewPager = bannerViewPager;
        this.indicatorContainer = indicatorContainer;
        this.indicatorView = indicatorView;
    }

}
