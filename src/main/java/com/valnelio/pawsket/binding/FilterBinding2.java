/*
 * Binds a filter screen layout to a FilterViewModel: the view model's adapter is attached to the
 * RecyclerView, and taps on the title and subtitle texts are forwarded to the view model. Changes
 * are recorded as bits in mDirtyFlags (0x1 for a new view model, 0x2 for a full invalidation) and
 * applied later in executeBindings, which snapshots and clears the flags under the object's lock.
 * No observable fields are watched, so onFieldChange never asks for a rebind; only setViewModel
 * and invalidateAll do.
 */
package com.valnelio.pawsket.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valnelio.pawsket.R;

public class FilterBinding2 extends FilterBinding implements com.valnelio.pawsket.listener.ClickListener.Callback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots 4 to 7 of the bindings array; slots 0 to 3 are filled from the
        // layout itself, and the constructor casts every slot by index, so these numbers must
        // match those casts.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.filterTitle_1, 4);
        sViewsWithIds.put(R.id.filterApplyForAll, 5);
        sViewsWithIds.put(R.id.mainFilterDivider_1, 6);
        sViewsWithIds.put(R.id.mainFilterScrollViewRightParent, 7);
    }
    // dirty flags
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public FilterBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array, one slot for each index 0 to 7 used by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FilterBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding watches, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        // Checks the component once at construction; executeBindings later calls getViewBindings()
        // on mBindingComponent to attach the click listeners.
        ensureBindingComponentIsNotNull(com.valnelio.pawsket.app.binding.AppBindingComponent.class);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags left on the bound views after mapping; setRootTag then tags the root for
        // this binding.
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.valnelio.pawsket.listener.ClickListener(this, 2);
        // The ids 1 and 2 given here are the sourceId values onItemClick switches on: 1 leads to
        // finishWithoutSelection, 2 to onApply.
        mCallback1 = new com.valnelio.pawsket.listener.ClickListener(this, 1);
        // Replaces the initial -1 flags with 0x2, so the first executeBindings attaches the click
        // listeners and the adapter.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: a pending 0x1 is dropped, but 0x2 alone still passes the 0x3
                // check, so the adapter is reread anyway.
                mDirtyFlags = 0x2L;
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
        // 31 is the id setViewModel reports through notifyPropertyChanged; any other id leaves the
        // binding unchanged and returns false.
        if (31 == variableId) {
            setViewModel((com.valnelio.pawsket.ui.view.filter.FilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.valnelio.pawsket.ui.view.filter.FilterViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.valnelio.pawsket.ui.view.filter.FilterViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                // A tap with no view model set is ignored rather than throwing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.finishWithoutSelection();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.valnelio.pawsket.ui.view.filter.FilterViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onApply();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        com.valnelio.pawsket.ui.base.adapter.ItemListAdapter<com.valnelio.pawsket.ui.view.filter.FilterItemViewModel> viewModelAdapter = null;
        com.valnelio.pawsket.ui.view.filter.FilterViewModel viewModel = this.viewModel;

        synchronized(this) {
            // Copy and clear under the lock so that bits set by another thread during this pass
            // survive for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }


        // Both a new view model (0x1) and invalidateAll (0x2) reread the adapter; with a null view
        // model, null is passed to bindAdapter.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.adapter;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.valnelio.pawsket.util.BindingAdapters.bindAdapter(this.recyclerView, viewModelAdapter);
        }
        // Click listeners depend on no view model state, so they are bound only on a full
        // invalidation: titleText gets callback 1 and subtitleText callback 2.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mBindingComponent.getViewBindings().bindClickListener(this.subtitleText, mCallback2);
            this.mBindingComponent.getViewBindings().bindClickListener(this.titleText, mCallback1);
        }
    }
}
