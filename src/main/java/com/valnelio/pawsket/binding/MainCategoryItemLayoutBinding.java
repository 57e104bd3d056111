/*
 * Shows a category's title and image from the CategoryItemViewModel held in the inherited
 * homeModel field. setHomeModel marks 0x4 and requests a rebind; when the model's title or
 * imageUrl field notifies, onFieldChange marks that field's slot bit instead. executeBindings then
 * reruns only the blocks whose masks meet the bits, and it re-registers the current fields so
 * later changes still arrive.
 */
package com.valnelio.pawsket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valnelio.pawsket.BR;
import com.valnelio.pawsket.ui.view.main.home.CategoryItemViewModel;
import com.valnelio.pawsket.util.BindingAdapters;

/**
 * Binds a CategoryItemViewModel to main_category_item_layout: image (URL with the model's drawable
 * as placeholder) and label. Slots: 0 title (0x1), 1 imageUrl (0x2); 0x4 model replaced, 0x8 full.
 */
public class MainCategoryItemLayoutBinding extends AbstractHomeItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Held here because the base constructor takes only the label.
     */
    @NonNull
    private final ImageView image;
    private long mDirtyFlags = -1L;

    public MainCategoryItemLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three tagged views: 0 is the root, 1 the image and 2 the label.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MainCategoryItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 watches title and slot 1 watches imageUrl.
        super(bindingComponent, root, 2, (TextView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies in both masks, 0xd and 0xe, so both blocks run.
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
            setHomeModel((CategoryItemViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * 0x4 is in both masks, so a new model refreshes title and image and moves both registrations
     * to its fields.
     */
    public void setHomeModel(@Nullable CategoryItemViewModel homeModel) {
        this.homeModel = homeModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object notices (BR._all) on slot 0 or 1 count; returning false makes
        // ViewDataBinding skip the rebind.
        if (localFieldId < 0 || localFieldId > 1 || fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // The slot number is the bit position: slot 1 gives 0x2.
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
        final CategoryItemViewModel model = this.homeModel;
        // 0xd is title 0x1, model 0x4 and full 0x8.
        if ((dirtyFlags & 0xdL) != 0) {
            ObservableField<String> title = model != null ? model.title : null;
            // A null field empties slot 0, so a detached model stops triggering rebinds.
            updateRegistration(0, title);
            TextViewBindingAdapter.setText(this.label, title != null ? title.get() : null);
        }
        // 0xe is imageUrl 0x2, model 0x4 and full 0x8.
        if ((dirtyFlags & 0xeL) != 0) {
            ObservableField<String> imageUrl = model != null ? model.imageUrl : null;
            updateRegistration(1, imageUrl);
            // Without a model, the drawable resource passed is 0.
            BindingAdapters.bindImageUrl(this.image, imageUrl != null ? imageUrl.get() : null, model != null ? model.drawableRes : 0);
        }
    }
}
