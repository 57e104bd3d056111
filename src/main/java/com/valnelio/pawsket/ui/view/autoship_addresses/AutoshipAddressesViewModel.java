/*
 * Lets the user pick one saved address and return it to the calling screen. When the screen pauses
 * it refreshes the user, then fetches districts so that district and city names can be filled in.
 * buildItems turns the addresses into selectable rows and selects the first one. Row taps move the
 * single selection through selectItem, and confirmSelection sends the chosen address back with
 * RESULT_OK.
 */
package com.valnelio.pawsket.ui.view.autoship_addresses;

import android.app.Activity;
import android.os.Bundle;

import androidx.databinding.ObservableBoolean;

import app.labels.StringTable;
import com.valnelio.pawsket.R;
import com.valnelio.pawsket.api.callback.ApiCallback;
import com.valnelio.pawsket.common.listener.OnItemClickListener;
import com.valnelio.pawsket.data.model.Address;
import com.valnelio.pawsket.data.model.District;
import com.valnelio.pawsket.data.model.User;
import com.valnelio.pawsket.data.remote.ApiError;
import com.valnelio.pawsket.screens.autoship.address.AddressItem;
import com.valnelio.pawsket.ui.base.BaseViewModel;
import com.valnelio.pawsket.ui.base.adapter.ItemListAdapter;
import com.valnelio.pawsket.ui.view.profile.address_details.AddressDetailsActivity;
import com.valnelio.pawsket.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class AutoshipAddressesViewModel extends BaseViewModel<Object> implements OnItemClickListener {

    public ObservableBoolean hasItems = new ObservableBoolean(false);
    private ArrayList<AddressItem> items = new ArrayList<>();
    /**
     * Index of the selected row, or -1 before any rows are built; confirmSelection will not return
     * an address while it is -1.
     */
    private int selectedIndex = -1;
    public ItemListAdapter<AddressItem> adapter = new ItemListAdapter<>(items, this);

    public AutoshipAddressesViewModel(Class activityClass) {
        super(activityClass);
    }

    private void loadDistricts(List<Address> addresses) {
        getUserManager().loadDistricts(getLifecycleOwner(), new ApiCallback<List<District>>() {
            @Override
            public void onError(ApiError error) {
                // Without districts the rows are still built, with the addresses as fetched.
                buildItems(addresses, null);
            }

            @Override
            public void onSuccess(List<District> data) {
                buildItems(addresses, data);
            }
        });
    }

    private void loadUserAddresses() {
        getUserManager().refreshUser(getLifecycleOwner(), new ApiCallback<User>() {
            @Override
            public void onError(ApiError error) {
                showErrorAlert(error.getDisplayMessage());
            }

            @Override
            public void onSuccess(User data) {
                // With no addresses, no rows are built, hasItems stays false and the district
                // request is skipped.
                hasItems.set(!CommonUtils.isListEmpty(data.getAddresses()));
                if (hasItems.get()) {
                    loadDistricts(data.getAddresses());
                }
            }
        });
    }

    private void buildItems(List<Address> addresses, List<District> districts) {
        items.clear();
        for (Address address : addresses) {
            if (!CommonUtils.isListEmpty(districts)) {
                updateAddressData(address, districts);
            }
            items.add(new AddressItem(address, true));
        }
        adapter.notifyDataSetChanged();
        // Set true because this runs only when the user had addresses.
        hasItems.set(true);
        // The first row starts selected, so confirmSelection works without a tap.
        selectItem(0);
    }

    // Sets the district and city names; a district's parent is its city.
    private void updateAddressData(Address address, List<District> districts) {
        districtLoop:
        for (District district : districts) {
            // Example: if an address has district id 12, entry 12 has parent 3 and entry 3 has
            // parent 0, the district becomes entry 12's name and the city entry 3's name. Had the
            // address pointed at 3, only the city would be set.
            if (address.getDistrictId() != district.getId()) {
                continue;
            }
            if (district.getParentId() == 0) {
                address.setCity(district.getName());
                break;
            }
            address.setDistrict(district.getName());
            // If no entry has the parent's id, the city is left as it was and the outer scan
            // continues.
            for (District city : districts) {
                if (city.getId() != district.getParentId()) {
                    continue;
                }
                address.setCity(city.getName());
                break districtLoop;
            }
        }
    }

    private void selectItem(int position) {
        // Every other row's flag is cleared, so only the row at position is marked selected.
        for (int i = 0; i < items.size(); i++) {
            items.get(i).selected.set(i == position);
        }
        selectedIndex = position;
    }

    public void openAddressDetails() {
        startActivity2(AddressDetailsActivity.class, null);
    }

    public void confirmSelection() {
        if (selectedIndex == -1) {
            showErrorAlert(getString2(R.string.error_select_address));
        } else {
            Bundle bundle = new Bundle();
            // The chosen address is returned under a StringTable key.
            bundle.putSerializable(StringTable.lookup(-19600764642307L), items.get(selectedIndex).address.get());
            openActivity(Activity.RESULT_OK, bundle);
        }
    }

    @Override
    public void onItemClick(int position, int id) {
        selectItem(position);
    }

    @Override
    public void onScreenResumed() {
        super.onScreenResumed();
        setTitleAndFlags(getString2(R.string.available_addresses), false, false);
    }

    @Override
    public void onScreenPaused() {
        super.onScreenPaused();
        loadUserAddresses();
    }
}
