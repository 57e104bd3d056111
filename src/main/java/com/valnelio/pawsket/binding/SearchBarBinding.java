/*
 * Binds a toolbar SearchView to four plain, non-observable variables: a query string and three
 * listeners. Each setter stores its value and sets its own dirty bit: 0x1 for the query listener,
 * 0x2 for the click listener, 0x4 for the query and 0x8 for the close listener. It then notifies
 * its property id and requests a rebind; invalidateAll sets 0x10. executeBindings then pushes the
 * query text, the listener set, or both into the view, depending on which bits were set.
 */
package com.valnelio.pawsket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.util.BindingAdapters;

/**
 * Search bar binding.
 */
public class SearchBarBinding extends SearchToolbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIds = null;

    @NonNull
    private final FrameLayout rootLayout;

    /**
     * All bits stay set only until the constructor's invalidateAll replaces them with 0x10.
     */
    private long dirtyFlags = 0xffffffffffffffffL;

    public SearchBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIds));
    }

    private SearchBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots are registered, so no field changes arrive and onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
                , (SearchView) bindings[1]
        );

        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.searchView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        SearchView.OnQueryTextListener onQueryChangeListener;
        View.OnClickListener clickListener;
        SearchView.OnCloseListener onCloseListener;
        String query;

        // Snapshot and clear in one locked step, so a setter running during a pass keeps its bit
        // for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        onQueryChangeListener = queryTextListener;
        clickListener = this.clickListener;
        query = this.query;
        onCloseListener = closeListener;

        // 0x14 is the query bit plus the invalidate bit, so setQuery re-applies only the text and
        // leaves the listeners alone.
        if ((dirtyFlags & 0x14L) != 0L) {
            BindingAdapters.bindQueryText(this.searchView, query);
        }

        // 0x1b is the three listener bits plus 0x10, without the query bit. All three listeners
        // are passed together, so changing one re-applies the other two with their stored values;
        // for example setCloseListener gives flags 8, and 8 & 0x1b = 8.
        if ((dirtyFlags & 0x1bL) != 0L) {
            BindingAdapters.bindSearchListeners(this.searchView, onQueryChangeListener, clickListener, onCloseListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The mask is assigned, not OR-ed; 0x10 matches both masks, so a full pass rebinds the
            // text and all listeners.
            this.dirtyFlags = 16L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object targetObject, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean success = true;
        // Ids 22 to 25 select the four variables; any other id returns false and nothing is
        // stored.
        if (22 == variableId) {
            this.setQueryTextListener((SearchView.OnQueryTextListener) value);
        } else if (23 == variableId) {
            this.setClickListener((View.OnClickListener) value);
        } else if (25 == variableId) {
            this.setQuery((String) value);
        } else if (24 == variableId) {
            this.setCloseListener((SearchView.OnCloseListener) value);
        } else {
            success = false;
        }
        return success;
    }

    @Override
    public void setQueryTextListener(@Nullable SearchView.OnQueryTextListener queryListener) {
        this.queryTextListener = queryListener;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    public void setQuery(@Nullable String query) {
        this.query = query;
        synchronized (this) {
            // Bit 0x4 reaches only the query-text mask, so setting the query never reinstalls
            // listeners.
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setCloseListener(@Nullable SearchView.OnCloseListener listener) {
        this.closeListener = listener;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(23);
        super.requestRebind();
    }
}
