/*
 * Binds a CategoryChipsViewModel's adapter to a horizontal list. setViewModel, or setVariable with
 * id 31, stores the model, sets bit 0x1 and requests a rebind, while invalidateAll sets 0x2.
 * executeBindings clears the bits under the lock. When either bit is set, it hands the model's
 * adapter to BindingAdapters.bindHorizontalAdapter, or null if no model is set. The adapter is
 * read as a plain field once per pass, so replacing it inside the model shows only after
 * setViewModel or invalidateAll.
 */
package com.valnelio.pawsket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.ui.listing.CategoryChipsViewModel;
import com.valnelio.pawsket.ui.base.adapter.ItemListAdapter;
import com.valnelio.pawsket.ui.view.main.home.CategoryItemViewModel;
import com.valnelio.pawsket.util.BindingAdapters;

public class ListSectionBinding extends RecyclerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Bits: 0x1 view model, 0x2 full invalidation. The constructor's invalidateAll replaces the
     * initial -1 with 0x2.
     */
    private long mDirtyFlags = -1;

    @NonNull
    private final ConstraintLayout root;

    static {
        // The label is found by id and takes slot 2. Its tag is not cleared, because only tagged
        // views carry one.
        sViewsWithIds.put(R.id.label_textview, 2);
    }

    public ListSectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 the root layout, 1 the recycler and 2 the label.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludedLayouts, sViewsWithIds));
    }

    private ListSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields are watched, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (RecyclerView)bindings[1]
            , (TextView)bindings[2]
        );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.recycler.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces any pending bits, and 0x3 still covers it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Indicates if {@link #invalidateAll()} has been called but a change
     * has not yet been processed by the binding.
     *
     * @return {@code true} if changes are pending.
     */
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
        // 31 is the id setViewModel announces. Any other id returns false.
        if (31 == variableId) {
            setViewModel((CategoryChipsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable CategoryChipsViewModel ViewModel) {
        this.listViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    /**
     * @param localFieldId   The local id of the observable field.
     * @param object         The observable field.
     * @param fieldId         The field ID
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the bits under the lock lets a model set mid-pass schedule its own pass.
            mDirtyFlags = 0;
        }
        ItemListAdapter<CategoryItemViewModel> listViewModelAdapter = null;
        CategoryChipsViewModel listViewModel = this.listViewModel;

        // With no model, the adapter stays null and the list is bound to null.
        if ((dirtyFlags & 0x3L) != 0 && listViewModel != null) {
            // read listViewModel.adapter
            listViewModelAdapter = listViewModel.adapter;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.bindHorizontalAdapter(this.recycler, listViewModelAdapter);
        }
    }
}
