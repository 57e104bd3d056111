/*
 * Drives a sort-choice sheet from a SortViewModel whose selectedSortOption holds the id of the
 * checked radio button. A rebind reads that id, checks the matching button in sortGroup if one
 * exists, and keeps slot 0 registered so later changes rebind. The checked-change listener,
 * attached only on the full rebind, writes the user's pick back and calls applySelectedSort. Dirty
 * bits are ORed by setViewModel and onFieldChange and taken and cleared by executeBindings under
 * the object lock.
 */
package com.valnelio.pawsket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RadioGroupBindingAdapter;

import com.valnelio.pawsket.BR;
import com.valnelio.pawsket.R;
import com.valnelio.pawsket.ui.view.sort.SortViewModel;

/**
 * Sort sheet of the product lists. The radio buttons carry the sort ids the lists' applySort checks
 * (those of the sort screen), so the checked id is the sort choice: it is stored in
 * selectedSortOption and applied at once, which closes the sheet.
 * Dirty bits: 0x1 selectedSortOption, 0x2 view model, 0x4 full rebind.
 */
public class BottomSheetSortBinding extends AbstractSortOptionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Views with ids but no bindings get indices 2 to 10. Index 0 is the root and index 1 the
        // tagged sortGroup, which is why mapBindings is asked for 11 slots.
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.separator1, 3);
        sViewsWithIds.put(R.id.label, 4);
        sViewsWithIds.put(R.id.label2, 5);
        sViewsWithIds.put(R.id.rbSortNull, 6);
        sViewsWithIds.put(R.id.rbSortRateAscending, 7);
        sViewsWithIds.put(R.id.rbSortRateDescending, 8);
        sViewsWithIds.put(R.id.rbSortRecentAscending, 9);
        sViewsWithIds.put(R.id.rbSortRecentDescending, 10);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    private final RadioGroup.OnCheckedChangeListener sortGroupCheckedChanged = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            SortViewModel viewModel = sortModel;
            // NO_ID is what a cleared group reports, so clearing the selection neither stores
            // anything nor applies a sort.
            if (viewModel == null || checkedId == View.NO_ID) {
                return;
            }
            if (viewModel.selectedSortOption != null) {
                // Storing the id fires onFieldChange for slot 0, so the sheet rebinds and
                // setCheckedButton sees the id that is already checked.
                viewModel.selectedSortOption.set(checkedId);
            }
            // applySelectedSort runs even when selectedSortOption is null, with whatever value the
            // model already holds.
            viewModel.applySelectedSort();
        }
    };

    public BottomSheetSortBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private BottomSheetSortBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable slots; only selectedSortOption is watched.
        super(bindingComponent, root, 1
            , (View) bindings[3]
            , (RadioButton) bindings[6]
            , (RadioButton) bindings[7]
            , (RadioButton) bindings[8]
            , (RadioButton) bindings[9]
            , (RadioButton) bindings[10]
            , (RadioGroup) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sortGroup.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is inside the 0x7 mask, so the first pass both checks the stored option and
            // attaches the listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((SortViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable SortViewModel ViewModel) {
        this.sortModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 re-reads the option and moves the slot 0 registration to the new model's
            // observable.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; any other slot or a specific property id is ignored and returns
        // false.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SortViewModel viewModel = this.sortModel;
        // Stays NO_ID when there is no model or observable, and the findViewById check below then
        // skips it.
        int selected = View.NO_ID;

        // 0x7 covers all three bits, so any change re-reads the option.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableInt option = viewModel != null ? viewModel.selectedSortOption : null;
            updateRegistration(0, option);
            if (option != null) {
                selected = option.get();
            }
            // Only an id of this group is checked, so the default option (no button) leaves the
            // group unchecked instead of firing the listener.
            if (this.sortGroup.findViewById(selected) instanceof RadioButton) {
                RadioGroupBindingAdapter.setCheckedButton(this.sortGroup, selected);
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The third argument is the inverse-binding listener. It is left null because
            // sortGroupCheckedChanged writes the choice itself.
            RadioGroupBindingAdapter.setListeners(this.sortGroup, sortGroupCheckedChanged, null);
        }
    }
}
