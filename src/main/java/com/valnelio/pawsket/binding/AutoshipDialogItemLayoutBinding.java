/*
 * Keeps one autoship dialog row in step with an AutoshipItem2. setItem stores the item and marks
 * it as replaced. executeBindings then reads selected, title and date, registers an observer on
 * each, and writes them to the radio button and the two texts. A later change to any of the three
 * comes back through onFieldChange, which marks only its own bit, so the next pass touches just
 * that view.
 */
package com.valnelio.pawsket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valnelio.pawsket.BR;
import com.valnelio.pawsket.ui.base.dialog.autoship.AutoshipItem2;

/**
 * Binds an AutoshipItem2: radio button to selected, title and date texts. Dirty bits: 0x1
 * selected, 0x2 title, 0x4 date, 0x8 item replaced, 0x10 full rebind.
 */
public class AutoshipDialogItemLayoutBinding extends AutoshipDialogItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x10.
     */
    private long mDirtyFlags = -1L;

    public AutoshipDialogItemLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 bound views: the root at index 0, the radio button at 1, the title at 2 and the date
        // at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AutoshipDialogItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observer slots: 0 for selected, 1 for title and 2 for date.
        super(bindingComponent, root, 3
            , (RadioButton) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.radioButton.setTag(null);
        this.titleText.setTag(null);
        this.dateText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits, because 0x10 is part of every mask in executeBindings.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The row's variable arrives under the viewModel id and is passed to setItem; any other id
        // returns false.
        if (BR.viewModel == variableId) {
            setItem((AutoshipItem2) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable AutoshipItem2 Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Listeners are told about the change under the same viewModel id that setVariable
        // accepts.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids outside 0 to 2 have no bit here and are refused, as are notifications for a specific
        // property.
        if (fieldId != BR._all || localFieldId < 0 || localFieldId > 2) {
            return false;
        }
        synchronized(this) {
            // The slot number equals the bit position: slot 2 (date) gives 1L << 2 = 0x4.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them under the lock, so a change that
            // arrives during binding triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AutoshipItem2 item = this.mItem;
        boolean selected = false;
        String title = null;
        String date = null;

        // 0x19 combines selected 0x1, item replaced 0x8 and full rebind 0x10. Example: a date
        // change sets only 0x4. 0x4 & 0x19 and 0x4 & 0x1a are both 0, while 0x4 & 0x1c is not, so
        // only the date text is re-read and set.
        if ((dirtyFlags & 0x19L) != 0) {
            ObservableBoolean itemSelected = item != null ? item.selected : null;
            // With a null item this passes null, which drops the old observer so the previous item
            // stops marking this row dirty.
            updateRegistration(0, itemSelected);
            selected = itemSelected != null && itemSelected.get();
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ObservableField<String> itemTitle = item != null ? item.title : null;
            updateRegistration(1, itemTitle);
            title = itemTitle != null ? itemTitle.get() : null;
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ObservableField<String> itemDate = item != null ? item.date : null;
            updateRegistration(2, itemDate);
            date = itemDate != null ? itemDate.get() : null;
        }
        // With no item the button is unchecked, and the null texts below leave both labels empty.
        if ((dirtyFlags & 0x19L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.radioButton, selected);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.dateText, date);
        }
    }
}
