/*
 * Keeps a selection-dialog row in step with one SelectionItem. setViewModel stores the item and
 * marks it as replaced. executeBindings then reads the item's selected flag and title, registers
 * observers on both, and pushes the values to the radio button and the label. Later changes to
 * either observable come back through onFieldChange, which marks only that value dirty, so the
 * next pass updates just the matching view. All flag reads and writes happen under
 * synchronized(this).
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
import com.valnelio.pawsket.ui.base.dialog.selection.SelectionItem;

/**
 * Row of the selection dialog: radioButton follows SelectionItem.selected, labelText its title.
 * Dirty bits: 0x1 selected, 0x2 title, 0x4 item replaced, 0x8 full rebind.
 */
public class AddressDialogItemLayoutBinding extends RadioItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to the full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public AddressDialogItemLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the number of bound views: the root at index 0, the radio button at 1 and the label
        // at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AddressDialogItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observables this binding watches: slot 0 for selected and slot 1 for
        // title.
        super(bindingComponent, root, 2
            , (RadioButton) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views, so the views no longer carry
        // binding markers.
        this.mboundView0.setTag(null);
        this.radioButton.setTag(null);
        this.labelText.setTag(null);
        // Stores this binding on the root view so that it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned rather than OR-ed because 0x8 is part of every mask in executeBindings, so
            // any other pending bits would add nothing.
            mDirtyFlags = 0x8L;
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
        // Only the viewModel id is accepted; any other id returns false, which tells the caller
        // this layout has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((SelectionItem) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable SelectionItem ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object notifications (BR._all) count; a notification for a specific property
        // id is ignored.
        if (fieldId != BR._all) {
            return false;
        }
        switch (localFieldId) {
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            case 1:
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reads the flags and clears them under the lock. A change that arrives while the
            // views are being set then marks new bits and leads to another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SelectionItem item = this.viewModel;
        boolean selected = false;
        String title = null;

        // 0xd combines selected, item replaced and full rebind. Example: a title change sets only
        // 0x2; 0x2 & 0xd is 0, so the selected value is not read and the radio button is left as
        // it is.
        if ((dirtyFlags & 0xdL) != 0) {
            ObservableBoolean itemSelected = item != null ? item.selected : null;
            // Moves observer slot 0 to the current item's flag. With a null item it passes null,
            // which drops the previous registration, so an old item can no longer mark this row
            // dirty.
            updateRegistration(0, itemSelected);
            if (itemSelected != null) {
                selected = itemSelected.get();
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            ObservableField<String> itemTitle = item != null ? item.title : null;
            updateRegistration(1, itemTitle);
            if (itemTitle != null) {
                title = itemTitle.get();
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // With no item, selected keeps its default of false and the button is unchecked; a
            // null title likewise leaves the label empty.
            CompoundButtonBindingAdapter.setChecked(this.radioButton, selected);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.labelText, title);
        }
    }
}
