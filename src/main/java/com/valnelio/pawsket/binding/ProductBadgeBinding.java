/*
 * Binds an AddressItem to a title row that holds two text views and a divider image. The item's
 * title and formattedAddress observables are registered as local fields 0 and 1, so a change to
 * either sets only its own bit in mDirtyFlags and asks for a rebind. setItem and invalidateAll set
 * the broader bits that refresh both. executeBindings copies and clears the bits under the lock,
 * re-reads only the strings whose masks match, then writes formattedAddress into mTitleView and
 * the title into mDescriptionView.
 */
package com.valnelio.pawsket.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.BR;
import com.valnelio.pawsket.R;
import com.valnelio.pawsket.screens.autoship.address.AddressItem;

public class ProductBadgeBinding extends ItemTitleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The divider at index 3 is located by view id and cast to ImageView; indices 1 and 2 are
        // found through binding tags.
        sViewsWithIds.put(R.id.divider, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ProductBadgeBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ProductBadgeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 matches the two observable slots handled in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mTitleView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mDescriptionView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value with the full-refresh bit 0x8, which falls inside
        // both masks 0xd and 0xe.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR; pending bits are dropped, but 0x8 alone triggers
                // every step in executeBindings.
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
        // Only variable id 31 is accepted, and it is routed to setItem; any other id returns
        // false.
        if (31 == variableId) {
            setItem((AddressItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable AddressItem Item) {
        // The item is stored in the inherited mViewModel field that executeBindings reads.
        this.mViewModel = Item;
        synchronized(this) {
            // Bit 0x4 lies in both masks 0xd and 0xe, so a new item re-reads both strings and
            // re-registers both observables.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the item's title and local field 1 is its formattedAddress, per the
        // updateRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onSubtitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onTitleChanged(androidx.databinding.ObservableField<java.lang.String> Item, int fieldId) {
        // Only whole-object notices count; returning true makes the base class schedule a rebind
        // limited to the title branch.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubtitleChanged(androidx.databinding.ObservableField<java.lang.String> Item, int fieldId) {
        // Local field 1 holds formattedAddress, so this bit refreshes only mTitleView.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock so bits set while binding carry over to the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleGet = null;
        boolean viewModelTitleEmptyBoolean = false;
        java.lang.String viewModelSubtitleGet = null;
        AddressItem viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd is title, item or full refresh. Example: the title field is set to "", so
            // dirtyFlags is 0x1; this branch runs, the flag becomes false and mDescriptionView
            // gets false and "", while the 0xe branch is skipped and mTitleView keeps its text.
            if ((dirtyFlags & 0xdL) != 0) {
                    ObservableField<String> viewModelTitle = null;
                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.title;
                    }
                    // Points local field 0 at the current title observable, replacing any earlier
                    // one; null only unsubscribes.
                    updateRegistration(0, viewModelTitle);
                    if (viewModelTitle != null) {
                        viewModelTitleGet = viewModelTitle.get();
                    }

                    // read !viewModel.title.empty
                    viewModelTitleEmptyBoolean = !(viewModelTitleGet != null ? viewModelTitleGet.isEmpty() : false);
            }
            // Mask 0xe is formattedAddress, item or full refresh.
            if ((dirtyFlags & 0xeL) != 0) {
                    ObservableField<String> viewModelSubtitle = null;
                    if (viewModel != null) {
                        // read viewModel.subtitle
                        viewModelSubtitle = viewModel.formattedAddress;
                    }
                    // With a null item this unregisters field 1, and mTitleView is then set to
                    // null text.
                    updateRegistration(1, viewModelSubtitle);
                    if (viewModelSubtitle != null) {
                        viewModelSubtitleGet = viewModelSubtitle.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTitleView, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The title's flag and text both go to mDescriptionView.
            com.valnelio.pawsket.util.BindingAdapters.bindVisibleIf(this.mDescriptionView, viewModelTitleEmptyBoolean);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mDescriptionView, viewModelTitleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.subtitle
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
