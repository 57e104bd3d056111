/*
 * Binds a home PetItemViewModel to a round avatar and a name label. setViewModel flags 0x4 and
 * invalidateAll flags 0x8. The observed nameText and imageUrl fields flag 0x1 and 0x2.
 * executeBindings reads and clears the flags under the lock and reruns only the block whose mask
 * matches. Each block also re-points its observer, so only the current model's fields trigger
 * rebinds.
 */
package com.valnelio.pawsket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.valnelio.pawsket.BR;
import com.valnelio.pawsket.ui.view.main.home.PetItemViewModel;
import com.valnelio.pawsket.util.BindingAdapters;

/**
 * Binds a home PetItemViewModel to home_pet_item_layout: round avatar and name. Slots: 0 nameText
 * (0x1), 1 imageUrl (0x2); 0x4 model replaced, 0x8 full rebind.
 */
public class HomePetItemLayoutBinding extends HomeHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts at -1 so every bit is set until invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;

    public HomePetItemLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps three tagged views: the root, the avatar and the name.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private HomePetItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for nameText and 1 for imageUrl.
        super(bindingComponent, root, 2, (CircularImageView) bindings[1], (TextView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatar.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 reaches both blocks, since the masks 0xd and 0xe both include it.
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
            setViewModel((PetItemViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable PetItemViewModel viewModel) {
        // Stored in the base class's mViewModel, which getViewModel returns.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 maps to 0x1 and slot 1 to 0x2; other slots, or changes that are not BR._all, are
        // ignored.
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
        final PetItemViewModel model = this.mViewModel;
        // 0xd = 0x8 | 0x4 | 0x1, so an imageUrl change alone (0x2) does not touch the name.
        if ((dirtyFlags & 0xdL) != 0) {
            ObservableField<String> nameText = model != null ? model.nameText : null;
            // With a null model the observer is removed and the name is set to null.
            updateRegistration(0, nameText);
            TextViewBindingAdapter.setText(this.name, nameText != null ? nameText.get() : null);
        }
        // Example: an imageUrl change arrives through onFieldChange(1) as 0x2; 0x2 & 0xe != 0, so
        // only the avatar reloads.
        if ((dirtyFlags & 0xeL) != 0) {
            ObservableField<String> imageUrl = model != null ? model.imageUrl : null;
            // Re-points slot 1 to the current model's imageUrl field.
            updateRegistration(1, imageUrl);
            // An empty URL keeps the layout's default avatar.
            BindingAdapters.bindCircularImageUrl(this.avatar, imageUrl != null ? imageUrl.get() : null, null, null);
        }
    }
}
