/*
 * Binds a filter list row to a FilterItemViewModel: the name observable sets labelView's text, and
 * the checked observable shows or hides iconView. Each observable has its own registration slot. A
 * change marks one bit in mDirtyFlags, and executeBindings then refreshes only the view that
 * depends on it, while setFilterItem or invalidateAll refresh both views.
 */
package com.valnelio.pawsket.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valnelio.pawsket.ui.view.filter.FilterItemViewModel;

public class FilterItemBinding2 extends FilterItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    /**
     * Pending bits: 0x1 name, 0x2 checked, 0x4 filter model, 0x8 full rebind. The constructor's
     * invalidateAll replaces the all-ones start with 0x8.
     */
    private long mDirtyFlags = -1L;

    public FilterItemBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three mapped views: 0 root, 1 labelView, 2 iconView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FilterItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.iconView.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Only id 31 is handled, and its value must be a FilterItemViewModel; other ids return
        // false.
        if (31 == variableId) {
            setFilterItem((FilterItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFilterItem(@Nullable FilterItemViewModel FilterItem) {
        // Setting 0x4 makes both masks in executeBindings match, so name and checked are re-read
        // and registered against the new model.
        this.mFilterModel = FilterItem;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the updateRegistration calls: 0 is name and 1 is checked. Only field
        // id 0 marks a bit.
        switch (localFieldId) {
            case 0:
                return onChangeField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeBooleanField((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBooleanField(androidx.databinding.ObservableBoolean BooleanField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeField(androidx.databinding.ObservableField<java.lang.String> Field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String filterModelNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> filterModelName = null;
        com.valnelio.pawsket.ui.view.filter.FilterItemViewModel filterModel = mFilterModel;
        androidx.databinding.ObservableBoolean filterModelChecked = null;
        boolean filterModelCheckedGet = false;

        // 0xd is name, model and full rebind; 0xe is checked, model and full rebind. Example: a
        // checked change gives dirtyFlags 0x2, so only the icon's visibility is updated.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                if (filterModel != null) {
                    // read filterModel.name
                    filterModelName = filterModel.name;
                }
                // With no model the slot is cleared, and the label gets null text.
                updateRegistration(0, filterModelName);


                if (filterModelName != null) {
                    // read filterModel.name.get()
                    filterModelNameGet = filterModelName.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (filterModel != null) {
                    // read filterModel.checked
                    filterModelChecked = filterModel.checked;
                }
                updateRegistration(1, filterModelChecked);


                if (filterModelChecked != null) {
                    // read filterModel.checked.get()
                    filterModelCheckedGet = filterModelChecked.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {

            // A missing model or checked field yields false, which is what bindVisibleIf gets for
            // the icon.
            com.valnelio.pawsket.util.BindingAdapters.bindVisibleIf(this.iconView, filterModelCheckedGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, filterModelNameGet);
        }
    }
}
