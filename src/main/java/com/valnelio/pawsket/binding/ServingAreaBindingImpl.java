/*
 * Keeps serving_area_layout in step with a ServingAreaViewModel through a bit set of pending
 * changes. setViewModel and the observable changes reported to onFieldChange set bits in
 * mDirtyFlags. The framework then runs executeBindings, which takes and clears those bits and
 * refreshes only the views whose mask they hit. Clicks on the district text, sub-district text and
 * confirm button reach onItemClick through ClickListener instances. onItemClick forwards them to
 * whichever view model is current at click time.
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
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.app.binding.AppBindingComponent;
import com.valnelio.pawsket.listener.ClickListener;
import com.valnelio.pawsket.ui.base.buttons.LoadingButton;
import com.valnelio.pawsket.ui.view.serving_area.ServingAreaViewModel;

/**
 * Binds serving_area_layout. Observable slots: 0 selectedDistrictName, 1 selectedSubDistrictName,
 * 2 canConfirm, 3 subDistrictNames (the sub-district picker is enabled once it has entries); 0x10
 * is the variable, 0x20 a full rebind.
 */
public class ServingAreaBindingImpl extends ServingAreaBinding2 implements ClickListener.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have ids but no expressions; the numbers are their indices in the array
        // mapBindings fills, which the private constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.serving_area_image, 4);
        sViewsWithIds.put(R.id.serving_area_title, 5);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with the
     * full-rebind bit alone.
     */
    private long mDirtyFlags = -1L;

    public ServingAreaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's six views, indices 0 to 5, into the array the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ServingAreaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots this binding can register, matching the range
        // onFieldChange accepts.
        super(bindingComponent, root, 4
                , (ImageView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (LoadingButton) bindings[3]
        );
        // Requires an AppBindingComponent, which executeBindings uses through mBindingComponent to
        // bind the two text clicks.
        ensureBindingComponentIsNotNull(AppBindingComponent.class);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.districtText.setTag(null);
        this.subDistrictText.setTag(null);
        this.confirmButton.setTag(null);
        setRootTag(root);
        // The ids 1 to 3 passed here are the sourceId values onItemClick switches on.
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        mCallback3 = new ClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a full rebind replaces whatever bits were pending; 0x20
            // alone makes every block of executeBindings run.
            mDirtyFlags = 0x20L;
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
        // Only variable id 31 is accepted, the same id setViewModel announces through
        // notifyPropertyChanged; any other id returns false.
        if (31 == variableId) {
            setViewModel((ServingAreaViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ServingAreaViewModel ViewModel) {
        // Setting the model marks 0x10, which every mask in executeBindings includes. All
        // observables are then re-read and re-registered from the new model, or cleared when it is
        // null.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 3; fieldId 0 means the value (or the list) changed.
        if (localFieldId >= 0 && localFieldId <= 3 && fieldId == 0) {
            synchronized (this) {
                // Slot n sets bit 1 << n. A canConfirm change (slot 2) sets 0x4, so only the
                // confirm button's block in executeBindings runs.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        ServingAreaViewModel viewModel = mViewModel;
        // A click before any view model is set, or after it is cleared, does nothing.
        if (viewModel == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                viewModel.showDistrictPicker();
                break;
            case 2:
                viewModel.showSubDistrictPicker();
                break;
            case 3:
                viewModel.confirmSelection();
                break;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Bits are taken and cleared under the lock, so a change that arrives while the views
            // are being updated sets fresh bits and is handled in a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ServingAreaViewModel viewModel = mViewModel;
        ObservableField<String> districtName = null;
        ObservableField<String> subDistrictName = null;
        ObservableBoolean canConfirm = null;
        ObservableArrayList<String> subDistrictNames = null;
        if (viewModel != null) {
            districtName = viewModel.selectedDistrictName;
            subDistrictName = viewModel.selectedSubDistrictName;
            canConfirm = viewModel.canConfirm;
            subDistrictNames = viewModel.subDistrictNames;
        }
        // Each mask adds the variable bit 0x10 and the full bit 0x20 to its own slot bit; 0x31
        // here covers slot 0.
        if ((dirtyFlags & 0x31L) != 0) {
            // updateRegistration moves slot 0's listener to the current observable, or drops it
            // when there is no view model.
            updateRegistration(0, districtName);
            TextViewBindingAdapter.setText(this.districtText, districtName != null ? districtName.get() : null);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            updateRegistration(1, subDistrictName);
            TextViewBindingAdapter.setText(this.subDistrictText, subDistrictName != null ? subDistrictName.get() : null);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            updateRegistration(2, canConfirm);
            this.confirmButton.setIsEnabled(canConfirm != null && canConfirm.get());
        }
        if ((dirtyFlags & 0x38L) != 0) {
            updateRegistration(3, subDistrictNames);
            // A null or empty list disables the sub-district text and dims it to half opacity; one
            // entry or more restores it.
            boolean hasSubDistricts = subDistrictNames != null && !subDistrictNames.isEmpty();
            this.subDistrictText.setEnabled(hasSubDistricts);
            this.subDistrictText.setAlpha(hasSubDistricts ? 1f : 0.5f);
        }
        // The click callbacks never change after construction, so they are bound only on a full
        // rebind.
        if ((dirtyFlags & 0x20L) != 0) {
            mBindingComponent.getViewBindings().bindClickListener(this.districtText, mCallback1);
            mBindingComponent.getViewBindings().bindClickListener(this.subDistrictText, mCallback2);
            this.confirmButton.setClickListener(mCallback3);
        }
    }
}
