/*
 * Checkout-success screen. It supplies its layout resource and presenter class to the base binding
 * activity and binds the presenter it receives back to this activity.
 */
package com.valnelio.pawsket.ui.view.checkout_success;

import com.valnelio.pawsket.binding.CheckoutSuccessBindingBase;
import com.valnelio.pawsket.ui.base.BaseBindingActivity;

public class CheckoutSuccessActivity extends BaseBindingActivity<CheckoutSuccessBindingBase, CheckoutSuccessPresenter> {

    @Override
    public int getLayoutResId() {
        return 2131558477;
    }

    @Override
    protected Class<CheckoutSuccessPresenter> getViewModelClass() {
        return CheckoutSuccessPresenter.class;
    }

    @Override
    protected void attachViewModel(CheckoutSuccessPresenter viewModel) {
        viewModel.setBinding(this);
    }
}
