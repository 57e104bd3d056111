/*
 * Backs an address add or edit form. It loads every district from the user manager, splits
 * top-level entries (parent id 0) into cities and the rest into each city's districts, and exposes
 * names and selections through observable fields the layout binds to. Each resume re-reads the
 * checkout flag and fetches districts; on success loadCities builds the city list and then
 * applyBundleArguments fills the form from an address being edited or from initial coordinates.
 * Pickers run in bottom sheets, the location picker returns through onActivityResult2, and
 * saveAddress resolves the chosen ids, validates required text and sends an add or update request.
 */
package com.valnelio.pawsket.ui.view.profile.address_details;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valnelio.pawsket.R;
import com.valnelio.pawsket.api.callback.ApiCallback;
import com.valnelio.pawsket.data.model.Address;
import com.valnelio.pawsket.data.model.District;
import com.valnelio.pawsket.data.remote.ApiError;
import com.valnelio.pawsket.di.OptionListViewModel;
import com.valnelio.pawsket.ui.base.BaseViewModel;
import com.valnelio.pawsket.ui.base.dialog.alert.AlertListener;
import com.valnelio.pawsket.ui.view.addresses.AddressesActivity;
import com.valnelio.pawsket.ui.view.profile.address_details.address_location.AddressLocationActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AddressFormViewModel extends BaseViewModel<AddressDetailsView> {

    private BottomSheetDialog bottomSheetDialog;
    /**
     * Re-read from the arguments on every resume. When true and the user manager has a selected
     * district, both city and district lists are narrowed to entries with that district's
     * warehouse id.
     */
    private boolean fromCheckout = false;
    /**
     * Last non-zero coordinates, taken from the arguments or from the location picker. They are
     * sent back to the picker so it opens at that point.
     */
    private LatLng selectedLatLng = null;

    /**
     * All setters below change this object in place, so the field is expected to hold a non-null
     * Address at all times, either a fresh one or the one being edited.
     */
    public ObservableField<Address> address = new ObservableField<>(new Address());

    public ObservableBoolean isEditing = new ObservableBoolean(false);

    public ObservableField<String> titleText = new ObservableField<>(getString(R.string.addresses_add));
    public ObservableField<String> titleError = new ObservableField<>(h.b.a.a.a(-14953610028035L));
    public ObservableField<String> streetError = new ObservableField<>(h.b.a.a.a(-14949315060739L));
    public ObservableField<String> buildingError = new ObservableField<>(h.b.a.a.a(-14979379831811L));
    public ObservableField<String> floorError = new ObservableField<>(h.b.a.a.a(-14975084864515L));
    public ObservableField<String> flatError = new ObservableField<>(h.b.a.a.a(-14970789897219L));
    public ObservableField<String> saveLabel = new ObservableField<>(h.b.a.a.a(-14966494929923L));

    public ObservableBoolean cityEnabled = new ObservableBoolean(false);
    public ObservableBoolean districtEnabled = new ObservableBoolean(false);
    public ObservableBoolean hasCities = new ObservableBoolean(false);
    public ObservableBoolean hasDistricts = new ObservableBoolean(false);
    public ObservableBoolean cityVisible = new ObservableBoolean(false);
    public ObservableBoolean districtVisible = new ObservableBoolean(false);

    /**
     * The server list cached as-is. cities and cityNames are filled together and stay aligned
     * index for index, as do districtsOfCity and districtNames for the chosen city.
     */
    private ArrayList<District> allDistricts = new ArrayList<>();
    private ArrayList<District> districtsOfCity = new ArrayList<>();
    private ArrayList<District> cities = new ArrayList<>();
    private List<String> districtNames = new ArrayList<>();
    private List<String> cityNames = new ArrayList<>();

    public ObservableField<String> selectedCity = new ObservableField<>(getString(R.string.not_selected));
    public ObservableField<String> selectedDistrict = new ObservableField<>(getString(R.string.not_selected));

    /**
     * A value of -1 means nothing is picked. These indexes point into cities/cityNames and
     * districtsOfCity/districtNames, so they must be reset whenever those lists are rebuilt.
     */
    private int selectedCityIndex = -1;
    private int selectedDistrictIndex = -1;

    /**
     * The click handler opens the location picker rather than calling saveAddress.
     */
    public View.OnClickListener onSaveClickListener = v -> onSaveClicked(v);

    public AddressFormViewModel(Class viewModelClass) {
        super(viewModelClass);
        initFields();
    }

    @Override
    protected String getScreenTitle() {
        return getString(R.string.address_title);
    }

    private void initFields() {
    }

    /**
     * Rebuilds cities from the cached districts. Example in checkout mode: the user's district has
     * id 12, parent 3 and warehouse 7. City 3 with warehouse 7 is added, and because the parent id
     * matches, selectedCityIndex becomes its position. If city 3 had another warehouse, indexOf
     * would give -1 and the city label would stay unchanged.
     */
    private void loadCities() {
        cities.clear();
        cityNames.clear();

        District user = getUserManager().getSelectedDistrict();

        for (District district : allDistricts) {
            if (district.getParentId() == 0) {
                if (fromCheckout && user != null) {

                    // Only offer cities served by the same warehouse as the current district
                    if (Objects.equals(user.getWarehouseId(), district.getWarehouseId())) {
                        cities.add(district);
                        cityNames.add(district.getName());
                    }

                    // The user's selected district may itself be a top-level entry, so both its
                    // parent id and its own id are compared with the city.
                    if (user.getParentId() == district.getId() || user.getId() == district.getId()) {
                        selectedCityIndex = cities.indexOf(district);
                        if (selectedCityIndex != -1) {
                            selectedCity.set(district.getName());
                        }
                    }
                } else {
                    cities.add(district);
                    cityNames.add(district.getName());
                }
            }
        }

        // In checkout mode the preselected city's districts are built at once, so the user's own
        // district is preselected as well.
        if (fromCheckout && user != null) {
            refreshDistrictList();
        }

        // Runs after the city list exists, because editing derives the city from the address's
        // district through that list.
        applyBundleArguments();
    }

    private void applyBundleArguments() {
        Bundle bundle = getArgumentsBundle();

        // An address argument for editing takes precedence over coordinate arguments. The same key
        // is read again to fetch the serialized address.
        if (bundle.containsKey(h.b.a.a.a(-19566404903939L))) {
            isEditing.set(true);
            titleText.set(getString(R.string.addresses_edit));
            Address addressToEdit = (Address) bundle.getSerializable(h.b.a.a.a(-19566404903939L));
            if (addressToEdit != null) {
                address.set(addressToEdit);
                moveMapToAddress(addressToEdit);
            }
            // Unless checkout already chose a city, selectedCityIndex is still -1 here.
            // refreshDistrictList then takes its editing branch and derives city and district from
            // the address's district id.
            refreshDistrictList();
        } else if (bundle.containsKey(h.b.a.a.a(-16396719039491L)) && bundle.containsKey(h.b.a.a.a(-16448258647043L))) {
            double initialLatitude = bundle.getDouble(h.b.a.a.a(-16396719039491L), 0D);
            double initialLongitude = bundle.getDouble(h.b.a.a.a(-16448258647043L), 0D);
            // A zero in either coordinate counts as no location, so neither selectedLatLng nor the
            // address is updated in that case.
            if (initialLatitude != 0D && initialLongitude != 0D) {
                selectedLatLng = new LatLng(initialLatitude, initialLongitude);
                address.get().setLat(initialLatitude);
                address.get().setLng(initialLongitude);
            }
            // The map is still shown with the raw bundle values, even when they were zero and not
            // stored.
            double latitude = bundle.getDouble(h.b.a.a.a(-16396719039491L));
            double longitude = bundle.getDouble(h.b.a.a.a(-16448258647043L));
            getBinding().showLocation(h.b.a.a.a(-14511228396547L), latitude, longitude);
        }
    }

    private void fetchDistricts() {
        setLoading(true);

        // On success the cache is cleared before the new list is added, so repeated resumes do not
        // pile up duplicate entries. loadCities then rebuilds every derived list from it.
        getUserManager().loadDistricts(getLifecycleOwner(), new ApiCallback<List<District>>() {
            @Override
            public void onError(ApiError error) {
                handleBackPress();
                // The alert shows the server's message. Confirming it shows a message and calls
                // clearState; cancelling does nothing.
                showAlertWithDefaults(error.getDisplayMessage(), new AlertListener() {
                    @Override
                    public void onConfirm() {
                        showMessage(h.b.a.a.a(-25085437879299L));
                        clearState();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }

            @Override
            public void onSuccess(List<District> response) {
                handleBackPress();
                allDistricts.clear();
                allDistricts.addAll(response);

                loadCities();
            }
        });
    }

    private boolean validateForm() {
        // Earlier error texts are overwritten first, so fields fixed since the last attempt lose
        // their error.
        titleError.set(h.b.a.a.a(-16302229758979L));
        streetError.set(h.b.a.a.a(-16297934791683L));
        buildingError.set(h.b.a.a.a(-16293639824387L));
        floorError.set(h.b.a.a.a(-16289344857091L));
        flatError.set(h.b.a.a.a(-16319409628163L));

        // No early return: every field is checked, so all missing fields show the required text at
        // once. TextUtils.isEmpty treats null and "" alike as missing.
        boolean isValid = true;
        String requiredError = getString(R.string.required);

        if (TextUtils.isEmpty(address.get().getTitle())) {
            titleError.set(requiredError);
            isValid = false;
        }

        if (TextUtils.isEmpty(address.get().getStreetName())) {
            streetError.set(requiredError);
            isValid = false;
        }

        if (TextUtils.isEmpty(address.get().getBuildingNumber())) {
            buildingError.set(requiredError);
            isValid = false;
        }

        if (TextUtils.isEmpty(address.get().getFloorNumber())) {
            floorError.set(requiredError);
            isValid = false;
        }

        if (TextUtils.isEmpty(address.get().getFlatNumber())) {
            flatError.set(requiredError);
            isValid = false;
        }

        return isValid;
    }

    private void onSaveClicked(View v) {
        openLocationPicker();
    }

    /**
     * Picking a city drops any district choice before the district list is rebuilt for the new
     * city.
     */
    private void onCityPicked(int index, int response) {
        selectedCityIndex = index;
        selectedCity.set(cityNames.get(index));
        selectedDistrict.set(getString(R.string.not_selected));
        selectedDistrictIndex = -1;
        refreshDistrictList();
    }

    private void onDistrictPicked(int index, int response) {
        selectedDistrictIndex = index;
        selectedDistrict.set(districtNames.get(index));
    }

    private void moveMapToAddress(Address addressToMove) {
        // The address title is used as the map marker's label.
        getBinding().showLocation(addressToMove.getTitle(), addressToMove.getLat(), addressToMove.getLng());
    }

    private void returnAddresses(ArrayList<Address> addresses) {
        // The list the server returned is packed into a bundle and passed with RESULT_OK to
        // openActivity.
        Bundle bundle = new Bundle();
        bundle.putSerializable(h.b.a.a.a(-16220625380355L), addresses);
        openActivity(Activity.RESULT_OK, bundle);
    }

    /**
     * Covers three cases. With a city chosen, it collects that city's children; in checkout mode
     * only those with the user's warehouse, preselecting the user's district. Otherwise it takes
     * all children and, when editing, preselects the address's district. Example: the chosen city
     * has id 3, districts 10 and 12 have parent 3, and the edited address has district 12; the
     * result is two names with index 1 selected. With no city chosen and editing on, it finds the
     * city first and then calls itself.
     */
    private void refreshDistrictList() {
        districtsOfCity.clear();
        districtNames.clear();
        selectedDistrictIndex = -1;
        selectedDistrict.set(getString(R.string.not_selected));

        if (selectedCityIndex != -1) {
            District user = getUserManager().getSelectedDistrict();

            // The scan records its match in this local variable. The field is set only after a
            // match is found and otherwise stays at the -1 set above.
            int selectedDistrictIndex = -1;

            for (int i = 0; i < allDistricts.size(); i++) {
                District district = allDistricts.get(i);
                if (district.getParentId() == cities.get(selectedCityIndex).getId()) {
                    if (fromCheckout && user != null) {
                        if (Objects.equals(district.getWarehouseId(), user.getWarehouseId())) {
                            districtsOfCity.add(district);
                            districtNames.add(district.getName());
                        }

                        if (district.getId() == user.getId()) {
                            // indexOf runs after any add, so it gives -1 when the warehouse filter
                            // skipped this district.
                            selectedDistrictIndex = districtsOfCity.indexOf(district);
                        }
                    } else {
                        districtsOfCity.add(district);
                        districtNames.add(district.getName());

                        if (isEditing.get() && district.getId() == address.get().getDistrictId()) {
                            // size - 1 is the position of the entry just added.
                            selectedDistrictIndex = districtsOfCity.size() - 1;
                        }
                    }
                }
            }

            if (selectedDistrictIndex != -1) {
                this.selectedDistrictIndex = selectedDistrictIndex;
                selectedDistrict.set(districtNames.get(selectedDistrictIndex));
            }
        } else if (isEditing.get()) {
            // No city chosen yet: derive it from the district of the edited address
            int selectedDistrictIndex = -1;
            // Looks the edited address's district id up in the full list, not just among cities.
            for (int i = 0; i < allDistricts.size(); i++) {
                if (allDistricts.get(i).getId() == address.get().getDistrictId()) {
                    selectedDistrictIndex = i;
                    break;
                }
            }

            if (selectedDistrictIndex != -1) {
                // If the address's district is itself a city, that city is selected directly. The
                // recursive call then runs with selectedCityIndex set, so it takes the first
                // branch and goes only one level deep.
                if (allDistricts.get(selectedDistrictIndex).getParentId() == 0) {
                    selectedCityIndex = cities.indexOf(allDistricts.get(selectedDistrictIndex));
                    selectedCity.set(cityNames.get(selectedCityIndex));
                    refreshDistrictList();
                } else {
                    // Otherwise the parent city is searched by id. If none matches, no city is
                    // selected and the lists stay empty.
                    for (int j = 0; j < cities.size(); j++) {
                        if (cities.get(j).getId() == allDistricts.get(selectedDistrictIndex).getParentId()) {
                            selectedCityIndex = j;
                            selectedCity.set(cityNames.get(selectedCityIndex));
                            refreshDistrictList();
                            break;
                        }
                    }
                }
            }
        }
    }

    public void openLocationPicker() {
        Bundle bundle = new Bundle();
        // A true flag is always sent. Coordinates are added only once a location exists, and
        // request code 104 links the reply to onActivityResult2.
        bundle.putBoolean(h.b.a.a.a(-14335134737411L), true);
        if (selectedLatLng != null) {
            bundle.putDouble(h.b.a.a.a(-14369494475779L), selectedLatLng.latitude);
            bundle.putDouble(h.b.a.a.a(-14421034083331L), selectedLatLng.longitude);
        }
        startActivityForResult3(AddressLocationActivity.class, 104, bundle);
    }

    @Override
    public void onActivityResult2(int requestCode, int resultCode, Intent data) {
        // Only request 104 is handled here; every other code goes to the base class.
        if (requestCode == 104) {
            if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
                double latitude = data.getExtras().getDouble(h.b.a.a.a(-16396719039491L), 0D);
                double longitude = data.getExtras().getDouble(h.b.a.a.a(-16448258647043L), 0D);
                // Same zero rule as for the arguments. A valid result replaces the stored
                // coordinates and moves the map.
                if (latitude != 0D && longitude != 0D) {
                    selectedLatLng = new LatLng(latitude, longitude);
                    address.get().setLat(latitude);
                    address.get().setLng(longitude);

                    getBinding().showLocation(h.b.a.a.a(-16224920347651L), latitude, longitude);
                }
            }
        } else {
            super.onActivityResult2(requestCode, resultCode, data);
        }
    }

    public void showCityPicker() {
        // The binding's shared option-list component is reused with the current index checked. The
        // dialog is kept in a field, and AddressSelectListener receives this view model.
        OptionListViewModel viewModel = getBinding().getComponent();
        viewModel.showCheckableOptions(getString(R.string.enter_city), cityNames, selectedCityIndex);
        bottomSheetDialog = createBottomSheet(R.layout.bottom_sheet_selectable, viewModel, null, null, new AddressSelectListener(this));
        bottomSheetDialog.show();
    }

    @Override
    public void onScreenResumed() {
        // Runs on every resume. The checkout flag is re-read and districts are fetched again,
        // which resets the city and district lists.
        super.onScreenResumed();
        setTitleAndFlags(getString(R.string.user_info), false, false);

        fromCheckout = getArgumentsBundle().getBoolean(h.b.a.a.a(-34839308608515L));

        fetchDistricts();
    }

    /**
     * A city is required. A district is required only when the chosen city offers more than one.
     * Example: a city with zero or one district and none picked is saved with the city's own id
     * and name as its district. The text fields are then validated, and the address is sent as an
     * update when editing or as a new address otherwise.
     */
    public void saveAddress() {
        if (selectedCityIndex != -1) {
            address.get().setCityId(cities.get(selectedCityIndex).getId());
            address.get().setCity(cityNames.get(selectedCityIndex));

            if (selectedDistrictIndex != -1) {
                address.get().setDistrictId(districtsOfCity.get(selectedDistrictIndex).getId());
                address.get().setDistrict(districtNames.get(selectedDistrictIndex));
            } else {
                // With one district listed and none picked, the city is used, not that district.
                if (districtNames.size() > 1) {
                    showShortToast(getString(R.string.warning_select_district));
                    return;
                }
                // A city without sub-districts is stored as its own district
                address.get().setDistrictId(cities.get(selectedCityIndex).getId());
                address.get().setDistrict(cityNames.get(selectedCityIndex));
            }

            if (validateForm()) {
                setLoading(true);
                if (isEditing.get()) {
                    getUserManager().updateAddress(address.get(), getLifecycleOwner(), new ApiCallback<List<Address>>() {
                        @Override
                        public void onError(ApiError error) {
                            handleBackPress();
                            showErrorAlert(error.getDisplayMessage());
                        }

                        @Override
                        public void onSuccess(List<Address> addresses) {
                            handleBackPress();
                            showShortToast(getString(R.string.address_updated));
                            copyFragmentWithDefaults(AddressesActivity.class);
                        }
                    });
                } else {
                    getUserManager().addAddress(address.get(), getLifecycleOwner(), new ApiCallback<List<Address>>() {
                        @Override
                        public void onError(ApiError error) {
                            handleBackPress();
                            showErrorAlert(error.getDisplayMessage());
                        }

                        @Override
                        public void onSuccess(List<Address> addresses) {
                            handleBackPress();
                            showShortToast(getString(R.string.email_verify_success));
                            // containsKey is used, so the checkout key sends the list back to the
                            // caller even when its stored value is false. Any other caller goes to
                            // the addresses screen.
                            if (getArgumentsBundle().containsKey(h.b.a.a.a(-34839308608515L)) || getArgumentsBundle().containsKey(h.b.a.a.a(-19622239478787L))) {
                                returnAddresses((ArrayList<Address>) addresses);
                            } else {
                                copyFragmentWithDefaults(AddressesActivity.class);
                            }
                        }
                    });
                }
            }
        } else {
            showShortToast(getString(R.string.warning_select_city));
        }
    }

    public void showDistrictPicker() {
        OptionListViewModel viewModel = getBinding().getComponent();
        // Same pattern as the city picker, with the district names and index and an
        // AddressChangeListener.
        viewModel.showCheckableOptions(getString(R.string.city), districtNames, selectedDistrictIndex);
        bottomSheetDialog = createBottomSheet(R.layout.bottom_sheet_selectable, viewModel, null, null, new AddressChangeListener(this));
        bottomSheetDialog.show();
    }

    /**
     * Public entry points that hand a picked index to the private city and district handlers.
     */
    public void onCityPickedCallback(int index, int response) {
        onCityPicked(index, response);
    }

    public void onDistrictPickedCallback(int index, int response) {
        onDistrictPicked(index, response);
    }
}
