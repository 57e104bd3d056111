/*
 * Binds one radio-style payment option row to a PaymentMethodItem. Its checked observable drives
 * both the radio button state and the row background, and its title observable drives the label
 * text. Observable changes and setCheckoutOption set bits in mDirtyFlags and request a rebind, and
 * executeBindings then reads and applies only the values those bits cover. This binding only
 * writes the radio button from the model and never writes a tap back into checked.
 */
package com.valnelio.pawsket.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valnelio.pawsket.ui.options.item.OptionItem;
import com.valnelio.pawsket.ui.view.checkout.PaymentMethodItem;

public class CheckoutOptionBinding extends RadioOptionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    @NonNull
    private final android.widget.TextView mLabel;
    /**
     * Pending bits: 0x1 checked, 0x2 title text, 0x4 option item, 0x8 full rebind. It starts with
     * all bits set until invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public CheckoutOptionBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three mapped views: 0 root, 1 optionButton, 2 label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CheckoutOptionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots, matching cases 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
                , (androidx.appcompat.widget.AppCompatRadioButton) bindings[1]
        );
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mLabel = (android.widget.TextView) bindings[2];
        this.mLabel.setTag(null);
        this.optionButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Only id 31 is handled; its value must be a PaymentMethodItem and is stored as
        // mViewModel, and other ids return false.
        if (31 == variableId) {
            setCheckoutOption((PaymentMethodItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCheckoutOption(@Nullable PaymentMethodItem CheckoutOption) {
        this.mViewModel = CheckoutOption;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is checked and slot 1 is the title field, as registered in executeBindings; only
        // whole-value notifications (field id 0) mark a bit.
        switch (localFieldId) {
            case 0:
                return onChangeCheckedField((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onChangeTextField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTextField(androidx.databinding.ObservableField<java.lang.String> Field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCheckedField(androidx.databinding.ObservableBoolean BooleanField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean checkedGet = false;
        androidx.databinding.ObservableBoolean checked = null;
        androidx.databinding.ObservableField<java.lang.String> text = null;
        android.graphics.drawable.Drawable androidxAppcompatContentResResourcesGetDrawableCheckedBgDrawableUnselectedBg = null;
        java.lang.String textGet = null;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OptionItem checkoutOption = mViewModel;
        // 0xf covers all four bits. 0xd is checked, item and full rebind; 0xe is title, item and
        // full rebind. Example: toggling checked sets only 0x1, so the background and radio button
        // are refreshed and the label is left alone.
        if ((dirtyFlags & 0xfL) != 0) {



            if ((dirtyFlags & 0xdL) != 0) {

                if (checkoutOption != null) {
                    // read checkoutOption.checked
                    checked = checkoutOption.checked;
                }
                // Moves slot 0's listener to the current checked observable. With no item the slot
                // is cleared and checkedGet stays false, which selects the unchecked background.
                updateRegistration(0, checked);


                if (checked != null) {
                    // read checkoutOption.checked.get()
                    checkedGet = checked.get();
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    if (checkedGet) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }


                // background drawable for the checked or unchecked state
                androidxAppcompatContentResResourcesGetDrawableCheckedBgDrawableUnselectedBg = androidx.appcompat.content.res.AppCompatResources.getDrawable(mRoot.getContext(), checkedGet ? 2131231199 : 2131231198);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (checkoutOption != null) {
                    // read checkoutOption.text
                    text = checkoutOption.title;
                }
                // The label reads the item's title field through slot 1; a null item or field
                // leaves the label text null.
                updateRegistration(1, text);


                if (text != null) {
                    // read checkoutOption.text.get()
                    textGet = text.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // Background and radio state are applied together, so both always reflect the same
            // checkedGet.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mRoot, androidxAppcompatContentResResourcesGetDrawableCheckedBgDrawableUnselectedBg);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.optionButton, checkedGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mLabel, textGet);
        }
    }
}
