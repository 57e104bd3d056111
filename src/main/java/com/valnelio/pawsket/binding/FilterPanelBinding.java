/*
 * Binds a filter options view model to a layout holding a list and two clickable text views.
 * setViewModel stores the model and sets dirty bit 1, while invalidateAll sets bit 2, and both
 * request a rebind. executeBindings then takes and clears the flags under the lock and passes the
 * model's adapter to the list when either bit is set. Clicks go through two ClickListener objects
 * whose source ids 1 and 2 route into onItemClick, which calls onReset or onDone on the model
 * current at click time.
 */
package com.valnelio.pawsket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.app.binding.AppBindingComponent;
import com.valnelio.pawsket.listener.ClickListener;
import com.valnelio.pawsket.ui.base.adapter.ItemListAdapter;
import com.valnelio.pawsket.ui.view.filter.FilterItemViewModel;
import com.valnelio.pawsket.ui.view.filter.FilterOptionsViewModel;
import com.valnelio.pawsket.util.BindingAdapters;

public class FilterPanelBinding extends FilterListBinding2 implements ClickListener.Callback {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Source id 1: a click reaches onItemClick and calls onReset, and it is attached to
     * secondaryText.
     */
    @Nullable
    private final View.OnClickListener mCallback94;
    /**
     * Source id 2, routed to onDone, and attached to primaryText.
     */
    @Nullable
    private final View.OnClickListener mCallback95;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Bit 1 means the view model changed and bit 2 means a full rebind; it is read and written
     * only inside synchronized(this) blocks.
     */
    private long dirtyFlags;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 31 is the only variable this layout accepts; any other id returns false so the caller
        // knows it was not applied.
        switch (variableId) {
            case 31:
                setViewModel((FilterOptionsViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    private FilterPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[5], (RecyclerView) bindings[3], (NestedScrollView) bindings[7], (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[1], (TextView) bindings[6]);
        this.dirtyFlags = -1L;
        this.ensureBindingComponentIsNotNull(AppBindingComponent.class);
        this.rootLayout = (LinearLayout) bindings[0];
        // The tags let mapBindings place these views in the array; they are cleared once the views
        // are held in fields.
        this.rootLayout.setTag((Object) null);
        this.list.setTag((Object) null);
        this.primaryText.setTag((Object) null);
        this.secondaryText.setTag((Object) null);
        this.setRootTag(root);
        this.mCallback94 = new ClickListener(this, 1);
        this.mCallback95 = new ClickListener(this, 2);
        // Replaces the -1 set above with bit 2 alone, so the first executeBindings does the full
        // pass, click listeners included.
        this.invalidateAll();
    }

    public FilterPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the view array, matching the highest mapped index 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        // bit 2 marks every binding as dirty
        synchronized (this) {
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing in this layout is observed, so no field change can mark it dirty.
        return false;
    }

    public void setViewModel(@Nullable FilterOptionsViewModel viewModel) {
        // Only the dirty bit is set under the lock; the field itself is written before it.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        FilterOptionsViewModel viewModel;
        boolean viewModelJavaLangObjectNull;
        switch (sourceId) {
            case 1:
                viewModel = this.viewModel;
                // Checked at click time, so a click while no view model is set does nothing.
                viewModelJavaLangObjectNull = viewModel != null;
                if (viewModelJavaLangObjectNull) {
                    viewModel.onReset();
                }
                break;
            case 2:
                viewModel = this.viewModel;
                viewModelJavaLangObjectNull = viewModel != null;
                if (viewModelJavaLangObjectNull) {
                    viewModel.onDone();
                }
        }

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        ItemListAdapter<FilterItemViewModel> viewModelAdapter = null;
        synchronized (this) {
            // Copying and then zeroing under the lock means a setter running during the rest of
            // this pass sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        FilterOptionsViewModel viewModel = this.viewModel;
        // Mask 3 covers bits 1 and 2; with a null model the adapter stays null and is still passed
        // on, so setViewModel(null) gives flags 1 and binds a null adapter.
        if ((dirtyFlags & 3L) != 0L && viewModel != null) {
            viewModelAdapter = viewModel.adapter;
        }

        if ((dirtyFlags & 3L) != 0L) {
            BindingAdapters.bindAdapter(this.list, viewModelAdapter);
        }

        // click listeners only need binding on a full rebind
        if ((dirtyFlags & 2L) != 0L) {
            // primaryText triggers source 2 (onDone) and secondaryText triggers source 1
            // (onReset).
            mBindingComponent.getViewBindings().bindClickListener(this.primaryText, this.mCallback95);
            mBindingComponent.getViewBindings().bindClickListener(this.secondaryText, this.mCallback94);
        }

    }

    static {
        // Maps ids of views with no binding expression to their slots, so mapBindings puts them at
        // indices 4 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 4);
        sViewsWithIds.put(R.id.divider, 5);
        sViewsWithIds.put(R.id.toolbar_title, 6);
        sViewsWithIds.put(R.id.nested_scroll_view, 7);
    }
}
