/*
 * Shows the address form for AddressFormViewModel with an embedded Google MapView that marks the
 * address location. The view model calls showLocation through AddressDetailsView; if the map has
 * not finished loading, the coordinates are kept and replayed from onMapReady. Each activity
 * lifecycle call is forwarded to the MapView, as the Maps SDK requires for a MapView hosted this
 * way, and the map's saved state travels in a nested bundle. A tap anywhere on the map asks the
 * view model to open its location picker.
 */
package com.valnelio.pawsket.ui.view.profile.address_details;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.valnelio.pawsket.R;
import com.valnelio.pawsket.binding.AddressDetailsBinding;
import com.valnelio.pawsket.di.OptionListViewModel;
import com.valnelio.pawsket.util.CommonUtils;
import com.valnelio.pawsket.ui.base.BaseBindingActivity;

public class AddressDetailsActivity extends BaseBindingActivity<AddressDetailsBinding, AddressFormViewModel> implements AddressDetailsView, OnMapReadyCallback {

    private GoogleMap googleMap;
    private MapView mapView;
    private OptionListViewModel component;
    /**
     * Set when showLocation arrives before onMapReady. pendingAddress, latitude and longitude hold
     * that call's arguments until the map is ready.
     */
    private boolean pendingMove = false;
    // For pending move to location
    private String pendingAddress;
    private double latitude;
    private double longitude;

    @Override
    protected void attachViewModel(AddressFormViewModel viewModel) {
        viewModel.setBinding(this);
    }

    @Override
    protected Class<AddressFormViewModel> getViewModelClass() {
        return AddressFormViewModel.class;
    }

    @Override
    public OptionListViewModel getComponent() {
        return component;
    }

    @Override
    public void showLocation(String address, Double lat, Double lon) {
        if (googleMap != null) {
            // A bottom padding of half the map height moves the camera centre into the upper half.
            // With an 800-pixel map, for example, the marker sits 200 pixels above the middle.
            int height = getBinding().mapView.getHeight();
            // Clearing first leaves at most one marker on the map; null coordinates leave the map
            // empty.
            googleMap.clear();
            // Add our map padding
            googleMap.setPadding(0 , 0, 0, height / 2);
            if (lat != null && lon != null) {
                LatLng position = new LatLng(lat, lon);
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(position);
                markerOptions.title((CommonUtils.isBlankString(address) ?
                        CommonUtils.getResourceString(R.string.default_address) : address));
                markerOptions.icon(createMarkerIcon(R.drawable.ic_marker));
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(position, 16));
                googleMap.addMarker(markerOptions);
            }
        } else if (lat != null && lon != null) {
            pendingMove = true;
            pendingAddress = address;
            latitude = lat;
            longitude = lon;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate, so getComponent already returns it while the base class
        // sets up.
        component = newViewModel(OptionListViewModel.class);
        super.onCreate(savedInstanceState);

        // Google map for the saved address details
        Bundle mapViewBundle = null;
        if (savedInstanceState != null) {
            // Map state is read from the same key that onSaveInstanceState writes.
            mapViewBundle = savedInstanceState.getBundle("MapViewBundleKey");
        }
        mapView = getBinding().mapView;
        mapView.onCreate(mapViewBundle);
        mapView.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // The flag is cleared before the replay, so the stored location is applied only once.
        if (pendingMove) {
            pendingMove = false;
            showLocation(pendingAddress, latitude, longitude);
        }
        // Listener for showing the location picker on map click
        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {

            @Override
            public void onMapClick(LatLng latLng) {
                getViewModel().openLocationPicker();
            }
        });
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The nested bundle is reused if one is already stored under the key and created
        // otherwise, so the MapView writes its state inside outState.
        Bundle mapViewBundle = outState.getBundle("MapViewBundleKey");
        if (mapViewBundle == null) {
            mapViewBundle = new Bundle();
            outState.putBundle("MapViewBundleKey", mapViewBundle);
        }
        mapView.onSaveInstanceState(mapViewBundle);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.address_details_layout;
    }
}
