/*
 * Lets the user pick a point on a map and hands it back to AddressLocationViewModel through the
 * AddressLocationView methods. Once the map is ready, onMapReady calls the view model's
 * initLocation. That call comes back here as onLocationSelected, requestLocation or
 * showPermissionDialog. showLocation draws one draggable marker and records selectedLatLng, which
 * the view model reads on confirm. A device fix comes from the last known location, or else from a
 * one-shot update request held in locationCallback. Every activity lifecycle event is forwarded to
 * the MapView.
 */
package com.valnelio.pawsket.ui.view.profile.address_details.address_location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.valnelio.pawsket.R;
import com.valnelio.pawsket.binding.AddressLocationBinding;
import com.valnelio.pawsket.common.callbacks.LocationConsumer;
import com.valnelio.pawsket.common.callbacks.PermissionCallback;
import com.valnelio.pawsket.ui.base.BaseBindingActivity;
import com.valnelio.pawsket.util.LocationHelper;

public class  AddressLocationActivity extends BaseBindingActivity<AddressLocationBinding, AddressLocationViewModel> implements AddressLocationView, OnMapReadyCallback
{
    private FusedLocationProviderClient locationClient;
    private MapView mapView;
    private GoogleMap googleMap;
    /**
     * Last point passed to showLocation, from a map tap or a programmatic selection; null until
     * one is shown.
     */
    private LatLng selectedLatLng = null;
    /**
     * The single pending one-fix update callback, or null when none is pending; it is replaced by
     * each new request and removed in onDestroy.
     */
    private com.google.android.gms.location.LocationCallback locationCallback;

    @Override
    public int getLayoutResId()
    {
        return 2131558436;
    }

    @Override
    public Activity getActivity()
    {
        return AddressLocationActivity.this;
    }

    @Override
    public boolean isBackAllowed()
    {
        return false;
    }


    @Override
    protected void attachViewModel(AddressLocationViewModel viewModel)
    {
        viewModel.setBinding(this);
    }

    @Override
    protected Class<AddressLocationViewModel> getViewModelClass()
    {
        return AddressLocationViewModel.class;
    }

    @Override
    public void onMapReady(GoogleMap map)
    {
        // Stored before initLocation runs, because initLocation can call onLocationSelected
        // straight away, and showLocation ignores calls while googleMap is null.
        googleMap = map;

        getViewModel().initLocation();

        map.setOnMapClickListener(this::onMapClicked);

        map.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener()
        {
            @Override
            public void onMarkerDrag(com.google.android.gms.maps.model.Marker marker) { }
            @Override
            public void onMarkerDragStart(com.google.android.gms.maps.model.Marker marker) { }

            // Dragging only recentres the camera on the drop point; selectedLatLng keeps the value
            // from the last showLocation call.
            @Override
            public void onMarkerDragEnd(com.google.android.gms.maps.model.Marker marker)
            {
                map.animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        locationClient = com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(this);
        super.onCreate(savedInstanceState);

        // Null on a fresh start; on recreation the map's own state comes from the nested bundle
        // that onSaveInstanceState writes under this same key.
        Bundle mapBundle = null;
        if (savedInstanceState != null)
        {
            mapBundle = savedInstanceState.getBundle("MapViewBundleKey");
        }

        mapView = findViewById(R.id.map_view);
        mapView.onCreate(mapBundle);
        // MapView needs onCreate before getMapAsync; onMapReady then arrives later,
        // asynchronously.
        mapView.getMapAsync(this);
    }

    private void showLocation(LatLng latLng, boolean moveCamera)
    {
        // Calls made before onMapReady are dropped and leave selectedLatLng unchanged.
        if (googleMap == null) return;

        selectedLatLng = latLng;

        // Bottom padding of half the map height keeps the marker in the upper part of the map
        int height = getBinding().mapView.getHeight();
        // Clearing first keeps at most one marker on the map; for an 800 px tall map view the
        // bottom padding becomes 400.
        googleMap.clear();
        googleMap.setPadding(0, 0, 0, height / 2);

        MarkerOptions marker = new MarkerOptions();
        marker.position(latLng);
        marker.icon(createMarkerIcon(2131230976));

        // Programmatic selections zoom to level 15 on the point, while map taps pass false so the
        // camera stays put.
        if (moveCamera)
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));

        googleMap.addMarker(marker).setDraggable(true);
    }

    @Override
    public boolean isLocationEnabled(Context context)
    {
        try
        {
            // Any mode other than off counts as enabled, and a missing setting counts as disabled.
            int mode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            return mode != Settings.Secure.LOCATION_MODE_OFF;
        }
        catch (Settings.SettingNotFoundException e)
        {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void requestLocation(LocationConsumer consumer)
    {
        // Both fine and coarse permission are required; if either is missing the method returns
        // and the consumer is never called.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
        {
            return;
        }

        // The listeners are bound to this activity, so Play services drops them when it stops; on
        // failure the exception message is shown with code 1 and the consumer is not called.
        locationClient.getLastLocation()
                .addOnSuccessListener(this, location -> deliverLocation(consumer, location))
                .addOnFailureListener(this, e -> showMessageWithCode(e.getMessage(), 1));
    }

    private void deliverLocation(LocationConsumer consumer, android.location.Location location)
    {
        // A null last-known location falls back to active updates, which may call the consumer
        // later, once for the first fix.
        if (location != null)
            consumer.onLocation(location);
        else
            requestLocationUpdates(consumer);
    }

    @Override
    public void showPermissionDialog(PermissionCallback callback)
    {
        getActivity();
        new LocationHelper(this).ensureLocationEnabled(callback::onResult);
    }

    @Override
    public LatLng getSelectedLatLng()
    {
        return selectedLatLng;
    }

    @Override
    public void onLocationSelected(Double lat, Double lng)
    {
        if (lat != null && lng != null)
        {
            LatLng latLng = new LatLng(lat, lng);
            showLocation(latLng, true);
        }
    }

    private void onMapClicked(LatLng latLng)
    {
        showLocation(latLng, false);
    }

    private void requestLocationUpdates(LocationConsumer consumer)
    {
        LocationRequest locationRequest = LocationRequest.create();
        // Asks for updates every 60 s, at most every 5 s, but the callback removes itself after
        // the first fix.
        locationRequest.setInterval(60000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(100);

        // Cancels an earlier pending request so that at most one callback is registered at a time.
        if (locationCallback != null)
            locationClient.removeLocationUpdates(locationCallback);

        locationCallback = new com.google.android.gms.location.LocationCallback()
        {
            @Override
            public void onLocationResult(LocationResult locationResult)
            {
                if (locationResult == null) return;

                // Only the first non-null location is delivered, then updates are removed, so the
                // consumer runs once for one request.
                for (Location location : locationResult.getLocations())
                {
                    if (location != null && consumer != null)
                    {
                        locationClient.removeLocationUpdates(this);
                        // The field is cleared only if it still holds this callback, so a newer
                        // request started in the meantime keeps its reference.
                        if (locationCallback == this) locationCallback = null;
                        consumer.onLocation(location);
                        return;
                    }
                }
            }
        };

        // Without both permissions the callback is built and stored but never registered, so the
        // consumer is not called.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
        {
            // A null looper makes the client deliver results on the calling thread's looper.
            locationClient.requestLocationUpdates(locationRequest,locationCallback,null);
        }
    }

    @Override
    protected void onDestroy()
    {
        // Cancels a pending one-fix request so its callback cannot reach the consumer after the
        // activity is gone.
        if (locationCallback != null)
        {
            locationClient.removeLocationUpdates(locationCallback);
            locationCallback = null;
        }
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLowMemory()
    {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    protected void onPause()
    {
        // MapView must get every lifecycle event: pause and destroy go to the map before super,
        // while start, resume and stop go after it.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Reuses a map bundle already in outState or adds a new one, under the key that onCreate
        // reads back.
        Bundle mapBundle = outState.getBundle("MapViewBundleKey");
        if (mapBundle == null)
        {
            mapBundle = new Bundle();
            outState.putBundle("MapViewBundleKey", mapBundle);
        }
        mapView.onSaveInstanceState(mapBundle);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        mapView.onStart();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        mapView.onStop();
    }

    @Override
    public boolean isSwipeEnabled()
    {
        return false;
    }

}
