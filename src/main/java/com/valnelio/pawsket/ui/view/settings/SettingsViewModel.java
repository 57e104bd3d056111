/*
 * Holds a language switch position and a notification switch position, which the switch listeners
 * update. On save it writes whichever differs from the baseline read in onScreenStarted, and it
 * reopens MainActivity if either changed. Language is index 0 when the stored language equals the
 * constant the constructor compares against, and notifications are 1 when enabled.
 */
package com.valnelio.pawsket.ui.view.settings;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.ui.base.BaseViewModel;
import com.valnelio.pawsket.ui.view.main.MainActivity;
import com.valnelio.pawsket.util.LocaleContexts;

import lib.kingja.switchbutton.SwitchMultiButton;

public class SettingsViewModel extends BaseViewModel<Object> {
    /**
     * These are the current switch positions, seeded from stored settings and then overwritten by
     * the listeners.
     */
    public int languageIndex, notificationIndex;
    /**
     * Both baselines are 0 until onScreenStarted runs, so saveSettings relies on that call having
     * happened first.
     */
    public int initialLanguage, initialNotification;
    public SwitchMultiButton.OnSwitchListener languageListener, notificationListener;

    @Override
    public String getRouteName() {
        return getString(R.string.settings);
    }

    public SettingsViewModel(Class uiDataClass) {
        super(uiDataClass);
        this.languageIndex = getUserManager().getLanguage().equals(h.b.a.a.a(-17122568512515L)) ? 0 : 1;
        this.notificationIndex = (getUserManager().isNotificationEnabled()) ? 1 : 0;
        initListeners();
    }

    private void saveLanguageIfChanged() {
        if(languageIndex != initialLanguage) {
            // Index 0 writes back the same constant the constructor compares against, so saving
            // and reading give the same index.
            String newLanguage = (languageIndex == 0) ? h.b.a.a.a(-17122568512515L) : h.b.a.a.a(-17144043348995L);
            LocaleContexts.setLocale(newLanguage);
        }
    }

    private void saveNotificationIfChanged() {
        if(notificationIndex != initialNotification) {
            boolean notificationOpt= (notificationIndex == 1);
            getUserManager().setNotificationEnabled(notificationOpt);
        }
    }

    private void initListeners() {
        languageListener = new lib.kingja.switchbutton.SwitchMultiButton.OnSwitchListener() {
            @Override
            public void onSwitch(int i, String tabText) {
                languageIndex = i;
            }
        };

        notificationListener = new lib.kingja.switchbutton.SwitchMultiButton.OnSwitchListener() {
            @Override
            public void onSwitch(int i, String tabText) {
                notificationIndex = i;
            }
        };
    }

    public void saveSettings() {
        saveLanguageIfChanged();
        saveNotificationIfChanged();

        // Navigation happens only when something changed, so an unchanged save leaves the screen
        // open.
        if(languageIndex != initialLanguage || notificationIndex != initialNotification) {
            this.openScreen(MainActivity.class, null);
        }
    }

    public @Override void onScreenStarted() {
        super.onScreenStarted();
        this.setTitle(getString(R.string.settings));
        // The baseline is read from the stored settings on every start, so saveSettings compares
        // against the values actually saved.
        initialLanguage = getUserManager().getLanguage().equals(h.b.a.a.a(-17122568512515L)) ? 0 : 1;
        initialNotification = (getUserManager().isNotificationEnabled()) ? 1 : 0;
    }

    @Override
    protected String getScreenTitle() {
        return getString(R.string.back);
    }
}
