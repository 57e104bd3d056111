/*
 * What CheckOutActivity exposes to the checkout flow: its two extra view models and the success
 * and failure transitions.
 */
package com.valnelio.pawsket.ui.view.checkout;

import com.valnelio.pawsket.di.OptionListViewModel;
import com.valnelio.pawsket.ui.base.presenter.ScreenPresenter;
import com.valnelio.pawsket.ui.base.presenter.ScreenView;

public interface CheckOutView {
    OptionListViewModel getCart();

    ScreenPresenter<ScreenView> getItems();

    void showSuccess();

    void showFailure();
}
