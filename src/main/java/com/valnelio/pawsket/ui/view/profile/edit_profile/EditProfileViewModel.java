/*
 * Backs the profile form. It fills observable fields from a User stored in the screen bundle, or
 * fetched from the user manager when the bundle holds none, and lets the user pick a birth date
 * and gender. It then validates the input and sends an UpdateProfile. The calendar field is shared
 * state: parseDate loads the stored date into it before the picker opens, and the picker listener
 * writes the chosen date back through updateDateDisplay. After a successful save, the returned
 * user is pushed to Intercom, and the screen closes with RESULT_OK when a bundle flag asks for it.
 */
package com.valnelio.pawsket.ui.view.profile.edit_profile;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.widget.RadioGroup;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.api.callback.ApiCallback;
import com.valnelio.pawsket.data.model.UpdateProfile;
import com.valnelio.pawsket.data.model.User;
import com.valnelio.pawsket.data.remote.ApiError;
import com.valnelio.pawsket.ui.base.BaseViewModel;
import com.valnelio.pawsket.util.CommonUtils;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.UserAttributes;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

public class EditProfileViewModel extends BaseViewModel<Object> {

    /**
     * One calendar is reused for every pick and starts at the current time, so when no birth date
     * was parsed it holds today.
     */
    private final Calendar calendar = Calendar.getInstance();

    public ObservableField<String> email = new ObservableField<>(h.b.a.a.a(-16151905903619L));
    public ObservableField<String> name = new ObservableField<>(h.b.a.a.a(-16181970674691L));
    public ObservableField<String> phoneNumber = new ObservableField<>(h.b.a.a.a(-16194855576579L));
    public ObservableField<String> dateOfBirth = new ObservableField<>(h.b.a.a.a(-16203445511171L));

    public ObservableInt genderCheckedId = new ObservableInt(R.id.none_radio_button);

    /**
     * Taken from the bound user. Only when true do the email checks run and the email value go
     * into the update.
     */
    public ObservableBoolean hasFakeEmail = new ObservableBoolean(false);

    public ObservableField<String> emailError = new ObservableField<>(h.b.a.a.a(-15958632375299L));
    public ObservableField<String> nameError = new ObservableField<>(h.b.a.a.a(-15954337408003L));
    public ObservableField<String> phoneError = new ObservableField<>(h.b.a.a.a(-15950042440707L));

    /**
     * This is the gender value sent in UpdateProfile. Only onGenderChanged assigns it, because
     * setGender moves the radio selection alone.
     */
    private String gender = h.b.a.a.a(-15945747473411L);
    /**
     * Set whenever a user is bound. fetchUser shows an alert on a load failure only while this is
     * still null.
     */
    private User currentUser;

    public EditProfileViewModel(Class typeAParameterClass) {
        super(typeAParameterClass);
    }


    @Override
    protected String getScreenTitle() {
        return getString(2131952208);
    }

    @Override
    public String getRouteName() {
        return getString(2131952161);
    }

    /**
     * Start and resume both re-read the bundled user, so each call overwrites the name, phone and
     * date fields with the bundled values.
     */
    @Override
    public void onScreenResumed() {
        super.onScreenResumed();
        bindUser((User) getDefaultBundle().getSerializable(h.b.a.a.a(-15988697146371L)));
    }

    @Override
    public void onScreenStarted() {
        super.onScreenStarted();
        setTitle(getString(2131952161));
        bindUser((User) getDefaultBundle().getSerializable(h.b.a.a.a(-15975812244483L)));

    }

    /**
     * DatePickerDialog reports a zero-based month, which matches Calendar.MONTH, so the values go
     * in unchanged.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = (view, year, month, dayOfMonth) -> {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        updateDateDisplay();
    };

    private void fetchUser() {
        showLoading();
        getUserManager().loadUserProfile(getLifecycleOwner(), new ApiCallback<User>() {
            @Override
            public void onError(ApiError apiError) {
                handleBackPress();

                if (null == currentUser) {
                    showErrorAlert(apiError.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(User response) {
                handleBackPress();
                // The null check matters here, because bindUser(null) would start another fetch.
                if (null != response) {
                    bindUser(response);
                }
            }
        });
    }

    /**
     * Resets the three error texts, then checks email, name and phone in that order. It stops at
     * the first failure, so each call sets at most one error. Email is checked only for accounts
     * flagged with a fake email.
     */
    private boolean validateInputs() {
        emailError.set(h.b.a.a.a(-16027351852035L));
        nameError.set(h.b.a.a.a(-16027351852035L));
        phoneError.set(h.b.a.a.a(-16023056884739L));

        if (hasFakeEmail.get()) {
            if (null == email.get()) {
                emailError.set(getString(2131952365));
                return false;
            } else if (TextUtils.isEmpty(email.get().trim())) {
                emailError.set(getString(2131952365));
                return false;
            }
        }


        if (hasFakeEmail.get() && !CommonUtils.isValidEmail(email.get())) {
            emailError.set(getString(2131951822));
            return false;
        }

        // requireNonNull throws NullPointerException when the name was never set, instead of
        // setting a field error.
        if (Objects.requireNonNull(name.get()).trim().isEmpty()) {
            nameError.set(getString(2131952365));
            return false;
        }

        // A null phone is replaced by a constant before the check, so trim is never called on
        // null.
        if (!CommonUtils.isValidPhone(null == phoneNumber.get() ? h.b.a.a.a(-16018761917443L) : phoneNumber.get().trim())) {
            phoneError.set(getString(2131951823));
            return false;
        }

        return true;
    }


    public void onDateFieldClick() {
        // Parsing the stored date first makes the picker open on it. An empty field leaves the
        // calendar with whatever it already holds.
        if (!dateOfBirth.get().isEmpty()) {
            parseDate(dateOfBirth.get());
        }
        showDatePicker(dateSetListener, calendar);
    }

    private void setGender(String gender) {
        // A null gender leaves the current radio selection untouched, and any unrecognised value
        // selects none_radio_button.
        if (null != gender) {
            if (gender.equals(h.b.a.a.a(-15885617931267L))) {
                genderCheckedId.set(R.id.male_radio_button);
            } else if (gender.equals(h.b.a.a.a(-15898502833155L))) {
                genderCheckedId.set(R.id.female_radio_button);
            } else {
                genderCheckedId.set(R.id.none_radio_button);
            }
        }
    }

    public void onGenderChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.male_radio_button:
                gender = h.b.a.a.a(-15838373291011L);
                break;
            case R.id.female_radio_button:
                gender = h.b.a.a.a(-15851258192899L);
                break;
            default:
                gender = h.b.a.a.a(-15889912898563L);
                break;
        }
    }

    private void bindUser(User user) {
        if (null == user) {
            fetchUser();
        } else {
            this.currentUser = user;
            name.set(user.getName());
            phoneNumber.set(user.getPhoneNumber());
            // Dates flagged by CommonUtils.isEmptyDate are replaced by a constant rather than
            // shown.
            dateOfBirth.set(CommonUtils.isEmptyDate(user.getDateOfBirth()) ? h.b.a.a.a(-16001582048259L) : user.getDateOfBirth());
            hasFakeEmail.set(user.hasFakeEmail());

            // The email field is written only for fake-email accounts. Otherwise it keeps its
            // previous value, which validateInputs and saveProfile then ignore.
            if (user.hasFakeEmail()) {
                email.set(h.b.a.a.a(-15997287080963L));
            }

            setGender(user.getGender());
        }
    }

    public void saveProfile() {
        if (validateInputs()) {
            showLoading();
            // gender is the value last set by onGenderChanged, or its initial constant if the
            // radio group never reported a change.
            UpdateProfile updateProfile = new UpdateProfile(name.get(), phoneNumber.get(), dateOfBirth.get(), gender);
            if (hasFakeEmail.get()) {
                updateProfile.setEmail(email.get());
            }
            getUserManager().updateProfile(updateProfile, getLifecycleOwner(), new ApiCallback<User>() {
                @Override
                public void onError(ApiError apiError) {
                    handleBackPress();
                    showErrorAlert(apiError.getDisplayMessage());
                }

                @Override
                public void onSuccess(User response) {
                    handleBackPress();
                    showShortToast(getString(2131952362));
                    updateIntercomUser(response);
                    // Without this bundle flag the screen stays open after the toast, and with it
                    // the screen ends with RESULT_OK and no data.
                    if (getDefaultBundle().getBoolean(h.b.a.a.a(-21722478486531L))) {
                        closeWithResult();
                    }
                }
            });
        }
    }

    private void closeWithResult() {
        openActivity(Activity.RESULT_OK, null);
    }

    private void parseDate(String date) {
        // Splits the same text three times and reads part 0 as the year, part 1 as the month and
        // part 2 as the day. A non-numeric part throws NumberFormatException, and fewer than three
        // parts throw ArrayIndexOutOfBoundsException.
        int day = Integer.parseInt(date.split(h.b.a.a.a(-16014466950147L))[2]);
        int month = Integer.parseInt(date.split(h.b.a.a.a(-16040236753923L))[1]);
        int year = Integer.parseInt(date.split(h.b.a.a.a(-16031646819331L))[0]);
        calendar.set(Calendar.YEAR, year);
        // Stored months are one-based while Calendar's are zero-based, so parts 1990, 05, 14 give
        // year 1990, MONTH 4 (May) and day 14.
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
    }

    /**
     * Copies the name, email, phone and id of the user returned by the server into Intercom's
     * attributes, so Intercom matches what was saved.
     */
    private void updateIntercomUser(User user) {
        UserAttributes userAttributes = new UserAttributes.Builder()
                .withName(user.getName())
                .withEmail(user.getEmail())
                .withPhone(user.getPhoneNumber())
                .withUserId(user.getId())
                .build();

        Intercom.client().updateUser(userAttributes);
    }

    private void updateDateDisplay() {
        String dateFormat = h.b.a.a.a(-16057416623107L);
        // Locale.US keeps the output independent of the device locale. parseDate reads this text
        // back, so this pattern and parseDate's part order have to stay in step.
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.US);
        dateOfBirth.set(sdf.format(calendar.getTime()));
    }

}
