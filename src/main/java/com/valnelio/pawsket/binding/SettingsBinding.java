/*
 * Abstract settings binding that holds the divider, switch, hint and title views handed in by a
 * subclass, plus the bindable view model that subclass sets.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.ui.view.settings.SettingsViewModel;

import lib.kingja.switchbutton.SwitchMultiButton;

/** Base of the settings screen (settings_layout): language and notification switches and save. */
public abstract class SettingsBinding extends ViewDataBinding {

    @NonNull
    public final View divider;
    @NonNull
    public final View viewDivider;
    @NonNull
    public final SwitchMultiButton firstSwitch;
    @NonNull
    public final SwitchMultiButton secondSwitch;
    @NonNull
    public final TextView languageHint;
    @NonNull
    public final TextView notificationHint;
    @NonNull
    public final TextView titleText;

    /**
     * Filled by the subclass's setViewModel and read back by getViewModel; null until then.
     */
    @Bindable
    protected SettingsViewModel mViewModel;

    protected SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View divider, View viewDivider, SwitchMultiButton firstSwitch,
            SwitchMultiButton secondSwitch, TextView languageHint, TextView notificationHint,
            TextView titleText) {
        // _localFieldCount tells ViewDataBinding how many observable slots the subclass will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.viewDivider = viewDivider;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
        this.languageHint = languageHint;
        this.notificationHint = notificationHint;
        this.titleText = titleText;
    }

    @Nullable
    public SettingsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Left to the subclass; this class keeps no dirty state and binds nothing itself.
     */
    public abstract void setViewModel(@Nullable SettingsViewModel viewModel);
}
