/*
 * Shows one OptionItem as a pill whose look follows its checked state. setViewModel stores the
 * item and marks bit 0x4; executeBindings then reads checked and title, registers both so that
 * later changes reach onFieldChange, and updates only the part each dirty bit covers. The full
 * rebind that invalidateAll requests sets both views once.
 */
package com.valnelio.pawsket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.ui.options.item.OptionItem;

/**
 * Binds a horizontal option pill (selectable_item_horizontal_layout): the title, with the selected
 * background and text colour while checked. Observable slots: 0 checked, 1 title; 0x4 is the
 * variable, 0x8 a full rebind.
 */
public class SelectableItemHorizontalLayoutBinding extends ItemBinding {

    /**
     * No included layouts and no id-only views: both views are found by their binding tags alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView titleView;

    /**
     * Every bit is set at first; invalidateAll in the constructor replaces that with 0x8.
     */
    private long mDirtyFlags = -1L;

    public SelectableItemHorizontalLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the number of views: the root and the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SelectableItemHorizontalLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is also the observable slot count, one for checked and one for title.
        super(bindingComponent, root, 2);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone is enough because both masks in executeBindings include it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts only variable id 31; anything else returns false.
        if (31 == variableId) {
            setViewModel((OptionItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable OptionItem ViewModel) {
        // mItemViewModel is held by the base class ItemBinding, and getViewModel reads it back
        // from there.
        this.mItemViewModel = ViewModel;
        synchronized (this) {
            // 0x4 is in both masks, so a new item re-reads both fields and moves the registrations
            // off the old item's observables.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Nullable
    public OptionItem getViewModel() {
        return mItemViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slots 0 and 1, and only whole-value changes with fieldId 0, set a bit; anything
        // else returns false and causes no rebind.
        if (localFieldId >= 0 && localFieldId < 2 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copied and cleared under the lock, so a change arriving during this pass sets a
            // fresh bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OptionItem viewModel = this.mItemViewModel;
        ObservableBoolean checked = null;
        ObservableField<String> title = null;
        if (viewModel != null) {
            checked = viewModel.checked;
            title = viewModel.title;
        }
        // 0xd is 0x8 | 0x4 | 0x1: a full rebind, a new item or a change to checked. A title change
        // alone, bit 0x2, skips this block.
        if ((dirtyFlags & 0xdL) != 0) {
            updateRegistration(0, checked);
            // A missing item or field counts as unchecked.
            boolean checkedGet = checked != null && checked.get();
            // Example: checked true gives rounded_corners_item_selected with colorPrimary text;
            // false gives rounded_corners_item with colorTextDark.
            ViewBindingAdapter.setBackground(this.mboundView0, AppCompatResources.getDrawable(this.mboundView0.getContext(),
                    checkedGet ? R.drawable.rounded_corners_item_selected : R.drawable.rounded_corners_item));
            this.titleView.setTextColor(getColorFromResource(this.titleView,
                    checkedGet ? R.color.colorPrimary : R.color.colorTextDark));
        }
        // 0xe is 0x8 | 0x4 | 0x2. A null item or title writes null text.
        if ((dirtyFlags & 0xeL) != 0) {
            updateRegistration(1, title);
            TextViewBindingAdapter.setText(this.titleView, title != null ? title.get() : null);
        }
    }
}
