/*
 * Binds a layout holding a loading button, a RecyclerView and a text view to an
 * AutoshipProductsViewModel. setViewModel and invalidateAll set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock, then pushes the view
 * model's itemAdapter into the RecyclerView; only on a full refresh does it also attach the
 * button's click listener. Button clicks come back through the ClickListener into onItemClick,
 * which calls navigateToMain on whichever view model is set at that moment.
 */
package com.valnelio.pawsket.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.listener.ClickListener;
import com.valnelio.pawsket.ui.base.adapter.ItemListAdapter;
import com.valnelio.pawsket.ui.view.autoship_products.AutoshipProductItem;

public class AutoshipProductsItemBinding extends AutoshipProductsBinding implements ClickListener.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The view at index 3 of the bindings array is located by its view id; mapBindings is told
        // the array has four slots, indices 0 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public AutoshipProductsItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AutoshipProductsItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing observable is ever registered, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (com.valnelio.pawsket.ui.base.buttons.LoadingButton) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Tags used to locate these views are cleared once the views are held in fields.
        this.mButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mRecyclerView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickListener(this, 1);
        // Replaces the all-ones start value of mDirtyFlags with the full-refresh bit, so the first
        // pass both binds the adapter and attaches the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any pending 0x1 bit, but nothing is lost because 0x2
                // alone already drives every binding step in executeBindings.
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
        // Only variable id 31 is accepted; any other id leaves the binding untouched and returns
        // false.
        if (31 == variableId) {
            setViewModel((com.valnelio.pawsket.ui.view.autoship_products.AutoshipProductsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.valnelio.pawsket.ui.view.autoship_products.AutoshipProductsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets only the view-model bit, so the next pass rebinds the adapter but does not
            // re-attach the click listener.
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so flags set by another thread during this pass
            // survive for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemListAdapter<AutoshipProductItem> viewModelItemAdapter = null;
        com.valnelio.pawsket.ui.view.autoship_products.AutoshipProductsViewModel viewModel = mViewModel;

        // Mask 0x3 matches a new view model or a full refresh; with a null view model the adapter
        // stays null and that null goes to bindAdapter.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.itemAdapter
                    viewModelItemAdapter = viewModel.itemAdapter;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // The listener reads mViewModel at click time, so a later setViewModel works without
            // attaching it again.
            this.mButton.setClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.valnelio.pawsket.util.BindingAdapters.bindAdapter(this.mRecyclerView, viewModelItemAdapter);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.valnelio.pawsket.ui.view.autoship_products.AutoshipProductsViewModel viewModel = mViewModel;



        // A click while no view model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.navigateToMain();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
