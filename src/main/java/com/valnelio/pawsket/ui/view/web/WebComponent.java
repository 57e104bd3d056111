/*
 * Lets the web view model reach the ScreenPresenter of whichever screen hosts it.
 */
package com.valnelio.pawsket.ui.view.web;

import com.valnelio.pawsket.ui.base.presenter.ScreenPresenter;
import com.valnelio.pawsket.ui.base.presenter.ScreenView;

public interface WebComponent {
    ScreenPresenter<ScreenView> getComponent();
}
