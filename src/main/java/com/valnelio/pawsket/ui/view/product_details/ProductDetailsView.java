/*
 * Lists what ProductDetailsActivity offers its view model: a context, the option-list component,
 * sharing, and the cart-icon animation.
 */
package com.valnelio.pawsket.ui.view.product_details;

import android.content.Context;

import com.valnelio.pawsket.di.OptionListViewModel;

public interface ProductDetailsView {

    Context getContext();

    OptionListViewModel getComponent();

    void shareProduct(String message, String url);

    void isAuthenticated();
}
