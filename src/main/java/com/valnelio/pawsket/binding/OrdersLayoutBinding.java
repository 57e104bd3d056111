/*
 * Connects an OrdersViewModel to the orders screen: the RecyclerView list shows while hasOrders is
 * true, the included empty view while it is false, and the adapter and empty-state data come from
 * the same model. setViewModel and onFieldChange only set dirty bits and request a rebind.
 * executeBindings later reads and clears those bits under the object lock and applies only the
 * groups they select. The included base_empty_view binding is driven from here: invalidation,
 * pending checks, the lifecycle owner and binding execution are all forwarded to it.
 */
package com.valnelio.pawsket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.pawsket.BR;
import com.valnelio.pawsket.R;
import com.valnelio.pawsket.ui.view.orders.OrdersViewModel;
import com.valnelio.pawsket.util.BindingAdapters;

/**
 * Binds an OrdersViewModel to orders_layout: the order list, shown while hasOrders, and otherwise
 * the included base_empty_view with emptyState. Slot 0 hasOrders (0x1); 0x2 model replaced, 0x4
 * full rebind.
 */
public class OrdersLayoutBinding extends OrdersBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    static {
        // Four binding slots: 0 the root FrameLayout, 1 the list, 2 emptyLayout, 3 the included
        // binding; setIncludes places base_empty_view inside the view in slot 2 and puts its
        // binding in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(2, new String[] {"base_empty_view"}, new int[] {3}, new int[] {R.layout.base_empty_view});
    }

    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final LinearLayout emptyLayout;
    @NonNull
    public final BaseEmptyViewBinding emptyView;
    private long mDirtyFlags = -1L;

    public OrdersLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private OrdersLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (RecyclerView) bindings[1]);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.list.setTag(null);
        this.emptyLayout = (LinearLayout) bindings[2];
        this.emptyLayout.setTag(null);
        this.emptyView = (BaseEmptyViewBinding) bindings[3];
        // Registering the included binding as contained links it to this one, so its rebinds are
        // handled through this parent.
        setContainedBinding(this.emptyView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed: 0x4 alone already selects both binding groups in
            // executeBindings, so earlier bits add nothing.
            mDirtyFlags = 0x4L;
        }
        emptyView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work in the included view, so a check on this binding covers the
        // empty view too.
        return emptyView.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((OrdersViewModel) variable);
            return true;
        }
        // Any other variable id is rejected with false, telling the caller this layout has no such
        // variable.
        return false;
    }

    public void setViewModel(@Nullable OrdersViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 reruns both groups, visibility through mask 0x7 and adapter plus empty state
            // through 0x6. The old hasOrders is not unregistered here; executeBindings moves slot
            // 0 to the new model's field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        emptyView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-value change of the observable in slot 0, hasOrders, is handled; other
        // slots or specific property ids return false and request no rebind.
        if (localFieldId != 0 || fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags together means a change that arrives mid-bind sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final OrdersViewModel model = this.mViewModel;
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableBoolean hasOrders = model != null ? model.hasOrders : null;
            updateRegistration(0, hasOrders);
            // With a null model or null hasOrders both the list and the empty layout receive
            // false; with hasOrders true the list gets true and the empty layout false, and the
            // reverse when it is false.
            BindingAdapters.bindVisibleIf(this.list, hasOrders != null && hasOrders.get());
            BindingAdapters.bindVisibleIf(this.emptyLayout, hasOrders != null && !hasOrders.get());
        }
        // Adapter and empty state are rebound only when the model is replaced or everything is
        // invalidated, not each time hasOrders flips.
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.bindAdapter(this.list, model != null ? model.adapter : null);
            this.emptyView.setDialogData(model != null ? model.emptyState : null);
        }
        // Runs after setDialogData so the included binding applies the new empty state in this
        // same pass.
        executeBindingsOn(emptyView);
    }
}
