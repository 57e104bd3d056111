/*
 * Binds a ShopViewModel to the shop screen, including a sort/filter banner used as toolbar and an
 * empty-state view, both included layouts. Six observable fields of the view model each own a bit
 * in mDirtyFlags. Their change handlers set that bit, and executeBindings clears the bits and
 * rewrites only the views that depend on them. Three toolbar click listeners report back through
 * onItemClick, which calls view model actions. The included bindings are invalidated, executed and
 * given the lifecycle owner together with this one.
 */
package com.valnelio.pawsket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.listener.ClickListener;
import com.valnelio.pawsket.screens.autoship.category.CategoryItem;
import com.valnelio.pawsket.product.listing.ProductListViewModel;
import com.valnelio.pawsket.ui.productcard.BrandItem;
import com.valnelio.pawsket.ui.base.DialogData;
import com.valnelio.pawsket.ui.base.Orientation;
import com.valnelio.pawsket.ui.base.adapter.ItemListAdapter;
import com.valnelio.pawsket.ui.base.adapter.PagedItemAdapter;
import com.valnelio.pawsket.ui.view.shop.ShopViewModel;
import com.valnelio.pawsket.util.BindingAdapters;

/**
 * ShopBinding supplies the public views (toolbar, bannerImage, the two recycler views, titleText),
 * and this class is the callback that all three toolbar ClickListeners report to.
 */
public class ShopViewBinding extends ShopBinding implements ClickListener.Callback {

    /**
     * Says which layout slots hold included layouts; it is filled once in the static block and
     * read by mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no expression to their slot in the bindings array, so mapBindings
     * still returns them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The empty-view include from slot 9. It receives the view model's empty state and follows
     * this binding through invalidate, execute and lifecycle changes.
     */
    @Nullable
    private final BaseEmptyViewBinding mboundView6;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * Taken from slot 6, not slot 2. It is shown only while loading2 is false.
     */
    @NonNull
    private final NestedScrollView mboundView2;
    /**
     * Shows pageInfo and is hidden when that text is empty.
     */
    @NonNull
    private final TextView mboundView7;
    /**
     * Source id 3: set as the toolbar's price listener and handled by case 3 of onItemClick.
     */
    @Nullable
    private final View.OnClickListener mCallback214;
    /**
     * Source id 1: set as the toolbar's all listener and handled by case 1.
     */
    @Nullable
    private final View.OnClickListener mCallback212;
    /**
     * Source id 2: set as the toolbar's newest listener and handled by case 2.
     */
    @Nullable
    private final View.OnClickListener mCallback213;
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    // dirty flag bits: 0x1 viewModel.title, 0x2 viewModel.sortingLayout, 0x4 toolbar,
    // 0x8 viewModel.collectionBannerUrl, 0x10 viewModel.isLoading, 0x20 viewModel.orientation,
    // 0x40 viewModel.bannerTitle, 0x80 viewModel, 0x100 everything
    private long mDirtyFlags = -1L;

    static {
        // There are 13 slots, matching the count given to mapBindings. Slot 1 holds the
        // sort/filter banner include, returned at index 8, and slot 6 holds the empty view,
        // returned at index 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, new String[]{"sort_filter_banner_layout"}, new int[]{8}, new int[]{R.layout.sort_filter_banner_layout});
        sIncludes.setIncludes(6, new String[]{"base_empty_view"}, new int[]{9}, new int[]{R.layout.base_empty_view});
        // Slots 10, 11 and 12 are filled by view id, and the private constructor passes them on to
        // the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 10);
        sViewsWithIds.put(R.id.bannerCard, 11);
        sViewsWithIds.put(R.id.titleText, 12);
    }

    /**
     * mapBindings walks the view tree once and returns the 13-slot array that the private
     * constructor unpacks.
     */
    public ShopViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ShopViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observed local fields, matching ids 0 to 6 in onFieldChange. The
        // casts pass slots in the superclass constructor's parameter order.
        super(bindingComponent, root, 7
                , (com.valnelio.pawsket.binding.SortOptionsBinding) bindings[8]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[10]
                , (androidx.cardview.widget.CardView) bindings[11]
                , (android.widget.ImageView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[3]
        );
        // Links the included toolbar binding to this one as its container.
        setContainedBinding(this.toolbar);
        // Clears the layout tag left on each bound view; the lines below do the same for every
        // bound view.
        this.bannerImage.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.core.widget.NestedScrollView) bindings[6];
        this.mboundView2.setTag(null);
        this.mboundView6 = (BaseEmptyViewBinding) bindings[9];
        setContainedBinding(this.mboundView6);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.secondRecyclerView.setTag(null);
        this.firstRecyclerView.setTag(null);
        this.titleText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback214 = new ClickListener(this, 3);
        mCallback212 = new ClickListener(this, 1);
        mCallback213 = new ClickListener(this, 2);
        // Sets the full-refresh bit and requests a rebind, so the first pass reads every value and
        // attaches the toolbar listeners.
        invalidateAll();
    }

    /**
     * Dispatches on the id each ClickListener was built with. Any other id does nothing.
     */
    @Override
    public final void onItemClick(int sourceId, View view) {
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                ProductListViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                // A null view model turns the click into a no-op instead of throwing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Reached from the toolbar's all listener (id 1).
                    viewModel.showFilter();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                ProductListViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Reached from the toolbar's newest listener (id 2).
                    viewModel.showSortDialog();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                ShopViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Reached from the toolbar's price listener (id 3).
                    viewModel.toggleOrientation();
                }
                break;
            }
        }
    }

    /**
     * Reads only the view model values whose dirty bits are set, then writes only the views tied
     * to those bits, and finally runs the two included bindings.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed under the lock that the change handlers also use. A
        // change that arrives during this pass sets new bits and causes another pass instead of
        // being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every value in this pass comes from the same view model even if
        // setViewModel runs at the same time.
        ShopViewModel viewModel = this.viewModel;
        boolean viewModelTitleVisible;
        boolean viewModelSortingLayoutGet;
        ItemListAdapter<CategoryItem> viewModelCategories;
        RecyclerView.OnScrollListener viewModelBrands;
        int viewModelPlaceholder;
        boolean viewModelIsLoadingGet;
        boolean viewModelIsLoadingNot;
        boolean viewModelBannerTitleVisible;
        PagedItemAdapter<BrandItem> viewModelPaging;
        DialogData viewModelEmptyItem;
        String viewModelBannerTitleGet;
        String viewModelCollectionBannerUrlGet;
        Orientation viewModelOrientationGet;
        String viewModelTitleGet;

        // 0x1fb is every bit except 0x4, the toolbar. If flags are exactly 0x4, nothing is read
        // and every local takes its default in the else branch.
        if ((dirtyFlags & 0x1fbL) != 0) {
            // 0x181 combines the title bit 0x1, the viewModel bit 0x80 and the full-refresh bit
            // 0x100. Each section below uses the same pattern with its own bit.
            if ((dirtyFlags & 0x181L) != 0) {
                ObservableField<String> viewModelTitle;
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.pageInfo;
                } else {
                    viewModelTitle = null;
                }
                // Slot 0 ties a change of pageInfo to onFieldChange case 0, which sets 0x1.
                // Registering null releases the previous observable, so a replaced view model
                // stops being watched.
                updateRegistration(0, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                } else {
                    viewModelTitleGet = null;
                }
                // Visible unless the text is empty: null gives true, "" gives false and "Dogs"
                // gives true.
                viewModelTitleVisible = !(viewModelTitleGet != null ? viewModelTitleGet.isEmpty() : false);
            } else {
                // These defaults never reach a view, because the write below checks the same 0x181
                // mask.
                viewModelTitleGet = null;
                viewModelTitleVisible = false;
            }
            if ((dirtyFlags & 0x182L) != 0) {
                ObservableBoolean viewModelSortingLayout;
                if (viewModel != null) {
                    // read viewModel.sortingLayout
                    viewModelSortingLayout = viewModel.verticalLayout;
                } else {
                    viewModelSortingLayout = null;
                }
                // Slot 1 makes a change of verticalLayout set bit 0x2.
                updateRegistration(1, viewModelSortingLayout);

                if (viewModelSortingLayout != null) {
                    // read viewModel.sortingLayout.get()
                    viewModelSortingLayoutGet = viewModelSortingLayout.get();
                } else {
                    // A missing view model or field reads as false.
                    viewModelSortingLayoutGet = false;
                }
            } else {
                viewModelSortingLayoutGet = false;
            }
            // These three are plain fields with no registration. They are re-read only when the
            // view model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x180L) != 0 && viewModel != null) {
                // read viewModel.categories
                viewModelCategories = viewModel.categoryAdapter;
                // read viewModel.brands
                viewModelBrands = viewModel.scrollListener;
                // read viewModel.emptyItem
                viewModelEmptyItem = viewModel.emptyState;
            } else {
                viewModelEmptyItem = null;
                viewModelCategories = null;
                viewModelBrands = null;
            }
            if ((dirtyFlags & 0x188L) != 0) {
                ObservableField<String> viewModelCollectionBannerUrl;
                if (viewModel != null) {
                    // read viewModel.collectionBannerUrl
                    viewModelCollectionBannerUrl = viewModel.bannerUrl;
                    // read viewModel.placeholder
                    viewModelPlaceholder = viewModel.placeholderIcon;
                } else {
                    viewModelCollectionBannerUrl = null;
                    // Without a view model the placeholder becomes 0.
                    viewModelPlaceholder = 0;
                }
                // Slot 3 makes a change of bannerUrl set 0x8. placeholderIcon is not observed, so
                // it is refreshed only under this mask.
                updateRegistration(3, viewModelCollectionBannerUrl);

                if (viewModelCollectionBannerUrl != null) {
                    // read viewModel.collectionBannerUrl.get()
                    viewModelCollectionBannerUrlGet = viewModelCollectionBannerUrl.get();
                } else {
                    viewModelCollectionBannerUrlGet = null;
                }
            } else {
                viewModelCollectionBannerUrlGet = null;
                viewModelPlaceholder = 0;
            }
            if ((dirtyFlags & 0x190L) != 0) {
                ObservableBoolean viewModelIsLoading;
                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.loading2;
                } else {
                    viewModelIsLoading = null;
                }
                // Slot 4 makes a change of loading2 set 0x10. Its inverse is computed too, because
                // two views show on opposite values.
                updateRegistration(4, viewModelIsLoading);

                if (viewModelIsLoading != null) {
                    // read viewModel.isLoading.get()
                    viewModelIsLoadingGet = viewModelIsLoading.get();
                } else {
                    viewModelIsLoadingGet = false;
                }
                // read !viewModel.isLoading.get()
                viewModelIsLoadingNot = !viewModelIsLoadingGet;
            } else {
                // Both default to false when the mask misses, but they are written only when 0x190
                // matches.
                viewModelIsLoadingGet = false;
                viewModelIsLoadingNot = false;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                ObservableField<Orientation> viewModelOrientation;
                if (viewModel != null) {
                    // read viewModel.orientation
                    viewModelOrientation = viewModel.orientation;
                    // read viewModel.paging
                    viewModelPaging = viewModel.productAdapter;
                } else {
                    viewModelOrientation = null;
                    viewModelPaging = null;
                }
                // Slot 5 makes an orientation change set 0x20. productAdapter is read alongside it
                // without its own registration.
                updateRegistration(5, viewModelOrientation);

                if (viewModelOrientation != null) {
                    // read viewModel.orientation.get()
                    viewModelOrientationGet = viewModelOrientation.get();
                } else {
                    viewModelOrientationGet = null;
                }
            } else {
                viewModelOrientationGet = null;
                viewModelPaging = null;
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                ObservableField<String> viewModelBannerTitle;
                if (viewModel != null) {
                    // read viewModel.bannerTitle
                    viewModelBannerTitle = viewModel.title3;
                } else {
                    viewModelBannerTitle = null;
                }
                // Slot 6 makes a change of title3 set 0x40.
                updateRegistration(6, viewModelBannerTitle);

                if (viewModelBannerTitle != null) {
                    // read viewModel.bannerTitle.get()
                    viewModelBannerTitleGet = viewModelBannerTitle.get();
                } else {
                    viewModelBannerTitleGet = null;
                }
                // Same empty-text rule as pageInfo: null counts as visible.
                viewModelBannerTitleVisible = !(viewModelBannerTitleGet != null ? viewModelBannerTitleGet.isEmpty() : false);
            } else {
                viewModelBannerTitleVisible = false;
                viewModelBannerTitleGet = null;
            }
        } else {
            // Only the toolbar changed, or nothing did. Every view write below has a mask using
            // bits outside 0x4, so none of them runs.
            viewModelCollectionBannerUrlGet = null;
            viewModelEmptyItem = null;
            viewModelIsLoadingGet = false;
            viewModelTitleGet = null;
            viewModelTitleVisible = false;
            viewModelSortingLayoutGet = false;
            viewModelBannerTitleGet = null;
            viewModelBannerTitleVisible = false;
            viewModelOrientationGet = null;
            viewModelIsLoadingNot = false;
            viewModelPlaceholder = 0;
            viewModelCategories = null;
            viewModelBrands = null;
            viewModelPaging = null;
        }
        // batch finished
        if ((dirtyFlags & 0x100L) != 0) {
            // Only invalidateAll sets 0x100, so the three listeners are attached on the first pass
            // and after each invalidateAll, not on every change.
            this.toolbar.setAllClickListener(mCallback212);
            this.toolbar.setNewestClickListener(mCallback213);
            this.toolbar.setPriceClickListener(mCallback214);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // The toolbar's selected state follows verticalLayout.
            this.toolbar.setSelected(viewModelSortingLayoutGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            // The banner image's visibility follows whether title3 has text, while titleText shows
            // title3 itself.
            BindingAdapters.bindVisibleIf(this.bannerImage, viewModelBannerTitleVisible);
            TextViewBindingAdapter.setText(this.titleText, viewModelBannerTitleGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            // Runs when bannerUrl changes or the model is replaced. It passes the URL together
            // with the placeholder read beside it.
            BindingAdapters.bindImageUrl(this.bannerImage, viewModelCollectionBannerUrlGet, viewModelPlaceholder);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            // With loading2 true, false goes to the scroll view and true to secondRecyclerView;
            // with loading2 false it is the reverse.
            BindingAdapters.bindVisibleIf(this.mboundView2, viewModelIsLoadingNot);
            BindingAdapters.bindVisibleIf(this.secondRecyclerView, viewModelIsLoadingGet);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // Fires on a model change or full refresh only. It pushes the empty state into the
            // include, the category adapter into firstRecyclerView and the scroll listener into
            // secondRecyclerView.
            this.mboundView6.setDialogData(viewModelEmptyItem);
            BindingAdapters.bindGridAdapter(this.firstRecyclerView, viewModelCategories, 2);
            BindingAdapters.bindRecyclerScrollListener(this.secondRecyclerView, viewModelBrands);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // Shows pageInfo in mboundView7 and hides it when the text is empty.
            BindingAdapters.bindVisibleIf(this.mboundView7, viewModelTitleVisible);
            TextViewBindingAdapter.setText(this.mboundView7, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            // Re-applied whenever orientation or the model changes, so the product adapter always
            // receives the current orientation.
            BindingAdapters.bindPagination(this.secondRecyclerView, viewModelPaging, viewModelOrientationGet);
        }
        // The included bindings run after this binding's writes, so setDialogData above is applied
        // in the same pass.
        executeBindingsOn(toolbar);
        executeBindingsOn(mboundView6);
    }

    /**
     * Returns true if this binding or either included binding still has unapplied changes.
     */
    @Override
    public boolean hasPendingBindings() {
        // The flags are read under the same lock that executeBindings clears them with.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns instead of ORing. 0x100 alone is enough because every mask contains it;
                // for example, 0x181 & 0x100 is non-zero.
                mDirtyFlags = 0x100L;
        }
        // The included bindings are invalidated as well, so a full refresh reaches them too.
        toolbar.invalidateAll();
        mboundView6.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 31 is the viewModel property id. Any other id returns false, telling the caller the
        // variable was not taken.
        if (31 == variableId) {
            setViewModel((com.valnelio.pawsket.ui.view.shop.ShopViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * A null model is allowed; every read then falls back to its default.
     */
    public void setViewModel(@Nullable com.valnelio.pawsket.ui.view.shop.ShopViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x80 appears in every read mask, so a new model is read in full and each
            // observable is registered again.
            mDirtyFlags |= 0x80L;
        }
        // Reports the viewModel property (id 31) as changed before the rebind is requested.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner on to both included bindings as well.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        mboundView6.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            }
            case 1: {
                return onChangeViewModelSortingLayout((androidx.databinding.ObservableBoolean) object, fieldId);
            }
            // Slot 2 carries the toolbar binding, and its handler sets 0x4.
            case 2: {
                return onChangeEmptyItem((com.valnelio.pawsket.binding.SortOptionsBinding) object, fieldId);
            }
            case 3: {
                return onChangeViewModelTitle1((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            }
            case 4: {
                return onChangeViewModelIsLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            }
            case 5: {
                return onChangeViewModelOrientation((androidx.databinding.ObservableField<com.valnelio.pawsket.ui.base.Orientation>) object, fieldId);
            }
            case 6: {
                return onChangeViewModelTitle2((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            }
        }
        return false;
    }

    /**
     * fieldId 0 is the whole-object change that ObservableField and ObservableBoolean report on
     * set. Any other id leaves the flags alone and returns false.
     */
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern for verticalLayout, setting bit 0x2.
     */
    private boolean onChangeViewModelSortingLayout(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x4; executeBindings reads nothing for this bit alone.
     */
    private boolean onChangeEmptyItem(com.valnelio.pawsket.binding.SortOptionsBinding EmptyItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern for bannerUrl, setting bit 0x8.
     */
    private boolean onChangeViewModelTitle1(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle1, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern for loading2, setting bit 0x10.
     */
    private boolean onChangeViewModelIsLoading(androidx.databinding.ObservableBoolean ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern for orientation, setting bit 0x20.
     */
    private boolean onChangeViewModelOrientation(androidx.databinding.ObservableField<com.valnelio.pawsket.ui.base.Orientation> ViewModelOrientation, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern for title3, setting bit 0x40.
     */
    private boolean onChangeViewModelTitle2(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle2, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
}
