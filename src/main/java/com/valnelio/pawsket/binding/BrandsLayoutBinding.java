/*
 * Puts the view model's ItemListAdapter on the recycler view. There are no observable slots, so
 * the adapter is read only when setViewModel or invalidateAll marks a bit. Replacing
 * viewModel.adapter later is not seen until one of them runs again.
 */
package com.valnelio.pawsket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.pawsket.BR;
import com.valnelio.pawsket.ui.base.adapter.ItemListAdapter;
import com.valnelio.pawsket.ui.view.brands.BrandsViewModel;
import com.valnelio.pawsket.util.BindingAdapters;

/** Binds the brand list to BrandsViewModel.adapter. Dirty bits: 0x1 view model, 0x2 all. */
public class BrandsLayoutBinding extends BrandsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final FrameLayout mboundView0;
    private long mDirtyFlags = -1L;

    public BrandsLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 views: the root FrameLayout at index 0 and the recycler view at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private BrandsLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, which matches onFieldChange never reporting a change.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((BrandsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable BrandsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 alone is enough for the 0x3 mask in executeBindings to rebind the adapter.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so there are no field changes to record.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BrandsViewModel viewModel = this.mViewModel;
        ItemListAdapter viewModelAdapter = null;
        // Both the model bit and the full-rebind bit lead here; with no model, bindAdapter
        // receives null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                viewModelAdapter = viewModel.adapter;
            }
            BindingAdapters.bindAdapter(this.recyclerView, viewModelAdapter);
        }
    }
}
