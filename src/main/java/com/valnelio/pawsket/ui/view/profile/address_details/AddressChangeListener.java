/*
 * Passes the two-integer item click unchanged to AddressFormViewModel.onDistrictPickedCallback,
 * and hands view-and-position clicks to ItemClickDispatcher together with this listener. It keeps
 * a fixed reference to the view model it was built with.
 */
package com.valnelio.pawsket.ui.view.profile.address_details;

import android.view.View;

import com.valnelio.pawsket.common.callback.ItemClickDispatcher;
import com.valnelio.pawsket.common.listener.OnItemClickListener;

public final class AddressChangeListener implements OnItemClickListener {

    public final AddressFormViewModel view;

    public AddressChangeListener(AddressFormViewModel view) {
        this.view = view;
    }

    @Override
    public final void onItemClick(final int n, final int n2) {
        this.view.onDistrictPickedCallback(n, n2);
    }

    @Override
    public void onItemClick(View view, int position) {
        ItemClickDispatcher.dispatchClick(this, view, position);
    }
}
