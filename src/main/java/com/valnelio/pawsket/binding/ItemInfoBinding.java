/*
 * Shows a product item's image and title and keeps them in step with the item's two observable
 * fields. setViewModel sets bit 4 and invalidateAll sets bit 8. executeBindings reads the item's
 * imageUrl and title fields, registers observers on them under local ids 0 and 1, and pushes their
 * current values to the image and the label. A later change to either field reaches onFieldChange,
 * which sets bit 1 or 2 so the next pass refreshes only the matching view.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valnelio.pawsket.BR;
import com.valnelio.pawsket.screens.autoship.detail.ProductItem;
import com.valnelio.pawsket.util.BindingAdapters;

public class ItemInfoBinding extends ItemInfoBindingBase {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits 1 and 2 come from field observers, bit 4 from setViewModel and bit 8 from
     * invalidateAll; every access is under synchronized(this).
     */
    private long dirtyFlags;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 31:
                setViewModel((ProductItem) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    private ItemInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observed fields, matching local ids 0 and 1 used by
        // updateRegistration.
        super(bindingComponent, root, 2, (ConstraintLayout) bindings[0], (ImageView) bindings[1], (TextView) bindings[2]);
        this.dirtyFlags = -1L;
        this.layout.setTag((Object) null);
        this.image.setTag((Object) null);
        this.label.setTag((Object) null);
        this.setRootTag(root);
        // Replaces the -1 with bit 8, so the first pass binds both views.
        this.invalidateAll();
    }

    public ItemInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root layout, image and label; no extra ids are mapped because sViewsWithIds
        // is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        // bit 8 marks every binding as dirty
        synchronized (this) {
            this.dirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * Local field 0 is registered in executeBindings to imageUrl, so this sets bit 1, the image
     * bit.
     */
    private boolean onPrimaryTextChanged(ObservableField<String> primaryText, int fieldId) {
        switch (fieldId) {
            // An ObservableField value change is reported with BR._all; any other id is ignored
            // and returns false.
            case BR._all:
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                    return true;
                }
            default:
                return false;
        }
    }

    /**
     * Local field 1 is registered to title, so this sets bit 2, the label bit.
     */
    private boolean onSecondaryTextChanged(ObservableField<String> secondaryText, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.dirtyFlags |= 2L;
                    return true;
                }
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Returning true tells the framework a rebind is needed.
                return this.onPrimaryTextChanged((ObservableField) object, fieldId);
            case 1:
                return this.onSecondaryTextChanged((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    public void setViewModel(@Nullable ProductItem viewModel) {
        this.item = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        String primaryViewModelImageUrl = null;
        String viewModelTitleValue = null;
        ObservableField<String> viewModelImageUrl;
        ObservableField<String> viewModelTitle;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ProductItem viewModel = this.item;
        // bit 1: image url, bit 2: title, bit 4: view model, bit 8: all
        if ((dirtyFlags & 15L) != 0L) {
            // 13 is 1, 4 and 8: an image url change, a new item, or a full pass. For example,
            // flags 2 (title only) give 2 & 13 = 0, so the image registration and bind are
            // skipped.
            if ((dirtyFlags & 13L) != 0L) {
                if (viewModel != null) {
                    viewModelImageUrl = viewModel.imageUrl;
                } else {
                    viewModelImageUrl = null;
                }

                // Re-registering under id 0 drops the observer on the previous item's field and
                // watches the new one, or none when it is null.
                this.updateRegistration(0, viewModelImageUrl);
                if (viewModelImageUrl != null) {
                    primaryViewModelImageUrl = viewModelImageUrl.get();
                }
            }

            // 14 is 2, 4 and 8: a title change, a new item, or a full pass.
            if ((dirtyFlags & 14L) != 0L) {
                if (viewModel != null) {
                    viewModelTitle = viewModel.title;
                } else {
                    viewModelTitle = null;
                }

                this.updateRegistration(1, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleValue = viewModelTitle.get();
                }
            }
        }

        if ((dirtyFlags & 13L) != 0L) {
            // A null url is passed on when the item or its field is null.
            BindingAdapters.bindImageUrl(this.image, primaryViewModelImageUrl, 0);
        }

        if ((dirtyFlags & 14L) != 0L) {
            // With flags 1 alone, 1 & 14 = 0, so the label is left untouched.
            TextViewBindingAdapter.setText(this.label, viewModelTitleValue);
        }

    }
}
