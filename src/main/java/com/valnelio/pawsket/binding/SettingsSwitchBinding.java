/*
 * Binds a NotificationViewModel to a settings row with a switch and a loading button, in both
 * directions. notificationEnabled drives the switch's checked state, and user toggles are written
 * back through an inverse listener while also calling onNotificationChanged. The loading
 * observable drives the button's loading state, and tapping the button calls saveNotification. Bit
 * 0x1 tracks notificationEnabled, 0x2 loading, 0x4 the view model and 0x8 the first pass.
 * executeBindings masks with 0xd and 0xe so a change in one observable rereads only that
 * observable.
 */
package com.valnelio.pawsket.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.listener.CheckedChangeListener;
import com.valnelio.pawsket.listener.ClickListener;

public class SettingsSwitchBinding extends SettingsSwitchBindingBase implements CheckedChangeListener.Callback, ClickListener.Callback {

    // Included layouts

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    // Views with IDs

    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {

        // The three views found by id fill slots 3 to 5 of the six-slot array.
        sViewsWithIds.put(R.id.devider, 3);
        sViewsWithIds.put(R.id.title_text, 4);
        sViewsWithIds.put(R.id.description_text, 5);
    }



    // writes the switch state back into viewModel.notificationEnabled
    private androidx.databinding.InverseBindingListener mSwitchCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // The switch's current state is copied into the observable, which notifies this
            // binding as local field 0 and schedules a rebind.
            boolean checked = SettingsSwitchBinding.this.switchCompat.isChecked();
            // viewModel
            com.valnelio.pawsket.ui.view.settings.notification.NotificationViewModel viewModel = SettingsSwitchBinding.this.mViewModel;
            // Nothing is written back when the view model or its observable is missing.
            if (viewModel != null) {
                // viewModel.notificationEnabled
                androidx.databinding.ObservableBoolean viewModelNotificationEnabled = viewModel.notificationEnabled;
                if (viewModelNotificationEnabled != null) {
                    viewModelNotificationEnabled.set(checked);
                }
            }
        }
    };

    private final androidx.constraintlayout.widget.ConstraintLayout mRootView;

    private final android.widget.CompoundButton.OnCheckedChangeListener mCheckedChangeListener;

    private final android.view.View.OnClickListener mClickListener;

    private long mDirtyFlags = -1;

    public SettingsSwitchBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SettingsSwitchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves slots for notificationEnabled (0) and loading (1);
        // slot 2 is the loading button and slot 1 is the switch.
        super(bindingComponent, root, 2, (com.valnelio.pawsket.ui.base.buttons.LoadingButton) bindings[2], (androidx.appcompat.widget.SwitchCompat) bindings[1], (android.view.View) bindings[3], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[4]);
        this.loadingButton.setTag(null);
        this.switchCompat.setTag(null);
        this.mRootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);

        setRootTag(root);
        // listeners
        mCheckedChangeListener = new CheckedChangeListener(this, 1);
        mClickListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the first-pass bit. It falls inside both the 0xd and 0xe masks, so that
                // pass binds the checked state, the loading state and the listeners.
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
            setViewModel((com.valnelio.pawsket.ui.view.settings.notification.NotificationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.valnelio.pawsket.ui.view.settings.notification.NotificationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is ORed in and matches both masks, so a new view model rereads both
            // observables.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the index passed to updateRegistration: 0 is notificationEnabled
        // and 1 is loading.
        switch (localFieldId) {
            case 0 :
                return onCheckedObservableChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onLoadingChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onCheckedObservableChanged(androidx.databinding.ObservableBoolean ViewModelNotificationEnabled, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, the id of a whole-value change, sets bit 0x1 and returns true to
            // request a rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onLoadingChanged(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        switch (fieldId) {
            // Same pattern for loading, setting bit 0x2.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Receives the switch's new checked state as callbackArg_1 and passes it to the view model.
     * setListeners installs this listener together with the inverse listener, so both react to a
     * toggle.
     */
    @Override
    public final void onItemChecked(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.valnelio.pawsket.ui.view.settings.notification.NotificationViewModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {





            viewModel.onNotificationChanged(callbackArg_1);
        }
    }
    /**
     * A tap on the loading button reaches saveNotification only when a view model is set.
     */
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.valnelio.pawsket.ui.view.settings.notification.NotificationViewModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.saveNotification();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are read and cleared atomically, so observable changes during the pass mark
            // the binding dirty again.
            mDirtyFlags = 0;
        }
        // viewModel
        com.valnelio.pawsket.ui.view.settings.notification.NotificationViewModel viewModel = mViewModel;
        // viewModel.notificationEnabled.get()
        boolean viewModelNotificationEnabledGet = false;
        // viewModel.loading
        androidx.databinding.ObservableBoolean viewModelLoading1 = null;
        // viewModel.loading.get()
        boolean viewModelLoadingGet = false;
        // viewModel.notificationEnabled
        androidx.databinding.ObservableBoolean viewModelNotificationEnabled1 = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1 | 0x4 | 0x8. For example, when only loading changes, the flags are 0x2;
            // 0x2 & 0xd is 0, so the switch state is not reread or reset.
            if((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.notificationEnabled
                    viewModelNotificationEnabled1 = viewModel.notificationEnabled;
                }
                // Index 0 must match case 0 in onFieldChange. Registering null when there is no
                // view model leaves nothing observed in that slot.
                updateRegistration(0, viewModelNotificationEnabled1);
                if (viewModelNotificationEnabled1 != null) {
                    // read viewModel.notificationEnabled.get()
                    viewModelNotificationEnabledGet = viewModelNotificationEnabled1.get();
                }
            }
            // 0xe is 0x2 | 0x4 | 0x8, so the loading state is reread for its own change, a new
            // view model or the first pass.
            if((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading1 = viewModel.loading;
                }
                // Index 1 ties the loading observable to onLoadingChanged.
                updateRegistration(1, viewModelLoading1);
                if (viewModelLoading1 != null) {
                    // read viewModel.loading.get()
                    viewModelLoadingGet = viewModelLoading1.get();
                }
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Listeners are attached only on the first pass; they read mViewModel when fired, so a
            // later view model needs no reattachment.
            this.loadingButton.setClickListener(this.mClickListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchCompat, this.mCheckedChangeListener, mSwitchCheckedAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // With no view model or no loading observable, the button is set to not loading.
            this.loadingButton.setIsLoading(viewModelLoadingGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // With no view model or no notificationEnabled observable, the switch is set to
            // unchecked.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchCompat, viewModelNotificationEnabledGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.notificationEnabled
        flag 1 (0x2L): viewModel.loading
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
