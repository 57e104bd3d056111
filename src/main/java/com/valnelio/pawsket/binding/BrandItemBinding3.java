/*
 * Shows a brand logo by binding the image URL held in a BrandItemViewModel's ObservableField to an
 * ImageView inside a card. The URL field is registered as local field 0, so a change to it sets
 * dirty bit 1. setBrand sets bit 2 and invalidateAll sets bit 4. executeBindings reloads the image
 * when any of the three bits is set.
 */
package com.valnelio.pawsket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.ui.view.brands.BrandItemViewModel;
import com.valnelio.pawsket.util.BindingAdapters;

public class BrandItemBinding3 extends BrandImageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no extra ids, mapBindings finds only the card in slot 0 and the logo in slot 1.
     */
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final CardView cardView;
    private long mDirtyFlags = -1L;

    public BrandItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private BrandItemBinding3(DataBindingComponent dataBindingComponent, View root, Object[] objs) {
        super(dataBindingComponent, root, 1
                , (ImageView) objs[1]);
        this.logoImage.setTag(null);
        this.cardView = (CardView) objs[0];
        this.cardView.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String url = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        BrandItemViewModel model = this.brandItem;
        // Mask 7 covers every bit, so each pass rereads and re-registers the URL field; a null
        // model or field binds a null url.
        if ((dirtyFlags & 7L) != 0L) {
            ObservableField imageUrl = null;
            if (model != null) {
                imageUrl = model.brandImageUrl;
            }
            this.updateRegistration(0, imageUrl);
            url = imageUrl != null ? (String) imageUrl.get() : null;
        }
        if ((dirtyFlags & 7L) != 0L) {
            // Example: when the URL changes, onTitleChanged sets bit 1, and 1 & 7 = 1, so the new
            // URL is passed to bindImageUrl.
            BindingAdapters.bindImageUrl(this.logoImage, url, 0);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * The next pass re-registers local field 0 on the new model's URL field.
     */
    public void setBrand(@Nullable BrandItemViewModel brand) {
        this.brandItem = brand;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int __unusedFieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onTitleChanged((ObservableField<String>) object, __unusedFieldId);
            }
        }
        return false;
    }

    /**
     * Receives changes to the brandImageUrl field registered as local field 0; only field id 0
     * sets bit 1 and returns true.
     */
    private boolean onTitleChanged(ObservableField<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (31 == variableId) {
            this.setBrand((BrandItemViewModel) variable);
        } else
            variableSet = false;
        return variableSet;
    }
}
