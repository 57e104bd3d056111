/*
 * Binds a SliderListViewModel to a banner pager with a page indicator. setViewModel flags 0x2,
 * invalidateAll flags 0x4, and any change event from the observed slide list flags 0x1. In
 * executeBindings, a new model or a full rebind attaches the indicator and the page listeners.
 * Each of those three cases also rebinds the slide list and re-points the observer to the current
 * list.
 */
package com.valnelio.pawsket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.BR;
import com.valnelio.pawsket.ui.base.BannerItem;
import com.valnelio.pawsket.ui.listing.SliderListViewModel;
import com.valnelio.pawsket.util.BindingAdapters;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

/**
 * Binds the home slider (SliderListViewModel) to home_slider_layout: slides, indicator and the page
 * listeners. Slot 0 observes the slide list (0x1); 0x2 model replaced, 0x4 full rebind.
 */
public class HomeSliderLayoutBinding extends BannerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts at -1 so every bit is set until invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public HomeSliderLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps four tagged views: the root, the pager, the indicator container and the indicator.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private HomeSliderLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, for the slide list.
        super(bindingComponent, root, 1, (BannerViewPager) bindings[1], (LinearLayout) bindings[2], (IndicatorView) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bannerViewPager.setTag(null);
        this.indicatorContainer.setTag(null);
        this.indicatorView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 reaches both blocks, since the masks 0x6 and 0x7 include it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((SliderListViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable SliderListViewModel viewModel) {
        // Stored in the base class's viewModel field, which executeBindings reads.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any field id is accepted for slot 0; only the slot number is checked.
        if (localFieldId != 0) {
            return false;
        }
        // A list change arrives with the list's own change events, not BR._all.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final SliderListViewModel model = this.viewModel;
        // Listener wiring runs only for a new model or a full rebind; slide edits (0x1) skip it.
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.bindBannerIndicator(this.bannerViewPager, this.indicatorView);
            // With no callback the call is skipped rather than made with null.
            if (model != null && model.pageChangeCallback != null) {
                BindingAdapters.bindBannerPageChange(this.bannerViewPager, model.pageChangeCallback, 0, 0);
            }
            // The click listener is passed even when null, which happens when there is no model.
            BindingAdapters.bindBannerPageClick(this.bannerViewPager, model != null ? model.pageListener : null);
        }
        // Every flag reaches this block, so any slide edit, new model or full rebind rebinds the
        // list.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableArrayList<BannerItem> slides = model != null ? model.slides : null;
            // Re-points slot 0 to the current list, so edits to an old model's slides stop causing
            // rebinds.
            updateRegistration(0, slides);
            BindingAdapters.bindBannerList(this.bannerViewPager, slides, false, true);
        }
    }
}
