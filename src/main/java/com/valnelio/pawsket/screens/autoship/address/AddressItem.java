/*
 * Wraps an address as a list row, copying its title, formatted text, flat, floor and landmark into
 * observable string fields when it is built, so bound views read plain strings. The address itself
 * is kept alongside them. The selected and default flags stay observable, so they can be toggled
 * after construction.
 */
package com.valnelio.pawsket.screens.autoship.address;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.valnelio.pawsket.data.model.Address;
import com.valnelio.pawsket.ui.base.adapter.LayoutItem;

public class AddressItem implements LayoutItem {

    public ObservableBoolean selected = new ObservableBoolean(false);
    public ObservableBoolean defaultAddress = new ObservableBoolean(false);
    public ObservableField<Address> address = new ObservableField<>();
    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<String> formattedAddress = new ObservableField<>("");
    public ObservableField<String> floorNumber = new ObservableField<>("");
    public ObservableField<String> flatNumber = new ObservableField<>("");
    public ObservableField<String> landmark = new ObservableField<>("");

    public AddressItem(Address address) {
        this(address, false);
    }

    /**
     * The fields are filled once from the address, so later changes to that address object are not
     * reflected here. A null address fails at the first getter call.
     */
    public AddressItem(Address address, boolean defaultAddress) {
        this.address.set(address);
        title.set(address.getTitle());
        formattedAddress.set(address.toFormattedAddress());
        flatNumber.set(address.getFlatNumber());
        floorNumber.set(address.getFloorNumber());
        landmark.set(address.getSpecialLandMark());
        this.defaultAddress.set(defaultAddress);
    }

    @Override
    public int getLayoutId() {
        return 2131558434;
    }
}
