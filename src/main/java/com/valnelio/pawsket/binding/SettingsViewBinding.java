/*
 * Connects a SettingsViewModel to two SwitchMultiButton controls and one clickable text view
 * through AndroidX data binding. Nothing is observed, because onFieldChange always returns false,
 * so views update only when setViewModel sets bit 0x1 or invalidateAll sets bit 0x2 in
 * mDirtyFlags. executeBindings reads the two indexes and listeners as plain fields and hands them
 * to bindSelectedTab; a click on titleText reaches onItemClick, which calls saveSettings.
 */
package com.valnelio.pawsket.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SettingsViewBinding extends com.valnelio.pawsket.binding.SettingsBinding implements com.valnelio.pawsket.listener.ClickListener.Callback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.valnelio.pawsket.R.id.settings_language_hint, 4);
        sViewsWithIds.put(com.valnelio.pawsket.R.id.view_divider, 5);
        sViewsWithIds.put(com.valnelio.pawsket.R.id.settings_notification_hint, 6);
        sViewsWithIds.put(com.valnelio.pawsket.R.id.divider, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener titleClickListener;

    public SettingsViewBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills an 8-entry array; slots 4 to 7 come from sViewsWithIds, and the rest come from
        // binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SettingsViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local observable ids, since this binding registers none.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[5]
            , (lib.kingja.switchbutton.SwitchMultiButton) bindings[1]
            , (lib.kingja.switchbutton.SwitchMultiButton) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // bindClickListener needs the component, so its absence fails here.
        ensureBindingComponentIsNotNull(com.valnelio.pawsket.app.binding.AppBindingComponent.class);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstSwitch.setTag(null);
        this.secondSwitch.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        titleClickListener = new com.valnelio.pawsket.listener.ClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Bit 0x2 triggers both the switch update (mask 0x3) and the one-time click wiring (mask 0x2).
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        if (31 == variableId) {
            setViewModel((com.valnelio.pawsket.ui.view.settings.SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 re-runs only the switch bindings; the click listener stays attached and reads
     * mViewModel when clicked.
     */
    public void setViewModel(@Nullable com.valnelio.pawsket.ui.view.settings.SettingsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel
        com.valnelio.pawsket.ui.view.settings.SettingsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
           viewModel.saveSettings();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null view model both switches get index 0 and null listeners.
        com.valnelio.pawsket.ui.view.settings.SettingsViewModel viewModel = mViewModel;
        lib.kingja.switchbutton.SwitchMultiButton.OnSwitchListener viewModelNotificationListener = null;
        lib.kingja.switchbutton.SwitchMultiButton.OnSwitchListener viewModelLanguageListener = null;
        int intViewModelLanguageIndex = 0;
        int intViewModelNotificationIndex = 0;

        if ((dirtyFlags & 0x3L) != 0) {


                // read viewModel.notificationListener
                viewModelNotificationListener = (viewModel != null) ? viewModel.notificationListener : null;
                // read viewModel.languageListener
                viewModelLanguageListener = (viewModel != null) ? viewModel.languageListener : null;
                // read viewModel.languageIndex
                intViewModelLanguageIndex = (viewModel != null) ? viewModel.languageIndex : 0;
                // read viewModel.notificationIndex
                intViewModelNotificationIndex = (viewModel != null) ? viewModel.notificationIndex : 0;
        }
        // Each switch gets its selected index together with its listener, all in one adapter call.
        if ((dirtyFlags & 0x3L) != 0) {

            com.valnelio.pawsket.util.BindingAdapters.bindSelectedTab(this.firstSwitch, intViewModelLanguageIndex, viewModelLanguageListener);
            com.valnelio.pawsket.util.BindingAdapters.bindSelectedTab(this.secondSwitch, intViewModelNotificationIndex, viewModelNotificationListener);
        }
        // Only on full invalidation, including the first bind; mBindingComponent was checked in
        // the constructor.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mBindingComponent.getViewBindings().bindClickListener(this.titleText, titleClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
