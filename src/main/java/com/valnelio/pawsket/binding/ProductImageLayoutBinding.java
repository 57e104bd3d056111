/*
 * Shows one product image from a BannerItem: a non-remote item with a nonzero drawable id is drawn
 * from resources, and anything else loads its image URL with a placeholder. setViewModel and
 * invalidateAll only set dirty bits and request a rebind; executeBindings reads and clears them
 * under the lock and picks the image source. No observable fields are watched, so a change inside
 * the BannerItem appears only after the item is set again or the binding is invalidated.
 */
package com.valnelio.pawsket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.ui.base.BannerItem;
import com.valnelio.pawsket.util.BindingAdapters;

/**
 * Binds product_image_layout, one product image page: a remote BannerItem loads its URL, a local
 * one its drawable. No abstract base exists for this layout, so the class extends
 * ViewDataBinding itself. Bits: 0x1 the variable, 0x2 a full rebind.
 */
public class ProductImageLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final FrameLayout imageLayout;
    @NonNull
    public final ImageView productImage;

    @Bindable
    protected BannerItem mViewModel;

    private long mDirtyFlags = -1L;

    public ProductImageLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills two slots: 0 the FrameLayout root, 1 the ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ProductImageLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which is why onFieldChange below always returns false.
        super(bindingComponent, root, 0);
        this.imageLayout = (FrameLayout) bindings[0];
        this.imageLayout.setTag(null);
        this.productImage = (ImageView) bindings[1];
        this.productImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        // The same id is passed to notifyPropertyChanged in setViewModel; the two literals must
        // stay equal.
        if (31 == variableId) {
            setViewModel((BannerItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable BannerItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Nullable
    public BannerItem getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BannerItem viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            // The resource branch needs all three: a non-null model, isRemote false and a nonzero
            // id. A remote item with id 5, or a local one with id 0, falls through to the URL
            // branch.
            if (viewModel != null && !viewModel.isRemote() && viewModel.getImageResId() != 0) {
                BindingAdapters.bindImageResource(this.productImage, viewModel.getImageResId());
            } else {
                // A null model still binds, passing a null URL together with the placeholder
                // drawable.
                BindingAdapters.bindImageUrl(this.productImage, viewModel != null ? viewModel.getImageUrl() : null,
                        R.drawable.default_placeholder);
            }
        }
    }
}
