/*
 * Binds the home brands section to its layout. setListModel stores the model, sets bit 0x1 and
 * requests a rebind; invalidateAll sets 0x2. Both bits lead into the single block of
 * executeBindings. That block installs the adapter as a horizontal list and toggles the list
 * against the empty text by row count. It also attaches or clears the header's click listener.
 * Nothing is observed, so later changes to the adapter's contents do not trigger a rebind on their
 * own.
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

import com.valnelio.pawsket.BR;
import com.valnelio.pawsket.app.binding.AppBindingComponent;
import com.valnelio.pawsket.ui.base.adapter.ItemListAdapter;
import com.valnelio.pawsket.ui.listing.BrandListViewModel;
import com.valnelio.pawsket.util.BindingAdapters;

/**
 * Binds the home brands section (BrandListViewModel) to home_brands_layout: horizontal brand list,
 * header click, and the empty text when the adapter has no rows. No observables: 0x1 model
 * replaced, 0x2 full rebind.
 */
public class HomeBrandsLayoutBinding extends AbstractRecyclerListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView labelText;
    /**
     * Starts at -1 so every bit is set until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public HomeBrandsLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the four tagged views of the root, at indexes 0 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private HomeBrandsLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable slots; bindings[1] is passed to the base
        // and is also kept below as labelText.
        super(bindingComponent, root, 0, (RecyclerView) bindings[2], (TextView) bindings[1], (TextView) bindings[3]);
        ensureBindingComponentIsNotNull(AppBindingComponent.class);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelText = (TextView) bindings[1];
        this.labelText.setTag(null);
        this.recyclerList.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone still satisfies the only mask, 0x3, in executeBindings.
            mDirtyFlags = 0x2L;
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
            // The generic viewModel id is stored through setListModel, into the base class's
            // listModel field.
            setListModel((BrandListViewModel) variable);
            return true;
        }
        return false;
    }

    public void setListModel(@Nullable BrandListViewModel listModel) {
        this.listModel = listModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed slots, no field change is accepted; a new row count shows only when a
        // later setListModel or invalidateAll reruns executeBindings.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final BrandListViewModel model = this.listModel;
        // Either bit reruns the whole block, since model replacement and full rebind share it.
        if ((dirtyFlags & 0x3L) != 0) {
            ItemListAdapter adapter = model != null ? model.adapter : null;
            // Example: an adapter with 0 rows gives empty = true, so the list is hidden and the
            // empty text shown; a null model or adapter counts as empty too.
            boolean empty = adapter == null || adapter.getItemCount() == 0;
            // The adapter is installed even when it is empty, so rows added later have a list to
            // appear in once the view is rebound.
            BindingAdapters.bindHorizontalAdapter(this.recyclerList, adapter);
            BindingAdapters.bindVisibleIf(this.recyclerList, !empty);
            BindingAdapters.bindVisibleIf(this.emptyText, empty);
            View.OnClickListener headerClick = model != null ? model.clickListener : null;
            // The section's own listener, if any, opens the full brand list.
            if (headerClick != null) {
                this.mBindingComponent.getViewBindings().bindClickListener(this.labelText, headerClick);
            } else {
                // Clears any listener left by a previous model, so a reused view does not keep
                // opening an old section.
                this.labelText.setOnClickListener(null);
            }
        }
    }
}
