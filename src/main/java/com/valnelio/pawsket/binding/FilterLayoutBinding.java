/*
 * Connects a FilterViewModel to the filter layout's views through the AndroidX data binding
 * runtime. Setting the model, or a change in its observed hasItems flag, sets bits in mDirtyFlags
 * and requests a rebind. executeBindings later reads and clears those bits under the same lock and
 * pushes only the affected values into the views. The apply text gets a single ClickListener,
 * created once in the constructor and attached only on a full rebind. That listener routes taps
 * back to onItemClick and on to the model's onApply.
 */
package com.valnelio.pawsket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.pawsket.BR;
import com.valnelio.pawsket.app.binding.AppBindingComponent;
import com.valnelio.pawsket.listener.ClickListener;
import com.valnelio.pawsket.ui.view.filter.FilterViewModel;
import com.valnelio.pawsket.util.BindingAdapters;

/**
 * Binds a FilterViewModel to filter_layout: the option list (shown while hasItems) and the apply
 * action in the app bar. Slot 0 hasItems (0x1); 0x2 model replaced, 0x4 full rebind.
 */
public class FilterLayoutBinding extends FilterListBinding implements ClickListener.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView applyText;
    private final View.OnClickListener applyListener;
    /**
     * Starts at -1 so every bit is set until the constructor's invalidateAll narrows it to the
     * full-rebind bit 0x4.
     */
    private long mDirtyFlags = -1L;

    public FilterLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the five tagged views of the inflated root into an array whose indexes 0 to 4 the
        // private constructor consumes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FilterLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because only hasItems is observed, in slot 0; bindings[3]
        // serves both as the base class's last TextView and as applyText.
        super(bindingComponent, root, 1, (RecyclerView) bindings[4], (View) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        ensureBindingComponentIsNotNull(AppBindingComponent.class);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        ((View) bindings[1]).setTag(null);
        this.titleText.setTag(null);
        this.applyText = (TextView) bindings[3];
        this.applyText.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // The id 1 comes back as the position argument of onItemClick; with a single listener the
        // id is not inspected there.
        applyListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Reads the field once into a local so the null check and the call see the same model;
        // with no model set, a tap does nothing.
        final FilterViewModel model = this.viewModel;
        if (model != null) {
            model.onApply();
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x4 alone selects every block in executeBindings, because
            // each mask there includes it.
            mDirtyFlags = 0x4L;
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
        // Any other variable id returns false, telling the caller this layout does not own that
        // variable.
        if (BR.viewModel == variableId) {
            setViewModel((FilterViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable FilterViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 reruns the visibility and adapter blocks but not the click-listener block.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object change on slot 0 counts; its 0x1 bit then matches only the first
        // block's mask 0x7.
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
        synchronized (this) {
            // Snapshot-and-clear under the lock, so anything flagged while the views are updating
            // survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final FilterViewModel model = this.viewModel;
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableBoolean hasItems = model != null ? model.hasItems : null;
            // Moves the slot 0 observer to the current model's hasItems, or drops it when there is
            // none, so an old model's flag stops triggering rebinds.
            updateRegistration(0, hasItems);
            // Example: after setViewModel the flags are 0x2, and 0x2 & 0x7 != 0, so visibility is
            // recomputed; with a null model the list is hidden.
            BindingAdapters.bindVisibleIf(this.recyclerView, hasItems != null && hasItems.get());
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs on model replacement or full rebind, but not on a hasItems change alone, since
            // 0x1 & 0x6 == 0.
            BindingAdapters.bindAdapter(this.recyclerView, model != null ? model.adapter : null);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Goes through the app binding component, which the constructor required to be
            // present.
            this.mBindingComponent.getViewBindings().bindClickListener(this.applyText, applyListener);
        }
    }
}
