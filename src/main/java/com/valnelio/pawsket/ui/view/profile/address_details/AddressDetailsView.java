/*
 * Lets AddressFormViewModel reach the host's option list model and ask the host to show an address
 * location.
 */
package com.valnelio.pawsket.ui.view.profile.address_details;

import com.valnelio.pawsket.di.OptionListViewModel;

public interface AddressDetailsView {

    OptionListViewModel getComponent();

    void showLocation(String address, Double latitude, Double longitude);
}
