/*
 * Binds an IconItem to a card layout. The root receives a fixed width on the first pass, and the
 * image view receives the item's label and icon resource through BindingAdapters.bindImageUrl. The
 * iconRes and label observables are registered as local fields 0 and 1, so a change in either sets
 * its own dirty bit through onFieldChange and a rebind follows. Four bits track iconRes, label,
 * the view model and the first pass.
 */
package com.valnelio.pawsket.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valnelio.pawsket.R;

public class ProductCardBinding extends ProductCardBindingBase  {

    // Included layouts

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    // Views with IDs

    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {

        // The view with id image_view goes to slot 2, which the constructor hands to the base as a
        // CardView.
        sViewsWithIds.put(R.id.image_view, 2);
    }



    private final androidx.constraintlayout.widget.ConstraintLayout mRootView;

    private final android.widget.ImageView mImageView;

    private long mDirtyFlags = -1;

    public ProductCardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ProductCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves the registration slots for iconRes (0) and label (1).
        super(bindingComponent, root, 2, (androidx.cardview.widget.CardView) bindings[2]);
        this.mRootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        this.mImageView = (android.widget.ImageView) bindings[1];
        this.mImageView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 marks the first pass. It lies inside the 0xf mask, so that pass also binds
                // the image, not only the width.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 31 is the binding variable id of the view model
        if (31 == variableId) {
            setViewModel((com.valnelio.pawsket.ui.options.icon.IconItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.valnelio.pawsket.ui.options.icon.IconItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is the view-model bit. It is ORed in so that pending observable or
            // first-pass bits survive.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration, so 0 is iconRes and 1 is label;
        // any other index is ignored.
        switch (localFieldId) {
            case 0 :
                return onCountChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onCountChanged(androidx.databinding.ObservableInt ViewModelIconRes, int fieldId) {
        // Only fieldId 0, the id a whole-value change arrives with, sets bit 0x1. Returning true
        // asks for a rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onTitleChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelLabel, int fieldId) {
        // Same pattern for the label observable, setting bit 0x2.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are read and cleared in one lock, so changes during the pass mark the binding
            // dirty again.
            mDirtyFlags = 0;
        }
        // viewModel.iconRes
        androidx.databinding.ObservableInt viewModelIconRes1 = null;
        // viewModel
        com.valnelio.pawsket.ui.options.icon.IconItem viewModel = mViewModel;
        // viewModel.iconRes.get()
        int viewModelIconResGet = 0;
        // viewModel.label.get()
        java.lang.String viewModelLabelGet1 = null;
        // viewModel.label
        androidx.databinding.ObservableField<java.lang.String> viewModelLabel = null;

        // Any of the four bits rereads both values, because both feed the single bindImageUrl
        // call.
        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.iconRes
                    viewModelIconRes1 = viewModel.iconRes;
                    // read viewModel.label
                    viewModelLabel = viewModel.label;
                }
                // Registering the current observables moves listening away from any earlier ones.
                // Index 0 must match case 0 in onFieldChange, and index 1 must match case 1.
                updateRegistration(0, viewModelIconRes1);
                updateRegistration(1, viewModelLabel);
                // A missing view model or observable leaves the defaults, 0 for the icon and null
                // for the label.
                if (viewModelIconRes1 != null) {
                    // read viewModel.iconRes.get()
                    viewModelIconResGet = viewModelIconRes1.get();
                }
            if (viewModelLabel != null) {


                    // read viewModel.label.get()
                    viewModelLabelGet1 = viewModelLabel.get();
            }
        }
        // Only the first pass sets the width, using the fixed value 95.
        if ((dirtyFlags & 0x8L) != 0) {

            com.valnelio.pawsket.util.BindingAdapters.bindWidth(this.mRootView, 95);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // For example, a label change sets 0x2 through onTitleChanged; 0x2 & 0xf is nonzero,
            // so both values are reread and bindImageUrl gets the new label with the current icon
            // resource.
            com.valnelio.pawsket.util.BindingAdapters.bindImageUrl(this.mImageView, viewModelLabelGet1, viewModelIconResGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.iconRes
        flag 1 (0x2L): viewModel.label
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
