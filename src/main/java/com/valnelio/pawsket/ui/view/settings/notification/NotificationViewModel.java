/*
 * Mirrors the stored notification setting in notificationEnabled. On save it writes through the
 * user manager only if the value differs from the one read at construction, and it then always
 * calls the binding's onViewStarted.
 */
package com.valnelio.pawsket.ui.view.settings.notification;

import androidx.databinding.ObservableBoolean;

import com.valnelio.pawsket.data.helpers.AppPreferences;
import com.valnelio.pawsket.ui.base.BaseViewModel;
import com.valnelio.pawsket.ui.base.presenter.ScreenView;

public class NotificationViewModel extends BaseViewModel<ScreenView> {
    public ObservableBoolean notificationEnabled = new ObservableBoolean(false);
    private boolean initialNotification = false;

    public NotificationViewModel(Class uiDataClass) {
        super(uiDataClass);
        // Read once here, so toggling back to the starting value makes saveNotification write
        // nothing.
        this.initialNotification = AppPreferences.getInstance().isNotificationEnabled();
        this.notificationEnabled.set(this.initialNotification);
    }

    /*
     * Actions
     * */

    public void onNotificationChanged(boolean enabled) {
        // Changes are applied in saveNotification()
    }

    public void saveNotification() {
        if (this.initialNotification != this.notificationEnabled.get()) {
            getUserManager().setNotificationEnabled(this.notificationEnabled.get());
        }

        this.getBinding().onViewStarted();
    }
}
