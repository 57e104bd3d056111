/*
 * Drives the map location picker. On each resume it sets the title and confirm action and reads
 * starting coordinates from the default bundle. When the map is ready, initLocation shows those
 * coordinates, the device location, or a permission prompt. retryLocation and the permission
 * result handler fetch a fix while loading7 is set. Confirm writes the selected point into the
 * bundle and either returns it as the result or opens AddressDetailsActivity.
 */
package com.valnelio.pawsket.ui.view.profile.address_details.address_location;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableBoolean;

import com.google.android.gms.maps.model.LatLng;
import com.valnelio.pawsket.ui.base.BaseViewModel;
import com.valnelio.pawsket.ui.view.profile.address_details.AddressDetailsActivity;

public class AddressLocationViewModel extends BaseViewModel<AddressLocationView>
{
    /**
     * Set by fetchCurrentLocation and cleared in onLocationReceived; retryLocation checks it to
     * skip overlapping fetches.
     */
    public ObservableBoolean loading7 = new ObservableBoolean(false);
    /**
     * Re-read on each resume, with 0.0 when a key is absent, which initLocation treats as no
     * starting point.
     */
    private double latitude, longitude;

    public AddressLocationViewModel(Class baseView)
    {
        super(baseView);
    }

    @Override
    public void onScreenResumed()
    {
        super.onScreenResumed();
        setTitleAndButton(getString(2131952286), null, this::onConfirmClicked);
        latitude = getDefaultBundle().getDouble(h.b.a.a.a(-14369494475779L), 0.0);
        longitude = getDefaultBundle().getDouble(h.b.a.a.a(-14421034083331L), 0.0);
    }

    private void onConfirmClicked(View v)
    {
        returnResult();
    }

    void initLocation()
    {
        // Both values must be non-zero, so (0.0, 12.5) counts as unset and falls through to the
        // device location.
        if (latitude != 0.0 && longitude != 0.0)
        {
            getBinding().onLocationSelected(latitude, longitude);
        }
        else if (getBinding().isLocationEnabled(getBinding().getActivity()) &&
                hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) &&
                hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION))
        {
            // Location setting on and both permissions held: fetch a fix directly, without
            // touching loading7.
            getBinding().requestLocation(this::sendLocation);
        }
        else
        {
            // Otherwise show the settings prompt and also request both permissions with code 107,
            // which onRequestPermissionsResult2 matches.
            getBinding().showPermissionDialog(this::requestLocationIfAllowed);
            requestPermissions3(new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            }, 107);
        }
    }

    private void requestLocationIfAllowed(boolean isGranted)
    {
        // Proceeds only when the prompt reported success and both permissions are actually held at
        // that moment.
        if(!isGranted ||
           !hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) ||
           !hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) return;

        getBinding().requestLocation(this::sendLocationQuietly);
    }

    private void sendLocationQuietly(Location location)
    {
        getBinding().onLocationSelected(location.getLatitude(), location.getLongitude());
    }

    private void sendLocation(Location location)
    {
        getBinding().onLocationSelected(location.getLatitude(), location.getLongitude());
    }

    public void returnResult()
    {
        // Null if no point was ever shown; the bundle then goes on without the two coordinate
        // entries.
        LatLng latLng = getBinding().getSelectedLatLng();
        Bundle bundle = getDefaultBundle();

        if (latLng != null)
        {
            bundle.putDouble(h.b.a.a.a(-16396719039491L), latLng.latitude);
            bundle.putDouble(h.b.a.a.a(-16448258647043L), latLng.longitude);
        }

        // A true flag in the default bundle returns the bundle with RESULT_OK; otherwise it is
        // passed to startNewTask with AddressDetailsActivity.
        if(getDefaultBundle().getBoolean(h.b.a.a.a(-14335134737411L), false))
             openActivity(Activity.RESULT_OK, bundle);
        else
            startNewTask(AddressDetailsActivity.class, bundle);
    }

    public void retryLocation()
    {
        if(loading7.get()) return;

        Activity activity = getBinding().getActivity();
        if (getBinding().isLocationEnabled(activity) &&
                hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) &&
                hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION))
        {
            fetchCurrentLocation();
        }
        else
        {
            getBinding().showPermissionDialog(this::onLocationPermissionResult);
            requestPermissions3(new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            }, 107);
        }
    }

    private void fetchCurrentLocation()
    {
        // Set before the request; only onLocationReceived clears it again.
        loading7.set(true);
        getBinding().requestLocation(this::onLocationReceived);
    }

    private void onLocationPermissionResult(boolean isGranted)
    {
        if (isGranted &&
                hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) &&
                hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION))
        {
            fetchCurrentLocation();
        }
    }

    private void onLocationReceived(Location location)
    {
        loading7.set(false);
        getBinding().onLocationSelected(location.getLatitude(), location.getLongitude());
    }

    @Override
    public void onRequestPermissionsResult2(int requestCode, String[] permissions, int[] grantResults)
    {
        // Only the first grant result is checked, then fine permission and the location setting
        // are rechecked, so a grant while location is off fetches nothing.
        if (requestCode == 107 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        {
            if (hasPermission(Manifest.permission.ACCESS_FINE_LOCATION))
            {
                if (getBinding().isLocationEnabled(getBinding().getActivity()))
                    fetchCurrentLocation();
            }
        }
    }

}
