/*
 * Binds a CategoryItem to a pill that is always drawn as selected. setCategoryDetails flags 0x4,
 * and a change to an observed field flags 1 << slot. invalidateAll flags 0x8, which alone also
 * applies the selected state and the accent colour. executeBindings takes a snapshot of the flags
 * and clears them under the lock, then updates the label text and, on a full rebind, the selected
 * styling.
 */
package com.valnelio.pawsket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valnelio.pawsket.BR;
import com.valnelio.pawsket.R;
import com.valnelio.pawsket.screens.autoship.category.CategoryItem;

/**
 * Binds a selected CategoryItem pill to home_category_item_layout. Slot: 0 title (0x1);
 * 0x4 item replaced, 0x8 full rebind.
 */
public class HomeCategoryItemLayoutBinding extends CategoryBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final FrameLayout rootLayout;
    /**
     * Starts at -1 so every bit is set until invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;

    public HomeCategoryItemLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the two tagged views, root and label, at indexes 0 and 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private HomeCategoryItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves two observable slots; executeBindings registers only slot 0, for the title.
        super(bindingComponent, root, 2, (TextView) bindings[1]);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 reaches both blocks, because the masks 0xd and 0x8 each include it.
            mDirtyFlags = 0x8L;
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
            setCategoryDetails((CategoryItem) variable);
            return true;
        }
        return false;
    }

    public void setCategoryDetails(@Nullable CategoryItem categoryDetails) {
        // Stored in the base class's categoryDetails field, which executeBindings reads.
        this.categoryDetails = categoryDetails;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Accepts slots 0 and 1 and sets bit 1 << slot, so slot 0 gives 0x1 and slot 1 gives 0x2.
        if (localFieldId < 0 || localFieldId > 1 || fieldId != BR._all) {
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
        final CategoryItem item = this.categoryDetails;
        // 0xd = 0x8 | 0x4 | 0x1, so a title change, a new item or a full rebind refreshes the
        // text; a lone 0x2 does not.
        if ((dirtyFlags & 0xdL) != 0) {
            ObservableField<String> title = item != null ? item.title : null;
            // Re-points slot 0 to the current item's title, so edits to an old item's title stop
            // causing rebinds.
            updateRegistration(0, title);
            // With a null item or title the label's text is set to null.
            TextViewBindingAdapter.setText(this.label, title != null ? title.get() : null);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // This layout shows a selected category (CategoryItem picks it for selected items).
            this.rootLayout.setSelected(true);
            // Resolves the colour through the label's own context, so it follows the current
            // theme's resources.
            this.label.setTextColor(getColorFromResource(this.label, R.color.colorAccent));
        }
    }
}
