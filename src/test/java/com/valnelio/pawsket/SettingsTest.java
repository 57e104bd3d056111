/*
 * Drives the settings screen and the account tab's sheets as a user would. It taps switches, rows
 * and buttons, then checks the stored notification flag, the kept language, the saved district and
 * the screen started next. Each test first starts the server and selects the first district, so
 * the main screen opens with a serving area. Screens.settle runs between taps so that server
 * answers and dialogs appear before the next step.
 */
package com.valnelio.pawsket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.pawsket.data.helpers.AppPreferences;
import com.valnelio.pawsket.data.model.District;
import com.valnelio.pawsket.repository.AppRepository;
import com.valnelio.pawsket.ui.base.buttons.LoadingButton;
import com.valnelio.pawsket.ui.view.main.MainActivity;
import com.valnelio.pawsket.ui.view.main.account.AccountFragment;
import com.valnelio.pawsket.ui.view.settings.SettingsActivity;
import com.valnelio.pawsket.ui.view.settings.language.LanguageViewModel;
import com.valnelio.pawsket.ui.view.splash.SplashActivity;

import lib.kingja.switchbutton.SwitchMultiButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void startServer() throws Exception {
        TestServer.start();
        AppRepository.getInstance().setSelectedDistrict(Screens.districts().get(0));
    }

    private static void tapTab(SwitchMultiButton button, int tab, int tabs) {
        // Touches the middle of the wanted tab. For a width of 1000 with two tabs, tab 0 is
        // touched at x 250 and tab 1 at x 750.
        float x = button.getWidth() * (tab + 0.5f) / tabs;
        long now = SystemClock.uptimeMillis();
        // A down event and an up event at the same point, 10 ms apart, read as a tap.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, 5, 0));
    }

    /** Opens the account tab of the main screen and clicks the row with the given title. */
    private static MainActivity clickAccountRow(int titleRes) {
        // Clicks the account row whose text matches the resource's string, then returns the main
        // screen so the caller can read the activity it started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.settle();
        main.getBinding().bottomNavigation.setSelectedItemId(R.id.nav_account);
        Screens.settle();
        AccountFragment account = Screens.fragment(main.getSupportFragmentManager(), AccountFragment.class);
        assertNotNull("account tab shown", account);
        // A RecyclerView creates only the rows that fit. The 5000 px height makes every menu row a
        // child that the loop can search.
        RecyclerView menu = Screens.layOut(Screens.find(account.getView(), RecyclerView.class), 1000, 5000);
        String title = main.getString(titleRes);
        View row = null;
        for (int i = 0; i < menu.getChildCount() && row == null; i++)
            if (Screens.text(menu.getChildAt(i), title) != null) row = menu.getChildAt(i);
        assertNotNull("row " + title, row);
        row.performClick();
        Screens.settle();
        return main;
    }

    @Test
    public void settingsScreenTurnsNotificationsOffAndReturnsToMain() {
        AppRepository.getInstance().setNotificationEnabled(true);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Screens.settle();
        SwitchMultiButton notificationSwitch = settings.findViewById(R.id.settings_notification_switch);

        tapTab(notificationSwitch, 0, 2);
        // Tapping the title leaves the screen, and the screen returns to the main activity.
        settings.getBinding().titleText.performClick();
        Screens.settle();

        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Tab 0 of the notification switch is the off state.
        assertFalse(AppRepository.getInstance().isNotificationEnabled());
    }

    @Test
    public void languageSheetAppliesBahasaAndRestartsFromSplash() {
        MainActivity main = clickAccountRow(R.string.help_button);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // Picks the second language row, index 1. The test then checks that this index is the one
        // kept.
        Screens.layOut(Screens.find(sheet.getWindow().getDecorView(), RecyclerView.class), 1000, 1000).getChildAt(1).performClick();
        Screens.click(Screens.find(sheet.getWindow().getDecorView(), LoadingButton.class));

        // Applying the language restarts the app from the splash screen and closes the sheet.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(sheet.isShowing());
        // The sheet opened anew shows the language that was kept.
        assertEquals(1, new LanguageViewModel(MainActivity.class).currentLanguage);
    }

    @Test
    public void notificationSheetTurnsNotificationsOff() {
        AppRepository.getInstance().setNotificationEnabled(true);
        clickAccountRow(R.string.change_password);
        Dialog sheet = ShadowDialog.getLatestDialog();
        SwitchCompat toggle = sheet.findViewById(R.id.notification_switch);
        // The sheet starts with the switch checked, because the flag was turned on first, so one
        // click turns it off.
        assertTrue(toggle.isChecked());

        toggle.performClick();
        Screens.click(Screens.find(sheet.getWindow().getDecorView(), LoadingButton.class));

        assertFalse(sheet.isShowing());
        assertFalse(AppPreferences.getInstance().isNotificationEnabled());
    }

    @Test
    public void servingAreaSheetChangesTheSavedDistrict() {
        int before = AppRepository.getInstance().getSelectedDistrict().getId();
        clickAccountRow(R.string.service_area);
        Dialog sheet = ShadowDialog.getLatestDialog();

        // The district field opens a picker dialog. ShadowDialog.getLatestDialog then returns the
        // picker, not the sheet.
        sheet.findViewById(R.id.serving_area_district).performClick();
        Screens.settle();
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView options = Screens.layOut(Screens.find(picker.getWindow().getDecorView(), RecyclerView.class), 1000, 2000);
        // Picks the last option, because setup selected the first district and a different choice
        // must show up as a change.
        options.getChildAt(options.getChildCount() - 1).performClick();
        Screens.settle();
        // The sub-district field is filled only when the chosen district shows it. Its first
        // option is then taken.
        if (sheet.findViewById(R.id.serving_area_sub_district).isShown()) {
            sheet.findViewById(R.id.serving_area_sub_district).performClick();
            Screens.settle();
            Dialog subPicker = ShadowDialog.getLatestDialog();
            Screens.layOut(Screens.find(subPicker.getWindow().getDecorView(), RecyclerView.class), 1000, 2000).getChildAt(0).performClick();
            Screens.settle();
        }
        Screens.click(Screens.find(sheet.getWindow().getDecorView(), LoadingButton.class));

        District saved = AppRepository.getInstance().getSelectedDistrict();
        // Compares ids, so the check holds whatever object the repository returns.
        assertTrue("district changed from " + before, saved.getId() != before);
    }
}
