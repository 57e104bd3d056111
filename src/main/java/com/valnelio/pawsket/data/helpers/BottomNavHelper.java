/*
 * Gives each bottom navigation tab its own NavHostFragment inside one container. setupNavigation
 * finds or adds one host per graph under the tag bottomNavigation#index, keeps only the selected
 * one attached, and publishes its NavController through the returned LiveData. Leaving the first
 * tab attaches the new host, detaches the first, and pushes a back stack entry named after the
 * first tab's tag. The next switch pops that entry first, and a back stack listener reselects the
 * first tab once the entry is gone. currentTag and atStartTab are static, so they hold the latest
 * call's state.
 */
package com.valnelio.pawsket.data.helpers;

import android.content.Intent;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.valnelio.pawsket.R;

import java.util.List;
import java.util.Objects;

public class BottomNavHelper {

    private static boolean atStartTab;
    private static String currentTag;

    /**
     * commitNow runs the transaction synchronously, so the host is attached before setupNavigation
     * continues. setupNavigation passes true for isPrimaryNav only for index 0.
     */
    private static void attachFragment(FragmentManager fragmentManager,
                                       NavHostFragment fragment, boolean isPrimaryNav) {
        FragmentTransaction transaction = fragmentManager.beginTransaction().attach(fragment);
        if (isPrimaryNav)
            transaction.setPrimaryNavigationFragment(fragment);
        transaction.commitNow();
    }

    private static void detachFragment(FragmentManager fragmentManager, NavHostFragment fragment) {
        fragmentManager.beginTransaction().detach(fragment).commitNow();
    }

    /**
     * For example, index 1 gives the tag bottomNavigation#1. The first tab's tag also serves as
     * the back stack entry name in setupNavigation.
     */
    private static String tagForIndex(int index) {
        return "bottomNavigation#" + index;
    }

    /**
     * Checks entries by name. The back stack listener uses it to tell whether the first tab's
     * entry is still present.
     */
    private static boolean hasBackStackEntry(FragmentManager fragmentManager, String tag) {
        for (int i = 0, n = fragmentManager.getBackStackEntryCount(); i < n; i++) {
            if (Objects.equals(fragmentManager.getBackStackEntryAt(i).getName(), tag))
                return true;
        }
        return false;
    }

    /**
     * Returns a host the FragmentManager already holds under tag, so a graph is never added twice.
     * A new host is committed with commitNow so the next findFragmentByTag can see it.
     */
    private static NavHostFragment findOrAddNavHost(FragmentManager fragmentManager,
                                                    String tag, int graphId, int containerId) {
        NavHostFragment fragment = (NavHostFragment) fragmentManager.findFragmentByTag(tag);
        if (fragment != null)
            return fragment;

        fragment = NavHostFragment.create(graphId);
        fragmentManager.beginTransaction().add(containerId, fragment, tag).commitNow();
        return fragment;
    }

    /**
     * Each host gets to handle the intent's deep link. When one does, its graph id is selected,
     * which fires the item-selected listener; setupNavigation therefore calls this only after
     * installing that listener. If several hosts handle the link, the last one stays selected.
     */
    private static void setupDeepLinks(BottomNavigationView navigationView, List<Integer> graphs,
                                       FragmentManager fragmentManager, int containerId, Intent intent) {
        for (int i = 0; i < graphs.size(); i++) {
            NavHostFragment navHostFragment = findOrAddNavHost(fragmentManager, tagForIndex(i), graphs.get(i), containerId);
            int graphId = navHostFragment.getNavController().getGraph().getId();

            if (navHostFragment.getNavController().handleDeepLink(intent))
                if (navigationView.getSelectedItemId() != graphId)
                    navigationView.setSelectedItemId(graphId);
        }
    }

    /**
     * Reselecting the current tab pops its NavController back to the graph's start destination and
     * keeps that destination. An item with no host does nothing.
     */
    private static void setupReselectListener(BottomNavigationView navigationView,
                                              SparseArray<String> tags, FragmentManager fragmentManager) {
        navigationView.setOnNavigationItemReselectedListener(menuItem -> {
            String tag = tags.get(menuItem.getItemId());
            NavHostFragment navHostFragment = (NavHostFragment) fragmentManager.findFragmentByTag(tag);
            if (navHostFragment == null)
                return;

            NavController navController = navHostFragment.getNavController();
            navController.popBackStack(navController.getGraph().getStartDestination(), false);
        });
    }

    public static LiveData<NavController> setupNavigation(BottomNavigationView navigationView,
                                                          List<Integer> graphs, FragmentManager fragmentManager,
                                                          int containerId, Intent intent) {

        // tags maps each graph id to a fragment tag. The listeners look it up by menu item id, so
        // the menu's item ids must equal the graph ids.
        SparseArray<String> tags = new SparseArray<>();
        MutableLiveData<NavController> currentNavController = new MutableLiveData<>();
        int firstFragmentGraphId = 0;

        for (int i = 0; i < graphs.size(); i++) {
            String tag = tagForIndex(i);

            NavHostFragment navHostFragment = findOrAddNavHost(fragmentManager, tag, graphs.get(i), containerId);

            int graphId = navHostFragment.getNavController().getGraph().getId();

            if (i == 0)
                firstFragmentGraphId = graphId;

            tags.put(graphId, tag);

            // Only the host whose graph id matches the selected item stays attached and becomes
            // the current NavController. Every other host is detached.
            if (navigationView.getSelectedItemId() == graphId) {
                currentNavController.setValue(navHostFragment.getNavController());
                attachFragment(fragmentManager, navHostFragment, i == 0);
            } else detachFragment(fragmentManager, navHostFragment);
        }

        currentTag = tags.get(navigationView.getSelectedItemId());

        String firstFragmentTag = tags.get(firstFragmentGraphId);

        atStartTab = Objects.equals(currentTag, firstFragmentTag);

        navigationView.setOnNavigationItemSelectedListener(menuItem -> {
            // Committing a fragment transaction after state is saved throws, so the tap is refused
            // here. Returning false leaves the previous item shown as selected.
            if (fragmentManager.isStateSaved()) {
                return false;
            }

            String newlySelectedTag = tags.get(menuItem.getItemId());

            if (Objects.equals(currentTag, newlySelectedTag))
                return false;

            // Pops the entry pushed by the previous switch, which reattaches the first tab and
            // detaches the tab that was showing. Example: moving from tab 2 to tab 1 first
            // restores tab 0, then the transaction below attaches tab 1 and detaches tab 0. On the
            // first tab no entry matches, so nothing is popped.
            fragmentManager.popBackStack(firstFragmentTag, FragmentManager.POP_BACK_STACK_INCLUSIVE);

            NavHostFragment selectedFragment = (NavHostFragment) fragmentManager.findFragmentByTag(newlySelectedTag);

            if (selectedFragment == null)
                return false;

            // Selecting the first tab needs no transaction, because the pop above already restores
            // it.
            if (!Objects.equals(firstFragmentTag, newlySelectedTag)) {
                FragmentTransaction transaction = fragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.nav_default_enter_anim,
                                R.anim.nav_default_exit_anim,
                                R.anim.nav_default_pop_enter_anim,
                                R.anim.nav_default_pop_exit_anim)
                        .attach(selectedFragment)
                        .setPrimaryNavigationFragment(selectedFragment);

                for (int i = 0; i < tags.size(); i++) {
                    Fragment fragment = fragmentManager.findFragmentByTag(firstFragmentTag);
                    if (fragment != null)
                        transaction.detach(fragment);
                }

                // addToBackStack rules out commitNow, so this commit is asynchronous. The entry's
                // name lets the pop above and hasBackStackEntry find it.
                transaction.addToBackStack(firstFragmentTag)
                        .setReorderingAllowed(true)
                        .commit();
            }

            currentTag = newlySelectedTag;
            atStartTab = Objects.equals(newlySelectedTag, firstFragmentTag);
            currentNavController.setValue(selectedFragment.getNavController());
            return true;
        });

        setupReselectListener(navigationView, tags, fragmentManager);
        setupDeepLinks(navigationView, graphs, fragmentManager, containerId, intent);

        final int root = firstFragmentGraphId;
        fragmentManager.addOnBackStackChangedListener(() -> {
            // A back press that pops the entry while another tab is showing removes it, so the
            // first tab's item is selected again. That runs the selected listener, which updates
            // currentTag and atStartTab.
            if (!atStartTab) {
                if (!hasBackStackEntry(fragmentManager, firstFragmentTag))
                    navigationView.setSelectedItemId(root);
            }

            // A controller left with no current destination is navigated to its graph's id so that
            // it has a destination again.
            NavController navController = currentNavController.getValue();
            if (navController != null && navController.getCurrentDestination() == null)
                navController.navigate(navController.getGraph().getId());

        });

        return currentNavController;
    }
}
