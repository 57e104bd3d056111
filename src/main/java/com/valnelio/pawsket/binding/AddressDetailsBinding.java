/*
 * Holds typed references to the views of an address form and to the AddressFormViewModel that a
 * subclass binds to them, so screen code can reach each field without looking it up.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;
import com.valnelio.pawsket.ui.base.buttons.LoadingButton;
import com.valnelio.pawsket.ui.base.edittext.EditText;
import com.valnelio.pawsket.ui.view.profile.address_details.AddressFormViewModel;

/**
 * phoneField is the platform android.widget.EditText, while the other fields use
 * com.valnelio.pawsket.ui.base.edittext.EditText. Code using that class's own members cannot use them
 * on phoneField.
 */
public abstract class AddressDetailsBinding extends ViewDataBinding {

    @NonNull
    public final LoadingButton saveButton;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final EditText streetField;
    @NonNull
    public final EditText cityField;
    @NonNull
    public final EditText stateField;
    @NonNull
    public final EditText zipField;
    @NonNull
    public final EditText countryField;
    @NonNull
    public final android.widget.EditText phoneField;
    @NonNull
    public final EditText notesField;
    @NonNull
    public final MapView mapView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @Bindable
    protected AddressFormViewModel viewModel;

    /**
     * Fields are filled from parameters by name, not by position: titleText comes from the
     * eleventh view argument and subtitleText from the fourteenth. Several arguments share a type,
     * so the caller must keep this exact order, or the wrong view is bound without a compile
     * error.
     */
    protected AddressDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LoadingButton saveButton
        , Button actionButton
        , EditText streetField
        , EditText cityField
        , EditText stateField
        , EditText zipField
        , EditText countryField
        , android.widget.EditText phoneField
        , EditText notesField
        , MapView mapView
        , TextView titleText
        , TextView subtitleText1
        , TextView titleText1
        , TextView subtitleText
        ) {
        // _localFieldCount tells the base class how many observables a subclass may register.
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.actionButton = actionButton;
        this.streetField = streetField;
        this.cityField = cityField;
        this.stateField = stateField;
        this.zipField = zipField;
        this.countryField = countryField;
        this.phoneField = phoneField;
        this.notesField = notesField;
        this.mapView = mapView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
