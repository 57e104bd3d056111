/*
 * Shows a CategoryItem in a subcategory tile by storing it in the inherited mProfileViewModel
 * field and refreshing the inherited nameText and avatarImage. Observable changes come through
 * onFieldChange, which dispatches on the slot to two handlers that each set one dirty bit.
 * setViewModel and invalidateAll set the variable bit and the full bit. executeBindings takes and
 * clears the bits and updates only the views whose mask they hit.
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

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.screens.autoship.category.CategoryItem;
import com.valnelio.pawsket.util.BindingAdapters;

/**
 * Binds a subcategory tile (subcategory_item_layout): the category image and title. Observable
 * slots: 0 title, 1 imageUrl; 0x4 is the variable, 0x8 a full rebind.
 */
public class SubcategoryItemLayoutBinding extends ProfileItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There are no id-only views, so mapBindings holds just the root and the two bound views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public SubcategoryItemLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SubcategoryItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: title and imageUrl.
        super(bindingComponent, root, 2
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.avatarImage.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone makes both view blocks run, as both their masks include it.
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
        // Only variable id 31 is accepted; any other id returns false.
        if (31 == variableId) {
            setViewModel((CategoryItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable CategoryItem ViewModel) {
        // Stores a CategoryItem in the field the superclass names mProfileViewModel; getViewModel
        // reads the same field.
        this.mProfileViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Nullable
    public CategoryItem getViewModel() {
        return mProfileViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The casts hold because executeBindings registers slots 0 and 1 only with
                // ObservableField<String> values.
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeImageUrl((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitle(ObservableField<String> title, int fieldId) {
        // fieldId 0 means the whole value changed; any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeImageUrl(ObservableField<String> imageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are read and cleared together under the lock, so changes arriving mid-pass are kept
        // for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CategoryItem viewModel = mProfileViewModel;
        ObservableField<String> title = null;
        ObservableField<String> imageUrl = null;
        if (viewModel != null) {
            title = viewModel.title;
            imageUrl = viewModel.imageUrl;
        }
        // 0xd is the full bit 0x8, the variable bit 0x4 and the title bit 0x1; a title change
        // alone (0x1) skips the image block.
        if ((dirtyFlags & 0xdL) != 0) {
            updateRegistration(0, title);
            TextViewBindingAdapter.setText(this.nameText, title != null ? title.get() : null);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Re-registering moves the listener to the current item's imageUrl, or removes it when
            // the item is null.
            updateRegistration(1, imageUrl);
            // The URL, or null when there is no item, is passed together with the placeholder
            // drawable; how null is shown is up to bindImageUrl.
            BindingAdapters.bindImageUrl(this.avatarImage, imageUrl != null ? imageUrl.get() : null,
                    R.drawable.ic_placeholder_category);
        }
    }
}
