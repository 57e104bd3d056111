/*
 * Binds an IconItem to a layout made of a root ConstraintLayout and one ImageView. Setting the
 * model, or a change in the item's observable icon resource or label, sets a bit in mDirtyFlags
 * and schedules a rebind. executeBindings then takes and clears those bits and pushes the current
 * values through BindingAdapters. The flags are guarded by the instance lock so setters and change
 * callbacks can mark work while a pass takes its snapshot.
 */
package com.valnelio.pawsket.binding;

import android.view.View;

public class IconLabelBinding extends AbstractSingleFieldBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    @androidx.annotation.NonNull
    private final android.widget.ImageView icon;

    public IconLabelBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings walks the view tree and fills two slots, the root at 0 and the ImageView at
        // 1; both lookup tables are null because the layout has no includes and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private IconLabelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, matching the two observable slots registered in executeBindings.
        super(bindingComponent, root, 2
            );
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.icon = (android.widget.ImageView) bindings[1];
        this.icon.setTag(null);
        setRootTag(root);
        // The field initializer sets every bit; this narrows the flags to the full-refresh bit 0x8
        // before the first pass.
        invalidateAll();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the icon observable and 1 the label observable, as registered in
        // executeBindings; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onIconChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onLabelChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onIconChanged(androidx.databinding.ObservableInt item_Icon, int fieldId) {
        // Only field id 0 sets the bit; returning true tells the base class a rebind is needed,
        // while false leaves the binding untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onLabelChanged(androidx.databinding.ObservableField<java.lang.String> item_Label, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so a change arriving during this pass sets a fresh
        // bit and triggers another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableInt item_Icon = null;
        int itemIcon = 0;
        androidx.databinding.ObservableField<java.lang.String> item_Label = null;
        java.lang.String itemLabel = null;
        com.valnelio.pawsket.ui.options.icon.IconItem item = this.model;

        // Mask 0xf covers every bit, so any change rereads both observables. Example: setting
        // item.label to a new string raises 0x2 in onLabelChanged; here 0x2 & 0xf is nonzero, so
        // both icon and label are read and bindImageUrl runs with the pair.
        if ((dirtyFlags & 0xfL) != 0) {

                // read item.icon
                item_Icon = (item != null) ? item.iconRes : null;
                // read item.label
                item_Label = (item != null) ? item.label : null;
                // Re-pointing the slots at the current item's observables moves the listeners when
                // the model is replaced; with no item both slots get null and the image is bound
                // with a null label and icon 0.
                updateRegistration(0, item_Icon);
                updateRegistration(1, item_Label);


                if (item_Icon != null) {
                    // read item.icon.get()
                    itemIcon = item_Icon.get();
                }
                if (item_Label != null) {
                    // read item.label.get()
                    itemLabel = item_Label.get();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Only the full-refresh bit reaches this, so the width is applied once per
            // invalidateAll rather than on each model change.
            com.valnelio.pawsket.util.BindingAdapters.bindWidth(this.mRoot, 97);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            com.valnelio.pawsket.util.BindingAdapters.bindImageUrl(this.icon, itemLabel, itemIcon);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Only this layout's model variable id is accepted; false tells the caller the variable
        // does not belong here.
        if (31 == variableId) {
            setModel((com.valnelio.pawsket.ui.options.icon.IconItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@androidx.annotation.Nullable com.valnelio.pawsket.ui.options.icon.IconItem Model) {
        this.model = Model;
        // Raises 0x4 so the next pass reads the new item's observables and moves the registrations
        // to them, then announces the property and asks for a rebind.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
}
