/*
 * Shows the user's saved addresses as a list, each filled in with district data fetched
 * separately. Districts are loaded when the screen resumes and addresses when it pauses.
 * refreshItems merges the two into AddressItem rows, counting answers in loadCount. The adapter
 * wraps the same items list, so refilling it and calling notifyDataSetChanged updates the view.
 * Tapping a row opens AddressDetailsActivity with that address, and the empty-state button opens
 * AddressLocationActivity.
 */
package com.valnelio.pawsket.ui.view.addresses;

import android.os.Bundle;

import androidx.databinding.ObservableBoolean;

import app.labels.StringTable;
import com.valnelio.pawsket.R;
import com.valnelio.pawsket.api.callback.ApiCallback;
import com.valnelio.pawsket.common.listener.OnItemClickListener;
import com.valnelio.pawsket.data.model.Address;
import com.valnelio.pawsket.data.model.District;
import com.valnelio.pawsket.data.remote.ApiError;
import com.valnelio.pawsket.screens.autoship.address.AddressItem;
import com.valnelio.pawsket.ui.base.BaseViewModel;
import com.valnelio.pawsket.ui.base.DialogData;
import com.valnelio.pawsket.ui.base.adapter.ItemListAdapter;
import com.valnelio.pawsket.ui.view.profile.address_details.AddressDetailsActivity;
import com.valnelio.pawsket.ui.view.profile.address_details.address_location.AddressLocationActivity;
import com.valnelio.pawsket.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class AddressListViewModel extends BaseViewModel<Object> implements OnItemClickListener {

    /**
     * Set by refreshItems to whether any row was built; it stays false until the first full merge.
     */
    public ObservableBoolean hasAddresses = new ObservableBoolean(false);
    /**
     * Empty-state content: an icon, two texts and a button whose action opens the location screen
     * to add an address.
     */
    public DialogData addAddressButton = new DialogData(R.drawable.ic_add, R.string.empty_address, R.string.lets_add_address, R.string.add_new_address, this::openAddressLocation);
    /**
     * Counts the answers passed to refreshItems; it is never reset, so after the first two answers
     * every later one rebuilds the list at once.
     */
    private int loadCount = 0;
    private ArrayList<District> districts = new ArrayList<>();
    private ArrayList<Address> addresses = new ArrayList<>();
    private ArrayList<AddressItem> items = new ArrayList<>();
    public ItemListAdapter<AddressItem> adapter = new ItemListAdapter<>(items, this);

    public AddressListViewModel(Class activityClass) {
        super(activityClass);
    }

    private void loadDistricts() {
        showLoading();
        getUserManager().loadDistricts(getLifecycleOwner(), new ApiCallback<List<District>>() {
            @Override
            public void onError(ApiError error) {
                handleBackPress();
                // A failed district load still counts as an answer with an empty list, so the
                // addresses are listed without district data.
                districts.clear();
                refreshItems();
            }

            @Override
            public void onSuccess(List<District> data) {
                handleBackPress();
                districts.clear();
                districts.addAll(data);
                refreshItems();
            }
        });
    }

    private void loadAddresses() {
        // Old rows are removed and the adapter notified before the request, so stale addresses are
        // not shown while it runs.
        items.clear();
        adapter.notifyDataSetChanged();
        showLoading();
        getUserManager().loadAddresses(getLifecycleOwner(), new ApiCallback<List<Address>>() {
            @Override
            public void onError(ApiError error) {
                handleBackPress();
                // A failed address load does not call refreshItems, so it adds nothing to
                // loadCount.
                addresses.clear();
                showErrorAlert(error.getDisplayMessage());
            }

            @Override
            public void onSuccess(List<Address> data) {
                handleBackPress();
                addresses.clear();
                addresses.addAll(data);
                refreshItems();
            }
        });
    }

    // Builds the list only once both the districts and the addresses requests have answered.
    private synchronized void refreshItems() {
        loadCount++;
        if (loadCount < 2) {
            return;
        }
        items.clear();
        for (Address address : addresses) {
            // Districts are applied only when some were loaded; otherwise the address is listed as
            // fetched.
            if (!CommonUtils.isListEmpty(districts)) {
                address.updateAddressData(districts);
            }
            items.add(new AddressItem(address));
        }
        hasAddresses.set(items.size() > 0);
        adapter.notifyDataSetChanged();
    }

    public void openAddressLocation() {
        startActivity2(AddressLocationActivity.class, null);
    }

    @Override
    public void onItemClick(int position, int id) {
        Bundle bundle = new Bundle();
        // The tapped row's address is passed to the details screen under a StringTable key.
        bundle.putSerializable(StringTable.lookup(-19566404903939L), items.get(position).address.get());
        startActivity2(AddressDetailsActivity.class, bundle);
    }

    @Override
    public void onScreenResumed() {
        super.onScreenResumed();
        loadDistricts();
    }

    @Override
    public void onScreenPaused() {
        super.onScreenPaused();
        loadAddresses();
    }
}
