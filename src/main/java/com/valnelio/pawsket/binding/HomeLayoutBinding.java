/*
 * Binds a HomeViewModel to the home layout and drives the included search bar as a nested binding.
 * setViewModel flags 0x2, a change in the observed loading6 flag flags 0x1, and invalidateAll
 * flags 0x4. invalidateAll also invalidates the search bar. executeBindings first updates the
 * refresh state and the section adapter, then runs the search bar's pending bindings.
 * hasPendingBindings and setLifecycleOwner also look at both bindings, so the pair behaves as one
 * binding.
 */
package com.valnelio.pawsket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valnelio.pawsket.BR;
import com.valnelio.pawsket.R;
import com.valnelio.pawsket.ui.view.main.home.HomeViewModel;
import com.valnelio.pawsket.util.BindingAdapters;

/**
 * Binds a HomeViewModel to home_layout: the section list under pull-to-refresh, with the search bar
 * included from search_bar_layout into slot 3. Slot 0 observes loading6 (0x1); 0x2 model
 * replaced, 0x4 full rebind.
 */
public class HomeLayoutBinding extends HomeBinding {

    /**
     * Sized 4 to match the number of bindings that mapBindings fills for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    static {
        // The root (slot 0) holds the search_bar_layout include, bound into slot 3.
        sIncludes.setIncludes(0, new String[]{"search_bar_layout"}, new int[]{3}, new int[]{R.layout.search_bar_layout});
    }

    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public HomeLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps four slots: root, refresh layout, list and the search bar include at index 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private HomeLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, for loading6; bindings[3] holds the nested SearchToolbarBinding
        // that mapBindings created for the include.
        super(bindingComponent, root, 1, (SwipeRefreshLayout) bindings[1], (RecyclerView) bindings[2], (SearchToolbarBinding) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshLayout.setTag(null);
        this.recyclerView.setTag(null);
        // Registers the include as a child of this binding, so its rebinds are scheduled through
        // this parent.
        setContainedBinding(this.searchContainer);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // Invalidates the include as well, so a full rebind of the screen also refreshes the
        // search bar.
        searchContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending for the whole screen.
        return searchContainer.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so any lifecycle-aware data it binds follows the
        // screen's lifecycle.
        searchContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((HomeViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable HomeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0 || fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Slot 0 maps to 0x1, which matches only the refresh block's mask 0x7.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final HomeViewModel model = this.mViewModel;
        // Runs on a loading change, a new model or a full rebind.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableBoolean loading = model != null ? model.loading6 : null;
            // Re-points slot 0 to the current model's loading6, so an old model's flag stops
            // triggering rebinds.
            updateRegistration(0, loading);
            // Example: with loading6 true the spinner shows; with a null model the listener is
            // null and the state is false.
            BindingAdapters.bindRefresh(this.refreshLayout, model != null ? model.refreshListener : null,
                    loading != null && loading.get());
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // 0x6 covers only a new model or a full rebind, so a loading change (0x1) leaves the
            // adapter in place.
            BindingAdapters.bindAdapter(this.recyclerView, model != null ? model.adapter : null);
        }
        // Runs after this binding's own updates on every pass, even when none of its own flags
        // were set.
        executeBindingsOn(this.searchContainer);
    }
}
