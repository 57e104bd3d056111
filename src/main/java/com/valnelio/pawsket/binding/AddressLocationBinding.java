/*
 * Abstract ViewDataBinding for an address-location layout. It keeps the loading button and the map
 * view as final, non-null view references, and it declares a bindable AddressLocationViewModel
 * variable that a concrete subclass assigns and binds.
 */
package com.valnelio.pawsket.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;
import com.valnelio.pawsket.ui.base.buttons.LoadingButton;
import com.valnelio.pawsket.ui.view.profile.address_details.address_location.AddressLocationViewModel;

public abstract class AddressLocationBinding extends ViewDataBinding {

    @NonNull
    public final LoadingButton loadingButton;
    @NonNull
    public final MapView mapView;

    @Bindable
    protected AddressLocationViewModel addressLocation;

    protected AddressLocationBinding(Object _bindingComponent, View _root, int _localFieldCount, LoadingButton loadingButton, MapView mapView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingButton = loadingButton;
        this.mapView = mapView;
    }
}
