/*
 * Binds an IconListViewModel's adapter to a RecyclerView inside a NestedScrollView. Nothing is
 * observed: a rebind happens only after setRecyclerModel (bit 0x1) or invalidateAll (bit 0x2). On
 * each pass, executeBindings reads the model's adapter field and hands it to the RecyclerView.
 */
package com.valnelio.pawsket.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ProductListBinding2 extends ProductListBindingBase  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both stay null: there are no included layouts and no id-only views, so mapBindings
        // collects just the two tagged views, with scrollView in slot 0 and the RecyclerView in
        // slot 1.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView scrollView;

    public ProductListBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ProductListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.recyclerView.setTag(null);
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The constructor's call here replaces the all-ones start value with 0x2, queuing the
        // first pass.
        synchronized(this) {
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
        // Only variable id 31 is accepted, and it is routed to setRecyclerModel.
        if (31 == variableId) {
            setRecyclerModel((com.valnelio.pawsket.screens.home.item.IconListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRecyclerModel(@Nullable com.valnelio.pawsket.screens.home.item.IconListViewModel RecyclerModel) {
        this.viewModel = RecyclerModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId
        , Object object
        , int fieldId
    ) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.valnelio.pawsket.ui.base.adapter.ItemListAdapter<com.valnelio.pawsket.screens.home.item.IconItem> adapter = null;
        com.valnelio.pawsket.screens.home.item.IconListViewModel RecyclerModel = viewModel;

        // The adapter is a plain field read once per pass. If the model's adapter is replaced
        // later, the change is not seen until another setRecyclerModel or invalidateAll. With a
        // null model, null is passed on.
        if ((dirtyFlags & 0x3L) != 0) {



                if (RecyclerModel != null) {
                    // read RecyclerModel.adapter
                    adapter = RecyclerModel.adapter;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.valnelio.pawsket.util.BindingAdapters.bindAdapter(this.recyclerView, adapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
