/*
 * Abstract base for the notification preference binding: it takes the save button, switch, divider
 * and texts from a subclass and exposes them as public fields, with the NotificationViewModel in a
 * bindable field that the subclass sets.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.ui.base.buttons.LoadingButton;
import com.valnelio.pawsket.ui.view.settings.notification.NotificationViewModel;

/** Base for the notification preference sheet: a switch, its texts and a save button. */
public abstract class SettingsSwitchBindingBase extends ViewDataBinding {

    @NonNull
    public final LoadingButton loadingButton;
    @NonNull
    public final SwitchCompat switchCompat;
    @NonNull
    public final View devider;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView titleText;

    /**
     * Null until the subclass's setViewModel runs; getViewModel returns it as stored.
     */
    @Bindable
    protected NotificationViewModel mViewModel;

    protected SettingsSwitchBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            LoadingButton loadingButton, SwitchCompat switchCompat, View devider,
            TextView descriptionText, TextView titleText) {
        // _localFieldCount is passed through unchanged to size the observable slots the subclass
        // registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingButton = loadingButton;
        this.switchCompat = switchCompat;
        this.devider = devider;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }

    @Nullable
    public NotificationViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Abstract here, because this class binds no views itself.
     */
    public abstract void setViewModel(@Nullable NotificationViewModel viewModel);
}
