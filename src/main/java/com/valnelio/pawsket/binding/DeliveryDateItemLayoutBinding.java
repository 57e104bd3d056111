/*
 * Shows one selectable option: its title, a selected look that swaps background drawable and text
 * color, and an enabled state that also dims the row. The OptionItem's three observable fields are
 * registered in slots, so a change to one marks only its own bit, while replacing the item or a
 * full rebind refreshes all three. Each pass snapshots and clears the dirty bits under the lock
 * before touching views.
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
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.valnelio.pawsket.BR;
import com.valnelio.pawsket.R;
import com.valnelio.pawsket.ui.options.item.OptionItem;

/**
 * Binds a delivery date option (DateSectionItem) to delivery_date_item_layout: title, checked
 * background and enabled state. Slots: 0 title, 1 checked, 2 enabled; 0x8 item replaced, 0x10 full.
 */
public class DeliveryDateItemLayoutBinding extends ItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView titleText;
    /**
     * All bits set at first; invalidateAll in the constructor sets it to 0x10.
     */
    private long mDirtyFlags = -1L;

    public DeliveryDateItemLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two tagged views: the root row at index 0 and the title at index 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DeliveryDateItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: the full-rebind bit is in every mask below.
            mDirtyFlags = 0x10L;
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
            setItemViewModel((OptionItem) variable);
            return true;
        }
        return false;
    }

    public void setItemViewModel(@Nullable OptionItem itemViewModel) {
        this.mItemViewModel = itemViewModel;
        synchronized (this) {
            // The item bit 0x8 is part of every mask, so all three parts are reread and their
            // slots re-registered against the new item's fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-field changes from slots 0 to 2 are accepted; the slot number becomes the
        // bit, so checked (slot 1) sets 0x2.
        if (localFieldId < 0 || localFieldId > 2 || fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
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
        final OptionItem item = this.mItemViewModel;
        // 0x19 = title 0x1 + item 0x8 + full 0x10.
        if ((dirtyFlags & 0x19L) != 0) {
            ObservableField<String> title = item != null ? item.title : null;
            updateRegistration(0, title);
            TextViewBindingAdapter.setText(this.titleText, title != null ? title.get() : null);
        }
        // 0x1a adds the checked bit 0x2 to the item and full bits; toggling checked alone reruns
        // only this block.
        if ((dirtyFlags & 0x1aL) != 0) {
            ObservableBoolean checked = item != null ? item.checked : null;
            updateRegistration(1, checked);
            // A null item or field counts as unchecked.
            boolean isChecked = checked != null && checked.get();
            // The view's selected state is kept in step with the drawable and text color chosen
            // below.
            this.rootLayout.setSelected(isChecked);
            ViewBindingAdapter.setBackground(this.rootLayout, getDrawableFromResource(this.rootLayout,
                    isChecked ? R.drawable.rounded_corners_item_selected : R.drawable.rounded_corners_item));
            this.titleText.setTextColor(getColorFromResource(this.titleText, isChecked ? R.color.colorAccent : R.color.colorText));
        }
        // 0x1c: the enabled bit 0x4 plus the item and full bits.
        if ((dirtyFlags & 0x1cL) != 0) {
            ObservableBoolean enabled = item != null ? item.enabled : null;
            updateRegistration(2, enabled);
            // A null item or field counts as enabled.
            boolean isEnabled = enabled == null || enabled.get();
            this.rootLayout.setEnabled(isEnabled);
            // Disabled rows are drawn at half opacity.
            this.rootLayout.setAlpha(isEnabled ? 1f : 0.5f);
        }
    }
}
