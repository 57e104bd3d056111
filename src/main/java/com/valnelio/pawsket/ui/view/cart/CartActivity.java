/*
 * Activity host for the cart screen: supplies the cart layout, title and CartViewModel type, binds
 * the view model to itself, and allows back navigation but not swiping. Its banner is an
 * empty-cart message whose button goes through the view model's goBackToMain, which starts the
 * main screen as a new task. Stubs are set up for this screen.
 */
package com.valnelio.pawsket.ui.view.cart;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.binding.CartBinding;
import com.valnelio.pawsket.ui.base.BaseBindingActivity;
import com.valnelio.pawsket.ui.base.DialogData;
import com.valnelio.pawsket.ui.base.presenter.ScreenPresenter;

public class CartActivity extends BaseBindingActivity<CartBinding, CartViewModel> {

    private void onEmptyCartAction() {
        getViewModel().goBackToMain();
    }

    @Override
    protected Class<CartViewModel> getViewModelClass() {
        return CartViewModel.class;
    }

    @Override
    protected void attachViewModel(CartViewModel viewModel) {
        viewModel.setBinding(this);
    }

    @Override
    public boolean isBackAllowed() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.cart_layout;
    }

    @Override
    public boolean isSwipeEnabled() {
        return false;
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.cart_title);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ScreenPresenter screenPresenter = newViewModel(ScreenPresenter.class);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void goBack() {
        // shouldShowToolbar is called here for its side effect in the view model, which logs a
        // cart-view event before the base back handling runs; its return value is not used.
        getViewModel().shouldShowToolbar();
        super.goBack();
    }

    @Override
    protected DialogData createBannerStyle() {
        // The title is empty; the message and button label come from string resources, and the
        // button calls onEmptyCartAction.
        return new DialogData(R.drawable.ic_empty_box_128, "", getString(R.string.alert_empty_cart), R.string.action_go_shopping, this::onEmptyCartAction);
    }

    @Override
    protected boolean shouldSetupStubs() {
        return true;
    }
}
