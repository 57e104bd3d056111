/*
 * Contract through which the view model works the location screen: it checks the location setting,
 * fetches a device fix, prompts for permission, shows a chosen point and reads back the selection.
 */
package com.valnelio.pawsket.ui.view.profile.address_details.address_location;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.valnelio.pawsket.common.callbacks.LocationConsumer;
import com.valnelio.pawsket.common.callbacks.PermissionCallback;

public interface AddressLocationView
{
    Activity getActivity();

    boolean isLocationEnabled(Context context);

    void requestLocation(LocationConsumer consumer);

    void showPermissionDialog(PermissionCallback callback);

    void onLocationSelected(Double lat, Double lng);

    LatLng getSelectedLatLng();
}
