/*
 * Binds an AddressItem to an option row: a title, the formatted address, a radio button that
 * follows the selection, and the visibility of the radio button and the price view, set from
 * opposite values of item.defaultAddress. setItem raises one bit for a new item. Each observable
 * registered in executeBindings has its own local field id, and a change in it raises its own bit
 * through onFieldChange. executeBindings snapshots the bits and, for each observable, rereads it
 * and rebinds only the views it feeds, unless the item changed or a full refresh was asked for.
 */
package com.valnelio.pawsket.binding;

import android.view.View;

import com.valnelio.pawsket.R;

public class SelectionItemBinding extends AbstractOptionItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The two dividers have ids but no expressions, so they get slots 7 and 8 and are passed
        // to the constructor from there.
        sViewsWithIds.put(R.id.options_divider, 7);
        sViewsWithIds.put(R.id.price_divider, 8);
    }

    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;

    public SelectionItemBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Nine slots: the root at 0, the bound views at 1 to 6 and the id-only dividers at 7 and
        // 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SelectionItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local fields, one for each observable slot 0 to 5 used in executeBindings and
        // onFieldChange.
        super(bindingComponent, root, 6
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.radioButton.setTag(null);
        this.price.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.amount.setTag(null);
        this.status.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id is the slot passed to updateRegistration in executeBindings: slot 1
        // holds item.defaultAddress and slot 2 holds item.selected, whatever the handler names
        // say.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onEnabledChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onCheckedChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onSubtitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onNameChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onPriceChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onTitleChanged(androidx.databinding.ObservableField<java.lang.String> item_Title, int fieldId) {
        // Only field id 0 raises the bit; true asks the base class to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onCheckedChanged(androidx.databinding.ObservableBoolean item_Checked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 falls only in mask 0xc4, so a selection change just reruns
                    // setChecked.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onEnabledChanged(androidx.databinding.ObservableBoolean item_Enabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 falls only in mask 0xc2, the two visibility calls.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubtitleChanged(androidx.databinding.ObservableField<java.lang.String> item_Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 falls only in mask 0xc8, the subtitle text.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onNameChanged(androidx.databinding.ObservableField<java.lang.String> item_Name, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onPriceChanged(androidx.databinding.ObservableField<java.lang.String> item_Price, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change raised during the pass lands in a fresh
        // mask and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> item_Title = null;
        java.lang.String itemTitle = null;
        androidx.databinding.ObservableBoolean item_Checked = null;
        boolean itemChecked = false;
        androidx.databinding.ObservableBoolean item_Enabled = null;
        boolean itemEnabled = false;
        String itemSubtitle = null;
        androidx.databinding.ObservableField<java.lang.String> item_Subtitle = null;
        androidx.databinding.ObservableField<java.lang.String> item_Name = null;
        java.lang.String itemName = null;
        androidx.databinding.ObservableField<java.lang.String> item_Price = null;
        // The item is read once, so every section of the pass works from the same object.
        com.valnelio.pawsket.screens.autoship.address.AddressItem item = this.item;
        java.lang.String itemPrice = null;
        boolean itemEnabledNotItemDefaultAddress = false;

        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 means a title change, a new item or a full refresh. Example: setting item.title
            // raises 0x1; 0x1 & 0xc1 is nonzero while 0x1 & 0xc2, 0xc4 and 0xc8 are zero, so only
            // the title is reread and its TextView updated.
            if ((dirtyFlags & 0xc1L) != 0) {

                    // read item.title
                    item_Title = (item != null) ? item.title : null;
                    // Re-pointing slot 0 at the current item's title moves the listener when the
                    // item is replaced; with a null item the slot is cleared and the title text
                    // becomes null.
                    updateRegistration(0, item_Title);


                    if (item_Title != null) {
                        // read item.title.get()
                        itemTitle = item_Title.get();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    // read item.enabled
                    item_Enabled = (item != null) ? item.defaultAddress : null;
                    updateRegistration(1, item_Enabled);


                    // With no item, itemEnabled stays false, so the radio button's visibility gets
                    // false and the price view's gets true.
                    if (item_Enabled != null) {
                        // read item.enabled.get()
                        itemEnabled = item_Enabled.get();
                    }
                    // read !item.enabled
                    itemEnabledNotItemDefaultAddress = !itemEnabled;
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    // read item.checked
                    item_Checked = (item != null) ? item.selected : null;
                    updateRegistration(2, item_Checked);


                    // With no item, itemChecked stays false, which unchecks the radio button.
                    if (item_Checked != null) {
                        // read item.checked.get()
                        itemChecked = item_Checked.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    // read item.subtitle
                    item_Subtitle = (item != null) ? item.formattedAddress : null;
                    updateRegistration(3, item_Subtitle);


                    if (item_Subtitle != null) {
                        // read item.subtitle.get()
                        itemSubtitle = item_Subtitle.get();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    // read item.name
                    item_Name = null;
                    updateRegistration(4, item_Name);


                    if (item_Name != null) {
                        // read item.name.get()
                        itemName = item_Name.get();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    // read item.price
                    item_Price = null;
                    updateRegistration(5, item_Price);


                    if (item_Price != null) {
                        // read item.price.get()
                        itemPrice = item_Price.get();
                    }
            }
        }
        // Each write reuses its read mask, so a view is touched only when its value was just
        // computed.
        if ((dirtyFlags & 0xc1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // the radio button and the price view take turns
            com.valnelio.pawsket.util.BindingAdapters.bindVisibleIf(this.radioButton, itemEnabled);
            com.valnelio.pawsket.util.BindingAdapters.bindVisibleIf(this.price, itemEnabledNotItemDefaultAddress);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButton, itemChecked);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amount, itemName);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.status, itemPrice);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, itemSubtitle);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is in every mask, so invalidateAll runs every read and write section.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, meaning a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only the item variable id is accepted; others return false.
        if (31 == variableId) {
            setItem((com.valnelio.pawsket.screens.autoship.address.AddressItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@androidx.annotation.Nullable com.valnelio.pawsket.screens.autoship.address.AddressItem Item) {
        this.item = Item;
        synchronized(this) {
            // 0x40 is also in every mask, so a new item re-registers all six slots on its own
            // fields and drops the listeners on the old item's fields.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
}
