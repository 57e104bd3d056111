package com.valnelio.pawsket.ui.base.presenter;

import android.os.Bundle;

import androidx.annotation.IdRes;

/**
 * Contract for screen views driven by ScreenPresenter, which calls onBack for back presses and
 * onRefresh for retries.
 */
public interface ScreenView {

    //******************************************************************************************
    //
    // ScreenView
    //
    //******************************************************************************************
    /**
     * Handle the restoration of previous state.
     *
     * @param savedState The saved state bundle.
     */
    void onRestoreState(Bundle savedState);

    /**
     * Increments or decrements the currently visible view.
     *
     * @param incrementOrDecrement The number to increment or decrement by.
     * @param idOfRoot             The id of the root view that corresponds to the current View.
     */
    void showViewById(int incrementOrDecrement, @IdRes int idOfRoot);

    /**
     * Handle the navigation to the previous screen
     */
    void onBack();

    /**
     * Handle the refreshing of data
     */
    void onRefresh();

    /**
     * Handle the initial displaying of data
     */
    void onViewStarted();

}
