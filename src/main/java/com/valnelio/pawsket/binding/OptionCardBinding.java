/*
 * Binds three clickable options and a sort icon with its description text on a card layout. Each
 * of the four setters stores its value, raises its own dirty bit and requests a rebind, and
 * invalidateAll raises 0x10. executeBindings snapshots the bits and refreshes only the views whose
 * inputs changed. The selected flag picks the icon and the text, and each listener is attached
 * through the app's binding component, which the constructor requires. No observables are
 * registered, so onFieldChange schedules no work.
 */
package com.valnelio.pawsket.binding;

import android.view.View;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.app.binding.AppBindingComponent;

public class OptionCardBinding extends AbstractOptionCardBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Views that carry an id but no binding expression get fixed slots 6 to 9 in the array
        // mapBindings fills, and the constructor reads those slots by index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.price_label, 6);
        sViewsWithIds.put(R.id.sort_newest_label, 7);
        sViewsWithIds.put(R.id.sort_all_label, 8);
        sViewsWithIds.put(R.id.filter_all_label, 9);
    }

    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;

    public OptionCardBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Ten slots: the root at 0, the bound views at 1 to 5 and the id-only views at 6 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private OptionCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing here is observable, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            );
        // Checks up front for an AppBindingComponent, since every pass calls through
        // mBindingComponent to attach the click listeners.
        ensureBindingComponentIsNotNull(AppBindingComponent.class);
        // Clears the lookup tags from the bound views once they have been mapped.
        this.allOption.setTag(null);
        this.newestOption.setTag(null);
        this.priceOption.setTag(null);
        this.sortIcon.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.sortLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is part of every mask in executeBindings, so a full refresh redoes the
                // icon, the text and all three listeners.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Maps each declared variable id to its setter; an unknown id returns false.
        if (29 == variableId) {
            setPriceClickListener((android.view.View.OnClickListener) variable);
        }
        else if (28 == variableId) {
            setNewestClickListener((android.view.View.OnClickListener) variable);
        }
        else if (15 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else if (12 == variableId) {
            setAllClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPriceClickListener(@androidx.annotation.Nullable android.view.View.OnClickListener PriceClickListener) {
        this.priceClickListener = PriceClickListener;
        synchronized(this) {
            // Bit 0x1 falls only in mask 0x11, so changing this listener rebinds the price option
            // alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setNewestClickListener(@androidx.annotation.Nullable android.view.View.OnClickListener NewestClickListener) {
        this.newestClickListener = NewestClickListener;
        synchronized(this) {
            // Bit 0x2 falls only in mask 0x12, the newest option's listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setSelected(@androidx.annotation.Nullable java.lang.Boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            // Bit 0x4 falls only in mask 0x14, which recomputes the icon and the description; no
            // listener is rebound.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setAllClickListener(@androidx.annotation.Nullable android.view.View.OnClickListener AllClickListener) {
        this.allClickListener = AllClickListener;
        synchronized(this) {
            // Bit 0x8 falls only in mask 0x18, the all option's listener.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the same lock the setters use, so a setter that runs during
            // the pass is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals so this pass binds one consistent set of values.
        final java.lang.Boolean selected = this.selected;
        final android.view.View.OnClickListener allClickListener = this.allClickListener;
        final android.view.View.OnClickListener newestClickListener = this.newestClickListener;
        final android.view.View.OnClickListener priceClickListener = this.priceClickListener;
        android.graphics.drawable.Drawable sortIconDrawable = null;
        java.lang.String sortDescription = null;

        // Example: setSelected(true) leaves 0x4; 0x4 & 0x14 is nonzero, so the icon and text are
        // chosen for true, while 0x4 & 0x18, 0x12 and 0x11 are all zero, so no listener is
        // touched.
        if ((dirtyFlags & 0x14L) != 0) {
            // a null selection counts as not selected
            boolean selectedValue = androidx.databinding.ViewDataBinding.safeUnbox(selected);
            if (selectedValue) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
            }
            // The string and the drawable are chosen by the same boolean, so the icon and the text
            // switch together.
            sortDescription = this.sortLabel.getResources().getString(selectedValue ? 2131952085 : 2131951862);
            sortIconDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.sortIcon.getContext(), selectedValue ? 2131230970 : 2131230967);
        }

        // Reuses the mask from the computation above, so the views are written only when fresh
        // values were computed and not with the null defaults.
        if ((dirtyFlags & 0x14L) != 0) {
            this.sortIcon.setImageDrawable(sortIconDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sortLabel, sortDescription);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // The listener is handed to the component's bindClickListener adapter as stored, null
            // included.
            this.mBindingComponent.getViewBindings().bindClickListener(this.allOption, allClickListener);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.mBindingComponent.getViewBindings().bindClickListener(this.newestOption, newestClickListener);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.mBindingComponent.getViewBindings().bindClickListener(this.priceOption, priceClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
