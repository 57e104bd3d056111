package com.valnelio.pawsket.ui.base.presenter;

import com.valnelio.pawsket.ui.base.BaseViewModel;

/**
 * Base class for presenters used by screen fragments, enforcing the override methods that
 * all screen view's must implement.
 *
 */
public class ScreenPresenter<NA extends ScreenView> extends BaseViewModel<NA> {

    //******************************************************************************************
    //
    // ScreenPresenter
    //
    //******************************************************************************************
    public ScreenPresenter(Class viewClass) {
        super(viewClass);
    }

    //******************************************************************************************
    //
    // ClickedMethods
    //
    //******************************************************************************************
    /**
     * On back pressed
     */
    public void onBackPressed2() {
            // Back handling is left entirely to the bound screen view's onBack.
            getBinding().onBack();
    }

    /**
     * Retry clicked
     */
    public void onRefreshRequested() {
        // A retry calls onRefresh: a sheet runs its confirm action, then closes.
        getBinding().onRefresh();
    }
}
