/*
 * Binds a collection screen to a CollectionsViewModel: a header image and texts, a paged
 * RecyclerView, a scroll container, an included sort/filter banner and an included empty view. Six
 * observable fields and the banner binding are registered in slots 0–6. Each change sets a bit in
 * mDirtyFlags, and executeBindings re-reads and pushes only the matching groups before running
 * both child bindings. Three click listeners made in the constructor are handed to the banner
 * once, and their clicks come back through onItemClick, which calls a model method chosen by the
 * listener's source id.
 */
package com.valnelio.pawsket.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements the click callback so the three ClickListener objects made below can route clicks
 * back into onItemClick.
 */
public class CollectionsBinding extends CollectionsBindingBase implements com.valnelio.pawsket.listener.ClickListener.Callback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // IncludedLayouts is sized to the 11 binding slots. The view in slot 1 includes
        // sort_filter_banner_layout into slot 7, and the view in slot 6 includes base_empty_view
        // into slot 8.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"sort_filter_banner_layout"},
            new int[] {7},
            new int[] {com.valnelio.pawsket.R.layout.sort_filter_banner_layout});
        sIncludes.setIncludes(6, 
            new String[] {"base_empty_view"},
            new int[] {8},
            new int[] {com.valnelio.pawsket.R.layout.base_empty_view});
        // The collapsing layout and toolbar have no expressions and are found by id into slots 9
        // and 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.valnelio.pawsket.R.id.collapsing, 9);
        sViewsWithIds.put(com.valnelio.pawsket.R.id.toolbar, 10);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout containerLayout;
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final androidx.core.widget.NestedScrollView scrollView;
    /**
     * The empty-view child binding from slot 8. The banner child from slot 7 is held by the base
     * class as sortOptionsBinding.
     */
    @Nullable
    private final BaseEmptyViewBinding emptyViewBinding;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener allClickListener;
    /**
     * The listeners are assigned once in the constructor and never replaced, so they only need to
     * reach the banner on an invalidateAll pass.
     */
    @Nullable
    private final android.view.View.OnClickListener newestClickListener;
    @Nullable
    private final android.view.View.OnClickListener priceClickListener;

    public CollectionsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects 11 slots: tagged views 0–6, the two included bindings 7–8, and the id-only
        // views 9–10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CollectionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable slots, matching localFieldId 0–6 in onFieldChange.
        super(bindingComponent, root, 7
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (SortFilterBannerLayoutBinding) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        this.recyclerView.setTag(null);
        this.imageView.setTag(null);
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.containerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[5];
        this.titleText.setTag(null);
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[6];
        this.scrollView.setTag(null);
        this.emptyViewBinding = (BaseEmptyViewBinding) bindings[8];
        // Registers both included bindings as children of this binding.
        setContainedBinding(this.emptyViewBinding);
        setContainedBinding(sortOptionsBinding);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // listeners
        allClickListener = new com.valnelio.pawsket.listener.ClickListener(this, 1);
        newestClickListener = new com.valnelio.pawsket.listener.ClickListener(this, 2);
        priceClickListener = new com.valnelio.pawsket.listener.ClickListener(this, 3);
        // Sets 0x100. The first pass driven by that bit is what hands the three listeners to
        // sortOptionsBinding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        sortOptionsBinding.invalidateAll();
        emptyViewBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (sortOptionsBinding.hasPendingBindings()) {
            return true;
        }
        if (emptyViewBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (31 == variableId) {
            setViewModel((com.valnelio.pawsket.ui.view.collections.CollectionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets 0x80, which every read mask contains. The next pass therefore re-reads and re-registers
     * all model fields against the new model.
     */
    public void setViewModel(@Nullable com.valnelio.pawsket.ui.view.collections.CollectionsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        sortOptionsBinding.setLifecycleOwner(lifecycleOwner);
        emptyViewBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId
        , Object object
        , int fieldId
    ) {
        // Slots map to bits as follows: 0 is title2 (0x1), 1 is verticalLayout (0x2), 2 is
        // imageUrl (0x4), 3 is loading2 (0x8), 4 is orientation (0x10), 5 is the banner binding
        // (0x20), and 6 is subtitle (0x40). In every handler, only fieldId 0 sets its bit and
        // returns true.
        switch (localFieldId) {
            case 0 :
                return onChangeModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeModelImageUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeModelState((androidx.databinding.ObservableField<com.valnelio.pawsket.ui.base.Orientation>) object, fieldId);
            case 5 :
                return onChangeSortFilterBanner((SortFilterBannerLayoutBinding) object, fieldId);
            case 6 :
                return onChangeModelSubtitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelTitle(androidx.databinding.ObservableField<java.lang.String> ModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEnabled(androidx.databinding.ObservableBoolean ModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelImageUrl(androidx.databinding.ObservableField<java.lang.String> ModelImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLoading(androidx.databinding.ObservableBoolean ModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelState(androidx.databinding.ObservableField<com.valnelio.pawsket.ui.base.Orientation> ModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 is left out of the 0x1df read mask, so a banner change alone re-reads no model
     * fields. The banner is still refreshed by executeBindingsOn at the end of the pass.
     */
    private boolean onChangeSortFilterBanner(SortFilterBannerLayoutBinding SortFilterBanner, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSubtitle(androidx.databinding.ObservableField<java.lang.String> ModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so changes that arrive mid-pass set new
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelTitleGet = null;
        boolean modelTitleVisible = false;
        boolean modelEnabledGet = false;
        androidx.recyclerview.widget.RecyclerView.OnScrollListener modelScrollListener = null;
        com.valnelio.pawsket.ui.base.DialogData modelEmptyData = null;
        int modelImageRes = 0;
        java.lang.String modelImageUrlGet = null;
        boolean modelLoadingGet = false;
        boolean modelLoadingGetNot = false;
        com.valnelio.pawsket.ui.base.adapter.PagedItemAdapter<com.valnelio.pawsket.ui.productcard.BrandItem> modelAdapter = null;
        com.valnelio.pawsket.ui.base.Orientation modelStateGet = null;
        java.lang.String modelSubtitleGet = null;
        com.valnelio.pawsket.ui.view.collections.CollectionsViewModel ViewModel = viewModel;

        // 0x1df is every bit from 0x1 to 0x100 except 0x20.
        if ((dirtyFlags & 0x1dfL) != 0) {


            // Slot 0 reads ViewModel.title2. The title stays visible unless the string is empty,
            // so null gives true and "" gives false.
            if ((dirtyFlags & 0x181L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> modelTitle = null;
                    if (ViewModel != null) {
                        // read ViewModel.title
                        modelTitle = ViewModel.title2;
                    }
                    updateRegistration(0, modelTitle);
                    if (modelTitle != null) {
                        modelTitleGet = modelTitle.get();
                    }

                    modelTitleVisible = !((modelTitleGet != null) ? modelTitleGet.isEmpty() : false);
            }
            // Slot 1 reads ViewModel.verticalLayout, which is later passed to the banner's
            // setSelected.
            if ((dirtyFlags & 0x182L) != 0) {
                    androidx.databinding.ObservableBoolean modelEnabled = null;
                    if (ViewModel != null) {
                        // read ViewModel.enabled
                        modelEnabled = ViewModel.verticalLayout;
                    }
                    updateRegistration(1, modelEnabled);
                    if (modelEnabled != null) {
                        modelEnabledGet = modelEnabled.get();
                    }
            }
            // Mask 0x180 is setViewModel or invalidateAll only. scrollListener and emptyState are
            // plain fields with no registration, so a later change to them on the model is not
            // picked up until one of those two calls.
            if ((dirtyFlags & 0x180L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.scrollListener
                        modelScrollListener = ViewModel.scrollListener;
                        // read ViewModel.emptyData
                        modelEmptyData = ViewModel.emptyState;
                    }
            }
            // placeholderRes is read together with imageUrl, so it is refreshed only when this
            // group runs, and is 0 when the model is null.
            if ((dirtyFlags & 0x184L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> modelImageUrl = null;
                    if (ViewModel != null) {
                        // read ViewModel.imageUrl
                        modelImageUrl = ViewModel.imageUrl;
                        // read ViewModel.imageRes
                        modelImageRes = ViewModel.placeholderRes;
                    }
                    updateRegistration(2, modelImageUrl);
                    if (modelImageUrl != null) {
                        modelImageUrlGet = modelImageUrl.get();
                    }
            }
            // Slot 3 reads ViewModel.loading2, and its negation is kept for the second view.
            if ((dirtyFlags & 0x188L) != 0) {
                    androidx.databinding.ObservableBoolean modelLoading = null;
                    if (ViewModel != null) {
                        // read ViewModel.loading
                        modelLoading = ViewModel.loading2;
                    }
                    updateRegistration(3, modelLoading);
                    if (modelLoading != null) {
                        modelLoadingGet = modelLoading.get();
                    }


                    // read !ViewModel.loading
                    modelLoadingGetNot = !modelLoadingGet;
            }
            // Slot 4 reads ViewModel.orientation. pagedAdapter is read in the same group, so an
            // orientation change also re-reads the adapter field.
            if ((dirtyFlags & 0x190L) != 0) {
                    androidx.databinding.ObservableField<com.valnelio.pawsket.ui.base.Orientation> modelState = null;
                    if (ViewModel != null) {
                        // read ViewModel.state
                        modelState = ViewModel.orientation;
                        // read ViewModel.adapter
                        modelAdapter = ViewModel.pagedAdapter;
                    }
                    updateRegistration(4, modelState);
                    if (modelState != null) {
                        modelStateGet = modelState.get();
                    }
            }
            // Slot 6 reads ViewModel.subtitle, which fills subtitleText.
            if ((dirtyFlags & 0x1c0L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> modelSubtitle = null;
                    if (ViewModel != null) {
                        // read ViewModel.subtitle
                        modelSubtitle = ViewModel.subtitle;
                    }
                    updateRegistration(6, modelSubtitle);
                    if (modelSubtitle != null) {
                        modelSubtitleGet = modelSubtitle.get();
                    }
            }
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // recyclerView gets the loading value and scrollView gets its negation, so the two
            // views always receive opposite flags. For example, with loading2 true, recyclerView
            // gets true and scrollView gets false.
            com.valnelio.pawsket.util.BindingAdapters.bindVisibleIf(this.recyclerView, modelLoadingGet);
            com.valnelio.pawsket.util.BindingAdapters.bindVisibleIf(this.scrollView, modelLoadingGetNot);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            // Both values come from plain fields read under 0x180, so they are written only after
            // setViewModel or invalidateAll.
            com.valnelio.pawsket.util.BindingAdapters.bindRecyclerScrollListener(this.recyclerView, modelScrollListener);
            this.emptyViewBinding.setDialogData(modelEmptyData);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // The adapter and the orientation are passed together, so a change to either one
            // re-runs the pagination binding with both.
            com.valnelio.pawsket.util.BindingAdapters.bindPagination(this.recyclerView, modelAdapter, modelStateGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // The placeholder resource is passed along with the URL, and both are refreshed on an
            // imageUrl change.
            com.valnelio.pawsket.util.BindingAdapters.bindImageUrl(this.imageView, modelImageUrlGet, modelImageRes);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            com.valnelio.pawsket.util.BindingAdapters.bindVisibleIf(this.titleText, modelTitleVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, modelTitleGet);
        }
        // Runs only on 0x100. setViewModel (0x80) does not resend the listeners, since they never
        // change.
        if ((dirtyFlags & 0x100L) != 0) {

            this.sortOptionsBinding.setAllClickListener(allClickListener);
            this.sortOptionsBinding.setNewestClickListener(newestClickListener);
            this.sortOptionsBinding.setPriceClickListener(priceClickListener);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // verticalLayout becomes the banner's selected state.
            this.sortOptionsBinding.setSelected(modelEnabledGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, modelSubtitleGet);
        }
        // The children run after this binding has pushed listeners, the selected state and the
        // dialog data into them, so they apply those values in the same pass.
        executeBindingsOn(this.sortOptionsBinding);
        executeBindingsOn(this.emptyViewBinding);
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelNotNull = false;
        // viewModel
        com.valnelio.pawsket.ui.view.collections.CollectionsViewModel viewModel = this.viewModel;



        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {

                    viewModel.showSortDialog();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {

                    viewModel.toggleOrientation();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {

                    viewModel.showFilter();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
