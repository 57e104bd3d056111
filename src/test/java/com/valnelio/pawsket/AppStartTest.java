/*
 * Checks how the app starts and what the main screen shows. The splash screen sends a first start,
 * with no stored district, to the serving-area picker, and sends a later start straight to the
 * main screen. The picker saves a sub-district and opens the main screen, and the bottom
 * navigation shows each tab's fragment. The test server is started before every test.
 */
package com.valnelio.pawsket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valnelio.pawsket.data.helpers.AppPreferences;
import com.valnelio.pawsket.data.model.District;
import com.valnelio.pawsket.ui.view.main.MainActivity;
import com.valnelio.pawsket.ui.view.main.account.AccountFragment;
import com.valnelio.pawsket.ui.view.main.autoship.AutoShipFragment;
import com.valnelio.pawsket.ui.view.main.favourites.FavouritesFragment;
import com.valnelio.pawsket.ui.view.main.home.HomeFragment;
import com.valnelio.pawsket.ui.view.serving_area.ServingAreaActivity;
import com.valnelio.pawsket.ui.view.serving_area.ServingAreaViewModel;
import com.valnelio.pawsket.ui.view.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void startServer() {
        TestServer.start();
    }

    static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.valnelio.pawsket", SplashActivity.class.getName());
    }

    static String nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Consumes the next started intent and returns its class name, or null when nothing was
        // started.
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Clicks the row at {@code index} of the bottom sheet's list, as a user would. */
    static void pickInSheet(int index) throws InterruptedException {
        // The cast fails with ClassCastException when the latest dialog is not a bottom sheet.
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertNotNull(sheet);
        RecyclerView list = Screens.find(ProductListTest.sheetContent(sheet), RecyclerView.class);
        assertNotNull(list);
        // getChildAt counts laid-out rows, so index refers to the rows currently shown in the
        // sheet.
        list.getChildAt(index).performClick();
        Screens.settle(5);
    }

    /** Picks the first district and its first sub-district in the sheets and confirms. */
    static void pickServingArea(ServingAreaActivity area) throws InterruptedException {
        // The provider returns the view model instance the activity already holds, so calls on it
        // act on the live screen.
        ServingAreaViewModel viewModel = new ViewModelProvider(area).get(ServingAreaViewModel.class);
        assertTrue(viewModel.districtNames.size() > 0);
        viewModel.showDistrictPicker();
        Screens.settle(5);
        pickInSheet(0);
        // The sub-district sheet is opened only after a district was picked in the first sheet.
        viewModel.showSubDistrictPicker();
        Screens.settle(5);
        pickInSheet(0);
        // Confirm must be enabled once both picks are made.
        assertTrue(viewModel.canConfirm.get());
        viewModel.confirmSelection();
        Screens.settle(5);
    }

    @Test
    public void firstStartPicksTheServingAreaAndOpensTheMainScreen() throws Exception {
        // With no stored district, the splash screen treats the start as a first one.
        AppPreferences.getInstance().clearDistrict();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher()).setup().get();
        Screens.settle(50);
        assertEquals(ServingAreaActivity.class.getName(), nextStarted(splash));

        ServingAreaActivity area = Robolectric.buildActivity(ServingAreaActivity.class).setup().get();
        Screens.settle(20);
        pickServingArea(area);
        assertEquals(MainActivity.class.getName(), nextStarted(area));
        District saved = AppPreferences.getInstance().getDistrict();
        assertNotNull(saved);
        // A non-zero parent id shows that the sub-district, not the top-level district, was saved.
        assertTrue(saved.getParentId() != 0);
    }

    @Test
    public void laterStartWithASavedAreaOpensTheMainScreen() throws Exception {
        District district = new District();
        // A district with only its id set is enough for the splash screen to skip the picker.
        district.setId(1);
        AppPreferences.getInstance().setDistrict(district);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher()).setup().get();
        Screens.settle(50);
        assertEquals(MainActivity.class.getName(), nextStarted(splash));
    }

    @Test
    public void mainScreenOpensEachTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.settle(10);
        assertTrue(Screens.shownFragment(main) instanceof HomeFragment);
        // The tab with id search_nav carries the favourites title, and the loop below expects
        // FavouritesFragment for it.
        assertEquals(main.getString(R.string.favourites_title), main.getBinding().bottomNavigation.getMenu().findItem(R.id.search_nav).getTitle());
        // The two arrays are paired by index: selecting tabs[i] must show a fragment of type
        // screens[i].
        int[] tabs = {R.id.search_nav, R.id.autoship_nav, R.id.nav_account};
        Class<?>[] screens = {FavouritesFragment.class, AutoShipFragment.class, AccountFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.getBinding().bottomNavigation.setSelectedItemId(tabs[i]);
            Screens.settle(10);
            assertTrue(screens[i].getSimpleName(), screens[i].isInstance(Screens.shownFragment(main)));
        }
    }
}
