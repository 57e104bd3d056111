/*
 * Makes sure device location is on before a caller continues. The constructor builds a
 * high-accuracy location request and wraps it in a settings request once. ensureLocationEnabled
 * reports success at once when GPS is on, and otherwise has Play services check the settings. A
 * resolvable failure opens the system dialog to turn location on; settings that cannot be changed
 * are logged and shown in a toast. The context must be an Activity, since it is cast both for the
 * task listeners and for the resolution dialog.
 */
package com.valnelio.pawsket.util;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.location.LocationManager;
import android.widget.Toast;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;

public class LocationHelper {
    private LocationManager locationManager;
    private SettingsClient settingsClient;
    private LocationSettingsRequest settingsRequest;

    private Context context;

    public LocationHelper(Context context) {
        this.context = context;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.settingsClient = LocationServices.getSettingsClient(context);

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Intervals are 10 s and 2 s; in the shown code they only feed the settings check, and no
        // location updates are requested.
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(2000L);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        this.settingsRequest = builder.build();
        builder.setAlwaysShow(true);
    }

    private void handleLocationException(Exception ex) {
        ApiException ae = (ApiException) ex;
        // Only these two status codes are handled; any other failure is dropped without logging or
        // a toast.
        switch (ae.getStatusCode()) {
            case CommonStatusCodes.RESOLUTION_REQUIRED:
                try {
                    // Show the dialog by calling startResolutionForResult()
                    // and check the result in onActivityResult().
                    ResolvableApiException rae = (ResolvableApiException) ex;
                    rae.startResolutionForResult((Activity) context, 107);
                } catch (IntentSender.SendIntentException sie) {
                    EventLogger.getInstance().logEvent("Constraints", "PendingIntent unable to execute request.");
                }
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                String errorMessage = "Location settings are inadequate, and cannot be " +
                        "fixed here. Fix in Settings.";
                EventLogger.getInstance().logEvent("Constraints", errorMessage);
                Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The callback receives true when GPS is on or the settings check passes. On failure it is not
     * called; the result of any dialog arrives through the activity's onActivityResult.
     */
    public void ensureLocationEnabled(LocationCallback callback) {
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if(callback != null) callback.onResult(true);
        } else {
            settingsClient.checkLocationSettings(settingsRequest)
                    .addOnSuccessListener(((Activity) context), locationSettingsResponse -> {
                        if(callback != null) callback.onResult(true);
                    })
                    .addOnFailureListener(((Activity) context), ex -> handleLocationException(ex));
        }
    }

    public interface LocationCallback {
        void onResult(boolean isOk);
    }
}
