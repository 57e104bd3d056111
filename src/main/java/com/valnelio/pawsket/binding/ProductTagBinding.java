/*
 * Binds a ProductInfoItem to a LinearLayout holding a title and a description TextView. The
 * container's background gets a drawable while isExpanded is true and is cleared otherwise. The
 * isExpanded ObservableBoolean and the title and description fields are registered in slots 0 to
 * 2, and their callbacks set bits 0x1, 0x2 and 0x4. setDetailsState stores the item and sets 0x8.
 * executeBindings takes and clears mDirtyFlags under the lock and writes each view whose mask
 * overlaps the bits it took. The three views are kept in this class's own fields rather than
 * passed to the base constructor.
 */
package com.valnelio.pawsket.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valnelio.pawsket.ui.view.product_details.ProductInfoItem;

public class ProductTagBinding extends ProductTagBindingBase  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout containerLayout;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.TextView descriptionView;

    public ProductTagBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills three entries: container at 0, title at 1 and description at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ProductTagBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the observable slot count; no views are handed to the base class here.
        super(bindingComponent, root, 3
            );
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.descriptionView = (android.widget.TextView) bindings[2];
        this.descriptionView.setTag(null);
        setRootTag(root);
        // invalidateAll sets 0x10, which lies in 0x19, 0x1a and 0x1c, so the first pass writes the
        // background and both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 31 is handled, and the value must be a ProductInfoItem or null. Any other id
        // returns false.
        if (31 == variableId) {
            setDetailsState((ProductInfoItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDetailsState(@Nullable ProductInfoItem DetailsState) {
        this.productInfo = DetailsState;
        synchronized(this) {
            // Bit 0x8 lies in all three write masks, so a new item refreshes the background, the
            // title and the description.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots map to isExpanded (0), title (1) and description (2); a true result requests a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onBooleanChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onFieldOneChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onFieldTwoChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onBooleanChanged(androidx.databinding.ObservableBoolean DetailsState, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, a change to the whole observable, sets a bit; other ids are ignored.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFieldOneChange(androidx.databinding.ObservableField<java.lang.String> DetailsState, int fieldId) {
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
    private boolean onFieldTwoChange(androidx.databinding.ObservableField<java.lang.String> DetailsState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags inside one lock keeps changes that arrive mid-pass for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleDetailsState = null;
        java.lang.String descriptionDetailsState = null;
        com.valnelio.pawsket.ui.view.product_details.ProductInfoItem DetailsState = productInfo;
        boolean DetailsStateIsExpanded = false;
        android.graphics.drawable.Drawable dropdownIconBackgroundDetailsState = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Mask 0x19 means isExpanded, model swap or full rebind. Toggling expansion sets only
            // 0x1, so the texts are not rewritten.
            if ((dirtyFlags & 0x19L) != 0) {
                    androidx.databinding.ObservableBoolean DetailsStateIsExpandedObservable = null;

                    if (DetailsState != null) {
                        // read DetailsState.isExpanded
                        DetailsStateIsExpandedObservable = DetailsState.isExpanded;
                    }
                    // Slot 0 follows the current item's observable and is cleared when the item is
                    // null.
                    updateRegistration(0, DetailsStateIsExpandedObservable);

                    // A null item or observable leaves isExpanded false, and the row is treated as
                    // collapsed.
                    if (DetailsStateIsExpandedObservable != null) {
                        DetailsStateIsExpanded = DetailsStateIsExpandedObservable.get();
                    }
                // Bits 0x40 (expanded) and 0x20 (collapsed) are set on the local copy only, as
                // listed in the flag mapping.
                if((dirtyFlags & 0x19L) != 0) {
                    if(DetailsStateIsExpanded) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // the background is only set while expanded
                if (DetailsStateIsExpanded) {
                    // A drawable is fetched again on each expanded pass. For example, true gives
                    // the drawable, while false leaves it null and the write below removes the
                    // background.
                    dropdownIconBackgroundDetailsState = androidx.appcompat.content.res.AppCompatResources.getDrawable(containerLayout.getContext(), 2131230813);
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> DetailsStateTitle = null;

                    if (DetailsState != null) {
                        // read DetailsState.title
                        DetailsStateTitle = DetailsState.title;
                    }
                    // Slot 1 follows the title field, and slot 2 below follows description.
                    updateRegistration(1, DetailsStateTitle);

                    if (DetailsStateTitle != null) {
                        // A missing item or field keeps the text null, which shows as empty.
                        titleDetailsState = DetailsStateTitle.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> DetailsStateDescription = null;

                    if (DetailsState != null) {
                        // read DetailsState.description
                        DetailsStateDescription = DetailsState.description;
                    }
                    updateRegistration(2, DetailsStateDescription);

                    if (DetailsStateDescription != null) {
                        descriptionDetailsState = DetailsStateDescription.get();
                    }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // This write uses the same mask as the read, so collapsing always rewrites the
            // background with null.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.containerLayout, dropdownIconBackgroundDetailsState);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleDetailsState);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, descriptionDetailsState);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): DetailsState.isExpanded
        flag 1 (0x2L): DetailsState.title
        flag 2 (0x4L): DetailsState.description
        flag 3 (0x8L): DetailsState
        flag 4 (0x10L): null
        flag 5 (0x20L): DetailsState.isExpanded false
        flag 6 (0x40L): DetailsState.isExpanded true
    flag mapping end*/
}
