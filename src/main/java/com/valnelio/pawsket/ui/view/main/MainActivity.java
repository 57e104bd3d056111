/*
 * Hosts the bottom navigation over four graphs (home, search, autoship, account) and keeps the
 * latest NavController that BottomNavHelper emits. On a fresh start onCreate wires the navigation.
 * After recreation, onRestoreInstanceState wires it instead, first marking the requested tab as
 * already opened so the tab index from the arguments is not applied again. A back press on the
 * account destination goes to the view model's clearState instead of normal back handling. Showing
 * the keyboard hides the bottom bar, and for signed-out users also the content container.
 */
package com.valnelio.pawsket.ui.view.main;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.navigation.NavController;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.binding.MainNavigationBinding;
import com.valnelio.pawsket.data.helpers.BottomNavHelper;
import com.valnelio.pawsket.ui.base.BaseBindingActivity;
import com.valnelio.pawsket.util.CommonUtils;

import kotlin.collections.CollectionsKt;

public class MainActivity extends BaseBindingActivity<MainNavigationBinding, MainViewModel> {

    /**
     * Holds the controller from the most recent emission and stays null until the first one, so
     * onBackPressed and getNavController must cope with null.
     */
    private NavController navController;

    // True once the tab requested through the arguments has been opened, or after recreation.
    private boolean requestedTabOpened;

    @Override
    protected void attachViewModel(MainViewModel viewModel) {
        viewModel.setBinding(MainActivity.this);
    }

    @Override
    protected Class<MainViewModel> getViewModelClass() {
        return MainViewModel.class;
    }

    @Override
    public void onBackPressed() {
        // Back is intercepted only on the account destination, and the null checks cover the time
        // before any controller has been emitted.
        if (navController != null && navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.account_nav) {
            getViewModel().clearState();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addKeyboardListener(getBinding().rootContainer);

        // Skipped when restoring, because onRestoreInstanceState calls observeNavController
        // itself; calling it here as well would set up the navigation twice.
        if (savedInstanceState == null) {
            observeNavController();
        }
    }

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Set before observing, so a recreated screen keeps its current tab rather than reopening
        // the one requested in the arguments.
        requestedTabOpened = true;
        observeNavController();
    }

    /**
     * Observe the NavController emitter for changes to apply them to the navigator.
     */
    private void observeNavController() {
        final LiveData<NavController> liveNavControllerData = BottomNavHelper.setupNavigation(getBinding().bottomNavigation,
                CollectionsKt.listOf(R.navigation.home_nav, R.navigation.search_nav, R.navigation.autoship_nav,
                        R.navigation.account_nav), this.getSupportFragmentManager(), R.id.nav_host_container,
                getIntent());

        // Read once here and captured by the lambda for every later emission; it is -1 when the
        // arguments carry no tab index.
        final int openFragmentIndex = getArgumentsBundle().getInt(app.labels.a.a(-22650191422467L), -1);

        // Apply each controller the bottom navigation emits
        liveNavControllerData.observe(this, navController -> MainActivity.this.setupNavigation(openFragmentIndex, navController));
    }

    /**
     * Applies changes from the new emitted controller.
     *
     * @param openFragmentIndex The fragment index to open.
     * @param navController     The new controller for the nav graph.
     */
    private void setupNavigation(int openFragmentIndex, NavController navController) {
        this.navController = navController;

        // The flag opens the requested tab at most once, even if the LiveData emits several
        // controllers.
        if (openFragmentIndex != -1 && !requestedTabOpened) {
            requestedTabOpened = true;
            navigateToDestination(openFragmentIndex, getArgumentsBundle());
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.main_layout;
    }

    @Override
    public void goBack() {
        CommonUtils.hideKeyboard(MainActivity.this);
        onBackPressed();
    }

    @Override
    protected NavController getNavController() {
        return navController;
    }

    @Override
    protected boolean shouldUseDataBindingStub() {
        return false;
    }

    @Override
    protected void onKeyboardHidden() {
        getBinding().bottomNavigation.setVisibility(View.VISIBLE);

        // The content container is hidden along with the keyboard only for signed-out users, using
        // the loggedIn value the view model read when it was built.
        if (!getViewModel().loggedIn.get()) {
            getBinding().contentContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onKeyboardShown() {
        getBinding().bottomNavigation.setVisibility(View.GONE);

        if (!getViewModel().loggedIn.get()) {
            getBinding().contentContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isStandalone() {
        return true;
    }
}
