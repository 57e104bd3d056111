/*
 * Runs a form that creates an autoship from a name, one of the user's addresses and a repetition.
 * loadData runs on start and on resume: it shows loading, prepares the address sheet and starts
 * two requests, one for repetitions and one for the user's addresses followed by districts.
 * finishLoading ends loading after two answers. Bottom sheets built from the activity's
 * OptionListViewModel report picks through the select listeners, which set an index and a display
 * text. submit checks the picks and sends them to createAutoship; on success it returns the new
 * autoship with RESULT_OK and records an event.
 */
package com.valnelio.pawsket.ui.view.autoship_create;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.labels.StringTable;
import com.valnelio.pawsket.R;
import com.valnelio.pawsket.api.callback.ApiCallback;
import com.valnelio.pawsket.data.model.Address;
import com.valnelio.pawsket.data.model.AutoshipBase;
import com.valnelio.pawsket.data.model.AutoshipRepetition;
import com.valnelio.pawsket.data.model.DataModel;
import com.valnelio.pawsket.data.model.District;
import com.valnelio.pawsket.data.model.User;
import com.valnelio.pawsket.data.remote.ApiError;
import com.valnelio.pawsket.di.OptionListViewModel;
import com.valnelio.pawsket.ui.base.BaseViewModel;
import com.valnelio.pawsket.ui.view.profile.address_details.AddressDetailsActivity;
import com.valnelio.pawsket.util.CommonUtils;
import com.valnelio.pawsket.util.ScreenNames;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreateAutoshipViewModel extends BaseViewModel<DialogManagerOwner> {

    /**
     * The most recently built bottom sheet; showAddressSheet and showRepetitionSheet each replace
     * it.
     */
    private BottomSheetDialog sheet;
    public ObservableField<String> autoshipName = new ObservableField<>(StringTable.lookup(-19635124380675L));
    public ObservableBoolean showHint = new ObservableBoolean(false);
    public ObservableField<String> nameError = new ObservableField<>(StringTable.lookup(-19630829413379L));
    /**
     * Both display texts start as the none string and change when a pick is made.
     */
    public ObservableField<String> addressText = new ObservableField<>(getString2(R.string.none));
    public ObservableField<String> repetitionText = new ObservableField<>(getString2(R.string.none));
    /**
     * Kept parallel: position i in addressTitles, addressSubtitles and addresses refers to the
     * same address, which lets a sheet position index addresses in submit.
     */
    public ObservableArrayList<String> addressTitles = new ObservableArrayList<>();
    public ObservableArrayList<String> addressSubtitles = new ObservableArrayList<>();
    public ObservableArrayList<String> repetitionNames = new ObservableArrayList<>();
    public ObservableBoolean hasAddresses = new ObservableBoolean(false);
    protected List<AutoshipRepetition> repetitions = new ArrayList<>();
    protected List<Address> addresses = new ArrayList<>();
    /**
     * Both indices stay -1 until a pick is made, and submit stops while either is -1.
     */
    protected int repetitionIndex = -1;
    protected int addressIndex = -1;
    /**
     * Counts the answers seen by finishLoading; it is never reset, so once it reaches two, every
     * further call ends loading on its own.
     */
    protected int pendingLoads = 0;
    /**
     * Error from the first answer, held until the second answer arrives.
     */
    private String firstLoadError;
    /**
     * Districts from the last successful load, reused when an address is added on another screen.
     */
    private List<District> districts = new ArrayList<>();

    public CreateAutoshipViewModel(Class activityClass) {
        super(activityClass);
    }

    private void openAddAddress() {
        Bundle bundle = new Bundle();
        // Sets a StringTable-keyed flag to true for the details screen.
        bundle.putBoolean(StringTable.lookup(-19622239478787L), true);
        // Request code 6 is the one onActivityResult2 checks to receive the added addresses.
        startActivityForResult3(AddressDetailsActivity.class, 6, bundle);
    }

    private void loadDistrictsForAddresses(List<Address> addresses) {
        getUserManager().loadDistricts(getLifecycleOwner(), new ApiCallback<List<District>>() {
            @Override
            public void onError(ApiError error) {
                // A failed district load still fills the address lists, without district names,
                // and populateAddresses counts it as the address side's answer.
                populateAddresses(addresses, null);
            }

            @Override
            public void onSuccess(List<District> data) {
                districts.clear();
                districts.addAll(data);
                populateAddresses(addresses, districts);
            }
        });
    }

    private void loadRepetitions() {
        getUserManager().loadAutoshipRepetitions(getLifecycleOwner(), new ApiCallback<List<AutoshipRepetition>>() {
            @Override
            public void onError(ApiError error) {
                finishLoading(error.getDisplayMessage());
            }

            @Override
            public void onSuccess(List<AutoshipRepetition> data) {
                // Counted as an answer before the lists are filled; an empty list leaves no
                // repetitions.
                finishLoading(null);
                repetitions.clear();
                repetitionNames.clear();
                if (!CommonUtils.isListEmpty(data)) {
                    repetitions.addAll(data);
                }
                for (AutoshipRepetition repetition : repetitions) {
                    repetitionNames.add(repetition.getName());
                }
            }
        });
    }

    private void loadUserAddresses() {
        getUserManager().refreshUser(getLifecycleOwner(), new ApiCallback<User>() {
            @Override
            public void onError(ApiError error) {
                finishLoading(error.getDisplayMessage());
            }

            @Override
            public void onSuccess(User data) {
                // When there are addresses, populateAddresses counts this answer later, after
                // districts answer; when there are none, it is counted here.
                hasAddresses.set(!CommonUtils.isListEmpty(data.getAddresses()));
                if (hasAddresses.get()) {
                    loadDistrictsForAddresses(data.getAddresses());
                } else {
                    finishLoading(null);
                }
            }
        });
    }

    private void loadData() {
        showLoading();
        // The sheet is set up before data arrives and is given the observable title lists, which
        // the requests fill later.
        showAddressSheet();
        loadRepetitions();
        loadUserAddresses();
    }

    private void showAddressSheet() {
        OptionListViewModel dialogManager = getBinding().getDialogManager();
        // Configures the sheet with a title, the add-button text, a StringTable value, a flag,
        // both address lists and the current pick.
        dialogManager.updateOptions(getString2(R.string.select_address),
                getString2(R.string.add_address),
                StringTable.lookup(-19626534446083L),
                true,
                addressTitles,
                addressSubtitles,
                addressIndex);
        // The add action opens the add-address screen, and row taps go to selectAddress.
        sheet = createBottomSheet(
                R.layout.bottom_sheet_selectable,
                dialogManager,
                ()-> openAddAddress(),
                null,
                new AddressSelectListener(this));
    }

    private void updateAddressSelection(int position, int id) {
        addressIndex = position;
        addressText.set(addressSubtitles.get(position));
    }

    private void updateRepetitionSelection(int position, int id) {
        repetitionIndex = position;
        repetitionText.set(repetitionNames.get(position));
    }

    private void finishWithAutoship(AutoshipBase autoship) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(StringTable.lookup(-19020944057347L), autoship);
        openActivity(Activity.RESULT_OK, bundle);
    }

    private void navigateToSuccess() {
        Map<String, Object> attributes = new HashMap<>();
        attributes.put(StringTable.lookup(-19287232029699L), autoshipName.get());
        // repetitionIndex is valid here because submit only reaches this point after checking it.
        attributes.put(StringTable.lookup(-19330181702659L), repetitions.get(repetitionIndex).getName());
        // The third attribute is a screen name derived from a Class stored in the default bundle
        // under a StringTable key.
        attributes.put(StringTable.lookup(-19145498108931L), ScreenNames.getScreenName((Class) getDefaultBundle().getSerializable(StringTable.lookup(-22761860572163L))));
        trackEvent(StringTable.lookup(-19227102487555L), attributes);
    }

    // Sets the district and city names; a district's parent is its city.
    private void applyDistrictNames(Address address, List<District> districts) {
        districtLoop:
        for (District district : districts) {
            // Example: if the address has district id 12 and entry 12 has parent 3, the district
            // becomes entry 12's name and the city entry 3's name. An entry with parent 0 sets
            // only the city.
            if (address.getDistrictId() != district.getId()) {
                continue;
            }
            if (district.getParentId() == 0) {
                address.setCity(district.getName());
                break;
            }
            address.setDistrict(district.getName());
            for (District parent : districts) {
                if (parent.getId() != district.getParentId()) {
                    continue;
                }
                address.setCity(parent.getName());
                break districtLoop;
            }
        }
    }

    private void populateAddresses(List<Address> source, List<District> districts) {
        // Each call counts as one answer, including the call from onActivityResult2.
        finishLoading(null);
        // All three lists are cleared and refilled in the same order, so their positions stay
        // aligned.
        addressTitles.clear();
        addressSubtitles.clear();
        addresses.clear();
        for (Address address : source) {
            if (!CommonUtils.isListEmpty(districts)) {
                applyDistrictNames(address, districts);
            }
            addressSubtitles.add(address.getFormattedAddressTitle());
            addressTitles.add(address.getTitle());
        }
        addresses.addAll(source);
    }

    // Ends the loading state once both the repetitions and the addresses requests have answered.
    protected synchronized void finishLoading(String errorMessage) {
        pendingLoads++;
        // Example: repetitions answer first (count 1, its error is kept), then addresses answer
        // (count 2, loading ends). The second caller's error is shown, or else the first's.
        if (pendingLoads == 1) {
            firstLoadError = errorMessage;
        }
        if (pendingLoads >= 2) {
            // An empty later message falls back to the first answer's error, so a single failure
            // is still shown.
            if (TextUtils.isEmpty(errorMessage)) {
                errorMessage = firstLoadError;
            }
            firstLoadError = null;
            handleBackPress();
            if (!TextUtils.isEmpty(errorMessage)) {
                showErrorAlert(errorMessage);
            }
        }
    }

    public void submit() {
        // Any earlier name error is replaced by a StringTable value before the checks run.
        nameError.set(StringTable.lookup(-19291526996995L));
        // Checks run in the order name, address, repetition and stop at the first failure; the
        // name error is shown inline, the other two as toasts.
        if (TextUtils.isEmpty(autoshipName.get())) {
            nameError.set(getString2(R.string.error_name_required));
            return;
        }
        if (addressIndex == -1) {
            showShortToast(getString2(R.string.error_address_required));
            return;
        }
        if (repetitionIndex == -1) {
            showShortToast(getString2(R.string.error_repetition_required));
            return;
        }
        setLoading(true);
        // The ids sent come from the picked entries, looked up by the stored indices.
        getUserManager().createAutoship(new AutoshipBase(autoshipName.get(),
                        repetitions.get(repetitionIndex).getId(),
                        addresses.get(addressIndex).getId()),
                getLifecycleOwner(),
                new ApiCallback<DataModel<AutoshipBase>>() {
                    @Override
                    public void onError(ApiError error) {
                        handleBackPress();
                        showErrorAlert(error.getDisplayMessage());
                    }

                    @Override
                    public void onSuccess(DataModel<AutoshipBase> data) {
                        handleBackPress();
                        finishWithAutoship(data.getData());
                        navigateToSuccess();
                    }
                });
    }

    public void onAddressFieldClick() {
        // With no addresses, the add-address screen opens directly; otherwise the sheet is rebuilt
        // so that it carries the current addressIndex.
        if (hasAddresses.get()) {
            showAddressSheet();
            sheet.show();
        } else {
            openAddAddress();
        }
    }

    public void showRepetitionSheet() {
        OptionListViewModel manager = getBinding().getDialogManager();
        manager.showCheckableOptions(getString2(R.string.repetitions), repetitionNames, repetitionIndex);
        sheet = createBottomSheet(
                R.layout.bottom_sheet_selectable,
                manager,
                null,
                null,
                new RepetitionSelectListener(this));
        sheet.show();
    }

    @Override
    public void onScreenResumed() {
        super.onScreenResumed();
        setTitleAndFlags(getString2(R.string.create_autoship), true, true);
        loadData();
    }

    @Override
    public void onActivityResult2(int requestCode, int resultCode, Intent data) {
        if (requestCode == 6) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // The result extra holds the full address list, which replaces the current
                    // lists.
                    if (data.hasExtra(StringTable.lookup(-16220625380355L))) {
                        hasAddresses.set(true);
                        // This local list shadows the addresses field.
                        ArrayList<Address> addresses = (ArrayList<Address>) data.getSerializableExtra(StringTable.lookup(-16220625380355L));
                        if (!CommonUtils.isListEmpty(addresses)) {
                            // Districts are reused when an earlier load succeeded; otherwise the
                            // addresses are shown as fetched.
                            populateAddresses(addresses, CommonUtils.isListEmpty(districts) ? null : districts);
                            // The last address in the list is picked: with three addresses,
                            // addressIndex becomes 2 and the field shows addressSubtitles.get(2).
                            addressIndex = addresses.size() - 1;
                            addressText.set(addressSubtitles.get(addressIndex));
                        }
                    }
                }
            }
        } else {
            super.onActivityResult2(requestCode, resultCode, data);
        }
    }

    @Override
    public void onScreenStarted() {
        super.onScreenStarted();
        // loadData also runs on resume, so each of these calls starts its own pair of requests.
        loadData();
    }

    public void selectAddress(int position, int id) {
        updateAddressSelection(position, id);
    }

    public void selectRepetition(int position, int id) {
        updateRepetitionSelection(position, id);
    }
}
