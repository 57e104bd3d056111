/*
 * Drives the address picker from one AutoshipAddressesViewModel. Setting the view model marks
 * every value dirty. executeBindings then reads hasItems, loading and the adapter, registers
 * observers on the two flags, and applies the values to the list and the button. Click listeners
 * are attached only on a full rebind; they call back into onItemClick, which forwards to the
 * current view model. Later flag changes arrive through onFieldChange and refresh only the views
 * that depend on them.
 */
package com.valnelio.pawsket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.pawsket.BR;
import com.valnelio.pawsket.app.binding.AppBindingComponent;
import com.valnelio.pawsket.listener.ClickListener;
import com.valnelio.pawsket.ui.base.adapter.ItemListAdapter;
import com.valnelio.pawsket.ui.base.buttons.LoadingButton;
import com.valnelio.pawsket.ui.view.autoship_addresses.AutoshipAddressesViewModel;
import com.valnelio.pawsket.util.BindingAdapters;

/**
 * Binds the autoship address picker to an AutoshipAddressesViewModel: the address list, the add
 * address link and the confirm button. Dirty bits: 0x1 hasItems, 0x2 loading, 0x4 view model,
 * 0x8 full rebind.
 */
public class AutoshipAddressesLayoutBinding extends AddressesBinding implements ClickListener.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView3;
    /**
     * onItemClick reads this field at click time, so a click always acts on the view model that
     * was set most recently.
     */
    @Nullable
    private AutoshipAddressesViewModel mViewModel;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x8.
     */
    private long mDirtyFlags = -1L;

    public AutoshipAddressesLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 bound views: the root at index 0, the list at 1, the button at 2 and the text view at
        // 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AutoshipAddressesLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: 0 for hasItems and 1 for loading. The button (index 2) and the list
        // (index 1) are passed in the base constructor's parameter order, not in index order.
        super(bindingComponent, root, 2
            , (LoadingButton) bindings[2]
            , (RecyclerView) bindings[1]
            );
        // executeBindings calls mBindingComponent.getViewBindings(), so a missing component makes
        // construction fail here rather than at the first bind.
        ensureBindingComponentIsNotNull(AppBindingComponent.class);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.addressList.setTag(null);
        this.submitButton.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // The numbers are the sourceId values that onItemClick switches on: 1 for the text view
        // and 2 for the submit button.
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits with the full-rebind bit, which every mask below includes.
            mDirtyFlags = 0x8L;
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
            setViewModel((AutoshipAddressesViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable AutoshipAddressesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public AutoshipAddressesViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object notifications count; a property-specific id is refused.
        if (fieldId != BR._all) {
            return false;
        }
        switch (localFieldId) {
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            case 1:
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them under the lock, so a change that
            // arrives during binding triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AutoshipAddressesViewModel viewModel = this.mViewModel;
        ItemListAdapter viewModelAdapter = null;
        boolean hasItems = false;
        boolean loading = false;

        // 0xd combines hasItems, view model replaced and full rebind.
        if ((dirtyFlags & 0xdL) != 0) {
            ObservableBoolean viewModelHasItems = viewModel != null ? viewModel.hasItems : null;
            updateRegistration(0, viewModelHasItems);
            if (viewModelHasItems != null) {
                hasItems = viewModelHasItems.get();
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            ObservableBoolean viewModelLoading = viewModel != null ? viewModel.loading : null;
            updateRegistration(1, viewModelLoading);
            if (viewModelLoading != null) {
                loading = viewModelLoading.get();
            }
        }
        // 0xc covers only view model replaced and full rebind. The adapter is a plain field, not
        // an observable, so it is re-read only when the view model is replaced or everything is
        // rebound. A new adapter assigned later on the same view model is therefore not picked up
        // until one of those happens.
        if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
            viewModelAdapter = viewModel.adapter;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // When there is no view model, the adapter passed here is null.
            BindingAdapters.bindAdapter(this.addressList, viewModelAdapter);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The list and the submit button share one visibility flag, so they show or hide
            // together; with no view model, hasItems stays false.
            BindingAdapters.bindVisibleIf(this.addressList, hasItems);
            BindingAdapters.bindVisibleIf(this.submitButton, hasItems);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Example: when loading flips, onFieldChange(1) sets 0x2; 0x2 matches only 0xe, so
            // only the button's loading state is updated.
            this.submitButton.setIsLoading(loading);
        }
        // Runs only on the full-rebind bit. The listeners are fixed objects, so replacing the view
        // model does not re-attach them; they look up mViewModel when clicked.
        if ((dirtyFlags & 0x8L) != 0) {
            this.submitButton.setClickListener(mCallback2);
            // The text view's listener is attached through the app's binding component rather than
            // through a setter on the view.
            this.mBindingComponent.getViewBindings().bindClickListener(this.mboundView3, mCallback1);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        AutoshipAddressesViewModel viewModel = this.mViewModel;
        // A click that comes before any view model is set, or after it is set to null, does
        // nothing.
        if (viewModel == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                viewModel.openAddressDetails();
                break;
            case 2:
                viewModel.confirmSelection();
                break;
        }
    }
}
