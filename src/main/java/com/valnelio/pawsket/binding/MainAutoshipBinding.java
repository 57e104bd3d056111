/*
 * Binds the autoship list screen to an AutoshipListViewModel: a banner pager with its indicator, a
 * swipe-to-refresh list, title and subtitle texts, two buttons and a ConstraintLayout shown when
 * the list is empty. Five observables on the view model (isEnglish, itemCount, pageTitle,
 * pageSubtitle, banners) are registered as local fields 0 to 4, and a change to each sets its own
 * bit in mDirtyFlags, 0x1 to 0x10; setViewModel sets 0x20 and invalidateAll sets 0x40.
 * executeBindings takes and clears those bits, reads only the values whose masks match, then
 * pushes each value to its views through BindingAdapters. Taps on the two buttons come back
 * through onItemClick as source ids 1 and 2.
 */
package com.valnelio.pawsket.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valnelio.pawsket.R;

public class MainAutoshipBinding extends AutoshipBinding implements com.valnelio.pawsket.listener.ClickListener.Callback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The indicator is the only view looked up by id, into slot 9; slots 0 to 8 come from the
        // layout and are cast by index in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.indicator, 9);
    }
    // dirty flags
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public MainAutoshipBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots, indices 0 to 9, matching the highest index cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MainAutoshipBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable fields watched, matching cases 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5
            , (com.zhpan.bannerview.BannerViewPager) bindings[3]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (com.zhpan.indicator.IndicatorView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.valnelio.pawsket.ui.base.CustomSwipeToRefresh) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // bindClickListener goes through the component's getViewBindings(), so a component without
        // AppBindingComponent is rejected here at construction rather than at the first bind.
        ensureBindingComponentIsNotNull(com.valnelio.pawsket.app.binding.AppBindingComponent.class);
        this.bannerViewPager.setTag(null);
        this.button.setTag(null);
        this.secondButton.setTag(null);
        this.linearLayout.setTag(null);
        // This ConstraintLayout is only reached through bindVisibleIf with isEmpty in
        // executeBindings.
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.recyclerView.setTag(null);
        this.swipeRefresh.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.valnelio.pawsket.listener.ClickListener(this, 1);
        // In executeBindings, button gets callback 2 (openCreateAutoship) and secondButton gets
        // callback 1 (onCreateClick).
        mCallback2 = new com.valnelio.pawsket.listener.ClickListener(this, 2);
        // 0x40 is part of every mask in executeBindings, so the first pass reads and binds
        // everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set, not OR: pending bits are replaced, which loses nothing because 0x40 already
                // matches every mask.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (31 == variableId) {
            setViewModel((com.valnelio.pawsket.ui.view.main.autoship.AutoshipListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.valnelio.pawsket.ui.view.main.autoship.AutoshipListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x20 is also in every value mask, so a new view model rereads all five observables
            // and re-registers them against the new objects.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by the local field id given to updateRegistration in executeBindings; a true
        // result marks the change as needing a rebind, and an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIsEnglish((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeItemCount((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangePageTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangePageSubtitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeBanners((androidx.databinding.ObservableArrayList<com.valnelio.pawsket.ui.base.BannerItem>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsEnglish(androidx.databinding.ObservableBoolean IsEnglish, int fieldId) {
        // Only fieldId 0 sets the bit; a change reported with any other field id returns false and
        // is dropped. The four handlers below follow the same rule with bits 0x2, 0x4, 0x8 and
        // 0x10.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemCount(androidx.databinding.ObservableInt ItemCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePageTitle(androidx.databinding.ObservableField<java.lang.String> PageTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePageSubtitle(androidx.databinding.ObservableField<java.lang.String> PageSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBanners(androidx.databinding.ObservableArrayList<com.valnelio.pawsket.ui.base.BannerItem> Banners, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.valnelio.pawsket.ui.view.main.autoship.AutoshipListViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                // With no view model the tap is dropped.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onCreateClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.valnelio.pawsket.ui.view.main.autoship.AutoshipListViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.openCreateAutoship();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        com.zhpan.bannerview.BannerViewPager.OnPageClickListener viewModelBannerListener = null;
        boolean isEnglishValue = false;
        int itemCountValue = 0;
        com.valnelio.pawsket.ui.view.main.autoship.AutoshipListViewModel viewModel = this.viewModel;
        boolean isEmpty = false;
        com.valnelio.pawsket.ui.base.adapter.ItemListAdapter<com.valnelio.pawsket.screens.autoship.detail.AutoshipItem> viewModelItemAdapter = null;
        androidx.databinding.ObservableBoolean IsEnglish = null;
        androidx.databinding.ObservableField<java.lang.String> PageTitle = null;
        androidx.databinding.ObservableField<java.lang.String> PageSubtitle = null;
        androidx.databinding.ObservableInt ItemCount = null;
        java.lang.String PageTitleViewModelPageTitleGet = null;
        int IsEnglishViewModelIsEnglishTrue180 = 0;
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener viewModelOnRefreshListener = null;
        androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback viewModelPageChangeCallback = null;
        androidx.databinding.ObservableArrayList<com.valnelio.pawsket.ui.base.BannerItem> Banners = null;
        java.lang.String PageSubtitleViewModelPageSubtitleGet = null;
        boolean hasItems = false;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags inside the lock keeps any bit set during this pass for
            // the next executeBindings.
            mDirtyFlags = 0;
        }


        // Example: a pageTitle change sets only 0x4; 0x4 & 0x7f is nonzero, but of the inner masks
        // only 0x64 matches, so only the title is reread and only titleText is updated below.
        if ((dirtyFlags & 0x7fL) != 0) {
                // These four references are plain fields, not observables, so they are reread only
                // when the view model itself changes or everything is invalidated (0x60).
                if ((dirtyFlags & 0x60L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.bannerListener
                            viewModelBannerListener = viewModel.bannerListener;
                            // read viewModel.itemAdapter
                            viewModelItemAdapter = viewModel.itemAdapter;
                            // read viewModel.onRefreshListener
                            viewModelOnRefreshListener = viewModel.onRefreshListener;
                            // read viewModel.pageChangeCallback
                            viewModelPageChangeCallback = viewModel.pageChangeCallback;
                        }
                }
                if ((dirtyFlags & 0x61L) != 0) {

                        // read viewModel.isEnglish
                        IsEnglish = viewModel != null ? viewModel.isEnglish : null;
                        // Registers the current isEnglish observable as local field 0 so its
                        // changes reach onChangeIsEnglish through onFieldChange.
                        updateRegistration(0, IsEnglish);

                        // read viewModel.isEnglish.get()
                        isEnglishValue = IsEnglish != null ? IsEnglish.get() : false;

                        if((dirtyFlags & 0x61L) != 0) {
                            if(isEnglishValue) {
                                    dirtyFlags |= 0x100L;
                            }
                            else {
                                    dirtyFlags |= 0x80L;
                            }
                        }

                        // read viewModel.isEnglish.get() ? 180 : 0
                        IsEnglishViewModelIsEnglishTrue180 = ((isEnglishValue) ? (180) : (0));
                }
                if ((dirtyFlags & 0x62L) != 0) {

                        // read viewModel.itemCount
                        ItemCount = viewModel != null ? viewModel.itemCount : null;
                        updateRegistration(1, ItemCount);

                        // read viewModel.itemCount.get()
                        itemCountValue = ItemCount != null ? ItemCount.get() : 0;
                        // read viewModel.itemCount.get() > 0
                        hasItems = (itemCountValue) > (0);
                        // read viewModel.itemCount.get() == 0
                        isEmpty = (itemCountValue) == (0);
                }
                if ((dirtyFlags & 0x64L) != 0) {

                        // read viewModel.pageTitle
                        PageTitle = viewModel != null ? viewModel.pageTitle : null;
                        updateRegistration(2, PageTitle);

                        // read viewModel.pageTitle.get()
                        PageTitleViewModelPageTitleGet = PageTitle != null ? PageTitle.get() : null;
                }
                if ((dirtyFlags & 0x68L) != 0) {

                        // read viewModel.pageSubtitle
                        PageSubtitle = viewModel != null ? viewModel.pageSubtitle : null;
                        updateRegistration(3, PageSubtitle);

                        // read viewModel.pageSubtitle.get()
                        PageSubtitleViewModelPageSubtitleGet = PageSubtitle != null ? PageSubtitle.get() : null;
                }
                if ((dirtyFlags & 0x70L) != 0) {

                        // read viewModel.banners
                        Banners = viewModel != null ? viewModel.banners : null;
                        // Only registered here; the list itself is handed to bindBannerList
                        // further down.
                        updateRegistration(4, Banners);
                }
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // Rebinds the pager listeners, the list adapter and the refresh listener when the view
            // model changes or everything is invalidated; with no view model each receives null.
            com.valnelio.pawsket.util.BindingAdapters.bindBannerPageClick(this.bannerViewPager, viewModelBannerListener);
            com.valnelio.pawsket.util.BindingAdapters.bindBannerPageChange(this.bannerViewPager, viewModelPageChangeCallback, 0, 0);
            com.valnelio.pawsket.util.BindingAdapters.bindAdapter(this.recyclerView, viewModelItemAdapter);
            com.valnelio.pawsket.util.BindingAdapters.bindRefresh(this.swipeRefresh, viewModelOnRefreshListener, false);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Indicator, click listeners and the link between the list and the refresh layout use
            // no view model value, so they run only on a full invalidation.
            com.valnelio.pawsket.util.BindingAdapters.bindBannerIndicator(this.bannerViewPager, this.indicatorView);
            this.mBindingComponent.getViewBindings().bindClickListener(this.button, mCallback2);
            this.mBindingComponent.getViewBindings().bindClickListener(this.secondButton, mCallback1);
            com.valnelio.pawsket.util.BindingAdapters.bindRecyclerSwipe(this.recyclerView, this.swipeRefresh);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // Runs on a banners change, a new view model or invalidation; Banners is null when
            // there is no view model.
            com.valnelio.pawsket.util.BindingAdapters.bindBannerList(this.bannerViewPager, Banners, true, true);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Button and list follow hasItems while the ConstraintLayout follows isEmpty, so with
            // a count of 0 only the ConstraintLayout of the three is passed true.
            com.valnelio.pawsket.util.BindingAdapters.bindVisibleIf(this.button, hasItems);
            com.valnelio.pawsket.util.BindingAdapters.bindVisibleIf(this.mboundView2, isEmpty);
            com.valnelio.pawsket.util.BindingAdapters.bindVisibleIf(this.recyclerView, hasItems);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // setRotation is applied only when the build SDK check passes.
            if (getBuildSdkInt() >= 11) { this.linearLayout.setRotation(IsEnglishViewModelIsEnglishTrue180);}
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // A null title from a missing view model or observable is passed straight to setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, PageTitleViewModelPageTitleGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, PageSubtitleViewModelPageSubtitleGet);
        }
    }
}
