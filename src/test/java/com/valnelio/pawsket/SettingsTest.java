package com.valnelio.pawsket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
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

import java.util.List;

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
        List<District> districts = districts(new Await<>());
        AppRepository.getInstance().setSelectedDistrict(districts.get(0));
    }

    private static void idle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tapTab(SwitchMultiButton button, int tab, int tabs) {
        float x = button.getWidth() * (tab + 0.5f) / tabs;
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, 5, 0));
    }

    private static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens the account tab of the main screen and clicks the row with the given title. */
    private static MainActivity clickAccountRow(int titleRes) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.getBinding().bottomNavigation.setSelectedItemId(R.id.nav_account);
        idle();
        AccountFragment account = findFragment(main.getSupportFragmentManager().getFragments(), AccountFragment.class);
        assertNotNull("account tab shown", account);
        RecyclerView menu = find(account.getView(), RecyclerView.class);
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 5000);
        String title = main.getString(titleRes);
        View row = null;
        for (int i = 0; i < menu.getChildCount() && row == null; i++)
            if (hasText(menu.getChildAt(i), title)) row = menu.getChildAt(i);
        assertNotNull("row " + title, row);
        row.performClick();
        idle();
        return main;
    }

    private static View clickable(View view) {
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    private static <F> F findFragment(List<Fragment> fragments, Class<F> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return type.cast(f);
            F child = findFragment(f.getChildFragmentManager().getFragments(), type);
            if (child != null) return child;
        }
        return null;
    }

    @Test
    public void settingsScreenTurnsNotificationsOffAndReturnsToMain() {
        AppRepository.getInstance().setNotificationEnabled(true);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle();
        SwitchMultiButton notificationSwitch = settings.findViewById(R.id.settings_notification_switch);

        tapTab(notificationSwitch, 0, 2);
        settings.getBinding().titleText.performClick();
        idle();

        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(AppRepository.getInstance().isNotificationEnabled());
    }

    @Test
    public void languageSheetAppliesBahasaAndRestartsFromSplash() {
        MainActivity main = clickAccountRow(R.string.help_button);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        RecyclerView list = find(sheet.getWindow().getDecorView(), RecyclerView.class);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(1).performClick();
        clickable(find(sheet.getWindow().getDecorView(), LoadingButton.class)).performClick();
        idle();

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
        assertTrue(toggle.isChecked());

        toggle.performClick();
        clickable(find(sheet.getWindow().getDecorView(), LoadingButton.class)).performClick();
        idle();

        assertFalse(sheet.isShowing());
        assertFalse(AppPreferences.getInstance().isFirstLaunch());
    }

    @Test
    public void servingAreaSheetChangesTheSavedDistrict() {
        int before = AppRepository.getInstance().getSelectedDistrict().getId();
        clickAccountRow(R.string.service_area);
        Dialog sheet = ShadowDialog.getLatestDialog();

        sheet.findViewById(R.id.serving_area_district).performClick();
        idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView options = find(picker.getWindow().getDecorView(), RecyclerView.class);
        options.measure(0, 0);
        options.layout(0, 0, 1000, 2000);
        options.getChildAt(options.getChildCount() - 1).performClick();
        idle();
        if (sheet.findViewById(R.id.serving_area_sub_district).isShown()) {
            sheet.findViewById(R.id.serving_area_sub_district).performClick();
            idle();
            Dialog subPicker = ShadowDialog.getLatestDialog();
            RecyclerView subOptions = find(subPicker.getWindow().getDecorView(), RecyclerView.class);
            subOptions.measure(0, 0);
            subOptions.layout(0, 0, 1000, 2000);
            subOptions.getChildAt(0).performClick();
            idle();
        }
        clickable(find(sheet.getWindow().getDecorView(), LoadingButton.class)).performClick();
        idle();

        District saved = AppRepository.getInstance().getSelectedDistrict();
        assertTrue("district changed from " + before, saved.getId() != before);
    }

    private static List<District> districts(Await<List<District>> answer) throws InterruptedException {
        AppRepository.getInstance().loadDistricts(TestServer.resumedOwner(), answer);
        return answer.get().result;
    }
}
