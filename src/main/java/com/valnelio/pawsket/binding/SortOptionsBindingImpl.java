/*
 * Binds the sort options layout to a SortViewModel with a two-way radio group. selectedSortOption
 * drives which button is checked, and checking a button writes its id back through an inverse
 * listener. mDirtyFlags uses 0x1 for the option, 0x2 for the view model and 0x4 for a full
 * invalidate; executeBindings snapshots and clears them, then re-reads and applies. Tapping the
 * sort label goes through a ClickListener into onItemClick, which asks the view model to return
 * its result.
 */
package com.valnelio.pawsket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RadioGroupBindingAdapter;

import com.valnelio.pawsket.app.binding.AppBindingComponent;
import com.valnelio.pawsket.listener.ClickListener;
import com.valnelio.pawsket.ui.view.sort.SortViewModel;

public class SortOptionsBindingImpl extends AbstractSortFilterBinding implements ClickListener.Callback {

    /**
     * There are no included layouts. Six views are located by id into slots 3 to 8 of the 9-slot
     * array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363271, 3);
        sViewsWithIds.put(2131362969, 4);
        sViewsWithIds.put(2131362823, 5);
        sViewsWithIds.put(2131362824, 6);
        sViewsWithIds.put(2131362826, 7);
        sViewsWithIds.put(2131362825, 8);
    }

    @Nullable
    private final View.OnClickListener mClickListener;
    @NonNull
    private final ConstraintLayout mRoot;
    // writes the checked radio button id back into the view model
    private InverseBindingListener mRadioListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // getCheckedRadioButtonId returns -1 when nothing is checked, and that -1 is stored as
            // well. Nothing is written when the view model or its field is null.
            int checkedRadioButtonId = sortGroup.getCheckedRadioButtonId();
            SortViewModel viewModel = sortModel;
            if (viewModel != null) {
                ObservableInt viewModelSelectedOption = viewModel.selectedSortOption;
                if (viewModelSelectedOption != null) {
                    viewModelSelectedOption.set(checkedRadioButtonId);
                }
            }
        }
    };
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public SortOptionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SortOptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot, used for selectedSortOption under id 0.
        super(bindingComponent, root, 1
                , (RadioButton) bindings[5]
                , (RadioButton) bindings[6]
                , (RadioButton) bindings[8]
                , (RadioButton) bindings[7]
                , (RadioGroup) bindings[1]
                , (View) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        // Required because the 0x4 pass uses mBindingComponent.getViewBindings() to attach the
        // label click.
        ensureBindingComponentIsNotNull(AppBindingComponent.class);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.sortGroup.setTag(null);
        this.sortLabel.setTag(null);
        setRootTag(root);
        // The single listener has source id 1. onItemClick does not inspect the id.
        mClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Only field id 0, the notice an ObservableInt sends on set, marks 0x1 and returns true so a
     * rebind is scheduled.
     */
    private boolean onChangeSortOption(ObservableInt sortOption, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        SortViewModel viewModel = sortModel;
        if (viewModel != null) {
            viewModel.returnSortResult();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SortViewModel viewModel = sortModel;
        int viewModelSelectedOptionGet = 0;
        // 0x7 covers the option, view model and invalidate bits, so any of them causes a re-read.
        // Example: setViewModel with selectedSortOption at 5 sets 0x2, reads 5, and checks the
        // button whose id is 5.
        long selectionFlags = dirtyFlags & 0x7L;
        if (selectionFlags != 0) {
            ObservableInt sortOption;
            if (viewModel != null) {
                sortOption = viewModel.selectedSortOption;
            } else {
                sortOption = null;
            }
            // With no view model, the slot is registered with null, dropping the old field's
            // listener, and the option stays 0.
            updateRegistration(0, sortOption);
            if (sortOption != null) {
                viewModelSelectedOptionGet = sortOption.get();
            }
        }
        if (selectionFlags != 0) {
            // RadioGroupBindingAdapter calls check only when the id differs from the current one.
            // So writing back a value the inverse listener just stored does not loop.
            RadioGroupBindingAdapter.setCheckedButton(this.sortGroup, viewModelSelectedOptionGet);
        }
        // Listeners are attached once per full invalidate. The null argument installs no extra
        // checked-change listener, only the inverse one.
        if ((dirtyFlags & 0x4L) != 0) {
            RadioGroupBindingAdapter.setListeners(this.sortGroup, null, mRadioListener);
            mBindingComponent.getViewBindings().bindClickListener(this.sortLabel, mClickListener);
        }
    }

    /**
     * Checks only this binding's own flags, since this layout has no includes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets 0x2, so the next pass re-reads and re-registers selectedSortOption from the new model
     * before notifying and rebinding.
     */
    public void setViewModel(@Nullable SortViewModel viewModel) {
        this.sortModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    /**
     * Overwrites the flags with 0x4, which falls inside the 0x7 mask. A full pass therefore
     * rebinds the selection and reattaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Slot 0 is the only registered observable; any other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSortOption((ObservableInt) object, fieldId);
        }
        return false;
    }

    /**
     * Only id 31 is accepted; any other id returns false without changing the model.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (31 == variableId) {
            setViewModel((SortViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
