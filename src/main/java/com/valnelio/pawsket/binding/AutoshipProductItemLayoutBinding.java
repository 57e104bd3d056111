/*
 * Pushes a ProductItem's observable imageUrl and title into the inherited image and label views.
 * It tracks pending work in a bit mask guarded by the instance lock. Setters and field-change
 * callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later takes and
 * clears the mask under the same lock, re-registers observers on the item's current fields, and
 * writes only the views whose bits were set. The item is kept in the inherited item field and
 * arrives through the viewModel variable id.
 */
package com.valnelio.pawsket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valnelio.pawsket.BR;
import com.valnelio.pawsket.screens.autoship.detail.ProductItem;
import com.valnelio.pawsket.util.BindingAdapters;

/**
 * Full-width product row of an autoship: ProductItem.imageUrl into image, title into label. The
 * compact twin is ItemInfoBinding. Dirty bits: 0x1 imageUrl, 0x2 title, 0x4 item, 0x8 all.
 */
public class AutoshipProductItemLayoutBinding extends ItemSummaryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set. invalidateAll, called from the constructor, immediately narrows
     * the mask to 0x8.
     */
    private long mDirtyFlags = -1L;

    public AutoshipProductItemLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // With no includes and no id-only views, mapBindings collects three views in layout order:
        // slot 0 is the root layout, slot 1 the image and slot 2 the label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AutoshipProductItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots: slot 0 observes imageUrl and slot 1 observes title, matching the
        // ids passed to updateRegistration below.
        super(bindingComponent, root, 2
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        // Clears the view tags that mapBindings read, so those tags are free once the views are
        // captured.
        this.layout.setTag(null);
        this.image.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the row shows the current item without waiting for a
        // setter call.
        invalidateAll();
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is accepted here. Returning false for any other id tells the caller
        // the variable is not part of this layout.
        if (BR.viewModel == variableId) {
            setViewModel((ProductItem) variable);
            return true;
        }
        return false;
    }

    /**
     * Stores into the inherited item field. Bit 0x4 is in both masks, 0xd and 0xe, so replacing
     * the item re-reads both the image URL and the title.
     */
    public void setViewModel(@Nullable ProductItem ViewModel) {
        this.item = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // ObservableField.set signals a whole-object change (BR._all). Anything else, or a slot
        // outside 0..1, is ignored and returns false so no rebind follows.
        if (fieldId != BR._all || localFieldId < 0 || localFieldId > 1) {
            return false;
        }
        synchronized(this) {
            // Slot 0 maps to 0x1 (imageUrl) and slot 1 maps to 0x2 (title).
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProductItem viewModel = this.item;
        String imageUrl = null;
        String title = null;

        // 0xd is 0x1|0x4|0x8 and 0xe is 0x2|0x4|0x8. For example, if only the title changes, the
        // mask is 0x2: 0x2&0xd is 0, so the image is left alone, and 0x2&0xe is 2, so only the
        // label is refreshed.
        if ((dirtyFlags & 0xdL) != 0) {
            ObservableField<String> viewModelImageUrl = viewModel != null ? viewModel.imageUrl : null;
            // Moves slot 0's observer to the current item's field, dropping any earlier item's
            // field. With a null item the slot ends up with nothing registered.
            updateRegistration(0, viewModelImageUrl);
            imageUrl = viewModelImageUrl != null ? viewModelImageUrl.get() : null;
        }
        if ((dirtyFlags & 0xeL) != 0) {
            ObservableField<String> viewModelTitle = viewModel != null ? viewModel.title : null;
            updateRegistration(1, viewModelTitle);
            title = viewModelTitle != null ? viewModelTitle.get() : null;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // When there is no item, null is passed through as the URL. The third argument, 0, is
            // handed unchanged to the app's adapter.
            BindingAdapters.bindImageUrl(this.image, imageUrl, 0);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.label, title);
        }
    }
}
