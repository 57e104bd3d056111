/*
 * Binds the category details screen to a CategoryViewModel: a paged item list, a header image, a
 * title, a results line, a sort bar and an empty-state view. The screen holds two included
 * layouts, a SortOptionsBinding kept as appBar and a BaseEmptyViewBinding kept as filterBanner.
 * Invalidation, pending-binding checks, the lifecycle owner and execution are all forwarded to
 * both of them. Each observable of the view model is registered under its own local id with its
 * own dirty bit, while bit 128 marks a new view model and bit 256 a full rebind. executeBindings
 * reads only the fields whose bit is set, or all of them when 128 or 256 is set, then applies each
 * group to its views; the three click listeners dispatch through onItemClick by op code.
 */
package com.valnelio.pawsket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valnelio.pawsket.BR;
import com.valnelio.pawsket.R;
import com.valnelio.pawsket.listener.ClickListener;
import com.valnelio.pawsket.ui.base.DialogData;
import com.valnelio.pawsket.ui.base.Orientation;
import com.valnelio.pawsket.ui.base.adapter.PagedItemAdapter;
import com.valnelio.pawsket.ui.view.category_details.CategoryViewModel;
import com.valnelio.pawsket.util.BindingAdapters;

public class CategoryDetailsBinding2 extends CategoryDetailsBinding implements ClickListener.Callback {

    /**
     * Eleven binding slots in all. Slots 1 and 6 host included layouts, whose bindings land in
     * slots 7 and 8.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(11);
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        includes.setIncludes(1, new String[]{"sort_filter_banner_layout"}, new int[]{7}, new int[]{R.layout.sort_filter_banner_layout});
        includes.setIncludes(6, new String[]{"base_empty_view"}, new int[]{8}, new int[]{R.layout.base_empty_view});
        // appbar and scrim have ids but no binding tags, so they are found by id and placed in
        // slots 9 and 10.
        viewsWithIds = new SparseIntArray(); viewsWithIds.put(R.id.appbar, 9); viewsWithIds.put(R.id.scrim, 10);
    }

    @NonNull
    private final CoordinatorLayout coordinatorLayout;
    @NonNull
    private final ConstraintLayout contentLayout;
    @NonNull
    private final TextView resultsText;
    @NonNull
    private final NestedScrollView scrollView;
    @Nullable
    private final BaseEmptyViewBinding filterBanner;
    /**
     * The op codes are 2 for onClickSort, 3 for onClickClear and 1 for onClickRetry; onItemClick
     * maps each code to a view-model call.
     */
    private final View.OnClickListener onClickSort;
    private final View.OnClickListener onClickClear;
    private final View.OnClickListener onClickRetry;
    /**
     * Bits: 1 pageInfo, 2 verticalLayout, 4 imageUrl, 8 loading2, 16 orientation, 32 local field
     * 5, 64 titleText, 128 new view model, 256 full rebind.
     */
    private long mDirtyFlags;

    public CategoryDetailsBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }

    @Override
    public final void onItemClick(int opCode, View callback) {
        final CategoryViewModel presenter;
        // Op 1 opens the filter, op 2 the sort dialog, and op 3 toggles orientation. Every case
        // does nothing while no view model is set.
        switch (opCode) {
            case 1:
                presenter = this.mViewModel; if ((presenter != null ? 1 : 0) != 0) { presenter.showFilter(); }
                break;
            case 2:
                presenter = this.mViewModel; if ((presenter != null ? 1 : 0) != 0) { presenter.showSortDialog(); }
                break;
            case 3:
                presenter = this.mViewModel; if ((presenter != null ? 1 : 0) != 0) { presenter.toggleOrientation(); }
                break;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        final CategoryViewModel presenter = this.mViewModel;

        String queryText;
        boolean hasQuery;
        RecyclerView.OnScrollListener scrollListener;
        DialogData emptyState;
        int imagePlaceholderRes;
        String imageUrl;
        boolean loading;
        boolean notLoading;
        PagedItemAdapter adapter;
        Orientation orientation;
        String titleText;
        boolean enabled;

        // 479 is every bit except 32. A change reported only under local id 5 therefore skips all
        // field reads, since no group below tests bit 32, and goes straight to running the nested
        // bindings.
        if ((479 & dirtyFlags) != 0) {
            // Each group mask is 384 (new model or full rebind) plus that field's own bit. For
            // example, 385 = 256 + 128 + 1 for pageInfo.
            if ((385 & dirtyFlags) != 0) {
                final ObservableField<String> query = presenter != null ? presenter.pageInfo : null;
                updateRegistration(0, query);
                queryText = query != null ? query.get() : null;
                // A null text counts as having a query: null gives true, "" gives false, and "12
                // results" gives true.
                hasQuery = !(queryText != null ? queryText.isEmpty() : false);
            } else {
                queryText = null;
                hasQuery = false;
            }
            if ((386 & dirtyFlags) != 0) {
                final ObservableBoolean enabledField = presenter != null ? presenter.verticalLayout : null;
                updateRegistration(1, enabledField);
                enabled = enabledField != null ? enabledField.get() : false;
            } else {
                enabled = false;
            }
            // scrollListener and emptyState are plain fields, not observables. They are reread
            // only when the model is replaced or everything is invalidated.
            if ((384 & dirtyFlags) != 0 && presenter != null) {
                scrollListener = presenter.scrollListener;
                emptyState = presenter.emptyState;
            } else {
                scrollListener = null;
                emptyState = null;
            }
            if ((388 & dirtyFlags) != 0) {
                final ObservableField<String> imageUrlField;
                if (presenter != null) {
                    imageUrlField = presenter.imageUrl;
                    // placeholderRes is a plain field read alongside the observable imageUrl. With
                    // no model, both fall back to 0 and null.
                    imagePlaceholderRes = presenter.placeholderRes;
                } else {
                    imagePlaceholderRes = 0;
                    imageUrlField = null;
                }
                updateRegistration(2, imageUrlField);
                imageUrl = imageUrlField != null ? imageUrlField.get() : null;
            } else {
                imagePlaceholderRes = 0;
                imageUrl = null;
            }
            if ((392 & dirtyFlags) != 0) {
                final ObservableBoolean loadingField = presenter != null ? presenter.loading2 : null;
                updateRegistration(3, loadingField);
                loading = loadingField != null ? loadingField.get() : false;
                // The two flags are opposites, so exactly one of list and scroll view is shown.
                // While loading2 is true the list is visible and the scroll view hidden, and the
                // reverse when it is false.
                notLoading = !loading;
            } else {
                loading = false;
                notLoading = false;
            }
            if ((400 & dirtyFlags) != 0) {
                final ObservableField<Orientation> orientationField;
                if (presenter != null) {
                    orientationField = presenter.orientation;
                    // The adapter is read together with orientation because bindPagination applies
                    // both in one call.
                    adapter = presenter.adapter;
                } else {
                    adapter = null;
                    orientationField = null;
                }
                updateRegistration(4, orientationField);
                orientation = orientationField != null ? orientationField.get() : null;
            } else {
                adapter = null;
                orientation = null;
            }
            if ((448 & dirtyFlags) != 0) {
                final ObservableField<String> titleField = presenter != null ? presenter.titleText : null;
                updateRegistration(6, titleField);
                titleText = titleField != null ? titleField.get() : null;
            } else {
                titleText = null;
            }
        } else {
            titleText = null;
            notLoading = false;
            queryText = null;
            hasQuery = false;
            loading = false;
            scrollListener = null;
            imagePlaceholderRes = 0;
            imageUrl = null;
            adapter = null;
            orientation = null;
            emptyState = null;
            enabled = false;
        }

        // Each view group is updated under the same mask that computed its value, so a default is
        // never pushed in place of a real value.
        if ((392 & dirtyFlags) != 0) {
            BindingAdapters.bindVisibleIf(this.list, loading);
            BindingAdapters.bindVisibleIf(this.scrollView, notLoading);
        }
        if ((384 & dirtyFlags) != 0) {
            BindingAdapters.bindRecyclerScrollListener(this.list, scrollListener);
            this.filterBanner.setDialogData(emptyState);
        }
        if ((400 & dirtyFlags) != 0) {
            BindingAdapters.bindPagination(this.list, adapter, orientation);
        }
        if ((388 & dirtyFlags) != 0) {
            BindingAdapters.bindImageUrl(this.image, imageUrl, imagePlaceholderRes);
        }
        if ((385 & dirtyFlags) != 0) {
            BindingAdapters.bindVisibleIf(this.resultsText, hasQuery);
            TextViewBindingAdapter.setText(this.resultsText, queryText);
        }
        // Listeners are attached only on a full rebind, because they reach the view model through
        // mViewModel at click time. all runs op 1 (filter), newest runs op 2 (sort) and price runs
        // op 3 (orientation).
        if ((256 & dirtyFlags) != 0) {
            this.appBar.setAllClickListener(onClickRetry);
            this.appBar.setNewestClickListener(onClickSort);
            this.appBar.setPriceClickListener(onClickClear);
        }
        if ((386 & dirtyFlags) != 0) {
            this.appBar.setSelected(enabled);
        }
        if ((448 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.title, titleText);
        }

        // Nested bindings run last, after their inputs (dialog data, selection and listeners) were
        // set above, so they apply those inputs in this same pass.
        ViewDataBinding.executeBindingsOn(this.appBar);
        ViewDataBinding.executeBindingsOn(this.filterBanner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included layout also counts, so the screen is not reported as
        // settled while a nested binding still has updates to apply.
        if (appBar.hasPendingBindings()) {
            return true;
        }
        if (filterBanner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 256 alone is enough, because every group mask and the listener block include it.
            mDirtyFlags = 256;
        }
        appBar.invalidateAll();
        filterBanner.invalidateAll();
        requestRebind();
    }

    /**
     * Each local id has one handler that, only for whole-object notifications, sets that field's
     * bit: id 0→1, 1→2, 2→4, 3→8, 4→16, 5→32, 6→64.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onQueryChanged((ObservableField<String>) object, fieldId);
            case 1:
                return onEnabledChanged((ObservableBoolean) object, fieldId);
            case 2:
                return onSortChanged((ObservableField<String>) object, fieldId);
            case 3:
                return onLoadingChanged((ObservableBoolean) object, fieldId);
            case 4:
                return onStatusChanged((ObservableField<Orientation>) object, fieldId);
            case 5:
                return onEmptyViewChanged((SortOptionsBinding) object, fieldId);
            case 6:
                return onTitleChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onEmptyViewChanged(SortOptionsBinding sortBinding, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onTitleChanged(ObservableField<String> titleText, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 64;
        }
        return true;
    }

    private boolean onStatusChanged(ObservableField<Orientation> orientationAdapter, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onLoadingChanged(ObservableBoolean loading, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onEnabledChanged(ObservableBoolean enabled, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onSortChanged(ObservableField<String> sortValue, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onQueryChanged(ObservableField<String> queryValue, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so that both included bindings use the same owner as this screen.
        appBar.setLifecycleOwner(lifecycleOwner);
        filterBanner.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 31 is accepted. Any other id returns false and changes nothing.
        if (31 == variableId) {
            setCategoryDetails((CategoryViewModel) variable);
            return true;
        } else {
            return false;
        }
    }

    public void setCategoryDetails(@Nullable CategoryViewModel categoryDetails) {
        this.mViewModel = categoryDetails;
        synchronized (this) {
            // Bit 128 makes every field group reread, since each group mask contains 128. It also
            // re-registers the observables of the new model under their ids.
            mDirtyFlags |= 128;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    private CategoryDetailsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares seven observable local ids (0 to 6) and hands slots 9, 4, 10, 2, 7 and 3 to the
        // superclass.
        super(bindingComponent, root, 7, (CollapsingToolbarLayout) bindings[9], (RecyclerView) bindings[4], (CardView) bindings[10], (ImageView) bindings[2], (SortOptionsBinding) bindings[7], (TextView) bindings[3]);
        this.mDirtyFlags = -1;

        this.list.setTag(null);
        this.image.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.resultsText = (TextView) bindings[5];
        this.resultsText.setTag(null);
        this.scrollView = (NestedScrollView) bindings[6];
        this.scrollView.setTag(null);
        this.filterBanner = (BaseEmptyViewBinding) bindings[8];
        // Registers both included bindings as nested in this one, alongside the forwarding done in
        // invalidateAll, hasPendingBindings and executeBindings.
        setContainedBinding(this.filterBanner);
        setContainedBinding(this.appBar);
        this.title.setTag(null);
        setRootTag(root);

        onClickSort = new ClickListener(this, 2);
        onClickClear = new ClickListener(this, 3);
        onClickRetry = new ClickListener(this, 1);
        invalidateAll();
    }
}
